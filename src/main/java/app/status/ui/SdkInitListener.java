/*
 * Completion callback for the ads SDK used with StatusTabFragment; it does nothing, so the
 * initialization result is not read.
 */
package app.status.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SdkInitListener implements OnInitializationCompleteListener {

    /**
     * The fragment argument is not kept.
     */
    public SdkInitListener(StatusTabFragment statusTabFragment) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
