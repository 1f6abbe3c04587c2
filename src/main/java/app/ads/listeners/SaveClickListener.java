/*
 * On click, copies the bound file into VideoPlayActivity.DOWNLOAD_DIR under its own name through
 * the activity's copyFile and asks the media scanner to index the copy. It then checks whether the
 * copy exists: if it does, it hides the thumbnail view and reports success; otherwise it shows the
 * view and reports failure.
 */
package app.ads.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;

import java.io.File;
import java.io.IOException;

public class SaveClickListener
  implements View.OnClickListener
{
  public final VideoPlayActivity activity;
  public final File file;
  public final ImageView thumbnail;
  
  public SaveClickListener(VideoPlayActivity paramVideoPlayActivity, File paramFile, ImageView paramImageView)
  {
    this.activity = paramVideoPlayActivity;
    this.file = paramFile;
    this.thumbnail = paramImageView;
  }
  
  @Override
  public void onClick(View arg1)
  {
    try
    {
      Log.e("kkkkkkkkkkk", "...............oldfile.........." + this.file.getPath());
      Log.e("kkkkkkkkkkk", ".............outputpath+oldfile.getName()........" + VideoPlayActivity.DOWNLOAD_DIR + this.file.getName());
      // The target path is DOWNLOAD_DIR joined to the name with no separator added, so
      // DOWNLOAD_DIR must end in one; for example "/x/Saved/" and "a.mp4" give "/x/Saved/a.mp4".
      this.activity.copyFile(this.file, new File(VideoPlayActivity.DOWNLOAD_DIR + this.file.getName()), this.activity);
      // The scan runs asynchronously, and its callback only logs the path and URI it received.
      MediaScannerConnection.scanFile(this.activity, new String[] { VideoPlayActivity.DOWNLOAD_DIR + this.file.getName() }, null, new MediaScannerConnection.OnScanCompletedListener()
      {
        @Override
        public void onScanCompleted(String path, Uri uri)
        {
          Log.i("ExternalStorage", "Scanned " + path + ":");
          Log.i("ExternalStorage", "-> uri=" + uri);
        }
      });
      // The outcome rests on the file being present, not on copyFile returning without an
      // exception.
      if (new File(VideoPlayActivity.DOWNLOAD_DIR + this.file.getName()).exists())
      {
        this.thumbnail.setVisibility(View.GONE);
        Toast.makeText(this.activity, "Video Saved Successfully.", Toast.LENGTH_SHORT).show();
        return;
      }
      this.thumbnail.setVisibility(View.VISIBLE);
      Toast.makeText(this.activity, "Video not saved.", Toast.LENGTH_SHORT).show();
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      // No partial copy is left to count as saved.
      new File(VideoPlayActivity.DOWNLOAD_DIR + this.file.getName()).delete();
      Toast.makeText(this.activity, "Save error: " + localIOException, Toast.LENGTH_SHORT).show();
    }
  }
}
