/*
 * Exercises the online status video player activity under Robolectric against a local HTTP server.
 * Before each test, two 20000-byte files are served from a temporary folder and listed as
 * VideoItems, and each address is registered with ShadowMediaPlayer as 60 seconds long, so
 * playback is driven by advancing the main looper's clock. Tests launch the activity at a
 * position, then check pause and resume, moving on at the end, download and share with progress,
 * cancelling, dropped and failing transfers, the one-time rating screen and the download file
 * name. Background work is awaited by idling the looper in a polling loop.
 */
package com.obvadex.wpstatusdownloader.VideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.Player;
import com.obvadex.wpstatusdownloader.Activity.SplashActivity;
import com.obvadex.wpstatusdownloader.R;
import com.obvadex.wpstatusdownloader.RateApp.RateAppDialog;
import com.sun.net.httpserver.HttpHandler;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.model.VideoItem;
import statusserver.StatusServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineStatusVideoPlayerActivityTest {
    /**
     * Holds the files the server hands out; JUnit deletes the folder after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    /**
     * first is set only by serveFirst, so it may still be null when stop runs.
     */
    HttpServer server, first;
    ArrayList<VideoItem> items = new ArrayList<>();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when each
        // URL is built.
        server = StatusServer.start(folder.getRoot(), new InetSocketAddress("127.0.0.1", 0));
        for (String name : new String[]{"Rose", "Heart"}) {
            File f = new File(folder.getRoot(), "Love/" + name + ".mp4");
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[20000]);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/Love/" + name + ".mp4";
            // items.size() is taken before the add, so the fifth argument is "0" for Rose and "1"
            // for Heart.
            items.add(new VideoItem("Love", name, "", url, "" + items.size(), "Love"));
            // MediaInfo(60000, 0) gives a 60-second duration with no preparation delay, so the
            // shadow player is ready as soon as the looper runs and completes after one minute of
            // looper time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // statics set once a process, where each test has its own storage
        OnlineStatusVideoPlayerActivity.downloadDirectory = Environment.getExternalStorageDirectory() + "/Video status Downloader/";
        OnlineStatusVideoPlayerActivity.shareOnDownload = false;
        // Only the rating test clears this flag, so every other test runs without the rating
        // screen.
        SplashActivity.ratingShown = true;
        // FileProvider keeps its parsed path roots in a static cache. An earlier test's roots
        // would point at that test's storage, so clearing the cache makes getUriForFile resolve
        // against this test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Reassigned for the same reason as the statics above: a value left from an earlier test
        // would still point at that test's preference file.
        SplashActivity.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
    }

    @After
    public void stop() {
        server.stop(0);
        if (first != null) first.stop(0);
    }

    /** Item 0 becomes NAME, served by a server of its own that answers with the handler. */
    void serveFirst(String name, HttpHandler handler) throws IOException {
        first = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        first.createContext("/", handler);
        first.start();
        String url = "http://127.0.0.1:" + first.getAddress().getPort() + "/" + name + ".mp4";
        // This replaces Rose in place, so position 0 opens the custom server while Heart stays on
        // the shared one.
        items.set(0, new VideoItem("Love", name, "", url, "0", "Love"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    ActivityController<OnlineStatusVideoPlayerActivity> launch(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineStatusVideoPlayerActivity.class);
        intent.putExtra("array_play", items).putExtra("position", position);
        ActivityController<OnlineStatusVideoPlayerActivity> activity = Robolectric.buildActivity(OnlineStatusVideoPlayerActivity.class, intent).setup();
        // Idling runs the work that setup posted to the main looper, such as preparation and state
        // callbacks, so the page is already playing when launch returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    OnlineStatusVideoPlayerActivity start(int position) {
        return launch(position).get();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 400 times, 10 ms apart (about 4 seconds). Each round runs queued main-looper
        // work so that results posted back from background threads are delivered. The final call
        // fails the test if the condition never held.
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    View page(OnlineStatusVideoPlayerActivity activity, int id) {
        // Every page repeats the same ids, so the lookup starts from the page at currentPosition
        // to reach the views on screen.
        return activity.layoutManager.findViewByPosition(activity.currentPosition).findViewById(id);
    }

    @Test
    public void playsThePageOnScreenATapPausesAndResumesTheEndMovesOn() {
        OnlineStatusVideoPlayerActivity activity = start(0);
        assertEquals(0, activity.currentPosition);
        assertTrue(activity.player.isPlaying());
        page(activity, R.id.framlayout).performClick();
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, page(activity, R.id.imageview_play).getVisibility());
        page(activity, R.id.framlayout).performClick();
        assertTrue(activity.player.isPlaying());
        // Advancing the clock by the 60000 ms duration lets the shadow player complete. The
        // activity must then have moved to position 1 and started playing it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60000));
        assertEquals(1, activity.currentPosition);
        assertTrue(activity.player.isPlaying());
    }

    @Test
    public void leavingThePlayerReleasesIt() {
        ActivityController<OnlineStatusVideoPlayerActivity> activity = launch(0);
        assertTrue(activity.get().player.isPlaying());
        activity.pause().stop().destroy();
        // Destroying the activity must release the player, and release leaves the playback state
        // at STATE_IDLE.
        assertEquals(Player.STATE_IDLE, activity.get().player.getPlaybackState());
    }

    @Test
    public void downloadButtonSavesTheFileWithProgressAndHidesItself() throws Exception {
        OnlineStatusVideoPlayerActivity activity = start(0);
        // The saved copy takes the last segment of the URL as its name and goes into the
        // downloadDirectory set in serve.
        File saved = new File(Environment.getExternalStorageDirectory(), "Video status Downloader/Rose.mp4");
        assertEquals(View.VISIBLE, page(activity, R.id.download_video).getVisibility());
        page(activity, R.id.download_video).performClick();
        assertTrue(activity.progressDialog.isShowing());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Status downloaded successfully...", ShadowToast.getTextOfLatestToast());
        // The progress text keeps its final value after the dialog closes, so it must read 100%
        // here.
        assertEquals("100%", activity.progressText.getText().toString());
        assertFalse(activity.progressDialog.isShowing());
        // 20000 is the full size written in serve, so a truncated copy fails this check.
        assertEquals(20000, saved.length());
        assertEquals(View.GONE, page(activity, R.id.download_video).getVisibility());
    }

    @Test
    public void shareDownloadsAMissingFileFirstThenOffersItOrSharesAtOnce() throws Exception {
        OnlineStatusVideoPlayerActivity activity = start(0);
        File saved = new File(Environment.getExternalStorageDirectory(), "Video status Downloader/Rose.mp4");
        page(activity, R.id.share_file).performClick();
        assertTrue(activity.progressDialog.isShowing());
        // The chooser appearing marks the point where the download has finished and sharing has
        // begun.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(saved.exists());
        Uri shared = FileProvider.getUriForFile(activity, "com.obvadex.wpstatusdownloader.fileprovider", saved);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the actual share intent in EXTRA_INTENT; that intent's EXTRA_STREAM
        // must be the FileProvider URI of the saved file.
        assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        // Cleared so that the null check below proves a second share of an existing file opens the
        // chooser at once, with no new progress dialog. The missing waitFor before it shows the
        // same thing.
        activity.progressDialog = null;
        page(activity, R.id.share_file).performClick();
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(activity.progressDialog);
    }

    @Test
    public void closingTheDialogCancelsAndRemovesThePartialFile() throws Exception {
        // The latch holds back the second half of the body, keeping the download at 10000 of 20000
        // bytes (50%) until the dialog has been closed.
        CountDownLatch rest = new CountDownLatch(1);
        serveFirst("Slow", ex -> {
            ex.sendResponseHeaders(200, 20000);
            OutputStream out = ex.getResponseBody();
            out.write(new byte[10000]);
            out.flush();
            // An interrupt is ignored; the handler then goes on to write the rest.
            try { rest.await(); } catch (InterruptedException e) { }
            out.write(new byte[10000]);
            out.close();
        });
        OnlineStatusVideoPlayerActivity activity = start(0);
        page(activity, R.id.share_file).performClick();
        waitFor(() -> "50%".equals(activity.progressText.getText().toString()));
        // The close button cancels while bytes are still pending. The countDown afterwards lets
        // the server finish, so its handler thread is not left waiting.
        activity.closeButton.performClick();
        rest.countDown();
        // The released wake lock marks the end of the download work, so the checks below see its
        // final state.
        waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Video status Downloader/Slow.mp4").exists());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Cancelling a share must leave the static share flag cleared.
        assertFalse(OnlineStatusVideoPlayerActivity.shareOnDownload);
    }

    @Test
    public void aDroppedDownloadLeavesNoFileAndKeepsTheButton() throws Exception {
        serveFirst("Drop", ex -> {
            // A length of 0 makes the server send a chunked body. Throwing after 10000 bytes ends
            // the exchange without the closing chunk, so the client sees a broken transfer rather
            // than a normal end.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[10000]);
            ex.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        OnlineStatusVideoPlayerActivity activity = start(0);
        page(activity, R.id.download_video).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Only the prefix is checked, because the rest of the message varies with how the
        // connection failed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error: "));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Video status Downloader/Drop.mp4").exists());
        assertEquals(View.VISIBLE, page(activity, R.id.download_video).getVisibility());
    }

    @Test
    public void theRatingScreenOpensAfterADownloadAtMostOnce() throws Exception {
        // This is the one test that clears the flag, so here a download may open the rating
        // screen.
        SplashActivity.ratingShown = false;
        OnlineStatusVideoPlayerActivity activity = start(0);
        File saved = new File(Environment.getExternalStorageDirectory(), "Video status Downloader/Rose.mp4");
        int rated = 0;
        // Across forty downloads, the inner loop drains every started activity and requires each
        // one to be RateAppDialog. A total of 1 shows the screen opened after exactly one
        // download.
        for (int i = 0; i < 40; i++) {
            // Deleting first makes each round a real download, since the wait below keys on the
            // file reaching its full length again.
            saved.delete();
            page(activity, R.id.download_video).performClick();
            waitFor(() -> saved.length() == 20000 && !activity.progressDialog.isShowing());
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; rated++) {
                assertEquals(RateAppDialog.class.getName(), next.getComponent().getClassName());
            }
        }
        assertEquals(1, rated);
    }

    @Test
    public void theFileIsNamedAfterTheAddressAndAnHttpErrorIsShown() throws Exception {
        String dir = OnlineStatusVideoPlayerActivity.downloadDirectory;
        // The name is the last path segment of the address with spaces kept, joined to
        // downloadDirectory. An address without slashes is used whole. The null first argument
        // shows that argument is not needed to work out the name.
        assertEquals(new File(dir, "my clip.mp4").getAbsolutePath(), OnlineStatusVideoPlayerActivity.getDownloadPath(null, "http://h/a/my clip.mp4"));
        assertEquals(new File(dir, "clip.mp4").getAbsolutePath(), OnlineStatusVideoPlayerActivity.getDownloadPath(null, "clip.mp4"));
        OnlineStatusVideoPlayerActivity activity = start(0);
        String missing = items.get(0).videoPath.replace("Rose", "None");
        // Calling startDownload directly with an address that has no file behind it makes the
        // server answer 404. The toast must carry the HTTP status line, and no file may be left.
        activity.startDownload(missing, missing, (ImageView) page(activity, R.id.download_video));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Download error: Server returned HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir, "None.mp4").exists());
    }
}
