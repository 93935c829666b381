/*
 * Runs the converter end to end. formatScreen picks a generated video, opens the format screen
 * with the intent it starts, checks a format and presses convert. enterName then types the output
 * name. Results are checked by probing the written file's container and streams, so each test runs
 * a real ffmpeg.
 */
package melvovia.edotor.allin.one;

import static melvovia.edotor.allin.one.TestSupport.alertMessage;
import static melvovia.edotor.allin.one.TestSupport.enterName;
import static melvovia.edotor.allin.one.TestSupport.formatName;
import static melvovia.edotor.allin.one.TestSupport.list;
import static melvovia.edotor.allin.one.TestSupport.makeVideo;
import static melvovia.edotor.allin.one.TestSupport.pick;
import static melvovia.edotor.allin.one.TestSupport.storage;
import static melvovia.edotor.allin.one.TestSupport.streams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.video_converter.FormatSelection;
import melvovia.edotor.allin.one.video_converter.V_ConverterMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/** Video converter. */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    /** Picks the video on the converter's first screen and opens the format screen it starts. */
    private FormatSelection formatScreen(File video, int format) {
        V_ConverterMainActivity main = Robolectric.buildActivity(V_ConverterMainActivity.class).setup().get();
        main.findViewById(R.id.btnSelectVideo).performClick();
        pick(main, video);
        // The path must arrive under the key videoPath with a capital P, unlike the cutter's
        // videopath.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(video.getPath(), next.getStringExtra("videoPath"));
        FormatSelection screen = Robolectric.buildActivity(FormatSelection.class, next).setup().get();
        ((RadioGroup) screen.findViewById(R.id.rgFormat)).check(format);
        screen.findViewById(R.id.btnConvert).performClick();
        return screen;
    }

    @Test
    public void convertsToMkvByCopyingTheStreams() throws Exception {
        FormatSelection screen = formatScreen(makeVideo(storage("in/clip.mp4"), 2), R.id.rb6mkv);
        enterName("copy");
        File output = storage("VideoConverter/copy.mkv");
        assertEquals("matroska,webm", formatName(output));
        // The output must hold exactly an h264 video stream and an aac audio stream, in that
        // order.
        assertEquals(list("h264:video", "aac:audio"), streams(output));
        // After a successful conversion the format screen closes and starts the converter's first
        // screen again.
        assertTrue(screen.isFinishing());
        assertEquals(V_ConverterMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void convertsToMpgByReencoding() throws Exception {
        formatScreen(makeVideo(storage("in/clip.mp4"), 1), R.id.rb2mpg);
        enterName("program");
        File output = storage("VideoConverter/program.mpg");
        assertEquals("mpeg", formatName(output));
        // Only the first stream is checked, so this test does not depend on how the audio is
        // encoded.
        assertEquals("h264:video", streams(output).get(0));
    }

    @Test
    public void sameExtensionClosesAndAnExistingNameIsRefused() throws Exception {
        File video = makeVideo(storage("in/clip.mp4"), 1);
        FormatSelection same = formatScreen(video, R.id.rb1mp4);
        // Choosing the source's own extension is refused before any name is asked, and the screen
        // closes.
        assertEquals("Sorry! Video already exist in .mp4", ShadowToast.getTextOfLatestToast());
        assertTrue(same.isFinishing());

        File existing = storage("VideoConverter/taken.avi");
        existing.getParentFile().mkdirs();
        // An empty file is enough to take the name, and its length staying 0 shows it was not
        // overwritten.
        new FileWriter(existing).close();
        FormatSelection screen = formatScreen(video, R.id.rb4avi);
        enterName("taken");
        assertEquals("File exist with same name.", alertMessage());
        assertEquals(0, existing.length());
        // A refused name leaves the format screen open, so the user can enter another.
        assertFalse(screen.isFinishing());
    }
}
