/*
 * Dialog button handler on the splash screen that cancels the dialog and then finishes
 * SplashActivity.
 */
package app.ads.listeners;

import android.content.DialogInterface;

import com.obvadex.wpstatusdownloader.Activity.SplashActivity;

public class SplashExitListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // cancel() also runs the dialog's cancel listener, if one is set, before dismissing it.
        dialog.cancel();
        this.activity.finish();
    }
}
