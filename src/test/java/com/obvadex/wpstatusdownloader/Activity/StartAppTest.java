/*
 * Runs the app end to end. The launcher intent builds SplashActivity, the test grants STORAGE and
 * reports the grant through onRequestPermissionsResult, then builds MainActivity from the intent
 * the splash started and prints and checks its tab titles. STORAGE is shared with
 * SplashPermissionTest through a static import.
 */
package com.obvadex.wpstatusdownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.obvadex.wpstatusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app from its launcher, grants the storage permission as the system would, prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    /**
     * Order matters: the results arrays follow it, and SplashPermissionTest uses STORAGE[1] as the
     * read permission.
     */
    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    @Test
    public void splashOpensMainActivityWithItsThreeTabs() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The status URL is stored before the splash is built, so the MainActivity it leads to
        // finds it.
        app.getSharedPreferences("MyPREFERENCES", 0).edit().putString("status_url", "http://127.0.0.1:1/").commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(app).grantPermissions(STORAGE);
        // Granting in the shadow first keeps any later permission check in line with the {0, 0}
        // results passed here.
        splash.onRequestPermissionsResult(100, STORAGE, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the intent the splash started, so MainActivity receives whatever that intent
        // carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The printed line records the screen reached and its tab titles in the test output.
        System.out.println("screen: " + main.getClass().getSimpleName() + ", tabs: " + titles);
        assertEquals("[WhatsApp, Online Status, Download]", titles.toString());
    }
}
