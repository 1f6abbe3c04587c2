/*
 * Listener for a main-screen native ad whose failure callback only writes a debug log line.
 */
package app.ads.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;

public class MainNativeAdListener extends AdListener {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike MainAdFailureListener, a failure here starts no reload and changes no view.
     */
    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int errorCode) {
        Log.d("r---", "on back press native");
    }
}
