/*
 * Runs CategoryFragment against a real local HTTP server that serves a temporary folder of
 * category subfolders. The tests cover the tabs built from the list, a request error, the offline
 * case, per-category pages with search, and opening the player. start stores the URL before the
 * activity is built, and waitFor pumps the main looper while the request runs on another thread.
 */
package app.status.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;
import com.obvadex.wpstatusdownloader.Activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;

import app.model.VideoItem;
import statusserver.StatusServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    @Before
    public void serve() throws Exception {
        // Four 100-byte files in two category folders. The list test below expects three statuses,
        // so Rose.jpg is not counted as a status beside Rose.mp4.
        for (String path : new String[]{"Love/Rose.mp4", "Love/Rose.jpg", "Love/Heart.mp4", "Sad/Rain.mp4"}) {
            File f = new File(folder.getRoot(), path);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[100]);
        }
        // Port 0 lets the system choose a free port, and url reads the chosen port back.
        server = StatusServer.start(folder.getRoot(), new InetSocketAddress("127.0.0.1", 0));
        SplashActivity.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * The URL must be committed before setup, because the fragment reads it while the activity is
     * being created.
     */
    static CategoryFragment start(String url) {
        SplashActivity.preferences.edit().putString("status_url", url).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) return (CategoryFragment) f;
        }
        throw new AssertionError("no CategoryFragment");
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds, idling the main looper each
     * round so the delivered response can run. The assertion fails if the condition never holds,
     * and a final idle runs any work still queued.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listFromTheServerBuildsOneTabPerCategoryAfterAll() throws Exception {
        final CategoryFragment fragment = start(url("videostatus"));
        waitFor(() -> fragment.tabLayout.getTabCount() > 0);
        TabLayout tabs = fragment.tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals("All", tabs.getTabAt(0).getText());
        assertEquals("Love", tabs.getTabAt(1).getText());
        assertEquals("Sad", tabs.getTabAt(2).getText());
        assertEquals(3, CategoryFragment.allStatuses.size());
    }

    @Test
    public void serverErrorIsLoggedEndsTheLoadingAndLeavesTheTabsAlone() throws Exception {
        // An unknown path, for which the test expects Volley's ClientError in the log under the
        // tag as written.
        final CategoryFragment fragment = start(url("missing"));
        waitFor(() -> !ShadowLog.getLogsForTag("kkkkkkkkkkkk").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("kkkkkkkkkkkk").get(0).msg.endsWith("ClientError"));
        assertEquals(View.GONE, fragment.progressIndicator.getVisibility());
        assertEquals(View.VISIBLE, fragment.noInternetLayout.getVisibility());
        // No tabs and no statuses, so an error must not create partial state.
        assertEquals(0, fragment.tabLayout.getTabCount());
        assertEquals(0, CategoryFragment.allStatuses.size());
    }

    @Test
    public void offlineShowsNoInternetAndAsksNothing() {
        // Cleared first, so the assertNull below shows that nothing assigned the list while
        // offline.
        CategoryFragment.allStatuses = null;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        CategoryFragment fragment = start(url("videostatus"));
        // Checked right after start with no waiting, because no request is expected to be made.
        assertEquals(View.VISIBLE, fragment.noInternetLayout.getVisibility());
        assertEquals(View.GONE, fragment.progressIndicator.getVisibility());
        assertNull(CategoryFragment.allStatuses);
    }

    @Test
    public void eachTabListsItsCategorySearchFiltersAndATapOpensThePlayer() throws Exception {
        final CategoryFragment fragment = start(url("videostatus"));
        waitFor(() -> fragment.tabLayout.getTabCount() > 0);
        StatusListFragment all = page(fragment, "All"), love = page(fragment, "Love");
        assertEquals(3, all.adapter.getItemCount());
        // Love holds Rose and Heart; the All page holds all three statuses.
        assertEquals(2, love.adapter.getItemCount());
        // "ros" matches Rose only, and the close button shows while there is search text.
        love.searchEditText.setText("ros");
        assertEquals(1, love.adapter.getItemCount());
        assertEquals("Rose", love.adapter.statuses.get(0).name);
        assertEquals(View.VISIBLE, love.closeButton.getVisibility());
        love.closeButton.performClick();
        assertEquals("", love.searchEditText.getText().toString());
        assertEquals(2, love.adapter.getItemCount());
        // Lets the recycler lay out again after the filter is cleared, otherwise
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        love.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(OnlineStatusVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        VideoItem item = ((ArrayList<VideoItem>) play.getSerializableExtra("array_play")).get(1);
        // The video path is the server URL plus files/Love/, the item name and .mp4.
        assertEquals(url("files/Love/") + item.name + ".mp4", item.videoPath);
    }

    @Test
    public void searchIgnoresCaseAndSpacesAndFiltersTheWholeList() throws Exception {
        final CategoryFragment fragment = start(url("videostatus"));
        waitFor(() -> fragment.tabLayout.getTabCount() > 0);
        StatusListFragment all = page(fragment, "All");
        // Surrounding spaces and letter case are ignored, so this matches Rose.
        all.searchEditText.setText("  ROSE ");
        assertEquals(1, all.adapter.getItemCount());
        all.searchEditText.setText("zz");
        assertEquals(0, all.adapter.getItemCount());
        // "a" matches Rain and Heart but not Rose, giving 2.
        all.searchEditText.setText("a");
        assertEquals(2, all.adapter.getItemCount());
        // Filtering changes only the adapter; the page's own list still holds all three.
        assertEquals(3, all.statuses.size());
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /**
     * Casts every child fragment, so this helper assumes the child manager holds only
     * StatusListFragment pages.
     */
    static StatusListFragment page(CategoryFragment fragment, String name) {
        for (androidx.fragment.app.Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (name.equals(((StatusListFragment) f).categoryName)) return (StatusListFragment) f;
        }
        throw new AssertionError("no page " + name);
    }
}
