/*
 * Full-screen swipeable viewer for image files passed in the starting intent, with share, save and
 * delete actions for the image on screen. onCreate stores the file list in the static imageFiles
 * and reads the opening path and position. It then attaches an adapter whose pages load each file
 * with Glide. A page-change listener keeps picPath, currentFile, currentPosition, the title, the
 * counter and the download button matched to the visible page. Saving copies the file into saveDir
 * through copyFile, which also asks the media scanner to index the copy. The delete confirmation
 * hands the work to a listener that is given this activity. A preference flag makes a swipe hint
 * play only once, and ads load only when a network is active.
 */
package com.obvadex.wpstatusdownloader.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obvadex.wpstatusdownloader.R;

import app.ads.listeners.ImageDeleteListener;
import app.ads.listeners.ImageViewAdInitListener;
import app.ads.listeners.ImageViewAdListener;
import app.ads.listeners.ImageViewNativeAdLoadedListener;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class ImageViewActivity extends AppCompatActivity {

    /**
     * Filled from the "image_array" extra in onCreate; getCount and instantiateItem read it
     * directly, so it must be set before the pager gets its adapter.
     */
    public static ArrayList<File> imageFiles;
    public File currentFile;
    /**
     * A file counts as saved when a file of the same name exists in this folder.
     */
    public String saveDir = Environment.getExternalStorageDirectory() + "/Video status Downloader/";
    /**
     * Starts as the "Pic" extra and is replaced on every page change; share and save read it when
     * clicked.
     */
    public String picPath;
    public int position;
    public TextView currentView, totalView;
    public ImageView downloadButton, shareButton, deleteButton;
    public ViewPager pager;
    public ImagePagerAdapter adapter;
    public Toolbar toolbar;
    /**
     * Static and never reset in the shown code, so the total keeps growing across calls to
     * deleteRecursively.
     */
    public static long totalSize = 0;

    public int currentPosition;

    public FrameLayout bottomLayout;
    public FrameLayout adPlaceholder;
    public FrameLayout tempLayout;
    public UnifiedNativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout helperLayout;

    // Deletes the file or directory tree, adding every visited size to totalSize
    public static boolean deleteRecursively(File dir) {
        // A path that does not exist returns false and leaves totalSize unchanged.
        if (dir.exists()) {
            boolean deletedAll = true;
            if (dir.isDirectory()) {
                File[] children = dir.listFiles();
                // listFiles returns null on an I/O error; that case and an empty folder go
                // straight to deleting dir itself.
                if (children != null && children.length > 0) {
                    int length = children.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        File child = children[i];
                        // The call adds the child's size.
                        deleteRecursively(child);


                        i++;
                    }
                }
                // Children are handled first because File.delete fails on a non-empty directory.
                // Their results are not checked, so a child that remains makes this delete, and
                // the return value, false.
                totalSize += dir.length();
                deletedAll = dir.delete();
            } else {
                totalSize += dir.length();
                deletedAll = dir.delete();
            }

            // True only when dir itself was removed. Example: a folder holding files of 10 and 20
            // bytes adds 30, plus whatever length() reports for the folder, and returns true if
            // the folder is gone.
            if(deletedAll)
                return true;


        }

        return false;
    }
    /**
     * Copies src to dst, creating parent folders, then asks the media scanner to index dst.
     * Errors while opening, creating or copying propagate as IOException; both channels are
     * closed either way.
     */
    public void copyFile(File src, File dst, Activity context) throws IOException {

        Log.e("kkkkkk.......", ".....pic_copyFile.....file :"+src+"\n....file2 : "+dst);

        // Both callers build dst from saveDir, so a parent folder exists in the path; the result
        // of mkdirs is not checked, and a failure shows up as an IOException from createNewFile or
        // the output stream.
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();

        if (!dst.exists()) {
            dst.createNewFile();
        }
        FileChannel inChannel;
        // Opened before the try, so if this throws there is nothing to close; if the output stream
        // then fails to open, the outer finally still closes this channel.
        inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = null;
        try {
            outChannel = new FileOutputStream(dst).getChannel();
            try {
                // Copies up to src.length() bytes from the input channel into dst, starting at
                // position 0.
                outChannel.transferFrom(inChannel, 0, src.length());
                // The scan request is only sent after transferFrom returns without throwing.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); //Broadcast the Intent.
                intent.setData(Uri.fromFile(dst));
                context.sendBroadcast(intent);
            } finally {
                outChannel.close();
            }
        } finally {
            inChannel.close();
        }


    }


    /**
     * Each page is a newly inflated pager_item whose ImageView gets its file through Glide; pages
     * are added to and removed from the container directly.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public Context context;
        public LayoutInflater inflater;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageFiles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Precondition: the root of pager_item is a LinearLayout, since both this method and
            // destroyItem cast the page object to that type.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false so the view can be added explicitly below and returned as the
            // page key.
            View view = inflater.inflate(R.layout.pager_item, container, false);
            ImageView imageview = (ImageView) view.findViewById(R.id.imageView);
            // Glide loads the file off the main thread and ties the request to the lifecycle of
            // the given context.
            Glide.with(context).load(imageFiles.get(position).getPath()).into(imageview);
            Log.e("kkkkkkkkkkkkkkkk", "......Picture_List.get(position).getPath()....." + imageFiles.get(position).getPath());


            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_images);

        bottomLayout = (FrameLayout) findViewById(R.id.linear_bottom);
        tempLayout = findViewById(R.id.lytTemp);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        // A null network info counts as offline: the bottom ad strip is hidden and no ad is
        // requested.
        ConnectivityManager connectivityManager = (ConnectivityManager) ImageViewActivity.this.getSystemService(ImageViewActivity.this.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if(!isConnected)
        {
            bottomLayout.setVisibility(View.GONE);
        }
        else
        {

            // Ads are set up only when online; each listener is given this activity.
            MobileAds.initialize(this, new ImageViewAdInitListener(this));
            AdLoader.Builder builder1 = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
            builder1.forUnifiedNativeAd(
                    new ImageViewNativeAdLoadedListener(this));
            AdLoader adLoader1 = builder1.withAdListener(
                    new ImageViewAdListener(ImageViewActivity.this)).build();

            adLoader1.loadAd(new AdRequest.Builder().build());

        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        helperLayout = (LinearLayout) findViewById(R.id.layout_helper);
        // SplashActivity.preferences must already be initialized, or this throws. The flag
        // defaults to true, so the hint plays the first time and is written back as false right
        // away.
        boolean ani_ch = SplashActivity.preferences.getBoolean("first_time_image", true);

        Log.e("llll...", "..2222222..ani_ch ::: " + ani_ch);

        if(ani_ch) {
            Animation lefttoright = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
            helperLayout.setVisibility(View.VISIBLE);
            // With infinite repeats, onAnimationEnd fires only when the animation is cancelled or
            // cleared, so the hint stays visible until then.
            lefttoright.setRepeatCount(Animation.INFINITE);


            lefttoright.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {

                    helperLayout.setVisibility(View.GONE);
                }
            });
            helperLayout.startAnimation(lefttoright);


            SharedPreferences.Editor edit = SplashActivity.preferences.edit();
            edit.putBoolean("first_time_image", false);
            // commit writes synchronously, so the flag is stored before onCreate continues.
            edit.commit();

            Log.e("llll...", "..333333..first_check_help ::: " + SplashActivity.preferences.getBoolean("first_time_image", true));
        }

        // Must run before the log lookup below and before the adapter is attached, since both read
        // imageFiles; a missing extra leaves it null, and the lookup below then throws.
        imageFiles = (ArrayList<File>) getIntent().getSerializableExtra("image_array");

        downloadButton = findViewById(R.id.iv_down);
        deleteButton = findViewById(R.id.iv_delete);

        // An imageOpenFrom of 1 hides delete. The save check below always resets the download
        // button's visibility.
        if(MainActivity.imageOpenFrom==0) {
            downloadButton.setVisibility(View.GONE);
        }
        else if(MainActivity.imageOpenFrom==1){
            deleteButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
        }

        Intent intent=getIntent();
        picPath=intent.getStringExtra("Pic");

        // Defaults to 0 and is used as an index into imageFiles, so it must be smaller than the
        // list size.
        position=intent.getIntExtra("pos",0);
        currentPosition = position;

        Log.d("llll....", "...............Item ::: "+picPath);

        Log.d("llll....", "...............vp_pos ::: "+position);

        Log.d("llll....", "...............vp_pos ::: "+imageFiles.get(position).getPath());

        // The title and the saved check start from the "Pic" extra rather than from imageFiles at
        // pos, so the two are expected to name the same file.
        this.currentFile = new File(picPath);
        getSupportActionBar().setTitle(currentFile.getName());

        // The saved check goes by name only: any file of the same name in saveDir counts as
        // already saved.
        if(new File(saveDir+currentFile.getName()).exists()){

            downloadButton.setVisibility(View.GONE);

        }else {

            downloadButton.setVisibility(View.VISIBLE);
        }

        adapter=new ImagePagerAdapter(ImageViewActivity.this);
        totalView = (TextView) findViewById(R.id.total);
        currentView = (TextView) findViewById(R.id.current);


        shareButton=findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent;
                File mediaStorageDir = new File(picPath);
                Uri uri;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(ImageViewActivity.this, getPackageName() + ".fileprovider", mediaStorageDir);
                } else {
                    uri = Uri.parse("file://" + picPath);
                }
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_share_msg_image) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser shows the app picker on every share instead of using a remembered
                // default.
                shareIntent = Intent.createChooser(shareIntent, "Share Image ");
                startActivity(shareIntent);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read again at click time, so the dialog saves whichever page is on screen.
                currentFile = new File(picPath);

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ImageViewActivity.this);
                builder.setTitle("Save Picture");
                builder.setMessage("Save this Picture File ?");

                builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Example: a picPath of /x/a.jpg gives the filename a.jpg and the target
                        // saveDir + "a.jpg".
                        String filepath = currentFile.toString();
                        String filename = currentFile.getName().toString();

                        currentFile = new File(filepath);

                        File file2 = new File(saveDir + filename);

                        // A file of the same name is never overwritten.
                        if (file2.exists()) {
                            Toast.makeText(ImageViewActivity.this, "File Alrady Exits.", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                copyFile(currentFile, new File(saveDir + filename), ImageViewActivity.this);
                                Toast.makeText(ImageViewActivity.this, "Picture Saved Successfully.", Toast.LENGTH_SHORT).show();

                                if(new File(VideoPlayActivity.DOWNLOAD_DIR+file2.getName()).exists()){

                                    downloadButton.setVisibility(View.GONE);

                                }else {

                                    downloadButton.setVisibility(View.VISIBLE);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // No partial copy is left to count as saved.
                                file2.delete();
                                Toast.makeText(ImageViewActivity.this, "Save error: " + e, Toast.LENGTH_SHORT).show();
                            }
                        }
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                final androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();

                // getButton only returns the buttons after show(), so the styling has to come
                // after alert.show().
                Button buttonp = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonp.setTextColor(ContextCompat.getColor(ImageViewActivity.this, R.color.colorAccent));
                buttonp.setBackgroundColor(ContextCompat.getColor(ImageViewActivity.this, android.R.color.transparent));

                Button buttonn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                buttonn.setTextColor(ContextCompat.getColor(ImageViewActivity.this, R.color.colorAccent));
                buttonn.setBackgroundColor(ContextCompat.getColor(ImageViewActivity.this, android.R.color.transparent));
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    // Only asks for confirmation; the removal itself runs in ImageDeleteListener,
                    // which is given this activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ImageViewActivity.this,
                            android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                    builder.setTitle("Delete Video !");
                    builder.setMessage("Are you sure you want to delete  ?");
                    builder.setPositiveButton("Delete", new ImageDeleteListener(ImageViewActivity.this));

                    // A null listener just dismisses the dialog.
                    builder.setNegativeButton("Cancel", null);

                    builder.show();
            }
        });

        pager=(ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // The page-change listener is added after this call, so the opening page's title, counter
        // and button come from the code above instead.
        pager.setCurrentItem(position);

        Log.d("llll....", "...............getCurrentItem ::: "+pager.getCurrentItem());


        // The counter is 1-based: pos 0 shows 1 out of imageFiles.size().
        currentView.setText(String.valueOf(position+1));

        totalView.setText(String.valueOf(imageFiles.size()));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                currentView.setText(String.valueOf(position + 1));

                toolbar.setTitle(imageFiles.get(position).getName());
                // Moving picPath and currentFile to the visible page lets share, save and the
                // button state follow each swipe.
                picPath = imageFiles.get(position).getPath();

                currentFile = new File(picPath);
                if(new File(saveDir +currentFile.getName()).exists()){

                    downloadButton.setVisibility(View.GONE);

                }else {

                    downloadButton.setVisibility(View.VISIBLE);
                }

                // Also set from "pos" in onCreate, so a delete before any swipe reports the opened page.
                currentPosition = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

}
