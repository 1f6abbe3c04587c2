/*
 * Checks the local status grids: the WhatsApp tabs inside MainActivity, and the GB and Business
 * screens opened from the drawer. Files get set modification times, so each grid must list only
 * its folder's videos or images, newest first, and tapping a tile must start the player or the
 * image viewer at that position. The last test covers missing folders, empty folders and names the
 * grids do not accept.
 */
package app.status.ui;

import static app.status.ui.StatusFolders.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.obvadex.wpstatusdownloader.Activity.MainActivity;
import com.obvadex.wpstatusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LocalStatusGridsTest {

    /**
     * Reads "position" and falls back to "pos", then -1, so one helper serves starts that use
     * either key.
     */
    static String opened(FragmentActivity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i.getComponent().getShortClassName() + " " + i.getIntExtra("position", i.getIntExtra("pos", -1));
    }

    /**
     * Takes the intent the drawer click started and builds that activity from it, as if the system
     * had launched it.
     */
    static FragmentActivity drawer(MainActivity main, int entry) throws Exception {
        main.findViewById(entry).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        return (FragmentActivity) Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    @Test
    public void whatsAppTabListsVideosAndImagesNewestFirst() throws Exception {
        // note.txt is the newest file but must not appear in either grid.
        File root = root(StatusImageFragment.storagePath, WA);
        put(root, WA, "old.mp4", 1);
        put(root, WA, "new.mp4", 4);
        put(root, WA, "a.jpg", 2);
        put(root, WA, "b.jpeg", 5);
        put(root, WA, "c.png", 3);
        put(root, WA, "note.txt", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WhatsAppVideoFragment videos = page(main.getSupportFragmentManager(), WhatsAppVideoFragment.class);
        StatusImageFragment images = page(main.getSupportFragmentManager(), StatusImageFragment.class);
        assertEquals("[new.mp4, old.mp4]", names(videos).toString());
        // Images sorted by time: b.jpeg (5), c.png (3), a.jpg (2).
        assertEquals("[b.jpeg, c.png, a.jpg]", names(images).toString());
        tap(videos, 1);
        assertEquals(".Activity.VideoPlayActivity 1", opened(main));
        tap(images, 2);
        assertEquals(".Activity.ImageViewActivity 2", opened(main));
    }

    @Test
    public void gbAndBusinessScreensFromTheDrawerListTheirFolders() throws Exception {
        // The GB files are written after MainActivity is built; they are listed because the GB
        // screen is created later, from the drawer.
        File root = root(ImageGridFragment.STATUS_DIR, GB);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        put(root, GB, "g1.mp4", 1);
        put(root, GB, "g2.mp4", 3);
        put(root, GB, "g.jpg", 2);
        // A WhatsApp image, which must not appear in the GB grids.
        put(root, WA, "w.jpg", 4);
        FragmentActivity gb = drawer(main, R.id.gb_whatsapp_status);
        VideoGridFragment gbVideos = page(gb.getSupportFragmentManager(), VideoGridFragment.class);
        ImageGridFragment gbImages = page(gb.getSupportFragmentManager(), ImageGridFragment.class);
        assertEquals("[g2.mp4, g1.mp4] [g.jpg]", names(gbVideos) + " " + names(gbImages));
        tap(gbVideos, 1);
        assertEquals(".Activity.VideoPlayActivity 1", opened(gb));
        tap(gbImages, 0);
        assertEquals(".Activity.ImageViewActivity 0", opened(gb));

        // The second root call empties all four folders again before the Business files are
        // written.
        root = root(BusinessImageFragment.statusDirectory, BIZ);
        put(root, BIZ, "b1.mp4", 2);
        put(root, BIZ, "b2.mp4", 1);
        put(root, BIZ, "b.png", 1);
        put(root, BIZ, "c.jpg", 3);
        FragmentActivity biz = drawer(main, R.id.business_whatsapp_status);
        BusinessVideoFragment bizVideos = page(biz.getSupportFragmentManager(), BusinessVideoFragment.class);
        BusinessImageFragment bizImages = page(biz.getSupportFragmentManager(), BusinessImageFragment.class);
        // b1 (2) before b2 (1), and c.jpg (3) before b.png (1).
        assertEquals("[b1.mp4, b2.mp4] [c.jpg, b.png]", names(bizVideos) + " " + names(bizImages));
        tap(bizVideos, 1);
        assertEquals(".Activity.VideoPlayActivity 1", opened(biz));
        tap(bizImages, 1);
        assertEquals(".Activity.ImageViewActivity 1", opened(biz));
    }

    @Test
    public void missingOrEmptyFolderAndOtherNamesGiveEmptyGrids() throws Exception {
        File root = root(StatusImageFragment.storagePath, WA);
        put(root, WA, "A.JPG", 1);
        put(root, WA, "clip.MP4", 2);
        put(root, WA, "b.gif", 3);
        put(root, WA, "c.mp4.part", 4);
        // The GB folder exists but is empty, while root leaves the Business folder missing
        // altogether; both must give an empty grid.
        new File(root, GB).mkdirs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, grid(page(main.getSupportFragmentManager(), WhatsAppVideoFragment.class)).getAdapter().getItemCount());
        assertEquals(0, grid(page(main.getSupportFragmentManager(), StatusImageFragment.class)).getAdapter().getItemCount());
        FragmentActivity gb = drawer(main, R.id.gb_whatsapp_status);
        assertEquals(0, grid(page(gb.getSupportFragmentManager(), VideoGridFragment.class)).getAdapter().getItemCount());
        root(BusinessImageFragment.statusDirectory, BIZ);
        FragmentActivity biz = drawer(main, R.id.business_whatsapp_status);
        assertEquals(0, grid(page(biz.getSupportFragmentManager(), BusinessImageFragment.class)).getAdapter().getItemCount());
    }
}
