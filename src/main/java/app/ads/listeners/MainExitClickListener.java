/*
 * Click handler for the exit action: closes exitDialog, then finishes MainActivity.
 */
package app.ads.listeners;

import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.MainActivity;

public class MainExitClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The dialog is dismissed before finish() so it is not left attached to a closing
        // activity.
        this.activity.exitDialog.dismiss();
        this.activity.finish();
    }
}
