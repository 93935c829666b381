/*
 * Runs the movie maker end to end with native graphics, so the images that ffmpeg generates are
 * really decoded and the movie is really encoded. pickImages goes from the maker's select button
 * to SelectAndSaveActivity, answers its chooser with a ClipData of the files, and builds the new
 * maker activity that the picker starts. makeMovie then picks a generated song, enters a name, and
 * checks that the working folders are gone. The durations show 5 seconds per image: 3 images give
 * 15 s and 11 images give 55 s, whatever the length of the song.
 */
package melvovia.edotor.allin.one;

import static melvovia.edotor.allin.one.TestSupport.alertMessage;
import static melvovia.edotor.allin.one.TestSupport.duration;
import static melvovia.edotor.allin.one.TestSupport.enterName;
import static melvovia.edotor.allin.one.TestSupport.pick;
import static melvovia.edotor.allin.one.TestSupport.run;
import static melvovia.edotor.allin.one.TestSupport.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.movie_maker.Movie_MakerMainActivity;
import melvovia.edotor.allin.one.movie_maker.picker.SelectAndSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileWriter;

/** Movie maker with its image picker; native graphics, so images are really decoded and encoded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MovieMakerTest {

    /** Makes the images, in several sizes and one a JPEG, and picks them from the movie maker's button. */
    private Movie_MakerMainActivity pickImages(int count) throws Exception {
        // Stays null until the first file exists, because the ClipData is constructed with its
        // first item and the later items are added to it.
        ClipData images = null;
        for (int i = 0; i < count; i++) {
            // Only image 1 is a JPEG; all the others are PNG.
            File image = storage("in/image" + i + (i == 1 ? ".jpg" : ".png"));
            image.getParentFile().mkdirs();
            // Each image is a different size: i=0 is 160x240, i=1 is 200x220 and i=2 is 240x200,
            // and with 11 images the last one (i=10) is 560x40.
            run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=" + (160 + 40 * i) + "x" + (240 - 20 * i),
                    "-frames:v", "1", image.getPath());
            ClipData.Item item = new ClipData.Item(Uri.fromFile(image));
            if (images == null) {
                images = new ClipData("images", new String[]{"image/*"}, item);
            } else {
                images.addItem(item);
            }
        }
        Movie_MakerMainActivity start = Robolectric.buildActivity(Movie_MakerMainActivity.class).setup().get();
        start.findViewById(R.id.btnSelectImage).performClick();
        // The maker finishes once it has handed over to the picker.
        assertTrue(start.isFinishing());
        SelectAndSaveActivity picker = Robolectric.buildActivity(SelectAndSaveActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(picker);
        // The picker at once starts a chooser for a result; the answer carries every image in
        // ClipData, the form used for multiple selection.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        result.setClipData(images);
        shadow.receiveResult(chooser, Activity.RESULT_OK, result);
        // After the result, the picker starts a fresh maker holding the chosen images, which is
        // the activity returned here.
        return Robolectric.buildActivity(Movie_MakerMainActivity.class, shadow.getNextStartedActivity()).setup().get();
    }

    private File makeMovie(int images, int songSeconds) throws Exception {
        Movie_MakerMainActivity maker = pickImages(images);
        File song = storage("in/song.mp3");
        // The song is longer than the movie (20 s against 15 s, 60 s against 55 s), and the
        // assertions show that the movie length follows the image count.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=330", "-t", "" + songSeconds, song.getPath());
        // After pickImages, the maker has a pending for-result start for the audio, which pick
        // answers.
        pick(maker, song);
        enterName("trip");
        // The temporary image and work folders must both be removed once the movie is written.
        assertFalse(storage("MovieMakerImage").exists());
        assertFalse(storage("MovieMakerTemp").exists());
        return storage("MovieMaker/trip.mp4");
    }

    @Test
    public void threeImagesOfDifferentSizesMakeFifteenSecondsOverAnExistingName() throws Exception {
        // An empty file already has the target name; the 15-second check shows that the empty file
        // is replaced by the new movie.
        File existing = storage("MovieMaker/trip.mp4");
        existing.getParentFile().mkdirs();
        new FileWriter(existing).close();
        assertEquals(15.0, duration(makeMovie(3, 20)), 1.0);
    }

    @Test
    public void elevenImagesMakeFiftyFiveSeconds() throws Exception {
        assertEquals(55.0, duration(makeMovie(11, 60)), 1.0);
    }

    @Test
    public void noSongAsksForOne() throws Exception {
        Movie_MakerMainActivity maker = pickImages(2);
        ShadowActivity shadow = shadowOf(maker);
        // The content URI points to an audio item with no provider behind it in this test, so no
        // song is chosen and the alert asks for one.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/audio/media/404")));
        assertEquals("Please select input audio.", alertMessage());
    }
}
