/*
 * Tests the cutter against a fake media provider registered under the media authority. Each query
 * returns one row: thumbnail queries point at an image taken from a generated video, and all other
 * queries point at the video. media() builds those files before each test and registers a duration
 * of 4000 ms, so EditVideoActivity's bars run from 0 to 4. The tests go from the main menu through
 * the source dialog to the list or the camera, then into the editor.
 */
package melvovia.edotor.allin.one;

import static melvovia.edotor.allin.one.TestSupport.duration;
import static melvovia.edotor.allin.one.TestSupport.enterName;
import static melvovia.edotor.allin.one.TestSupport.idleUntil;
import static melvovia.edotor.allin.one.TestSupport.makeVideo;
import static melvovia.edotor.allin.one.TestSupport.run;
import static melvovia.edotor.allin.one.TestSupport.started;
import static melvovia.edotor.allin.one.TestSupport.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.VideoCutter.EditVideoActivity;
import melvovia.edotor.allin.one.VideoCutter.VideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

/** Video cutter, with the test's own MediaStore: one video, whose thumbnail is an image file. */
@RunWith(RobolectricTestRunner.class)
public class CutterTest {
    /**
     * Static because the provider instance reads them while queries run. media() reassigns them
     * before each test.
     */
    static File video, thumbnail;
    /**
     * Keeps the last thumbnail cursor handed out, so a test can check that whoever used it closed
     * it.
     */
    static Cursor thumbnails;
    private VideoListActivity list;

    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("thumbnails")) {
                // This row assumes a four-column thumbnail projection. MatrixCursor rejects a row
                // whose length differs from the projection.
                cursor.addRow(new Object[]{7, 1, 1, thumbnail.getPath()});
                thumbnails = cursor;
            } else {
                // A one-column projection is treated as a DATA lookup, like
                // FileUtils.getPathFromUri, and gets only the path. The two-column case matches
                // VideoListActivity's id and DATA query and gives id 7.
                cursor.addRow(projection.length == 1 ? new Object[]{video.getPath()} : new Object[]{7, video.getPath()});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void media() throws Exception {
        video = makeVideo(storage("DCIM/clip.mp4"), 4);
        thumbnail = storage("DCIM/clip.png");
        // Needs the ffmpeg binary on the path. -y overwrites a thumbnail left by an earlier test,
        // and the video's first frame becomes the thumbnail.
        run("ffmpeg", "-y", "-i", video.getPath(), "-frames:v", "1", thumbnail.getPath());
        ShadowContentResolver.registerProviderInternal("media", new Media());
        // The duration is given in milliseconds, as EditVideoActivity reads it, and is keyed by
        // the video's path.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
    }

    /** Opens the cutter's source dialog from the main menu. */
    private MainActivity cutterDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnVideoCutter).performClick();
        started(main);
        return main;
    }

    /** The first row of the gallery list opened from the main menu. */
    private View listedRow() {
        MainActivity main = cutterDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallerySelect).performClick();
        list = Robolectric.buildActivity(VideoListActivity.class, started(main)).setup().get();
        ListView videos = list.findViewById(R.id.lvVideos);
        return videos.getAdapter().getView(0, null, videos);
    }

    private EditVideoActivity edit(Intent intent, int start, int end) {
        EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        ((SeekBar) edit.findViewById(R.id.sbStart)).setProgress(start);
        ((SeekBar) edit.findViewById(R.id.sbEnd)).setProgress(end);
        // The bars are set before the cut, so onProgressChanged has already stored the range in
        // the clip.
        edit.findViewById(R.id.btnCut).performClick();
        return edit;
    }

    @Test
    public void listedVideoCutFromOneToThreeSecondsLastsTwo() throws Exception {
        View row = listedRow();
        ImageView thumb = row.findViewById(R.id.ivVideoThumb);
        // The thumbnail loads through ImageLoader off the test thread, so the test idles until a
        // bitmap is set. By then the thumbnail cursor must be closed.
        idleUntil(() -> thumb.getDrawable() instanceof BitmapDrawable);
        assertTrue(thumbnails.isClosed());
        row.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(video.getPath(), open.getStringExtra("videopath"));
        // Rows opened from the list also carry fromList set to true.
        assertTrue(open.getBooleanExtra("fromList", false));

        EditVideoActivity edit = edit(open, 1, 3);
        enterName("part");
        // Cutting from 1 to 3 gives -ss 1 -t 2, so the output lasts about two seconds. The 0.3
        // tolerance allows for encoding imprecision.
        assertEquals(2.0, duration(storage("VideoCutter/part.mp4")), 0.3);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void cameraCaptureOpensTheEditorWithItsPath() {
        MainActivity main = cutterDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCameraSelect).performClick();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.VIDEO_CAPTURE", capture.getAction());
        // The returned content URI ends in 7, the id the fake provider gives its video row, and it
        // must resolve to the video's path.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(video.getPath(), open.getStringExtra("videopath"));
    }

    @Test
    public void deleteAfterYesRemovesTheFile() {
        View row = listedRow();
        // Destroying a second list activity must not affect the first list's row, whose
        // confirmation dialog must still belong to that first list.
        Robolectric.buildActivity(VideoListActivity.class).setup().destroy();
        row.findViewById(R.id.btnDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(confirm).getMessage().toString());
        assertSame(list, ((ContextWrapper) confirm.getContext()).getBaseContext());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The file is deleted only after the main looper runs, so the test idles before checking
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
    }

    @Test
    public void endBeforeStartIsRefused() {
        EditVideoActivity edit = edit(new Intent().putExtra("videopath", video.getPath()), 3, 1);
        assertEquals("The end must come after the start", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the output folder, because the range check runs before the folder is
        // created.
        assertFalse(storage("VideoCutter").exists());
        assertFalse(edit.isFinishing());
    }
}
