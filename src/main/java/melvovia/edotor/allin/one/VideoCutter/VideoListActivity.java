/*
 * Queries MediaStore for each video's id and file path, sorted by date added. It hands that cursor
 * and a shared ImageLoader to the row adapter, and the activity owns the cursor, closing it when
 * destroyed.
 */
package melvovia.edotor.allin.one.VideoCutter;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.kms.photoslideshow.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import melvovia.edotor.allin.one.VideoCutter.adapter.VideoThumbnailAdapter;

/**
 * Lists the device's videos, newest first; a row opens EditVideoActivity.
 */
public class VideoListActivity extends AppCompatActivity {
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton that must be initialised once before use, and
        // another screen may already have done it.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
        ListView videoList = findViewById(R.id.lvVideos);
        videoList.setAdapter(new VideoThumbnailAdapter(this, R.layout.row_video, cursor, imageLoader));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter reads from this cursor, so it is closed only once the list is gone.
        cursor.close();
    }
}
