/*
 * Lets the user pick a video, name an output, and write a copy with no audio track by running
 * FFmpeg. onCreate loads an ad, has the application's component inject ffmpeg, starts loading the
 * FFmpeg binary and wires the select button. The picker result reaches onActivityResult, which
 * resolves a path and calls promptForOutputName. Its name dialog builds the command and hands it
 * to runFfmpeg, whose callbacks drive the progress dialog and, at the end, register the file and
 * leave this screen. Injection must come before loadFfmpeg, and progressDialog must exist before
 * any command starts.
 */
package melvovia.edotor.allin.one.mute_video;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.AdFlags;
import melvovia.edotor.allin.one.AdHelper;
import melvovia.edotor.allin.one.MainActivity;
import melvovia.edotor.allin.one.NativeAdLoader;
import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.util.FileUtils;

import java.io.File;

public class MuteVideoMainActivity extends android.support.v7.app.AppCompatActivity {

    LinearLayout adContainer;
    private ProgressDialog progressDialog;
    ImageView selectButton;
    /**
     * This is appended to the typed name, so "clip" becomes clip.mp4 in the output folder.
     */
    private String outputExtension = ".mp4";
    /**
     * Null until onActivityResult gets a non-empty path; promptForOutputName shows an error dialog
     * while it is still null.
     */
    private String inputPath = null;

    /**
     * Package-private so the members injector in this package can assign it. It stays null until
     * the injection call in onCreate.
     */
    com.github.hiteshsondhi88.libffmpeg.FFmpeg ffmpeg;

