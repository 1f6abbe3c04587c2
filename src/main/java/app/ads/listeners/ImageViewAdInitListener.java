/*
 * Completion callback for ads SDK initialization on the image viewer, holding a reference to that
 * activity.
 */
package app.ads.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvadex.wpstatusdownloader.Activity.ImageViewActivity;

public class ImageViewAdInitListener implements OnInitializationCompleteListener {
    public final ImageViewActivity activity;

    public ImageViewAdInitListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is empty, so the initialization status is not read and completion triggers no
     * change here.
     */
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
