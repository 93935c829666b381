/*
 * Checks the More apps list and the install registration against a local AppsServer that serves
 * the files under stubs/server/data and records one line per request. Each test starts a fresh
 * server and resets the AdFlags statics so that a list fetched by an earlier test is not reused.
 * Tests count recorded request lines by prefix to prove fetch-once, retry after a failure, no
 * traffic when offline, and a single POST registration. moreApps() builds MainActivity, presses
 * back, and builds MoreApps from the next activity MainActivity started.
 */
package melvovia.edotor.allin.one;

import static melvovia.edotor.allin.one.TestSupport.idleUntil;
import static melvovia.edotor.allin.one.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kms.photoslideshow.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import server.AppsServer;

/** More apps and install registration, against the server stand-in with its shipped data. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private AppsServer server;

    @Before
    public void startServer() throws Exception {
        // The path is relative to the test's working directory, and start() returns the server so
        // it can be kept in one step.
        server = new AppsServer(new File("stubs/server/data")).start();
        // Static flags outlive a single test, so they are reset here to make every test begin with
        // nothing fetched; the offline test later checks that reloadApps is still true.
        AdFlags.reloadApps = true;
        AdFlags.moreAppsCache = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Request lines look like "GET /More Apps/json.php?..." or "POST appname=...", so a prefix of
     * "POST" counts every registration and a path without its query counts every fetch of that
     * path.
     */
    private long count(String prefix) {
        return server.requests.stream().filter(r -> r.startsWith(prefix)).count();
    }

    private MoreApps moreApps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // started() idles the main looper for a second before reading MainActivity's next started
        // activity, so an activity started after a delay is still caught.
        main.onBackPressed();
        return Robolectric.buildActivity(MoreApps.class, started(main)).setup().get();
    }

    @Test
    public void listIsFetchedOnceShownAsLogosAndOpensTheirLinks() throws Exception {
        MoreApps first = moreApps();
        ViewGroup grid = first.findViewById(R.id.recycler_more);
        // One row is expected, and the next assertion requires that row to hold two children.
        idleUntil(() -> grid.getChildCount() == 1);
        ViewGroup row = (ViewGroup) grid.getChildAt(0);
        assertEquals(2, row.getChildCount());
        ImageView logo = row.getChildAt(1).findViewById(R.id.more_app_thumbnail);
        // The logo first shows R.drawable.loading, so the wait ends once the downloaded image has
        // replaced it.
        idleUntil(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() != R.drawable.loading);
        assertEquals(1, count("GET /More Apps/slideshow.png"));
        // The logo is 96 dp high in pixels: at density 1.0 it is 96 px, and at density 2.0 it is
        // round(192.0) = 192 px.
        assertEquals(Math.round(96 * first.getResources().getDisplayMetrics().density), row.getChildAt(1).getHeight());

        logo.performClick();
        Intent link = shadowOf(first).getNextStartedActivity();
        assertEquals("market://details?id=example.slideshow", link.getDataString());
        first.findViewById(R.id.iv_no).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A second visit must show the row at once without a new fetch, and the count of 1 covers
        // both visits.
        MoreApps second = moreApps();
        assertEquals(1, ((ViewGroup) second.findViewById(R.id.recycler_more)).getChildCount());
        assertEquals(1, count("GET /More Apps/json.php?categoryName=examplestudio"));
        second.findViewById(R.id.iv_yes).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void aFailedFetchIsTriedAgainOnTheNextVisit() throws Exception {
        // Restarted on target/no-data, so the first list fetch gets no list to show.
        server.stop();
        server = new AppsServer(new File("target/no-data")).start();
        moreApps();
        idleUntil(() -> count("GET /More Apps/json.php") == 1);
        // The extra second lets the screen handle the failed response before the working server
        // comes back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.stop();
        server = new AppsServer(new File("stubs/server/data")).start();
        // Because the failure left nothing cached, this visit fetches again and fills the grid.
        ViewGroup grid = moreApps().findViewById(R.id.recycler_more);
        idleUntil(() -> grid.getChildCount() == 1);
    }

    @Test
    public void nothingIsFetchedOfflineWithoutACache() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MoreApps offline = moreApps();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.recycler_more)).getChildCount());
        assertEquals(0, server.requests.size());
        assertTrue(AdFlags.reloadApps);
    }

    @Test
    public void installIsRegisteredOnceAndOnlyOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default online network is kept so that it can be restored after the offline step.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Real time, not looper time, so that any background request thread has a chance to reach
        // the server before the count is checked.
        Thread.sleep(500);
        assertEquals(0, count("POST"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> count("POST") == 1);
        // This is index 0 because the offline splash sent nothing, which leaves the POST as the
        // only request.
        assertEquals("POST appname=All in One Video Editor", server.requests.get(0));

        // A third splash while online must not register again, so the POST count stays at 1.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Thread.sleep(500);
        assertEquals(1, count("POST"));
    }
}
