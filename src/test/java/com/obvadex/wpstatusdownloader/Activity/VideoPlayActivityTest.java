/*
 * Tests VideoPlayActivity's paged player and the static file helpers it shares with
 * ImageViewActivity. Each video is a file placed with put and registered with ShadowMediaPlayer,
 * so playback sees a 30-second clip. playing builds MainActivity, taps a grid tile and builds the
 * player from the started intent; onPage then reads views from the page at currentPosition. The
 * tests cover play, pause and advancing at the end, release on leaving, save and share, deleting
 * from downloads, copyFile, and deleteRecursively with its byte counters.
 */
package com.obvadex.wpstatusdownloader.Activity;

import static app.status.ui.StatusFolders.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Player;
import com.obvadex.wpstatusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.status.ui.DownloadedVideosFragment;
import app.status.ui.WhatsAppVideoFragment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    static File video(File root, String folder, String name, int second) throws IOException {
        File f = put(root, folder, name, second);
        // MediaInfo gives a 30000 ms duration and a 10 ms preparation delay; without it the shadow
        // media player does not know the path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(30000, 10));
        return f;
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle on to
     * destroy.
     */
    static ActivityController<VideoPlayActivity> playing(Class<? extends Fragment> grid, int tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(page(main.getSupportFragmentManager(), grid), tile);
        return Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    static VideoPlayActivity play(Class<? extends Fragment> grid, int tile) {
        return playing(grid, tile).get();
    }

    static View onPage(VideoPlayActivity p, int id) {
        // Finds the item view at currentPosition in the layout manager; if that page is not laid
        // out, the lookup gets null and throws.
        return p.linearLayoutManager.findViewByPosition(p.currentPosition).findViewById(id);
    }

    static String label(VideoPlayActivity p) {
        // Gives "category title", for example "@WhatsApp Status b.mp4".
        return ((TextView) onPage(p, R.id.category_title)).getText() + " " + ((TextView) onPage(p, R.id.video_title)).getText();
    }

    @Test
    public void tappedVideoPlaysTapPausesAndResumesEndMovesToTheNext() throws Exception {
        File root = root(VideoPlayActivity.DOWNLOAD_DIR, SAVED);
        video(root, WA, "a.mp4", 3);
        video(root, WA, "b.mp4", 2);
        video(root, WA, "c.mp4", 1);
        // Tile 1 of the three WA videos opens b.mp4.
        VideoPlayActivity p = play(WhatsAppVideoFragment.class, 1);
        assertEquals("@WhatsApp Status b.mp4", label(p));
        assertTrue(p.player.isPlaying());
        // Tapping framlayout toggles playback, and the play icon shows while paused.
        onPage(p, R.id.framlayout).performClick();
        assertFalse(p.player.isPlaying());
        assertEquals(View.VISIBLE, p.playImageView.getVisibility());
        onPage(p, R.id.framlayout).performClick();
        assertTrue(p.player.isPlaying());
        // 40 seconds is longer than the 30-second clip, so playback ends and the player moves on
        // to c.mp4, still playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals("@WhatsApp Status c.mp4", label(p));
        assertTrue(p.player.isPlaying());
    }

    @Test
    public void leavingThePlayerReleasesThePlayerAndTheWakeLock() throws Exception {
        video(root(VideoPlayActivity.DOWNLOAD_DIR, SAVED), WA, "a.mp4", 1);
        ActivityController<VideoPlayActivity> p = playing(WhatsAppVideoFragment.class, 0);
        // The wake lock is held while playing; after destroy it is released and the player is
        // idle.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        p.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(Player.STATE_IDLE, p.get().player.getPlaybackState());
    }

    @Test
    public void saveCopiesTheVideoAndHidesItselfShareOffersTheFile() throws Exception {
        File root = root(VideoPlayActivity.DOWNLOAD_DIR, SAVED);
        video(root, WA, "a.mp4", 1);
        VideoPlayActivity p = play(WhatsAppVideoFragment.class, 0);
        // For a file not in SAVED the page shows save and hides delete; the downloads test checks
        // the reverse.
        View save = onPage(p, R.id.download_video);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals(View.GONE, onPage(p, R.id.delete_video).getVisibility());
        save.performClick();
        // The copy lands in SAVED under the same root with the source's bytes, and the save button
        // hides right after the click.
        assertEquals("a.mp4", new String(Files.readAllBytes(new File(root, SAVED + "/a.mp4").toPath())));
        assertEquals(View.GONE, save.getVisibility());
        assertEquals("Video Saved Successfully.", ShadowToast.getTextOfLatestToast());
        onPage(p, R.id.share_file).performClick();
        Intent send = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent carries type video/mp4 and a file-provider URI for the original file
        // under WA, not for the saved copy.
        assertEquals("video/mp4 content://com.obvadex.wpstatusdownloader.fileprovider/external/" + WA + "/a.mp4",
                send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteFromMyDownloadAsksRemovesTheFileAndCloses() throws Exception {
        File root = root(VideoPlayActivity.DOWNLOAD_DIR, SAVED);
        File d = video(root, SAVED, "d.mp4", 1);
        VideoPlayActivity p = play(DownloadedVideosFragment.class, 0);
        assertEquals("@My Download d.mp4", label(p));
        assertEquals(View.GONE, onPage(p, R.id.download_video).getVisibility());
        onPage(p, R.id.delete_video).performClick();
        // The click only asks: the file stays until the dialog's positive button is answered.
        assertTrue(d.exists());
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertFalse(d.exists());
        assertTrue(p.isFinishing());
    }

    @Test
    public void copyFileMakesTheFolderCopiesTheBytesAndAsksForAScan() throws Exception {
        File root = root(VideoPlayActivity.DOWNLOAD_DIR, SAVED);
        // Both targets lie in folders that do not exist yet, x/y and x/z, so the copy has to
        // create them.
        File src = put(root, WA, "s.mp4", 1), video = new File(root, "x/y/v.mp4"), image = new File(root, "x/z/i.jpg");
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // Plain instances not built by Robolectric; act is the context that sends the scan
        // broadcasts.
        new VideoPlayActivity().copyFile(src, video, act);
        new ImageViewActivity().copyFile(src, image, act);
        assertEquals("s.mp4 s.mp4", new String(Files.readAllBytes(video.toPath())) + " " + new String(Files.readAllBytes(image.toPath())));
        List<Intent> scans = shadowOf(act.getApplication()).getBroadcastIntents();
        // Each copy sends one ACTION_MEDIA_SCANNER_SCAN_FILE broadcast whose data is the target's
        // file URI, in copy order.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE + " " + Uri.fromFile(video) + " " + Uri.fromFile(image),
                scans.get(0).getAction() + " " + scans.get(0).getData() + " " + scans.get(1).getData());
        // A missing source throws IOException, and so does a target that is an existing folder,
        // for both classes.
        assertThrows(IOException.class, () -> new VideoPlayActivity().copyFile(new File(root, "none.mp4"), new File(root, "n.mp4"), act));
        assertThrows(IOException.class, () -> new VideoPlayActivity().copyFile(src, new File(root, "x/y"), act));
        assertThrows(IOException.class, () -> new ImageViewActivity().copyFile(src, new File(root, "x/z"), act));
    }

    @Test
    public void deleteRecursivelyRemovesATreeCountsEachSizeOnceAndSaysFalseForWhatIsNotThere() throws Exception {
        File root = root(VideoPlayActivity.DOWNLOAD_DIR, SAVED);
        // a.jpg and c.jpg are rewritten with 1 << 20 bytes, one MiB each, inside nested folders;
        // b.mp4 keeps its small content.
        Files.write(put(root, "t/u", "a.jpg", 1).toPath(), new byte[1 << 20]);
        put(root, "t", "b.mp4", 1);
        Files.write(put(root, "i/u", "c.jpg", 1).toPath(), new byte[1 << 20]);
        // deletedBytes and totalSize are static and grow across tests, so only the change from
        // these snapshots is checked.
        long deleted = VideoPlayActivity.deletedBytes, total = ImageViewActivity.totalSize;
        assertTrue(VideoPlayActivity.deleteRecursively(new File(root, "t")));
        assertTrue(ImageViewActivity.deleteRecursively(new File(root, "i")));
        // one MiB each, and the folders' own few bytes
        assertEquals(1, (VideoPlayActivity.deletedBytes - deleted) >> 20);
        assertEquals(1, (ImageViewActivity.totalSize - total) >> 20);
        // Both trees are gone from root after deletion.
        assertEquals("[]", Arrays.toString(root.list((d, n) -> n.equals("t") || n.equals("i"))));
        // A second call on a removed tree and a null argument both return false.
        assertFalse(VideoPlayActivity.deleteRecursively(new File(root, "t")));
        assertFalse(VideoPlayActivity.deleteRecursively(null));
        assertFalse(ImageViewActivity.deleteRecursively(new File(root, "i")));
    }
}
