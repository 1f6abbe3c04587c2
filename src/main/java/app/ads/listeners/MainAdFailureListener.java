/*
 * On the main screen, requests another native ad whenever one fails to load.
 */
package app.ads.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;

public class MainAdFailureListener extends AdListener {
    public final MainActivity activity;

    public MainAdFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each failure logs a debug line and calls MainActivity.loadNativeAd again, so every failure
     * starts a new request.
     */
    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int i) {
        Log.d("r---", "on back press native failed");
        MainActivity.loadNativeAd(this.activity);
    }
}
