/*
 * Extracts the audio of a picked video into an MP3 file with FFmpeg. onCreate injects ffmpeg
 * through the application's component, starts loading the FFmpeg binary, creates the progress
 * dialog and wires the select button. The picker result goes to onActivityResult.
 * promptForOutputName then asks for a name and passes the command to runFfmpeg, whose callbacks
 * show and dismiss the progress dialog and register the new file with the media scanner.
 */
package melvovia.edotor.allin.one.v_to_audio;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.AdHelper;
import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.util.FileUtils;

import java.io.File;

public class V_To_AudioMainActivity extends android.support.v7.app.AppCompatActivity {

    private ProgressDialog progressDialog;
    ImageView selectButton;
    /**
     * Null until onActivityResult stores a non-empty path; promptForOutputName refuses to go on
     * without it.
     */
    String inputPath = null;
    /**
     * FFmpeg infers the output format from this extension, since the command names no codec.
     */
    String outputExtension = ".mp3";
    /**
     * Package-private so VToAudioActivity_MembersInjector can assign it. It is set in onCreate
     * before loadFfmpeg.
     */
    com.github.hiteshsondhi88.libffmpeg.FFmpeg ffmpeg;

    /**
     * Lets the media scanner index the written MP3. No MIME type is passed, and the completion
     * callback is empty.
     */
    private void notifyMediaScanner(File file) {
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(final String path, final Uri uri) {
            }
        });
    }

    /**
     * Uses the same callbacks as the mute screen, except that success does not leave this screen,
     * so another video can be picked. A thrown FFmpegCommandAlreadyRunningException is swallowed silently.
     */
    private void runFfmpeg(String[] command) {
        try {
            // onFinish treats the last array element as the output file, so keep the output path
            // last in any command.
            this.ffmpeg.execute(command, new com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                }

                @Override
                public void onProgress(String message) {
                    V_To_AudioMainActivity.this.progressDialog.setMessage("Please wait while Processing");
                }

                @Override
                public void onFailure(String message) {
                    // FFmpeg's failure text is shown raw. OK is the only way out, and it closes
                    // this screen.
                    new android.support.v7.app.AlertDialog.Builder(V_To_AudioMainActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            V_To_AudioMainActivity.this.finish();
                        }
                    }).create().show();
                }

                @Override
                public void onStart() {
                    V_To_AudioMainActivity.this.progressDialog.setMessage("Processing...");
                    // Not cancellable, so the user waits until onFinish dismisses it.
                    V_To_AudioMainActivity.this.progressDialog.show();
                }

                @Override
                public void onFinish() {
                    V_To_AudioMainActivity.this.progressDialog.dismiss();
                    // The command's last argument is the new file; the activity stays open afterwards.
                    File file = new File(command[command.length - 1]);
                    V_To_AudioMainActivity.this.notifyMediaScanner(file);
                }
            });
        } catch (com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException e) {
        }
    }

    private void loadFfmpeg() {
        try {
            // Only a failed load is reported; a thrown FFmpegNotSupportedException takes the same
            // path.
            this.ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    V_To_AudioMainActivity.this.showUnsupportedError();
                }
            });
        } catch (com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException e) {
            showUnsupportedError();
        }
    }

    private void showUnsupportedError() {
        // A non-cancellable error whose only button finishes the activity.
        new android.support.v7.app.AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Error").setMessage("Unsupported Exception").setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                V_To_AudioMainActivity.this.finish();
            }
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 4 matches the select button's startActivityForResult call.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            final Uri data = intent.getData();

            String my_path = FileUtils.getPathFromUri(getApplicationContext(), data);



            // Unlike the mute screen, an empty path closes this screen instead of doing nothing.
            if (my_path.length() != 0) {
                this.inputPath = my_path;
                promptForOutputName();
            } else {
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.v_to_audio_activity_main);


        ((VideoEditorApp) getApplication()).getVideoToAudioModule().injectActivity(this);
        // This must follow the injection above, because loadFfmpeg calls this.ffmpeg.
        loadFfmpeg();
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle(null);
        this.progressDialog.setCancelable(false);
        this.selectButton = (ImageView) findViewById(R.id.btnSelectVideo);
        this.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the content picker directly, without a chooser title, limited to video
                // types.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("video/*");
                V_To_AudioMainActivity.this.startActivityForResult(intent, 4);
            }
        });
    }

    public void promptForOutputName() {
        // The folder sits under external storage, named by the video_to_audio_folder_name string,
        // and is created if missing.
        final File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.video_to_audio_folder_name));
        // The interstitial is requested even when no video has been picked, before the folder
        // check.
        AdHelper.loadInterstitialAd(getApplicationContext());
        if (!file.exists()) {
            file.mkdirs();
        }
        if (this.inputPath != null) {
            new MaterialDialog.Builder(this).title("Enter Audio Name").icon(getResources().getDrawable(R.mipmap.ic_launcher)).input("Enter Audio name..", null, new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                    // Only an empty name is refused; a name made only of spaces still passes.
                    if (charSequence.length() == 0) {
                        Toast.makeText(V_To_AudioMainActivity.this, "Please Enter Audio-name...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Example: "song" gives "<folder>/song.mp3", and " song" gives "<folder>/
                    // song.mp3". An existing file of that name is overwritten.
                    String outputPath = (file.getAbsolutePath() + "/") + charSequence.toString() + V_To_AudioMainActivity.this.outputExtension;
                    // Drop the video stream and encode the audio at 256 kbit/s
                    String[] command = new String[]{"-y", "-i", V_To_AudioMainActivity.this.inputPath, "-vn", "-ab", "256k", outputPath};
                    if (command.length != 0) {
                        V_To_AudioMainActivity.this.runFfmpeg(command);
                    } else {
                        Toast.makeText(V_To_AudioMainActivity.this, "Command length is 0", Toast.LENGTH_LONG).show();
                    }
                }
            }).show();
            return;
        }
        // Reached only when inputPath is null, such as a call before any video has been picked.
        new MaterialDialog.Builder(this).title("Oops...").icon(getResources().getDrawable(R.mipmap.ic_launcher)).content("Please select input Video.").positiveText(android.R.string.ok).show();
    }
}
