/*
 * Completion callback passed to MobileAds.initialize by WhatsAppStatusFragment; it does nothing,
 * so initialization status is never inspected.
 */
package app.status.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdInitListener implements OnInitializationCompleteListener {

    /**
     * The fragment argument is not kept.
     */
    public AdInitListener(WhatsAppStatusFragment whatsAppStatusFragment) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
