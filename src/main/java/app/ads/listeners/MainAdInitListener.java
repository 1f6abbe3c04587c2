/*
 * Completion callback for ads SDK initialization tied to MainActivity.
 */
package app.ads.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;

public class MainAdInitListener implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public MainAdInitListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is empty, so the status argument is not read and nothing follows from completion
     * here.
     */
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
