/*
 * Drives ImageViewActivity as a user reaches it. Files are placed under a test root, MainActivity
 * is built, a tile is tapped in a grid fragment, and open builds the viewer from the intent
 * MainActivity started. shown joins the counter, the total and the toolbar title into one string,
 * so each check compares a single value. The three tests cover paging with the counter, saving
 * twice and sharing, the save button following the page, and deleting from the saved images list
 * with notice to its adapter.
 */
package com.obvadex.wpstatusdownloader.Activity;

import static app.status.ui.StatusFolders.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.status.ui.StatusImageFragment;
import app.status.ui.DownloadedImagesFragment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    /**
     * Takes the next intent main started, so each call must follow exactly one tap; a call with no
     * new tap gets the following queued intent or null.
     */
    static ImageViewActivity open(MainActivity main) {
        return Robolectric.buildActivity(ImageViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static String shown(ImageViewActivity v) {
        // Gives "current/total title", for example "1/2 a.jpg" for the first of two images.
        return v.currentView.getText() + "/" + v.totalView.getText() + " " + v.toolbar.getTitle();
    }

    @Test
    public void imageSwipesWithCounterSavesOnceAndShares() throws Exception {
        File root = root(StatusImageFragment.storagePath, WA);
        put(root, WA, "a.jpg", 2);
        put(root, WA, "b.png", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(page(main.getSupportFragmentManager(), StatusImageFragment.class), 0);
        ImageViewActivity v = open(main);
        assertEquals("1/2 a.jpg", shown(v));
        // The helper layout shows on this first opening; the reopening at the end of the test
        // checks that it is gone.
        assertEquals(View.VISIBLE, v.helperLayout.getVisibility());
        v.pager.setCurrentItem(1);
        assertEquals("2/2 b.png", shown(v));

        // Two clicks before any answer leave two confirmation dialogs. The older one is answered
        // first, so that save writes b.png and the later one finds the file already there.
        v.downloadButton.performClick();
        v.downloadButton.performClick();
        List<Dialog> asked = ShadowDialog.getShownDialogs();
        answer(asked.get(asked.size() - 2), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Picture Saved Successfully.", ShadowToast.getTextOfLatestToast());
        // The saved copy must hold the same bytes as the source b.png, whose content is its own
        // name.
        assertEquals("b.png", new String(Files.readAllBytes(new File(root, SAVED + "/b.png").toPath())));
        answer(asked.get(asked.size() - 1), DialogInterface.BUTTON_POSITIVE);
        assertEquals("File Alrady Exits.", ShadowToast.getTextOfLatestToast());

        v.shareButton.performClick();
        // Sharing starts a chooser whose EXTRA_INTENT is the send intent; its stream is a
        // file-provider content URI for the file of the current page, b.png under WA.
        Intent send = shadowOf(v).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.obvadex.wpstatusdownloader.fileprovider/external/" + WA + "/b.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Taps the same MainActivity again; open then takes this new intent.
        tap(page(main.getSupportFragmentManager(), StatusImageFragment.class), 1);
        assertEquals(View.GONE, open(main).helperLayout.getVisibility());
    }

    @Test
    public void counterAndSaveButtonFollowThePageShown() throws Exception {
        File root = root(StatusImageFragment.storagePath, WA);
        put(root, WA, "a.jpg", 3);
        put(root, WA, "b.jpg", 2);
        put(root, WA, "c.jpg", 1);
        // a.jpg also exists in SAVED, so its page hides the download button, while c.jpg, not
        // saved, shows it.
        put(root, SAVED, "a.jpg", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(page(main.getSupportFragmentManager(), StatusImageFragment.class), 2);
        ImageViewActivity v = open(main);
        assertEquals("3/3 c.jpg " + View.VISIBLE, shown(v) + " " + v.downloadButton.getVisibility());
        v.pager.setCurrentItem(0);
        assertEquals("1/3 a.jpg " + View.GONE, shown(v) + " " + v.downloadButton.getVisibility());
    }

    @Test
    public void deleteFromMyImagesRemovesTheFileTellsTheListAndCloses() throws Exception {
        // The root here comes from VideoPlayActivity.DOWNLOAD_DIR, because the files go into SAVED
        // for the downloaded images page.
        File root = root(VideoPlayActivity.DOWNLOAD_DIR, SAVED);
        put(root, SAVED, "x.jpg", 2);
        File y = put(root, SAVED, "y.jpg", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadedImagesFragment myImages = page(main.getSupportFragmentManager(), DownloadedImagesFragment.class);
        // A one-element array lets the anonymous observer pass the removed position back to the
        // test; -1 means no removal was reported.
        int[] removed = {-1};
        grid(myImages).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                removed[0] = start;
            }
        });
        tap(myImages, 1);
        ImageViewActivity v = open(main);
        // Opened from the saved list, the viewer hides its download button.
        assertEquals(View.GONE, v.downloadButton.getVisibility());
        v.deleteButton.performClick();
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertFalse(y.exists());
        // y.jpg was opened from tile 1, so the adapter must report a removal starting at position
        // 1.
        assertEquals(1, removed[0]);
        assertTrue(v.isFinishing());
    }
}
