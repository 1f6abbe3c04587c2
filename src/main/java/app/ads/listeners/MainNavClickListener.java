/*
 * Click handler that opens MainActivity's navigation drawer from the left edge.
 */
package app.ads.listeners;

import android.view.Gravity;
import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.MainActivity;

/**
 * drawerLayout is read from the activity at click time, so it must be set before the first click.
 */
public class MainNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainNavClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each click opens the activity's left drawer.
        this.activity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
