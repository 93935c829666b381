/*
 * Tests the My files screen. folder() opens it from the splash screen's My files button, chooses a
 * spinner position and returns the list of rows. As these tests use them, position 0 shows
 * VideoCutter, position 2 shows MuteVideo, and position 1 is a folder the tests leave empty. Each
 * row plays its file through a content URI, shares that same URI, or deletes the file, and the
 * test checks the result on disk.
 */
package melvovia.edotor.allin.one;

import static melvovia.edotor.allin.one.TestSupport.makeVideo;
import static melvovia.edotor.allin.one.TestSupport.storage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.kms.photoslideshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

/** My files. */
@RunWith(RobolectricTestRunner.class)
public class MyFilesTest {
    /**
     * Set by folder() so that tests can read the intents this screen starts.
     */
    private MyFileActivity activity;

    /** Opens My files from the splash and chooses the spinner's folder. */
    private ViewGroup folder(int position) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnMyFiles).performClick();
        activity = Robolectric.buildActivity(MyFileActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The spinner reports a selection once it is laid out, a frame later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((Spinner) activity.findViewById(R.id.folderSpinner)).setSelection(position);
        // The second idle lets the selection's listener load the folder into the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(R.id.foldersVideoRecyclerView);
    }

    /**
     * Each list child wraps its row, and the row is that child's first view.
     */
    private static View row(ViewGroup list, int i) {
        return ((ViewGroup) list.getChildAt(i)).getChildAt(0);
    }

    @Test
    public void folderListsItsFilesAndPlayHandsOnAReadableUri() throws Exception {
        makeVideo(storage("VideoCutter/a.mp4"), 1);
        makeVideo(storage("VideoCutter/b.mp4"), 1);
        ViewGroup list = folder(0);
        assertEquals(2, list.getChildCount());
        View first = row(list, 0);
        // The order of the rows is not assumed; later checks look the file up by the name that
        // this row shows.
        String name = ((TextView) first.findViewById(R.id.ringtone_name)).getText().toString();

        first.findViewById(R.id.play_button).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        Uri uri = play.getData();
        assertEquals("content", uri.getScheme());
        // The content URI must open through the content resolver and return exactly the file's
        // bytes.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(storage("VideoCutter/" + name).toPath()), in.readAllBytes());
        }

        first.findViewById(R.id.share_ring_button).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share must hand over the same content URI that play used.
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        makeVideo(storage("MuteVideo/a.mp4"), 1);
        makeVideo(storage("MuteVideo/b.mp4"), 1);
        ViewGroup list = folder(2);
        String name = ((TextView) row(list, 0).findViewById(R.id.ringtone_name)).getText().toString();
        row(list, 0).findViewById(R.id.delete_ring_button).performClick();
        assertFalse(storage("MuteVideo/" + name).exists());
        assertEquals(1, list.getChildCount());
        assertEquals(name + " Removed", ShadowToast.getTextOfLatestToast());
        // Only the file that was not deleted is left in the folder.
        assertEquals(1, storage("MuteVideo").list().length);
    }

    @Test
    public void emptyFolderSaysSo() {
        ViewGroup list = folder(1);
        assertEquals(0, list.getChildCount());
        assertEquals("There is no file", ShadowToast.getTextOfLatestToast());
    }
}
