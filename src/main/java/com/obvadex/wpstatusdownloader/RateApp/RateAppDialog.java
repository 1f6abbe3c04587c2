/*
 * Activity shown as a rating prompt that holds a partial wake lock while it exists. The not button
 * just closes it. The OK button bumps a counter stored under "firsttime" in the default
 * preferences, opens this app's store page through a market URI and closes. Rating changes are
 * only logged.
 */
package com.obvadex.wpstatusdownloader.RateApp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvadex.wpstatusdownloader.R;

import app.ads.util.AdUtils;

public class RateAppDialog extends Activity {

    public android.widget.RatingBar ratingBar;
    public TextView notButton, okButton, reviewButton;
    /**
     * Counter read once in onCreate, 0 when it was never stored. It is not refreshed after the OK
     * button writes a new value.
     */
    public int launchCount;
    public SharedPreferences prefs;
    public PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_dailog);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        int wakeFlags = PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
        // Held while the dialog is open, released in onDestroy.
        wakeLock = pm.newWakeLock(wakeFlags, "MyWakeLock");
        wakeLock.acquire();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        launchCount = prefs.getInt("firsttime", 0);

        // A touch outside the window closes the activity.
        setFinishOnTouchOutside(true);

        // Each of these IDs must exist in rating_dailog, since listeners are attached to the
        // results without checks.
        ratingBar = (android.widget.RatingBar) findViewById(R.id.rating_1);
        notButton = (TextView) findViewById(R.id.tv_not);
        okButton = (TextView) findViewById(R.id.tv_ok);
        reviewButton = (TextView) findViewById(R.id.tv_review);

        Log.e("hhhh....", AdUtils.newBuilderWith("rate :::  ").append(launchCount).toString());
        Log.e("hhhh....", "rating_1.getRating() :::  " + ratingBar.getRating());
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.e("hhhh....", "rating :::  " + rating);
            }
        });
        notButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("hhhh....", AdUtils.newBuilderWith("rate click :::  ").append(launchCount).toString());
                // The stored counter goes from 0 to 1 to 2 across separate OK taps and then stays
                // at 2, because a value of exactly 2 is never rewritten.
                if (launchCount != 2) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("firsttime", launchCount + 1);
                    // commit writes synchronously, so the new value is saved before the store
                    // opens.
                    editor.commit();
                    Log.e("hhhh....", "rate +++ show :::  " + prefs.getInt("firsttime", 0));
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The URI carries this app's package name after id=, so the store opens this app's
                // own page.
                intent.setData(Uri.parse(String.format("market://details?id=%s", getPackageName())));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app store on the device.
                    e.printStackTrace();
                }
                // Closes the prompt whether or not a store app was found.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wakeLock.release();
    }
}
