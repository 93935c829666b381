/*
 * Builds a slideshow video from images picked in SelectAndSaveActivity plus an audio file picked
 * by the user. onCreate injects and loads the FFmpeg binary. When both the ImageSelect preference
 * and the isPicked extra are set, it takes the SelectedPath list and starts an audio picker, whose
 * result stores audioPath and calls createVideo. createVideo asks for a name, copies the images
 * into the temp folder as numbered PNGs and runs FFmpeg, whose callbacks drive the progress dialog
 * and clean up the temp folders. The ffmpeg field must be injected before loadFfmpegLibrary or
 * runFfmpeg run.
 */
package melvovia.edotor.allin.one.movie_maker;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.AdFlags;
import melvovia.edotor.allin.one.AdHelper;
import melvovia.edotor.allin.one.NativeAdLoader;
import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.movie_maker.picker.SelectAndSaveActivity;
import melvovia.edotor.allin.one.util.AppIconHolder;
import melvovia.edotor.allin.one.util.FileUtils;
import melvovia.edotor.allin.one.util.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;

public class Movie_MakerMainActivity extends AppCompatActivity {
	ImageView selectImageButton;

	/**
	 * Set by MainActivityMembersInjector in onCreate; it is package-private so the injector can
	 * assign it.
	 */
	FFmpeg ffmpeg;
	private ProgressDialog progressDialog;

	private AppIconHolder iconHolder;

	private RecyclerView sampleList;

	/**
	 * Absolute paths of the chosen images, replaced by the SelectedPath extra; their list order
	 * sets the frame order in the video.
	 */
	ArrayList<String> selectedPaths = new ArrayList<>();

