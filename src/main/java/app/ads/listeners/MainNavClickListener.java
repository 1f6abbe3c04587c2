package app.ads.listeners;

import android.view.View;

import com.obvadex.wpstatusdownloader.Activity.MainActivity;

public class MainNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainNavClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each click is handed straight to the activity's drawerLayout, with the argument 3 passed
        // unchanged.
        this.activity.drawerLayout.openDrawer(3);
    }
}
