/*
 * Drives SplashActivity's storage permission flow by calling onRequestPermissionsResult with
 * request code 100 and chosen results, then reading the dialog it shows and the intents it starts.
 * next skips the permission request intents so that a test sees only what the activity itself
 * started. One test covers a refusal for good that leads to app settings and then a grant that
 * opens MainActivity. The other covers a refusal with a rationale that asks again, a cancel that
 * finishes, and a return from settings still refused.
 */
package com.obvadex.wpstatusdownloader.Activity;

import static com.obvadex.wpstatusdownloader.Activity.StartAppTest.STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashPermissionTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * -1 is PackageManager.PERMISSION_DENIED, so this array refuses both entries of STORAGE; 0,
     * used elsewhere, is PERMISSION_GRANTED.
     */
    final int[] refused = {-1, -1};

    AlertDialog refuse(SplashActivity splash, int[] results) {
        // 100 matches the request code the activity asks with, as the first test checks.
        splash.onRequestPermissionsResult(100, STORAGE, results);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    String title(AlertDialog dialog) {
        // String.valueOf turns a missing title into "null" instead of throwing, so a wrong dialog
        // fails as a plain mismatch.
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started, past the system's permission screens. */
    Intent next(SplashActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Permission requests show up among the started intents with a REQUEST_PERMISSION action;
        // without skipping them, the checks would read those first.
        while (intent != null && intent.getAction() != null && intent.getAction().startsWith("android.content.pm.action.REQUEST_PERMISSION")) {
            intent = shadowOf(splash).getNextStartedActivity();
        }
        return intent;
    }

    void idle() {
        // Advances the main looper by 3.5 seconds so that delayed tasks posted by the splash run
        // before next is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    }

    @Test
    public void refusedForGoodSettingsThenGrantedOpensMain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertArrayEquals(STORAGE, asked.requestedPermissions);

        AlertDialog dialog = refuse(splash, refused);
        assertEquals("Permission", title(dialog));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = next(splash);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Granting in the shadow app and then running pause, stop, restart and resume acts out a
        // return from settings with the permission given.
        shadowOf(app).grantPermissions(STORAGE);
        controller.pause().stop().restart().resume();
        idle();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionBranches() {
        // Only STORAGE[1] is marked as allowing a rationale, which is enough for the reason dialog
        // to appear.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        // one of the two refused, a reason may be shown: the reason dialog, whose OK asks again
        AlertDialog dialog = refuse(splash, new int[]{0, -1});
        assertEquals("Storage permission", title(dialog));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(first, again);
        assertArrayEquals(STORAGE, again.requestedPermissions);
        assertFalse(splash.isFinishing());
        // Refusing both and pressing the negative button finishes the splash, and nothing is
        // started afterwards.
        click(refuse(splash, refused), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        idle();
        assertNull(next(splash));

        // refused for good, back from the settings still refused: asked again, main not opened
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
        first = shadowOf(splash).getLastRequestedPermission();
        click(refuse(splash, refused), DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next(splash).getAction());
        controller.pause().stop().restart().resume();
        // Resuming while still refused makes a new permission request rather than opening
        // MainActivity.
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        idle();
        assertNull(next(splash));
        assertFalse(splash.isFinishing());
    }
}
