/*
 * On click, shares the bound file through a system chooser titled "Share Using". The SEND intent
 * is typed video/mp4 and carries two things: the app_share_msg text followed by a store address
 * built from this package name, and the file as a content URI.
 */
package app.ads.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import app.ads.util.AdUtils;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;
import com.obvadex.wpstatusdownloader.Activity.VideoPlayActivity;
import com.obvadex.wpstatusdownloader.R;

import java.io.File;

public class ShareClickListener
  implements View.OnClickListener
{
  public final VideoPlayActivity activity;
  public final File file;
  
  public ShareClickListener(VideoPlayActivity paramVideoPlayActivity, File paramFile)
  {
    this.activity = paramVideoPlayActivity;
    this.file = paramFile;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Log.e("kkkkkkkkkkkkkkk", AdUtils.newBuilderWith(".................MainActivity.openFrom..............").append(MainActivity.openFrom).toString());
    Log.e("kkkkkkkkkkkkkkk", ".................file.getPath()............" + this.file.getPath());
    Log.e("kkkkkkkkkkkkkkk", ".........3233222........file.getPath()............" + this.file.getPath());
    // The path is read once into str and reused for the URI, so the intent names the same file the
    // logs show.
    VideoPlayActivity playActivity = this.activity;
    String str = this.file.getPath();
    Intent localIntent = new Intent("android.intent.action.SEND");
    localIntent.setType("video/mp4");
    localIntent.putExtra("android.intent.extra.TEXT", playActivity.getResources().getString(R.string.app_share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + playActivity.getPackageName());
    Log.e("kkkkkkkkkkkk", "kkkkkkkk....str.......str........" + str);
    // FileProvider.getUriForFile throws IllegalArgumentException unless the authority, the package
    // name plus ".fileprovider", matches a declared provider whose configured paths cover this
    // file.
    localIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(playActivity, playActivity.getPackageName() + ".fileprovider", new File(str)));
    playActivity.startActivity(Intent.createChooser(localIntent, "Share Using"));
    Log.e("kkkkkkkkkkkk", "kkkkkkkk....str.......str........" + str);
  }
}
