/*
 * Lets the user pick an output container for a chosen video and converts it with FFmpeg into a
 * fixed folder on external storage. onCreate injects the FFmpeg field, starts loading the binary,
 * builds the shared progress dialog, reads the input path from the launching intent and wires the
 * convert button and format radio group. The button leads to startConversion, which asks for a
 * file name, builds an FFmpeg argument array and passes it to executeCommand. The execute
 * callbacks drive the progress dialog and, on finish, scan the output file and return to
 * V_ConverterMainActivity.
 */
package melvovia.edotor.allin.one.video_converter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.util.FileUtils;

import java.io.File;

public class FormatSelection extends Activity {

    private android.widget.ImageButton convertButton;
    private String videoPath;
    private RadioGroup formatGroup;
    /**
     * Output extension, starting as ".mp4" and changed only by the radio group listener; it ends
     * the output file name and is compared with the input's extension before converting.
     */
    private String extension = ".mp4";

    /**
     * Package-private so FormatSelection_MembersInjector can assign it; it stays null until
     * injectMembers runs in onCreate, and loadFFmpeg and executeCommand both depend on it.
     */
    com.github.hiteshsondhi88.libffmpeg.FFmpeg ffmpeg;

    /**
     * Creates the output folder if needed, then, when an input path exists, opens a name dialog
     * whose callback does the rest of the work; otherwise it only shows a dialog asking for an
     * input video.
     */
    public void startConversion()
    {
        // Output folder: the external storage root joined with the video_converter_folder_name
        // string resource.
        final File outputDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.video_converter_folder_name));


        if(!outputDir.exists())
            outputDir.mkdirs();

        if(videoPath != null)
        {
            melvovia.edotor.allin.one.AdHelper.loadInterstitialAd(getApplicationContext());
            // The conversion is built inside this callback, so nothing starts until the user
            // confirms a name.
            new MaterialDialog.Builder(this).title("Enter Video Name").icon(getResources().getDrawable(R.mipmap.ic_launcher)).input("Enter Video name..",null,new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {

                    String outputPath;
                    // A name that is empty or only whitespace gets a toast and no conversion.
                    if( input.toString().trim().length()!=0)
                    {

                        String file_name = input.toString().trim();
                        // Example: a trimmed name "clip" with ".avi" selected gives "<output
                        // folder>/clip.avi".
                        outputPath=(outputDir.getAbsolutePath()+"/"+file_name+extension);
                        File output = new File(outputPath);
                        String outPath = output.getPath();

                        // An existing file with the same name is refused with a dialog, so the
                        // "-y" overwrite flag in the copy command is not reached for an existing
                        // name from here.
                        if (output.exists()) {

                            new MaterialDialog.Builder(FormatSelection.this)
                                    .title("Oops...")
                                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                    .content("File exist with same name.")
                                    .positiveText(android.R.string.ok).show();
                        } else
                        {

                            String[] cmd;
                            // MPG and MPEG outputs are re-encoded with libx264 at the ultrafast
                            // preset; every other format uses "-codec copy", which copies the
                            // streams unchanged into the new container. In both arrays the output
                            // path is last, which onFinish relies on.
                            if(extension.equals(".mpg") || extension.equals(".mpeg"))
                                  cmd = new String[]{"-i", videoPath, "-c:v", "libx264", "-preset", "ultrafast", outPath};

                            else
                            cmd = new String[]{"-y", "-i", videoPath, "-codec", "copy", outPath};

                            // Both arrays are non-empty, so only an empty videoPath leads to the
                            // "Path is Empty" toast.
                            if(cmd.length!=0 && videoPath.length()!=0)
                            {
                                executeCommand(cmd);
                            }

                            else
                            {
                                Toast.makeText(FormatSelection.this, "Path is Empty..", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else
                    {
                        Toast.makeText(FormatSelection.this,"Please Enter file-name...", Toast.LENGTH_SHORT).show();
                    }



                }
            }).show();

        }

        else
        {
            new MaterialDialog.Builder(this)
                    .title("Oops...")
                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                    .content("Please select input Video.")
                    .positiveText(android.R.string.ok).show();
        }




    }

    /**
     * Asks the media scanner to index the new file so it shows up in media apps; the completion
     * listener does nothing.
     */
    private void refreshMediaLibrary(File file) {

        MediaScannerConnection.scanFile(this,new String[]{file.toString()},null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });


    }

    /**
     * Runs the FFmpeg arguments asynchronously; the callbacks below show progress, report failure
     * in a dialog and, on finish, use the last argument as the output file.
     */
    private void executeCommand(final String[] command)
    {
        try {
            ffmpeg.execute(command, new com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {

                }

                @Override
                public void onProgress(String message) {

                    // Uses the dialog created in onCreate; onStart shows it first and onFinish
                    // dismisses it.
                    progressDialog.setMessage("Please wait while Processing");
                }

                @Override
                public void onFailure(String message)
                {

                    // The failure dialog shows FFmpeg's message; it cannot be cancelled, and its
                    // OK button closes this activity.
                    new android.support.v7.app.AlertDialog.Builder(FormatSelection.this).setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    }).create().show();

                }

                @Override
                public void onStart() {
                    progressDialog.setMessage("Processing...");
                    progressDialog.show();
                }

                // Closes the progress dialog, scans the new file, then returns to
                // V_ConverterMainActivity. CLEAR_TOP drops activities above an existing instance
                // of it.
                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                    //output file, the command's last argument

                    File video = new File(command[command.length - 1]);

                    //make system refresh gallery/media library content;
                    refreshMediaLibrary(video);

                    Intent activityMain = new Intent(FormatSelection.this,V_ConverterMainActivity.class);
                    activityMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(activityMain);
                    finish();
                }
            });

        } catch (com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException e) {
            // ignored

        }


    }

    /**
     * Shared by the execute callbacks; created in onCreate with no title and not cancellable, so
     * the user cannot dismiss it during a conversion.
     */
    private ProgressDialog progressDialog;

    /**
     * Starts loading the FFmpeg binary; only failure is handled, whether reported through the
     * callback or thrown as unsupported, and both paths show the same error dialog.
     */
    private void loadFFmpeg() {
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler()
            {

                @Override
                public void onFailure()
                {
                    showUnsupportedDialog();

                }});
        } catch (com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException e) {
            // Handle if FFmpeg is not supported by device
            showUnsupportedDialog();
        }
    }

    /**
     * Non-cancellable error dialog whose OK button closes the activity, so the user cannot go on
     * without a working FFmpeg.
     */
    private void showUnsupportedDialog(){
        new android.support.v7.app.AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Error").setMessage("Unsupported Exception").setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        }).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_format_selection);
        ((VideoEditorApp)getApplication()).getVideoConverterModule().injectMembers(this);
        formatGroup = (RadioGroup)findViewById(R.id.rgFormat);
        convertButton = (android.widget.ImageButton) findViewById(R.id.btnConvert);

        loadFFmpeg();

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);


        // Reads the path that V_ConverterMainActivity puts under the "videoPath" extra.
        videoPath = getIntent().getStringExtra("videoPath").toString();
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: an input ending in ".mp4" while ".mp4" is still selected gives a toast
                // and closes the screen instead of converting; any other selected extension goes
                // on to startConversion.
                String ext = "." + FileUtils.getFileExtension(videoPath);
                if(ext.equals(extension))
                {
                    Toast.makeText(FormatSelection.this, "Sorry! Video already exist in " + ext, Toast.LENGTH_SHORT).show();
                    finish();
                }
                else
                    startConversion();
            }
        });

        // Maps each radio button to its extension; an id not listed here leaves the current
        // extension unchanged.
        formatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rb1mp4)
                    extension = ".mp4";
                else if(checkedId==R.id.rb2mpg)
                    extension = ".mpg";
                else if(checkedId==R.id.rb3mpeg)
                    extension = ".mpeg";
                else if(checkedId==R.id.rb4avi)
                    extension = ".avi";
                else if(checkedId==R.id.rb5flv)
                    extension = ".flv";
                else if(checkedId==R.id.rb6mkv)
                    extension = ".mkv";
                else if(checkedId==R.id.rb7wmv)
                    extension = ".wmv";
            }
        });

    }
}
