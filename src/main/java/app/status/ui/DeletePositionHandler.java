/*
 * Handler callback that refreshes an image adapter after one item is removed, reading that item's
 * position from the message.
 */
package app.status.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class DeletePositionHandler implements Handler.Callback
{
    public final DownloadedImagesFragment.ImageAdapter adapter;

    public DeletePositionHandler(final DownloadedImagesFragment.ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(final Message message) {
        if (message.what == 1) {
            message.what = 0;
            // message.obj must hold an Integer: null throws NullPointerException when unboxed, and
            // any other type throws ClassCastException.
            int intValue = (int) message.obj;
            Log.e("kkkkkkkkkkkk", "................position........." + intValue);
            this.adapter.notifyDataSetChanged();
            this.adapter.notifyItemRemoved(intValue);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
