/*
 * Home screen that opens five video tools from image buttons. onCreate binds all five buttons to
 * this activity's onClick, which plays a flip animation on the tapped button and opens the
 * matching tool once the animation ends. The cutter button instead shows a dialog that leads
 * either to a gallery list or to camera capture. A capture comes back through onActivityResult,
 * where getFilePath turns its content URI into a file path for EditVideoActivity. A native ad is
 * loaded into adContainer while AdFlags.showNativeAd is set, and pressing back routes through
 * MoreApps.
 */
package melvovia.edotor.allin.one;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.VideoCutter.EditVideoActivity;
import melvovia.edotor.allin.one.VideoCutter.VideoListActivity;
import melvovia.edotor.allin.one.movie_maker.Movie_MakerMainActivity;
import melvovia.edotor.allin.one.mute_video.MuteVideoMainActivity;
import melvovia.edotor.allin.one.v_to_audio.V_To_AudioMainActivity;
import melvovia.edotor.allin.one.video_converter.V_ConverterMainActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Bound in onCreate; onClick uses the five button views as flip-animation targets.
     */
    ImageView videoCutterButton,movieMakerButton,muteVideoButton,videoToAudioButton,videoConverterButton,logoView;
    /**
     * Receives the native ad when online; made invisible when offline.
     */
    LinearLayout adContainer;
    /**
     * Queries the content resolver for the single DATA column of the URI and returns that column
     * from the first row, or null when the query finds no row.
     */
    public String getFilePath(Uri uri) {

        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);

        String path = null;
        // Only the first row is read, because a single media URI is expected to match one row.
        if (cursor.moveToFirst()) {
            path = (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));

        }

        // Closed whether or not a row was found, so no cursor is left open.
        cursor.close();

        return path;
    }

    /**
     * Builds an untitled dialog with two image buttons. Each button launches its path and then
     * dismisses the dialog, so the dialog never stays behind the next screen.
     */
    void showMediaSelectDialog(){

        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing these two flags lets the dialog window take focus and work with the input
        // method normally.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(R.layout.v_cutter_dialog_media_select);

        ImageView btnGallerySelect = dialog.findViewById(R.id.btnGallerySelect);
        btnGallerySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The gallery path opens VideoListActivity with no result expected back here.
                startActivity(new Intent(MainActivity.this,VideoListActivity.class));
                dialog.dismiss();
            }

        });

        ImageView btnCameraSelect = dialog.findViewById(R.id.btnCameraSelect);

        btnCameraSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i=new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Request code 3 must match the check in onActivityResult, or the captured video
                // is ignored.
                startActivityForResult(i, 3);
                dialog.dismiss();
            }

        });

        dialog.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful camera capture is handled. Its content URI
        // is resolved to a file path and passed to EditVideoActivity as "videopath". That path is
        // null when the query finds no row.
        if (resultCode == RESULT_OK && requestCode == 3) {

            String path = getFilePath(data.getData());
            Intent i = new Intent(this, EditVideoActivity.class);

            i.putExtra("videopath", path);
            startActivity(i);

        }
    }

    @Override
    public void onBackPressed() {
        // Back does not simply leave: after the default handling, MoreApps is started and this
        // activity finished, so exiting the home screen passes through the more-apps screen.
        super.onBackPressed();
        startActivity(new Intent(MainActivity.this,MoreApps.class));
        finish();
    }

    @Override
    public void onClick(View v) {

        // A fresh AnimatorSet is inflated on every click, so each listener below is attached to
        // its own set and listeners never pile up across clicks.
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                R.animator.flip);

        // Buttons are told apart by view id; any other id does nothing.
        switch (v.getId()){
            case R.id.btnMovieMaker:
                set.setTarget(movieMakerButton);
                // Navigation sits in onAnimationEnd, so the next screen opens only after the flip
                // on the tapped button finishes.
                set.start();
                // The interstitial load is requested only while AdFlags.showInterstitial is set;
                // the cutter case below never requests it.
                if (AdFlags.showInterstitial){
                    FacebookInterstitialLoader.loadFacebookInterstitial(getApplicationContext());
                }
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {


                        // The tool is started without finishing this activity, so back returns to
                        // the home screen.
                        startActivity(new Intent(MainActivity.this,Movie_MakerMainActivity.class));

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                break;

            case R.id.btnVideoToAudio:
                set.setTarget(videoToAudioButton);
                set.start();
                if (AdFlags.showInterstitial){
                    FacebookInterstitialLoader.loadFacebookInterstitial(getApplicationContext());
                }
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startActivity(new Intent(MainActivity.this, V_To_AudioMainActivity.class));


                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                break;
            case R.id.btnMuteVideo:
                set.setTarget(muteVideoButton);
                set.start();
                if (AdFlags.showInterstitial){
                    FacebookInterstitialLoader.loadFacebookInterstitial(getApplicationContext());
                }
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startActivity(new Intent(MainActivity.this, MuteVideoMainActivity.class));


                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                break;

            case R.id.btnVideoConverter:

                set.setTarget(videoConverterButton);
                set.start();
                if (AdFlags.showInterstitial){
                    FacebookInterstitialLoader.loadFacebookInterstitial(getApplicationContext());
                }
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startActivity(new Intent(MainActivity.this, V_ConverterMainActivity.class));

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                break;

            case R.id.btnVideoCutter:

                set.setTarget(videoCutterButton);
                // Unlike the other four cases, this one requests no interstitial and ends in the
                // media-select dialog rather than a new activity.
                set.start();
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showMediaSelectDialog();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        logoView = findViewById(R.id.iv_logo);
        adContainer = findViewById(R.id.native_ad_container1);

        // Any exception from the network check or ad load is swallowed here, so an ad failure
        // never stops the buttons below from being bound.
        try{
            if (AdHelper.isNetworkAvailable(getApplicationContext())){
                if (AdFlags.showNativeAd){
                    NativeAdLoader.loadNativeAd(this,adContainer);
                    // The flag is cleared after loading, so later onCreate calls skip the native
                    // ad while it stays false.
                    AdFlags.showNativeAd = false;
                }
            }else{
                // INVISIBLE rather than GONE, so the empty container keeps its space and the
                // layout does not shift.
                adContainer.setVisibility(View.INVISIBLE);
            }
        }catch (Exception ignored){

        }


        videoCutterButton = findViewById(R.id.btnVideoCutter);
        movieMakerButton = findViewById(R.id.btnMovieMaker);
        muteVideoButton = findViewById(R.id.btnMuteVideo);
        videoToAudioButton = findViewById(R.id.btnVideoToAudio);
        videoConverterButton = findViewById(R.id.btnVideoConverter);

        // All five buttons share this activity as their listener, which is why onClick switches on
        // the view id.
        videoCutterButton.setOnClickListener(this);
        movieMakerButton.setOnClickListener(this);
        muteVideoButton.setOnClickListener(this);
        videoToAudioButton.setOnClickListener(this);
        videoConverterButton.setOnClickListener(this);


    }
}
