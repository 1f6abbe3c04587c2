/*
 * Completion callback for ads SDK initialization on the main screen, keeping a reference to
 * MainActivity.
 */
package app.ads.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;

public class MainActivityAdInitListener implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public MainActivityAdInitListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is empty, so the initialization status is not read and completion starts nothing
     * here.
     */
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
