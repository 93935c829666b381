/*
 * Entry screen of the video converter: it may show a native ad, opens a system picker for a video
 * and, when a usable file path comes back, starts FormatSelection with that path.
 */
package melvovia.edotor.allin.one.video_converter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.util.FileUtils;

public class V_ConverterMainActivity extends android.support.v7.app.AppCompatActivity {

    android.widget.ImageView selectVideoButton;
    String selectedVideoPath =null;

    LinearLayout adContainer;




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 matches the one used when launching the picker in onCreate; any other
        // result is ignored.
        if (RESULT_OK == resultCode)
        {
            if(requestCode== 2)
            {
                Uri selectedVideo = data.getData();
                // Converts the returned content URI into a file path, since FormatSelection and
                // FFmpeg work with paths.
                selectedVideoPath =FileUtils.getPathFromUri(getApplicationContext(),selectedVideo);
                // A null or empty path does nothing, so the user stays on this screen with no
                // message.
                if(selectedVideoPath!=null && selectedVideoPath.length()!=0)
                {
                    Intent formatActivity = new Intent(V_ConverterMainActivity.this,FormatSelection.class);
                    formatActivity.putExtra("videoPath",selectedVideoPath);
                    startActivity(formatActivity);
                }

            }
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_con_activity_main);
        selectVideoButton = (android.widget.ImageView) findViewById(R.id.btnSelectVideo);

        adContainer = (LinearLayout) findViewById(R.id.native_ad_container1);
        try {
            // With no network the ad container is made invisible; with a network the ad is loaded
            // only if the shared flag allows it.
            if (melvovia.edotor.allin.one.AdHelper.isNetworkAvailable(getApplicationContext())) {
                if (melvovia.edotor.allin.one.AdFlags.showNativeAd) {
                    melvovia.edotor.allin.one.NativeAdLoader.loadNativeAd(V_ConverterMainActivity.this, adContainer);
                    // Clearing the shared flag stops later visits to this screen from loading
                    // another native ad until other code sets it back to true.
                    melvovia.edotor.allin.one.AdFlags.showNativeAd = false;
                }
            } else
                adContainer.setVisibility(View.INVISIBLE);
        }catch (Exception e){}


        selectVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // A chooser over ACTION_GET_CONTENT for any video type; its result returns to
                // onActivityResult under request code 2.
                startActivityForResult(Intent.createChooser(intent, "Select Video"), 2);
            }
       });



    }
}
