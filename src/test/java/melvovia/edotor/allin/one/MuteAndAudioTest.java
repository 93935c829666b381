/*
 * Tests the mute-video and video-to-audio screens through the same flow, with the machine's ffmpeg
 * doing the real conversion. pickInto builds a screen, clicks its select button and answers the
 * picker with a file made by makeVideo. enterName then confirms the output name and waits for any
 * progress dialog, and the output is inspected with ffprobe. Further tests cover a blank name, a
 * name already taken, input that is not a video, and an ffmpeg binary that cannot be found.
 */
package melvovia.edotor.allin.one;

import static melvovia.edotor.allin.one.TestSupport.alertMessage;
import static melvovia.edotor.allin.one.TestSupport.duration;
import static melvovia.edotor.allin.one.TestSupport.enterName;
import static melvovia.edotor.allin.one.TestSupport.list;
import static melvovia.edotor.allin.one.TestSupport.makeVideo;
import static melvovia.edotor.allin.one.TestSupport.pick;
import static melvovia.edotor.allin.one.TestSupport.run;
import static melvovia.edotor.allin.one.TestSupport.storage;
import static melvovia.edotor.allin.one.TestSupport.streams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.mute_video.MuteVideoMainActivity;
import melvovia.edotor.allin.one.v_to_audio.V_To_AudioMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/** Mute video and video to audio, with the FFmpeg stand-in running the machine's ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class MuteAndAudioTest {

    private <T extends Activity> T pickInto(Class<T> screen, File video) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(R.id.btnSelectVideo).performClick();
        pick(activity, video);
        return activity;
    }

    @Test
    public void muteWritesTheVideoWithoutSoundThenOpensTheMenu() throws Exception {
        File video = makeVideo(storage("in/clip.mp4"), 2);
        MuteVideoMainActivity activity = pickInto(MuteVideoMainActivity.class, video);
        // The spaces around the name are dropped, so the output is quiet.mp4.
        enterName(" quiet ");

        // makeVideo writes both an H.264 and an AAC stream, so exactly one video stream here
        // proves the sound was removed.
        assertEquals(list("h264:video"), streams(storage("MuteVideo/quiet.mp4")));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void muteRefusesABlankOrExistingName() throws Exception {
        File video = makeVideo(storage("in/clip.mp4"), 1);
        MuteVideoMainActivity activity = pickInto(MuteVideoMainActivity.class, video);
        // A name of only spaces counts as blank and gets a toast, with no dialog.
        enterName("   ");
        assertEquals("Please Enter file-name...", ShadowToast.getTextOfLatestToast());

        // FileWriter needs the MuteVideo folder to exist already at this point.
        File existing = storage("MuteVideo/taken.mp4");
        new FileWriter(existing).close();
        // A second screen; `activity` still refers to the first one, whose blank name must not
        // have made it finish.
        pickInto(MuteVideoMainActivity.class, video);
        enterName("taken");
        assertEquals("File exist with same name.", alertMessage());
        // The name already taken is refused, and the file that was there is left empty and
        // untouched.
        assertEquals(0, existing.length());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ffmpegFailureShowsItsMessage() throws Exception {
        // A text file with an .mp4 name, so ffmpeg rejects it, and its own error text, "Invalid
        // data found...", reaches the alert.
        File notVideo = storage("in/notes.mp4");
        notVideo.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(notVideo)) {
            writer.write("not a video");
        }
        pickInto(MuteVideoMainActivity.class, notVideo);
        enterName("broken");
        // The alert text is passed as the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(alertMessage(), alertMessage().contains("Invalid data found"));
    }

    @Test
    public void missingFfmpegShowsUnsupported() {
        // The ffmpeg.binary property names the executable to run. A name that is not installed
        // makes the screen show "Unsupported Exception" during setup, and finally clears the
        // property so later tests use the default.
        System.setProperty("ffmpeg.binary", "ffmpeg-not-installed");
        try {
            Robolectric.buildActivity(MuteVideoMainActivity.class).setup();
            assertEquals("Unsupported Exception", alertMessage());
        } finally {
            System.clearProperty("ffmpeg.binary");
        }
    }

    @Test
    public void videoToAudioWritesAnMp3AndStays() throws Exception {
        File video = makeVideo(storage("in/clip.mp4"), 2);
        V_To_AudioMainActivity activity = pickInto(V_To_AudioMainActivity.class, video);
        enterName("song");

        File song = storage("VideoToAudio/song.mp3");
        assertEquals(list("mp3:audio"), streams(song));
        // The MP3 is written at 256000 bit/s, which is 256 kbit/s.
        assertEquals("256000", run("ffprobe", "-v", "error", "-show_entries", "stream=bit_rate", "-of", "csv=p=0", song.getPath()).trim());
        assertFalse(activity.isFinishing());

        // The same name again, from a 1-second clip: a duration of about 1 s proves the earlier
        // 2-second song was overwritten, unlike mute, which refuses a name that is taken.
        pickInto(V_To_AudioMainActivity.class, makeVideo(storage("in/short.mp4"), 1));
        enterName("song");
        assertEquals(1.0, duration(song), 0.2);
    }
}
