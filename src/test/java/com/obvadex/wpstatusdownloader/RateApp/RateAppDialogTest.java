/*
 * Drives the RateAppDialog activity through Robolectric. The OK button raises a "firsttime"
 * counter in the default shared preferences, opens the store page and finishes; the counter stops
 * at two. The not-now button and a touch outside the window only finish the activity. A wake lock
 * held while the dialog is up is released once it is destroyed.
 */
package com.obvadex.wpstatusdownloader.RateApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.obvadex.wpstatusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {
    /**
     * These are the same default preferences the activity writes. Robolectric gives each test a
     * fresh application, so the counter starts at 0 and a single tap reads 1.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    RateAppDialog tapOk() {
        RateAppDialog dialog = Robolectric.buildActivity(RateAppDialog.class).setup().get();
        dialog.findViewById(R.id.tv_ok).performClick();
        return dialog;
    }

    @Test
    public void okCountsTheTapAndOpensTheStore() {
        RateAppDialog dialog = tapOk();
        assertEquals(1, prefs.getInt("firsttime", 0));
        Intent store = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.obvadex.wpstatusdownloader", store.getDataString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void counterStopsAtTwoAndTheOtherWaysOutClose() {
        tapOk();
        tapOk();
        assertEquals(2, prefs.getInt("firsttime", 0));
        tapOk();
        assertEquals(2, prefs.getInt("firsttime", 0));

        RateAppDialog dialog = Robolectric.buildActivity(RateAppDialog.class).setup().get();
        // Started activities are recorded per application, so without clearing, the store intents
        // left by the three earlier taps would be returned by the null check below.
        shadowOf(dialog).clearNextStartedActivities();
        dialog.findViewById(R.id.tv_not).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(null, shadowOf(dialog).getNextStartedActivity());
        dialog = Robolectric.buildActivity(RateAppDialog.class).setup().get();
        assertFalse(dialog.isFinishing());
        // ACTION_OUTSIDE is what a touch beyond the dialog's window delivers; it must finish the
        // activity just as the buttons do.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void closingTheDialogReleasesItsWakeLock() {
        ActivityController<RateAppDialog> dialog = Robolectric.buildActivity(RateAppDialog.class).setup();
        // setup runs the activity through onResume, so the wake lock must already be held by then;
        // pause, stop and destroy must release it.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        dialog.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
