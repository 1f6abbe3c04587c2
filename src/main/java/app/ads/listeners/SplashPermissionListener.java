/*
 * Dialog button handler on the splash screen that closes the dialog and requests external storage
 * read and write permission.
 */
package app.ads.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.obvadex.wpstatusdownloader.Activity.SplashActivity;

public class SplashPermissionListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashPermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The user's answer comes back to SplashActivity's onRequestPermissionsResult with request
        // code 100, which is how it can be told apart.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
    }
}