	/**
	 * Null until an audio pick returns; createVideo only shows an error dialog while it is null.
	 */
	String audioPath = null;
	LinearLayout adContainer;
	/**
	 * Appended to the typed name to form the output file name.
	 */
	String outputExtension = ".mp4";
	/**
	 * Asks the media scanner to index the new file so other apps can list it; the completion
	 * callback does nothing.
	 */
	private void scanMediaFile(File photo) {
		MediaScannerConnection.scanFile(this,
				new String[] { photo.toString() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
					}
				});
	}

	/**
	 * These callbacks show progress, show an error dialog that finishes the activity, or dismiss
	 * the progress dialog, scan the new video and delete both temp folders. A request made
	 * while another command runs is dropped silently.
	 */
	private void runFfmpeg(String[] commands) {
		try {
			ffmpeg.execute(commands, new com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler() {
				@Override
				public void onSuccess(String message) {

				}

				@Override
				public void onStart() {
					progressDialog.setMessage("Processing...");
					progressDialog.show();
				}

				@Override
				public void onProgress(String s) {
					// The progress text is fixed, and the FFmpeg output line s is not shown.
					progressDialog.setMessage("Please wait while Processing");
				}

				@Override
				public void onFailure(String s) {
					// The FFmpeg error output becomes the message, and OK ends the activity.
					new AlertDialog.Builder(Movie_MakerMainActivity.this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setMessage(s).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							finish();

						}
					}).create().show();
				}

				@Override
				public void onFinish() {

					progressDialog.dismiss();
					// The command's last argument is the new file.
					File photo = new File(commands[commands.length - 1]);
					scanMediaFile(photo);

					// The temp folders are removed only here, after FFmpeg has stopped, because
					// the command reads the copied frames from the first folder; MovieMakerImage
					// is a fixed name, unlike the resource-named folder.
					FileUtils.deleteRecursive(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
							getResources().getString(R.string.my_video_folder_name_temp)));
					FileUtils.deleteRecursive(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +"MovieMakerImage"));
				}
			});
		} catch (FFmpegCommandAlreadyRunningException e) {
		}
	}

	/**
	 * Prepares the FFmpeg binary for this device; a load failure or an unsupported device shows
	 * the blocking error dialog that ends the activity, and only failure is handled.
	 */
	private void loadFfmpegLibrary() {
		try {
			ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
				@Override
				public void onFailure() {
					showUnsupportedDialog();
				}
			});
		} catch (FFmpegNotSupportedException e) {
			showUnsupportedDialog();
		}
	}

	private void showUnsupportedDialog() {
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Error")
				.setMessage("Unsupported Exception")
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						finish();
					}
				}).create().show();
	}

	/**
	 * The column count comes from a resource, so it can differ by configuration; no adapter is
	 * attached here.
	 */
	private void setupSampleGrid() {
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
				getResources().getInteger(R.integer.num_columns_image_samples));
		gridLayoutManager
				.setOrientation(GridLayoutManager.VERTICAL);
		sampleList.setLayoutManager(gridLayoutManager);
	}


	/**
	 * Makes sure the output and temp folders exist before any copy, then proceeds only when
	 * audioPath is set.
	 */
	public void createVideo() {
		AdHelper.loadInterstitialAd(getApplicationContext());
		final File photo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
				"/" + getResources().getString(R.string.MM_my_video_folder_name));

		File fileTemp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
				"/" + getResources().getString(R.string.my_video_folder_name_temp));

		if (!photo.exists()) {
			photo.mkdirs();
		}
		if (!fileTemp.exists()) {
			fileTemp.mkdirs();
		}
		if (audioPath != null) {

			new MaterialDialog.Builder(this)
					.title("Enter Video Name")
					.icon(getResources().getDrawable(R.mipmap.ic_launcher))
					.input("Enter video name..", null, new MaterialDialog.InputCallback() {
						@Override
						public void onInput(MaterialDialog dialog, CharSequence input) {
							// An empty name shows a toast and does nothing else.
							if (input.length() != 0) {
								// The typed name is used as is. Example: "trip" gives <output
								// folder>/trip.mp4, overwriting an existing one.
								String posdir = photo.getAbsolutePath() + "/" + input + outputExtension;
								// Copying renames every selected image to one numbered pattern, so
								// FFmpeg can read them as a sequence whatever their original
								// names.
								if (selectedPaths.size() != 0 && selectedPaths != null) {
									for (int i = 0; i < selectedPaths.size(); i++) {
										// i=0 gives img000.png and i=12 gives img012.png, matching
										// the img%03d.png input pattern below.
										String name = String.format("img%03d.png", i);
										File filenew = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.my_video_folder_name_temp) + "/" + name);
										File fileold = new File(selectedPaths.get(i));
										FileUtils.copyFile(Movie_MakerMainActivity.this, fileold, filenew);
									}

									// -r 1/5 before the first -i reads the numbered images at one
									// frame per five seconds, so each image lasts five seconds.
									// Audio is copied unchanged, -shortest stops at the shorter
									// input, and the output is re-timed to 24 frames per second in
									// yuv420p. Example: 6 images give about 30 seconds of video,
									// cut shorter if the audio is shorter. -y overwrites posdir.
									String[] command = new String[]{"-y", "-r", "1/5", "-i", Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.my_video_folder_name_temp)
											+ "/img%03d.png", "-i", audioPath, "-c:v", "libx264", "-c:a", "copy",
											"-shortest", "-r", "24", "-pix_fmt", "yuv420p", posdir};

									if (command.length != 0) {
										Movie_MakerMainActivity.this.runFfmpeg(command);
									} else {
										Toast.makeText(Movie_MakerMainActivity.this, "Command length is 0", Toast.LENGTH_LONG).show();
									}
								} else {
									Toast.makeText(Movie_MakerMainActivity.this, "Please select Image...", Toast.LENGTH_SHORT).show();
								}


							} else {

								Toast.makeText(Movie_MakerMainActivity.this, "Please Enter video-name...", Toast.LENGTH_SHORT).show();
							}
						}
					})
					.show();

		} else {
			new MaterialDialog.Builder(this)
					.title("Oops...")
					.icon(getResources().getDrawable(R.mipmap.ic_launcher))
					.content("Please select input audio.")
					.positiveText(android.R.string.ok)
					.show();
		}


	}

	/**
	 * Request code 1 is the audio picker started in onCreate; the picked content URI is resolved
	 * to a file path and createVideo starts at once.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// Get the Uri of the selected file
				Uri selectedFileUri = data.getData();
				audioPath = FileUtils.getPathFromUri(getApplicationContext(), selectedFileUri);
				createVideo();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_maker_activity_main);
		adContainer = (LinearLayout) findViewById(R.id.native_ad_container1);

		try {


			// The native ad loads only while AdFlags.showNativeAd is set, and the flag is cleared
			// after loading; with no network the container is hidden but keeps its space.
			if(AdHelper.isNetworkAvailable(getApplicationContext())) {
				if (AdFlags.showNativeAd) {
					NativeAdLoader.loadNativeAd(Movie_MakerMainActivity.this, adContainer);
					AdFlags.showNativeAd = false;
				}
			}else {
				adContainer.setVisibility(View.INVISIBLE);
			}

		}catch (Exception e){

		}

		((VideoEditorApp) getApplication()).getMovieMakerModule().inject(this);
		// Runs after the injection on the line above, which sets ffmpeg; loadBinary is called on
		// that field.
		loadFfmpegLibrary();

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
		iconHolder = new AppIconHolder(this);
		selectImageButton = (ImageView) findViewById(R.id.btnSelectImage);
		sampleList = (RecyclerView) findViewById(R.id.images_sample);
		setupSampleGrid();
		selectImageButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(Movie_MakerMainActivity.this,SelectAndSaveActivity.class);
						startActivity(intent);
						// This instance finishes once the picker starts; the selection is read in
						// onCreate from the launching intent's extras.
						finish();

					}
				});
		// The flag reads false when never saved. It is cleared once the paths are taken, so a
		// later launch without a fresh pick does not reopen the audio picker.
		boolean isImageSelected = PreferenceHelper.loadBoolean(Movie_MakerMainActivity.this, "ImageSelect");

		if (isImageSelected) {
			// When ImageSelected If Condition Get true.
			//Now Get Image File Array.
			if (this.getIntent().getExtras().containsKey("isPicked")) {
				// Get the selected image paths
				if(getIntent().getBooleanExtra( "isPicked",false)) {
					selectedPaths = getIntent().getStringArrayListExtra("SelectedPath");
					PreferenceHelper.saveBoolean(Movie_MakerMainActivity.this, "ImageSelect", false);
					// With an empty list no audio picker opens and nothing else happens.
					if (selectedPaths.size() > 0) {

						Intent intent = new Intent();
						intent.setType("audio/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						// Request code 1 ties the picked audio to onActivityResult.
						startActivityForResult(intent, 1);
					}
				}

			}


		}
	}

}
