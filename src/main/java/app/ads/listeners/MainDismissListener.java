/*
 * When the dialog it listens to is dismissed, it also dismisses MainActivity's exitDialog.
 */
package app.ads.listeners;

import android.content.DialogInterface;

import com.obvadex.wpstatusdownloader.Activity.MainActivity;

public class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * exitDialog must already be assigned when this fires; a null field would throw here.
     */
    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        this.activity.exitDialog.dismiss();
    }
}
