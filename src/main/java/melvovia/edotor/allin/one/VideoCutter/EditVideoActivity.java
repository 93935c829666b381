/*
 * onCreate reads the path, names the clip after the file, sizes both bars to the duration in whole
 * seconds and wires the cut button. Moving either bar copies both positions into clip, updates the
 * label and seeks the preview. The cut button checks the range and asks for a name. The input
 * callback builds an ffmpeg command, and runFfmpeg reports its run through the progress dialog,
 * finishing the activity on success or after the failure alert.
 */
package melvovia.edotor.allin.one.VideoCutter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.util.VideoClip;

import java.io.File;

/**
 * Shows the video given as "videopath" and writes the part between the start and end bars, in whole
 * seconds, to the cutter folder on external storage.
 */
public class EditVideoActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Set by VideoCutterManager during onCreate.
     */
    FFmpeg ffmpeg;
    /**
     * Used as the ffmpeg -i argument. It must stay the same path the retriever read, or the bars'
     * maximum won't match the input.
     */
    private String videoPath;
    private final VideoClip clip = new VideoClip();
    private VideoView videoView;
    private SeekBar startBar, endBar;
    private TextView rangeText;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        ((VideoEditorApp) getApplication()).getVideoCutterModule().inject(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        videoView = findViewById(R.id.videoView);
        rangeText = findViewById(R.id.tvRange);
        startBar = findViewById(R.id.sbStart);
        endBar = findViewById(R.id.sbEnd);
        startBar.setOnSeekBarChangeListener(this);
        endBar.setOnSeekBarChangeListener(this);

        videoPath = getIntent().getStringExtra("videopath");
        clip.setName(new File(videoPath).getName());
        videoView.setVideoPath(videoPath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // The duration metadata is in milliseconds and integer division drops the fraction. A 4500
        // ms video gives 4, so its last half second can't be selected.
        int seconds = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        startBar.setMax(seconds);
        endBar.setMax(seconds);
        // The listeners are already set, so for a video of at least one second this call goes
        // through onProgressChanged and stores the full length in clip as the default end.
        endBar.setProgress(seconds);

        findViewById(R.id.btnCut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptForOutputName();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both ends are read from the bars rather than from the one that moved, so clip holds the
        // current pair whichever bar changed.
        clip.setStart(startBar.getProgress());
        clip.setEnd(endBar.getProgress());
        rangeText.setText(clip.getName() + ": " + clip.getStart() + " s - " + clip.getEnd() + " s");
        // Progress is in seconds while seekTo takes milliseconds, so moving a bar to 3 seeks to
        // 3000.
        videoView.seekTo(progress * 1000);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Refuses a clip whose end is not after its start, then asks for a name that no file in the
     * folder has yet.
     */
    void promptForOutputName() {
        // Equal ends are refused too, so the shortest clip is one second, for example start 1 and
        // end 2.
        if (clip.getEnd() <= clip.getStart()) {
            Toast.makeText(this, "The end must come after the start", Toast.LENGTH_SHORT).show();
            return;
        }
        // The folder is named by a string resource under the external storage root. mkdirs does
        // nothing when the folder already exists.
        final File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.my_video_folder_name));
        folder.mkdirs();
        new MaterialDialog.Builder(this).title("Enter Video Name").icon(getResources().getDrawable(R.mipmap.ic_launcher)).input("Enter Video name..", null, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                String name = input.toString().trim();
                if (name.length() == 0) {
                    Toast.makeText(EditVideoActivity.this, "Please Enter file-name...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name gets .mp4 appended. With start 1 and end 3, the command below seeks to
                // 1 and writes 2 seconds into that file.
                File output = new File(folder, name + ".mp4");
                // An existing name is refused before ffmpeg runs, so no file is overwritten and
                // the activity stays open.
                if (output.exists()) {
                    new MaterialDialog.Builder(EditVideoActivity.this).title("Oops...").content("File exist with same name.").positiveText(android.R.string.ok).show();
                    return;
                }
                // Re-encoded, so the cut starts at the chosen second and not at a key frame.
                runFfmpeg(output, new String[]{"-ss", "" + clip.getStart(), "-i", videoPath,
                        "-t", "" + (clip.getEnd() - clip.getStart()), "-preset", "ultrafast", output.getPath()});
            }
        }).show();
    }

    private void runFfmpeg(final File output, String[] command) {
        try {
            // Only one ffmpeg command may run at a time. A cut started during a run throws, and
            // the user gets a toast.
            ffmpeg.execute(command, new com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler() {
                @Override
                public void onStart() {
                    progressDialog.setMessage("Processing...");
                    progressDialog.show();
                }

                @Override
                public void onProgress(String message) {
                    progressDialog.setMessage("Please wait while Processing");
                }

                @Override
                public void onSuccess(String message) {
                    // The scan makes the new file visible to media queries such as the gallery
                    // list. On success the editor closes.
                    MediaScannerConnection.scanFile(EditVideoActivity.this, new String[]{output.getPath()}, null, null);
                    Toast.makeText(EditVideoActivity.this, "Saved " + output.getName(), Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFailure(String message) {
                    // The ffmpeg message is shown unchanged, and the editor closes only when the
                    // user confirms.
                    new AlertDialog.Builder(EditVideoActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create().show();
                }

                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            Toast.makeText(this, "Please wait for the running task", Toast.LENGTH_SHORT).show();
        }
    }
}
