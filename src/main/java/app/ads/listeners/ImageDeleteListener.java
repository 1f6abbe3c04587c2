/*
 * Handles the confirm button of an image-delete dialog. It deletes the file at the activity's
 * picPath and asks the media scanner to rescan that path. It then shows a toast, reports the
 * deleted position to DownloadedImagesFragment through a static handler, and closes the viewer.
 */
package app.ads.listeners;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.obvadex.wpstatusdownloader.Activity.ImageViewActivity;

import java.io.File;

import app.status.ui.DownloadedImagesFragment;

public class ImageDeleteListener implements DialogInterface.OnClickListener {
    public final ImageViewActivity activity;

    public ImageDeleteListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        ImageViewActivity.deleteRecursively(new File(this.activity.picPath));
        ImageViewActivity imageViewActivity = this.activity;
        // Rescanning the now-missing path lets the media store update its entry; the callback only
        // logs the path and uri.
        MediaScannerConnection.scanFile(imageViewActivity, new String[]{imageViewActivity.picPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override // android.media.MediaScannerConnection.OnScanCompletedListener
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
        Toast.makeText(this.activity, "Image delete successfully", Toast.LENGTH_SHORT).show();
        Log.e("kkkkkkkkkkkk", "...........position_delete........." + this.activity.currentPosition);
        // The message carries what = 1 and currentPosition as obj, and is sent before finish()
        // while the activity's fields are still set.
        Message message = new Message();
        message.what = 1;
        message.obj = this.activity.currentPosition;
        DownloadedImagesFragment.deletePositionHandler.sendMessage(message);
        this.activity.finish();
    }
}
