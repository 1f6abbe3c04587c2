/*
 * Checks MainActivity's shell: the three tabs and their icons, the drawer entries, the rate entry
 * with and without a market app, the order of back-press effects, and the exit dialog online and
 * offline. Each test starts from the activity built in start, which first stores a status URL in
 * the shared preferences. Drawer checks go through openDrawer and entry: they click the toolbar's
 * buttons, tap an item, and advance time with idle, which also draws the window after each step so
 * the drawer animation can progress.
 */
package com.obvadex.wpstatusdownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.tabs.TabLayout;
import com.obvadex.wpstatusdownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Rebuilt before each test; the exit dialog test replaces it with a second, offline instance.
     */
    MainActivity main;

    @Before
    public void start() {
        SplashActivity.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", 0);
        SplashActivity.preferences.edit().putString("status_url", "http://127.0.0.1:1/").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /** Lets a second pass, drawing the frames the drawer slides in (the host draws nothing by itself). */
    void idle() {
        // A 1x1 bitmap is enough as a draw target, since only the draw passes matter, not the
        // pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms give one second of looper time, with a draw after each step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    int icon(int tab) {
        Drawable icon = main.tabLayout.getTabAt(tab).getIcon();
        // The shadow's getCreatedFromResId gives the drawable resource the icon came from, so
        // tests compare resource ids, not images.
        return shadowOf(icon).getCreatedFromResId();
    }

    void openDrawer() {
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            // Clicks every ImageButton child of the toolbar; if none of them opens the drawer, the
            // assertion after idle fails.
            if (main.toolbar.getChildAt(i) instanceof ImageButton) main.toolbar.getChildAt(i).performClick();
        }
        idle();
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    /** Opens the drawer, taps the entry, checks the drawer closed and returns what it started. */
    Intent entry(int id) {
        openDrawer();
        main.findViewById(id).performClick();
        idle();
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        // Returns null when the entry only switched pages without starting an activity.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tabsAndDrawerEntries() {
        assertEquals(3, main.tabLayout.getTabCount());
        // Icons follow the selection. With tab 0 current, tabs 0 and 1 show whatsapp_video and
        // online_video; after selecting tab 1 they show whatsapp_color and online_color, and tab 2
        // shows download_video.
        assertEquals(R.drawable.whatsapp_video, icon(0));
        assertEquals(R.drawable.online_video, icon(1));
        main.tabLayout.getTabAt(1).select();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(R.drawable.whatsapp_color, icon(0));
        assertEquals(R.drawable.online_color, icon(1));
        assertEquals(R.drawable.download_video, icon(2));

        // The first three entries only move the pager, to pages 2, 0 and 1. The next two start the
        // Business and GB activities, and share_app starts a chooser.
        entry(R.id.my_download);
        assertEquals(2, main.viewPager.getCurrentItem());
        entry(R.id.whatsapp_status);
        assertEquals(0, main.viewPager.getCurrentItem());
        entry(R.id.online_status);
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(BusinessWhatsappStatusActivity.class.getName(), entry(R.id.business_whatsapp_status).getComponent().getClassName());
        assertEquals(GBWhatsappStatusActivity.class.getName(), entry(R.id.gb_whatsapp_status).getComponent().getClassName());
        Intent chooser = entry(R.id.share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
    }

    @Test
    public void rateOpensTheStoreOrToastsWithoutOne() {
        // With checkActivities on, an intent that nothing resolves cannot be started, so the rate
        // entry records no activity and shows the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(null, entry(R.id.rateapp));
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // Registers a fake activity with a VIEW filter for the market scheme, so the same rate
        // intent now resolves and is recorded with the app's details URI.
        ComponentName store = new ComponentName("store.app", "store.app.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(store, filter);
        assertEquals("market://details?id=com.obvadex.wpstatusdownloader", entry(R.id.rateapp).getDataString());
    }

    @Test
    public void backReturnsToFirstPageThenClosesDrawerThenAsksToExit() {
        main.viewPager.setCurrentItem(2);
        // From page 2, the first press only goes back to page 0; the drawer stays closed and no
        // exit dialog appears.
        main.onBackPressed();
        assertEquals(0, main.viewPager.getCurrentItem());
        openDrawer();
        main.onBackPressed();
        idle();
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes it; the exit dialog appears on the next press.
        assertFalse(main.exitDialog.isShowing());
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
    }

    @Test
    public void exitDialogShowsItsFallbackOrTitleAndExits() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Online, the dialog shows the large fallback and hides both the ad placeholder and the
        // title; the exit button dismisses it and finishes the activity.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lytTempBig).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.title_text).getVisibility());
        dialog.findViewById(R.id.btnexit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());

        // Offline, a new activity is built because the first one is finishing; its dialog shows
        // the title and hides framelayout_.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.title_text).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.framelayout_).getVisibility());
    }
}
