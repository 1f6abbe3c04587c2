/*
 * Confirm handler for deleting a video. It logs the path, deletes the file it was given, and shows
 * a toast. It then asks the media scanner to rescan that path and closes the player activity.
 */
package app.ads.listeners;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

import java.io.File;

import app.ads.util.AdUtils;

public class VideoDeleteListener implements DialogInterface.OnClickListener {
    public final VideoPlayActivity activity;
    /**
     * The file to remove, fixed when the listener is built for the dialog.
     */
    public final File file;

    public VideoDeleteListener(VideoPlayActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        StringBuilder builder = AdUtils.newBuilderWith("..............path............");
        builder.append(this.file);
        Log.e("kkkkkkkkkkkkk", builder.toString());
        VideoPlayActivity.deleteRecursively(this.file);
        Toast.makeText(this.activity, "Video delete Successfully..", Toast.LENGTH_SHORT).show();
        // The scan runs after deletion so the media store can update its entry for the missing
        // file; the callback only logs.
        MediaScannerConnection.scanFile(this.activity, new String[]{this.file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override // android.media.MediaScannerConnection.OnScanCompletedListener
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
        // finish() runs at once and does not wait for the scan callback.
        this.activity.finish();
    }
}
