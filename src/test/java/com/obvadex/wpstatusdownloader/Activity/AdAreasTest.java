/*
 * Builds every screen that has a bottom ad area and checks three views in each: once with the
 * default network, then again after the active network is cleared. adAreas gathers the root views
 * of seven screens. Two of them are the MainActivity fragments that are WhatsAppStatusFragment or
 * StatusTabFragment, and five are activity content views started through start with the intents
 * built here. The test calls adAreas once per network state, so the offline pass checks newly
 * built screens, not the ones from the first pass.
 */
package com.obvadex.wpstatusdownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obvadex.wpstatusdownloader.R;
import com.obvadex.wpstatusdownloader.VideoPlayer.OnlineStatusVideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.status.ui.StatusTabFragment;
import app.status.ui.WhatsAppStatusFragment;

/** The bottom ad area of every screen that has one: its fallback when no ad is filled, hidden and unasked offline. */
@RunWith(RobolectricTestRunner.class)
public class AdAreasTest {

    List<View> adAreas() {
        // Sets the static SplashActivity.preferences field and a status_url before any screen is
        // built, so every screen built below sees the same stored values; the URL is a loopback
        // address on port 1.
        SplashActivity.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", 0);
        SplashActivity.preferences.edit().putString("status_url", "http://127.0.0.1:1/").commit();
        List<View> areas = new ArrayList<>();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WhatsAppStatusFragment || fragment instanceof StatusTabFragment) areas.add(fragment.getView());
        }
        // Guards the loop above: if MainActivity stops holding exactly these two fragment types,
        // the test fails here instead of quietly checking fewer areas.
        assertEquals(2, areas.size());
        areas.add(start(BusinessWhatsappStatusActivity.class, new Intent()));
        areas.add(start(GBWhatsappStatusActivity.class, new Intent()));
        ArrayList<File> images = new ArrayList<>();
        images.add(new File(Environment.getExternalStorageDirectory(), "a.jpg"));
        // ImageViewActivity gets a one-element list and that same element's path as "Pic"; the
        // file itself is never written.
        areas.add(start(ImageViewActivity.class, new Intent().putExtra("image_array", images).putExtra("Pic", images.get(0).getPath())));
        areas.add(start(VideoPlayActivity.class, new Intent().putExtra("array_play", new ArrayList<>())));
        areas.add(start(OnlineStatusVideoPlayerActivity.class, new Intent().putExtra("array_play", new ArrayList<>())));
        // Runs pending main-looper tasks so that changes posted by the screens are applied before
        // the caller reads visibilities.
        shadowOf(Looper.getMainLooper()).idle();
        return areas;
    }

    /**
     * Points the intent at the given class, builds the activity through its full setup, and
     * returns android.R.id.content, the view that holds the layout the activity set.
     */
    View start(Class<? extends Activity> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get().findViewById(android.R.id.content);
    }

    /**
     * findViewById returns null for an id the area lacks, so the getVisibility call throws and a
     * screen missing one of the three views fails the test.
     */
    int visibility(View area, int id) {
        return area.findViewById(id).getVisibility();
    }

    @Test
    public void adAreasShowTheirFallbackWithNoAdAndHideOffline() {
        for (View area : adAreas()) {
            assertEquals(View.VISIBLE, visibility(area, R.id.lytTemp));
            assertEquals(View.GONE, visibility(area, R.id.fl_adplaceholder));
            assertEquals(View.GONE, visibility(area, R.id.linear_bottom));
        }
        // Clearing the active network info makes the second adAreas call build every screen as
        // offline; lytTemp is not checked in that pass.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (View area : adAreas()) {
            assertEquals(View.GONE, visibility(area, R.id.linear_bottom));
            assertEquals(View.VISIBLE, visibility(area, R.id.fl_adplaceholder));
        }
    }
}
