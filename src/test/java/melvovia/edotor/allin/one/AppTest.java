/*
 * Robolectric tests for startup, the main menu and the native ad. Each test starts activities and
 * checks the intent that started returns for the latest launch. resetFlags runs before each test
 * because AdFlags and NativeAdLoader keep static state that one test would otherwise leave for the
 * next.
 */
package melvovia.edotor.allin.one;

import static melvovia.edotor.allin.one.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.kms.photoslideshow.R;

import melvovia.edotor.allin.one.VideoCutter.VideoListActivity;
import melvovia.edotor.allin.one.movie_maker.Movie_MakerMainActivity;
import melvovia.edotor.allin.one.mute_video.MuteVideoMainActivity;
import melvovia.edotor.allin.one.v_to_audio.V_To_AudioMainActivity;
import melvovia.edotor.allin.one.video_converter.V_ConverterMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Start, main menu, ads. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void resetFlags() {
        AdFlags.showNativeAd = true;
        NativeAdLoader.nativeAd = null;
    }

    @Test
    public void launcherStartsThroughTheApplicationAndOpensMenuAndFiles() {
        // All five feature modules must exist on the application before any screen is opened.
        VideoEditorApp app = (VideoEditorApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.getMovieMakerModule());
        assertNotNull(app.getMuteVideoModule());
        assertNotNull(app.getVideoToAudioModule());
        assertNotNull(app.getVideoConverterModule());
        assertNotNull(app.getVideoCutterModule());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only the last permission request is inspected, and it must include the camera. So the
        // camera request has to stay after the storage one, or be combined with it.
        assertTrue(Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        splash.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        splash.findViewById(R.id.btnMyFiles).performClick();
        assertEquals(MyFileActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void eachMenuButtonFlipsThenOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btnMovieMaker, R.id.btnMuteVideo, R.id.btnVideoToAudio, R.id.btnVideoConverter};
        Class<?>[] screens = {Movie_MakerMainActivity.class, MuteVideoMainActivity.class,
                V_To_AudioMainActivity.class, V_ConverterMainActivity.class};
        // The arrays pair button i with screen i, so both must keep the same order.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }

        // The cutter button starts nothing itself. It opens a dialog whose gallery button launches
        // the list and closes the dialog.
        main.findViewById(R.id.btnVideoCutter).performClick();
        assertEquals(null, started(main));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnGallerySelect).performClick();
        assertEquals(VideoListActivity.class.getName(), started(main).getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // Back on the menu leads to MoreApps instead of closing the app.
        main.onBackPressed();
        assertEquals(MoreApps.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void nativeAdIsAskedOnceOnlineAndHiddenOffline() {
        // The first online menu must create a native ad and clear showNativeAd. The second, with
        // the ad reset to null, must not ask again, because the flag stays cleared.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(NativeAdLoader.nativeAd);
        assertFalse(AdFlags.showNativeAd);
        NativeAdLoader.nativeAd = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(null, NativeAdLoader.nativeAd);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for offline. The ad container is then hidden but keeps its
        // space.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, offline.findViewById(R.id.native_ad_container1).getVisibility());
    }
}
