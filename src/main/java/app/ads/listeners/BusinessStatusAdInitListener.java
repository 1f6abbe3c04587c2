/*
 * Completion callback for ads SDK initialization on the business status screen, keeping a
 * reference to that activity.
 */
package app.ads.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvadex.wpstatusdownloader.Activity.BusinessWhatsappStatusActivity;

public class BusinessStatusAdInitListener implements OnInitializationCompleteListener {
    public final BusinessWhatsappStatusActivity activity;

    public BusinessStatusAdInitListener(BusinessWhatsappStatusActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is empty, so the initialization status passed in is not read and completion changes
     * no view.
     */
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
