/*
 * Switches the image viewer to its fallback layout when an ad fails to load.
 */
package app.ads.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.obvadex.wpstatusdownloader.Activity.ImageViewActivity;

public class ImageViewAdListener extends AdListener {
    public final ImageViewActivity activity;

    public ImageViewAdListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    /**
     * For every error code, tempLayout becomes VISIBLE while adPlaceholder and bottomLayout become
     * GONE.
     */
    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int errorCode) {
        this.activity.tempLayout.setVisibility(View.VISIBLE);
        this.activity.adPlaceholder.setVisibility(View.GONE);
        this.activity.bottomLayout.setVisibility(View.GONE);
    }
}
