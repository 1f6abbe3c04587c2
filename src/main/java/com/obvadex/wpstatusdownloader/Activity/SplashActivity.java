/*
 * Shows the splash layout, asks for the two external-storage permissions on Android M and later,
 * and then opens MainActivity after a 3.5 second delay. Below M it skips the request and goes
 * straight to the delayed start. A refusal leads to one of two dialogs. If
 * shouldShowRequestPermissionRationale is false for the read permission, a settings dialog sets
 * the static permissionSettingsReturned flag so that onResume re-checks on return. Otherwise a
 * rationale dialog appears, and its buttons are handled by listener classes.
 */
package com.obvadex.wpstatusdownloader.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obvadex.wpstatusdownloader.R;

import app.ads.util.AdUtils;
import app.ads.listeners.SplashExitListener;
import app.ads.listeners.SplashPermissionListener;

public class SplashActivity extends AppCompatActivity {
    public static SharedPreferences preferences;
    /**
     * Set to 1 when the settings dialog sends the user to the app settings screen. onResume resets
     * it to 0 before checking, so each trip causes one re-check.
     */
    public static int permissionSettingsReturned = 0;
    /**
     * Read with a default of true when the key is missing, and only logged here.
     */
    public Boolean firstTimeHelp;
    public static boolean ratingShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        // A private preferences file. Missing keys fall back to true, so a fresh install reads
        // both flags as true.
        preferences = this.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        firstTimeHelp = preferences.getBoolean("first_time_help", true);
        boolean firstImage = preferences.getBoolean("first_time_image", true);
        Log.e("llll...", "....first_check_help ::: " + firstTimeHelp);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 100 links this request to the branch in onRequestPermissionsResult.
            // onResume repeats the same request.
            this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
        } else {
            this.openMainActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the app settings screen: check the storage permissions again
        if (permissionSettingsReturned == 1) {
            boolean grantedAll = true;
            permissionSettingsReturned = 0;
            String[] permissionsArray = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Stops at the first permission not granted. For example, with read granted and
                // write denied, the second pass sets grantedAll to false.
                for (int index = 0; index < permissionsArray.length; ++index) {
                    if (ContextCompat.checkSelfPermission(this, permissionsArray[index]) != PackageManager.PERMISSION_GRANTED) {
                        grantedAll = false;
                        break;
                    }
                }
            }

            // If permissions are still missing, it asks again, which comes back through
            // onRequestPermissionsResult. If all are granted, it starts the delayed move to the
            // main screen.
            if (!grantedAll) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
                    return;
                }
            } else {
                this.openMainActivity();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            Log.e("kkkkkkkkk", AdUtils.newBuilderWith("...iArr.length...........").append(grantResults.length).toString());
            // Success needs index 0 (write) and index 1 (read) granted, in the order they were
            // requested. An empty grantResults goes to the refusal branches.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.e("kkkkkkkkk", AdUtils.newBuilderWith(".....iArr[0]..............").append(grantResults[0]).toString());
                Log.e("kkkkkkkkk", ".....iArr[1]........111......" + grantResults[1]);
                Log.e("kkkkkkkkk", ".....onRequestPermissionsResult..............");
                this.openMainActivity();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                Log.e("kkkkkkkkk", ".....onRequestPermissionsResult........000000......");

                AlertDialog.Builder settingsBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
                settingsBuilder.setTitle("Permission");
                settingsBuilder.setMessage("We need access to photos on your device. Go to Setting to Enable the Permission.");
                settingsBuilder.setPositiveButton(
                        "Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Set before leaving, so onResume checks the permissions again
                                // when the user comes back.
                                SplashActivity.permissionSettingsReturned = 1;
                                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // A package URI with this app's name opens its own details page in
                                // the system settings.
                                settingsIntent.setData(Uri.fromParts("package", SplashActivity.this.getPackageName(), (String) null));
                                SplashActivity.this.startActivity(settingsIntent);
                            }
                        });
                // Not cancelable, so back or an outside tap cannot dismiss it without a choice.
                settingsBuilder.setCancelable(false);
                AlertDialog settingsDialog = settingsBuilder.create();
                settingsDialog.show();
                // Text sizes are set after show, because the dialog's buttons exist only once it
                // has been created and shown.
                settingsDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                settingsDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            } else {
                // Rationale path: the user refused but can still be asked. OK goes to
                // SplashPermissionListener and Exit goes to SplashExitListener.
                AlertDialog.Builder rationaleBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
                rationaleBuilder.setTitle("Storage permission");
                rationaleBuilder.setMessage("This permission is required to Download Status..");
                rationaleBuilder.setPositiveButton("OK", new SplashPermissionListener(this));
                rationaleBuilder.setNegativeButton(
                        "Exit", new SplashExitListener(this));
                rationaleBuilder.setCancelable(false);
                AlertDialog rationaleDialog = rationaleBuilder.create();
                rationaleDialog.show();
                rationaleDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                rationaleDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            }
        }

    }

    /**
     * Returns at once; a Handler on the calling thread's looper runs the start 3500 ms later.
     */
    public void openMainActivity() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left (back or rotation) before the delay ran out: the main screen is not opened.
                if (SplashActivity.this.isDestroyed()) {
                    return;
                }
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing removes the splash screen from the back stack, so back from the main
                // screen does not return to it.
                SplashActivity.this.finish();
            }
        }, 3500L);
    }
}