    /**
     * Asks the media scanner to index the new file so other apps can list it. No MIME type is
     * given, and the completion callback does nothing.
     */
    private void notifyMediaScanner(File file) {
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(final String path, final Uri uri) {
            }
        });
    }

    /**
     * The callbacks use progressDialog, so onCreate must have created it before this runs. A
     * thrown FFmpegCommandAlreadyRunningException is swallowed, with no dialog and no message shown.
     */
    private void runFfmpeg(String[] command) {
        try {
            // onFinish reads the output file from the command's last element, so any command
            // passed here must keep its output path last.
            this.ffmpeg.execute(command, new com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                }

                @Override
                public void onProgress(String message) {
                    // Every progress line resets the same fixed text; FFmpeg's own output is not
                    // shown.
                    MuteVideoMainActivity.this.progressDialog.setMessage("Please wait while Processing");
                }

                @Override
                public void onFailure(String message) {
                    // FFmpeg's failure text is shown as is. The dialog cannot be cancelled, so OK,
                    // which closes this screen, is the only way out.
                    new android.support.v7.app.AlertDialog.Builder(MuteVideoMainActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            MuteVideoMainActivity.this.finish();
                        }
                    }).create().show();
                }

                @Override
                public void onStart() {
                    MuteVideoMainActivity.this.progressDialog.setMessage("Processing...");
                    // Not cancellable (set in onCreate), so it stays up until onFinish dismisses
                    // it.
                    MuteVideoMainActivity.this.progressDialog.show();
                }

                @Override
                public void onFinish() {
                    MuteVideoMainActivity.this.progressDialog.dismiss();
                    // Scan the new file, the command's last argument, then return to the main screen
                    File file = new File(command[command.length - 1]);
                    MuteVideoMainActivity.this.notifyMediaScanner(file);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from
                    // MainActivity does not return to this finished screen.
                    MuteVideoMainActivity.this.startActivity(new Intent(MuteVideoMainActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    MuteVideoMainActivity.this.finish();
                }
            });
        } catch (com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException e) {
        }
    }

    /**
     * Both failure paths, the callback and a thrown FFmpegNotSupportedException, end in showUnsupportedError, which closes
     * the screen.
     */
    private void loadFfmpeg() {
        try {
            // Only a failed load is reported; a successful load changes nothing on screen.
            this.ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    MuteVideoMainActivity.this.showUnsupportedError();
                }
            });
        } catch (com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException e) {
            showUnsupportedError();
        }
    }

    private void showUnsupportedError() {
        // Not cancellable: the user can only press OK, which finishes the activity.
        new android.support.v7.app.AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Error").setMessage("Unsupported Exception").setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MuteVideoMainActivity.this.finish();
            }
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, the one the select button uses, with RESULT_OK is handled.
        // Anything else is ignored.
        if (resultCode == RESULT_OK && requestCode == 2) {
            // FileUtils turns the picked Uri into a path. A null or empty result ends here with no
            // message.
            this.inputPath = FileUtils.getPathFromUri(getApplicationContext(), data.getData());
            if (this.inputPath != null && this.inputPath.length() != 0) {
                promptForOutputName();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mute_video_activity_main);

        adContainer = (LinearLayout) findViewById(R.id.native_ad_container1);
        try {
            // When offline, the ad area is hidden but keeps its space (INVISIBLE, not GONE). Any
            // exception during ad setup is ignored.
            if (AdHelper.isNetworkAvailable(getApplicationContext())) {
                if (AdFlags.showNativeAd) {
                    NativeAdLoader.loadNativeAd(this, adContainer);
                    // Clearing the shared static flag keeps the native ad from loading on later
                    // opens until something sets it true again.
                    AdFlags.showNativeAd = false;
                }
            } else adContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }

        ((VideoEditorApp) getApplication()).getMuteVideoModule().injectActivity(this);
        // The injection on the line above must run first, because loadFfmpeg calls this.ffmpeg.
        loadFfmpeg();
        // Created before any command can start, because runFfmpeg's callbacks use it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle(null);
        this.progressDialog.setCancelable(false);
        this.selectButton = (ImageView) findViewById(R.id.btnSelectVideo);
        this.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // onActivityResult checks request code 2, so the two values must change together.
                MuteVideoMainActivity.this.startActivityForResult(Intent.createChooser(intent, "Select Video"), 2);
            }
        });
    }

    public void promptForOutputName() {
        // The output folder sits directly under external storage, named by the
        // video_mute_folder_name string, and is created if it is absent.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.video_mute_folder_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        if (this.inputPath != null) {
            // The interstitial is requested only when an input exists, before the name dialog
            // opens.
            AdHelper.loadInterstitialAd(getApplicationContext());
            final File outputDir = file;
            new MaterialDialog.Builder(this).title("Enter Video Name").icon(getResources().getDrawable(R.mipmap.ic_launcher)).input("Enter Video name..", null, new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                    // A blank or whitespace-only name shows a toast and writes nothing.
                    if (charSequence.toString().trim().length() == 0) {
                        Toast.makeText(MuteVideoMainActivity.this, "Please Enter file-name...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Example: "  clip " trims to "clip", which gives <folder>/clip.mp4.
                    String name = charSequence.toString().trim();
                    String outputPath = (outputDir.getAbsolutePath() + "/") + name + MuteVideoMainActivity.this.outputExtension;
                    File file = new File(outputPath);
                    String path = file.getPath();
                    // An existing file with that name is refused here: the user gets a dialog and
                    // must enter another name.
                    if (file.exists()) {
                        new MaterialDialog.Builder(MuteVideoMainActivity.this).title("Oops...").icon(MuteVideoMainActivity.this.getResources().getDrawable(R.mipmap.ic_launcher)).content("File exist with same name.").positiveText(android.R.string.ok).show();
                        return;
                    }
                    // Copy the video without its audio stream
                    String[] command = new String[]{"-i", MuteVideoMainActivity.this.inputPath, "-an", path};
                    if (command.length == 0 || MuteVideoMainActivity.this.inputPath.length() == 0) {
                        Toast.makeText(MuteVideoMainActivity.this, "Path is Empty..", Toast.LENGTH_LONG).show();
                    } else {
                        MuteVideoMainActivity.this.runFfmpeg(command);
                    }
                }
            }).show();
            return;
        }
        // Reached only when inputPath is null, for example if this public method runs before a
        // video is picked.
        new MaterialDialog.Builder(this).title("Oops...").icon(getResources().getDrawable(R.mipmap.ic_launcher)).content("Please select input Video.").positiveText(android.R.string.ok).show();
    }
}
