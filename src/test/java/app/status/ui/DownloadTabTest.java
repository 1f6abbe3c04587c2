/*
 * Tests the download tab's two grids, the downloaded videos and the downloaded images, over one
 * saved folder. It checks newest-first order, the intents sent when a tile is tapped, and the
 * clear-all button's dialog, deletion and empty-list toast. StatusFolders supplies the storage
 * root, the file times, the page lookup and the dialog answer.
 */
package app.status.ui;

import static app.status.ui.StatusFolders.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.obvadex.wpstatusdownloader.Activity.MainActivity;
import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;
import com.obvadex.wpstatusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadTabTest {

    @Test
    public void myVideoAndMyImagesListTheDownloadsAndOpenThem() throws Exception {
        File root = root(VideoPlayActivity.DOWNLOAD_DIR, SAVED);
        // The last argument is the modification time in seconds, so v2 (3) sorts before v1 (1) and
        // p2 (4) before p1 (2).
        put(root, SAVED, "v1.mp4", 1);
        put(root, SAVED, "v2.mp4", 3);
        put(root, SAVED, "p1.jpg", 2);
        put(root, SAVED, "p2.png", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The download entry switches the pager to page 2.
        main.findViewById(R.id.my_download).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        DownloadedVideosFragment myVideo = page(main.getSupportFragmentManager(), DownloadedVideosFragment.class);
        DownloadedImagesFragment myImages = page(main.getSupportFragmentManager(), DownloadedImagesFragment.class);
        assertEquals("[v2.mp4, v1.mp4] [p2.png, p1.jpg]", names(myVideo) + " " + names(myImages));
        // Index 1 is v1.mp4; the player gets position 1, and MainActivity.openFrom must read 2.
        tap(myVideo, 1);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(".Activity.VideoPlayActivity 1 2", i.getComponent().getShortClassName() + " " + i.getIntExtra("position", -1) + " " + MainActivity.openFrom);
        tap(myImages, 1);
        i = shadowOf(main).getNextStartedActivity();
        // The image viewer receives the image's absolute file path in the "Pic" extra.
        assertEquals(".Activity.ImageViewActivity " + new File(root, SAVED + "/p1.jpg"), i.getComponent().getShortClassName() + " " + i.getStringExtra("Pic"));
    }

    @Test
    public void clearAllAsksThenDeletesEveryFileOrSaysTheListIsEmpty() throws Exception {
        File root = root(VideoPlayActivity.DOWNLOAD_DIR, SAVED);
        File[] files = {put(root, SAVED, "v1.mp4", 1), put(root, SAVED, "v2.mp4", 2), put(root, SAVED, "p1.jpg", 3), put(root, SAVED, "p2.jpeg", 4)};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same three-step check runs on both grids, and each grid sees two of the four files.
        for (androidx.fragment.app.Fragment list : new androidx.fragment.app.Fragment[]{
                page(main.getSupportFragmentManager(), DownloadedVideosFragment.class), page(main.getSupportFragmentManager(), DownloadedImagesFragment.class)}) {
            list.getView().findViewById(R.id.delete_video).performClick();
            // Cancel must leave both files in the grid.
            answer(null, DialogInterface.BUTTON_NEGATIVE);
            assertEquals(2, grid(list).getAdapter().getItemCount());
            list.getView().findViewById(R.id.delete_video).performClick();
            answer(null, DialogInterface.BUTTON_POSITIVE);
            assertEquals(0, grid(list).getAdapter().getItemCount());
            // Cleared so the toast checked below can only come from this third click.
            ShadowToast.reset();
            list.getView().findViewById(R.id.delete_video).performClick();
            assertEquals("List is already empty", ShadowToast.getTextOfLatestToast());
        }
        // Every file is gone from disk, not just from the grids.
        for (File f : files) assertFalse(f.exists());
    }
}
