/*
 * Completion callback for ads SDK initialization on the GB status screen, holding a reference to
 * that activity.
 */
package app.ads.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvadex.wpstatusdownloader.Activity.GBWhatsappStatusActivity;

public class GBStatusAdInitListener implements OnInitializationCompleteListener {
    public final GBWhatsappStatusActivity activity;

    public GBStatusAdInitListener(GBWhatsappStatusActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is empty, so the initialization status passed in is not read and nothing on screen
     * changes.
     */
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
