/*
 * Plays a vertically paged feed of online status videos received through the intent, and downloads
 * any of them to a fixed folder on external storage. A scroll listener works out which page is on
 * screen from the scroll offset. When the page changes, it releases the previous ExoPlayer and
 * builds a new one for the new page, pointing the shared playButton and loadingIndicator fields at
 * that page's views. DownloadTask streams a file to disk behind a progress dialog, then triggers a
 * media scan, toggles the page's download button, and may share the file or open the rating
 * screen. Lifecycle callbacks pause playback in onStop, resume it in onRestart and release the
 * player in onDestroy.
 */
package com.obvadex.wpstatusdownloader.VideoPlayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obvadex.wpstatusdownloader.Activity.SplashActivity;
import com.obvadex.wpstatusdownloader.CustomeView.ViewPagerLayoutManager;
import com.obvadex.wpstatusdownloader.R;
import com.obvadex.wpstatusdownloader.RateApp.RateAppDialog;
import com.wang.avi.AVLoadingIndicatorView;

import app.model.VideoItem;
import app.player.AdLoadFailListener;
import app.player.AdsInitListener;
import app.player.CancelDownloadListener;
import app.player.FileClickListener;
import app.player.NativeAdLoadedListener;
import app.player.PlayPauseListener;
import app.player.PlayPositionListener;
import app.player.PositionRunnable;
import app.player.ScanCompletedListener;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * Implementing Player.EventListener lets onPlayerStateChanged receive callbacks from whichever
 * player the scroll listener last registered.
 */
public class OnlineStatusVideoPlayerActivity extends AppCompatActivity implements Player.EventListener {
    public static int downloadMode;
    public int currentPosition;
    /**
     * Running total of the sizes that deleteRecursively adds just before each deletion; it keeps
     * growing across calls.
     */
    public static long totalBytes;
    public Context context;
    public SimpleExoPlayer player;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Static flag read by DownloadTask when a download ends: if set, the finished file is passed
     * to shareFile and the flag is cleared, and a cancelled download clears it too.
     */
    public static boolean shareOnDownload;
    public int startPosition;
    public AVLoadingIndicatorView loadingIndicator;
    public ImageView playButton;
    public VideoPagerAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Rebuilt for every download in startDownload; the task shows it in onPreExecute and dismisses
     * it in onPostExecute.
     */
    public Dialog progressDialog;
    public ImageView closeButton;
    public TextView progressText;
    /**
     * Holds the last position the adapter bound, which can be a neighbouring page the RecyclerView
     * binds ahead of time rather than the page on screen.
     */
    public int currentItem;
    public LinearLayout helperLayout;
    /**
     * Evaluated once when the class loads; the trailing slash matters because paths are built by
     * plain concatenation, e.g. downloadDirectory + "clip.mp4".
     */
    public static String downloadDirectory = Environment.getExternalStorageDirectory() + "/Video status Downloader/";
    public UnifiedNativeAd nativeAd;
    public FrameLayout tempLayout, bottomLayout;
    public NativeAdLayout nativeAdContainer;
    public FrameLayout adPlaceholder;
    public View dialogView;
    /**
     * Replaced in onCreate by the list from the intent; the adapter's item count and every page
     * lookup read this field.
     */
    public ArrayList<VideoItem> videoItems = new ArrayList<>();
    public Toolbar toolbar;


    public OnlineStatusVideoPlayerActivity() {
        // Starting at -1 makes the first computed page index, 0 included, count as a change, so
        // the first page gets a player.
        this.currentPosition = -1;
    }

    static {
        OnlineStatusVideoPlayerActivity.totalBytes = 0;
    }

    /**
     * The file name is everything after the last '/', so ".../status/abc.mp4" gives "abc.mp4"
     * under downloadDirectory; a string with no '/' gives lastIndexOf -1 + 1 = 0, so the whole
     * string is used. The folder is created if missing, but the returned file itself is not
     * created here.
     */
    public static String getDownloadPath(OnlineStatusVideoPlayerActivity videoPlayerActivity, String urlStr) {
        String file_name;
        File mediaStorageDir;
        File file2;
        file_name = urlStr.substring(urlStr.lastIndexOf('/') + 1, urlStr.length());
        mediaStorageDir = new File(downloadDirectory);
        mediaStorageDir.mkdirs();
        file2 = new File(mediaStorageDir, "" + file_name);

        if (file2.exists()) {
            // create through File object's function
            try {
                file2.createNewFile();
            } catch (IOException err) {
                err.printStackTrace();
            }
        }
        Log.e("kkkkkkkkkk", "..............." + "file2.getAbsolutePath()..........." + file2.getAbsolutePath());

        return file2.getAbsolutePath();
    }

    /**
     * Depth-first: the children are deleted before the directory, because a non-empty directory
     * cannot be deleted. The return value reflects only the delete of the given file itself, not
     * its children, and a path that does not exist gives false without touching totalBytes.
     */
    public static boolean deleteRecursively(File file) {

        boolean responce = true;
        if (!file.exists()) {
            return false;
        }

        if (file.isDirectory()) {
            File[] list = file.listFiles();
            if (list != null && list.length > 0) {
                for (File child : list) {
                    deleteRecursively(child);
                }
            }
            // Each length is added before the delete, so it counts even when the delete then
            // fails; Java leaves File.length unspecified for directories.
            totalBytes += file.length();
            if (!file.delete()) {
                responce = false;
            } else {
                responce = true;
            }
        } else {
            totalBytes += file.length();
            if (!file.delete()) {
                responce = false;
            } else {
                responce = true;
            }
        }
        return responce;
    }

    /**
     * Sets up the dialog views that DownloadTask's callbacks write to, so these fields must be
     * assigned before execute, which runs onPreExecute at once. The path argument only decides the
     * local file name, while sUrl is the address fetched.
     */
    public void startDownload(final String sUrl, String path, final ImageView imageView) {
        this.progressDialog = new Dialog(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);

        this.dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.download_video_layout, viewGroup, false);
        this.progressBar = this.dialogView.findViewById(R.id.downloading_progress);
        this.closeButton = this.dialogView.findViewById(R.id.close_download);
        this.progressText = this.dialogView.findViewById(R.id.progress_text);
        this.progressDialog.setContentView(this.dialogView);
        // The transparent window background lets only the inflated layout's own shape show.
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the dialog not cancelable, back presses and outside touches do not close it, so the
        // cancel listener below fires only when cancel is called on the dialog in code.
        this.progressDialog.setCancelable(false);
        final DownloadTask downloadTask = new OnlineStatusVideoPlayerActivity.DownloadTask(this, path, imageView);
        // \s matches any whitespace, so "my clip.mp4" is fetched as "my%20clip.mp4"; only element
        // 0 of this array is read by doInBackground.
        downloadTask.execute(new String[]{sUrl.replaceAll("\\s", "%20")});
        this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                downloadTask.cancel(true);
            }
        });
    }


    /**
     * An inner class that writes straight to the activity's progressDialog, progressBar,
     * progressText and closeButton, so it must be created through startDownload.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        public Context context;
        public String url;
        public PowerManager.WakeLock wakeLock;
        public ImageView imageView;
        public String mPath;
        /**
         * When true, only the success toast is suppressed; error toasts still show.
         */
        public boolean mSilent;

        public DownloadTask(Context context, String url, ImageView imageView) {
            this.context = context;
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            String result_2 = null;

            // The file name comes from the constructor's url field, not from the address being
            // downloaded.
            mPath = getDownloadPath(OnlineStatusVideoPlayerActivity.this, url);
            Log.e("kkkkkkkkkkkkk", ".................last_download_path....." + mPath);

            // Views are touched on the main thread only.
            runOnUiThread(() -> closeButton.setOnClickListener(new CancelDownloadListener(this)));
            Log.e("kkkkkkkkkkkkk", ".....doInBackground.....sUrl.........." + sUrl);

            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;


            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file

                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    result_2 = "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                } else {

                    // this will be useful to display download percentage
                    // might be -1: server did not report the length
                    int fileLength = connection.getContentLength();

                    // download the file
                    input = connection.getInputStream();

                    // Creates the same download folder, without the trailing slash, so the folder
                    // is in place before the FileOutputStream opens, which would throw if the
                    // parent folder were missing.
                    File file_create = new File(Environment.getExternalStorageDirectory() +
                            "/Video status Downloader");
                    Log.e("kkkkkkkkkkkkk", "................file.getPath()............." + file_create.getPath());
                    if (!file_create.exists()) {
                        file_create.mkdirs();
                        Log.e("kkkkkkkkkkkkk", "..........1111.....file.exists()............" + file_create.exists());
                    }


                    Log.e("kkkkkkkkkkkkk", "......downloadurl..path........." + mPath);

                    // Opening the stream truncates any existing file at mPath.
                    output = new FileOutputStream(mPath);


                    // Progress is published once per 4096-byte chunk, so the same percentage can
                    // be sent many times in a row.
                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    // On cancel the loop stops; what was already written is deleted below.
                    while ((count = input.read(data)) != -1) {
                        // stop when the task has been cancelled
                        if (isCancelled()) {
                            input.close();
                            break;
                        }


                        // total is a long, so total * 100 is computed in long and cannot overflow
                        // for large files; e.g. 500,000 of 2,000,000 bytes gives 25.
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) // only if total length is known
                            publishProgress((int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }
                }
            } catch (Exception e) {
                // toString gives the exception's class name followed by its message, and that
                // string becomes the error text shown in the toast.
                result_2 = e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
                // A failed or cancelled download leaves no partial file that would count as
                // downloaded.
                if (output != null && (result_2 != null || isCancelled()))
                    new File(mPath).delete();
            }
            return result_2;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Requires the WAKE_LOCK permission; the lock tag is the task's class name.
            PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen is off. It is taken here
            // and released in onPostExecute or onCancelled.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
            progressDialog.show();
            Log.e("kkkkkkkkkkkkk", "..........onPreExecute..........");
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressBar.setMax(100);
            progressBar.setProgress(progress[0]);
            progressText.setText(progress[0] + "%");
            Log.e("kkkkkkkkkkkkk", "..........progress[0].........." + progress[0]);
        }

        @Override
        protected void onPostExecute(String result_3) {
            wakeLock.release();
            progressDialog.dismiss();
            MediaScannerConnection.scanFile(OnlineStatusVideoPlayerActivity.this, new String[]{mPath}, null
                    , new ScanCompletedListener(this));

            File create_ff2 = new File(mPath);
            Log.e("kkkkkkkkkkkkk", "..........create_ff11.getPath().........." + create_ff2.getPath());
            // After an error the partial file has been deleted, and after an HTTP error it was
            // never written, so in both cases the download button is shown again; it is hidden
            // only when the file is on disk.
            if (create_ff2.exists()) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }


            Log.e("kkkkkkkkkkkkk", "..........onPostExecute..........");
            if (result_3 != null)
                Toast.makeText(context, "Download error: " + result_3, Toast.LENGTH_LONG).show();
            else if (!mSilent)
                Toast.makeText(context, "Status downloaded successfully...", Toast.LENGTH_SHORT).show();

            // The flag is cleared right after sharing, so one request shares only one download.
            if (shareOnDownload) {
                shareFile(create_ff2.getPath());
                shareOnDownload = false;
            }

            Random rand = new Random();
            int n = rand.nextInt(2); // random number, 0 or 1

            // The rating screen is considered for about half of the finished downloads, and not at
            // all while the stored "firsttime" value is 2.
            if (n == 1 && PreferenceManager.getDefaultSharedPreferences(OnlineStatusVideoPlayerActivity.this).getInt("firsttime", 0) != 2) {

                Log.e("kkkkkkkkkkkkk", "...................SplashScreenActivity.rating_popup........" + SplashActivity.ratingShown);
                // SplashActivity.ratingShown is static, so the rating screen opens at most once
                // while the process lives.
                if (!SplashActivity.ratingShown) {
                    SplashActivity.ratingShown = true;
                    Intent intent = new Intent(OnlineStatusVideoPlayerActivity.this, RateAppDialog.class);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(String s) {
            // s is whatever doInBackground returned, possibly null.
            super.onCancelled(s);
            // Runs instead of onPostExecute after the close button: no toast, share or rating.
            wakeLock.release();
            shareOnDownload = false;
        }
    }


    /**
     * Sends the video together with a share message and an app link built from the package name.
     * The authority is the package name plus ".fileprovider", and getUriForFile throws
     * IllegalArgumentException if the path lies outside the provider's configured paths.
     */
    public void shareFile(String path) {
        Intent shareFileIntent = new Intent(Intent.ACTION_SEND);
        shareFileIntent.setType("video/mp4");
        shareFileIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_share_msg) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
        Log.e("kkkkkkkkkkkk", "kkkkkkkk....str......." + "str........" + path);

        Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", new File(path));
        shareFileIntent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(shareFileIntent, "Share Using"));
        Log.e("kkkkkkkkkkkk", "kkkkkkkk....str......." + "str........" + path);


    }


    /**
     * Needs player and playButton set, which happens only once the scroll listener has set up a
     * page; the play icon is shown so the user can resume.
     */
    public final void pausePlayer() {
        Log.e("kkkkkkkkkkkkkk", "...........path.........." + "pausePlayer..........." + playButton);
        playButton.setImageResource(R.drawable.jz_play_normal);
        playButton.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * The pause icon is set while the button is hidden, so it shows whenever the button is next
     * made visible.
     */
    public final void startPlayer() {
        Log.e("kkkkkkkkkkkkkk", "...........path.........." + "startPlayer..........." + playButton);
        playButton.setVisibility(View.INVISIBLE);
        playButton.setImageResource(R.drawable.jz_pause_normal);
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {


        switch (playbackState) {
            // The player is able to immediately play from its current position. The player will be playing if
            // getPlayWhenReady() is true, and paused otherwise.
            case Player.STATE_READY:
                loadingIndicator.setVisibility(View.INVISIBLE);
                Log.e("kkkkkkkkkkkkkkk", "..6666.....STATE_READY......");
                break;

            // The player is not able to immediately play from its current position. This state typically
            // occurs when more data needs to be loaded.
            case Player.STATE_BUFFERING:
                loadingIndicator.setVisibility(View.VISIBLE);
                Log.e("kkkkkkkkkkkkkkk", "...6666....STATE_BUFFERING...");
                break;
            case Player.STATE_ENDED: // The player has finished playing the media.
                Log.e("kkkkkkkkkkkkkkk", "..............STATE_ENDED..." + currentPosition);

                // When the video at index 3 ends, 4 is passed on, and PositionRunnable runs 130 ms
                // later on the main thread's Handler.
                final int next_position = currentPosition + 1;

                new Handler().postDelayed(new PositionRunnable(OnlineStatusVideoPlayerActivity.this, next_position), 130);
                break;

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }

        });

        // Unchecked cast: the intent extra "array_play" is expected to hold a serialized ArrayList
        // of VideoItem.
        final ArrayList<VideoItem> allStatusdata = (ArrayList<VideoItem>) getIntent().getSerializableExtra("array_play");
        Log.e("hhhhhhhhhhhh", "allStatusdata::::::::::" + allStatusdata);

        bottomLayout = (FrameLayout) findViewById(R.id.linear_bottom);
        tempLayout = (FrameLayout) findViewById(R.id.lytTemp);
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);


        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Connectivity is checked only once, here; without a connection no ad request is made and
        // the bottom ad area is hidden.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        if (isConnected) {
            MobileAds.initialize(OnlineStatusVideoPlayerActivity.this, new AdsInitListener(OnlineStatusVideoPlayerActivity.this));
            AdLoader.Builder builder = new AdLoader.Builder(OnlineStatusVideoPlayerActivity.this, "YOUR_NATIVE_AD_UNIT_ID");

            // A loaded native ad and a failed load each go to a listener that holds this activity.
            builder.forUnifiedNativeAd(
                    new NativeAdLoadedListener(this)
            );


            AdLoader adLoader = builder.withAdListener(
                    new AdLoadFailListener(this)
            ).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        videoItems = allStatusdata;
        context = OnlineStatusVideoPlayerActivity.this;
        final Intent intent_get = getIntent();
        startPosition = intent_get.getIntExtra("position", 0);
        recyclerView = findViewById(R.id.video_play_recyclerview);
        // The field is typed as LinearLayoutManager but holds a ViewPagerLayoutManager laid out
        // vertically, one item per page.
        layoutManager = new ViewPagerLayoutManager(context, LinearLayoutManager.VERTICAL);


        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoPagerAdapter(OnlineStatusVideoPlayerActivity.this);
        recyclerView.setAdapter(adapter);


        // After layout, the RecyclerView calls onScrolled with dx and dy of 0, so the start page
        // gets its player through the listener below without any user scroll.
        recyclerView.scrollToPosition(startPosition);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                // The page index is the scroll offset divided by the view height, with integer
                // division: a height of 1920 and an offset of 3900 give page 2.
                final int screenHeight = recyclerView.getHeight();


                final int scrollY = recyclerView.computeVerticalScrollOffset();

                // index of the page now on screen
                int new_current_position = scrollY / screenHeight;

                final int final_current_position = new_current_position;

                // Everything below runs only when the page index changes, not on every scrolled
                // pixel.
                if (final_current_position != currentPosition) {


                    currentPosition = final_current_position;
                    Log.e("kkkkkkkkkkkk", "..........1111111111111....." + "final_current_position....." + currentPosition);


                    // tear down the previous player before a new one is created
                    if (player != null) {

                        // Removing the listener first stops this activity from receiving the old
                        // player's callbacks, including an end that would schedule an advance.
                        player.removeListener(OnlineStatusVideoPlayerActivity.this);
                        player.release();

                    }

                    Log.e("kkkkkkkkkkkk", "..........linearLayoutManager....." + layoutManager);


                    int i = final_current_position;
                    Log.e("kkkkkkkkkkkk", "..........i....." + i);

                    // All per-page widgets below come from the item view the layout manager holds
                    // for this index.
                    final ImageView downloadButton = layoutManager.findViewByPosition(i).findViewById(R.id.download_video);
                    String name = videoItems.get(final_current_position).videoPath;
                    Log.e("kkkkkkkkkkkk", "......check...check.i....." + name);

                    // The streamed address has whitespace encoded as %20, while the file name is
                    // taken from the raw path, so it matches what getDownloadPath produces.
                    final String sLinkPath = videoItems.get(final_current_position).videoPath.replaceAll("\\s", "%20");
                    final String file_name = name.substring(name.lastIndexOf('/') + 1, name.length());
                    Log.e("file...::.", "....name..name ::::name::::::" + file_name);

                    final String file_path = downloadDirectory + file_name;
                    final File file = new File(file_path);

                    Log.e("file...::.", ".....path......11111111111111...checkfile_path...check........" + file.getPath());
                    Log.e("kkkkkkkkkkkkk", "......name ::::::::::" + file_name);


                    Log.e("kkkkkkkkkkkkkkk", ".....path....... file.getPath()......." + file.getName());


                    // The download button shows only when no file of that name is in the download
                    // folder; ".../a.mp4" is checked as downloadDirectory + "a.mp4".
                    if (!new File(downloadDirectory + file.getName()).exists()) {
                        Log.e("kkkkkkkkkkkkkkk", ".....path....111111111111111... file.getPath()......." + downloadDirectory + file.getName());


                        downloadButton.setVisibility(View.VISIBLE);
                    } else {
                        downloadButton.setVisibility(View.GONE);
                    }


                    // The same bandwidth meter feeds both the adaptive track selection and the
                    // data source, so the selection sees the throughput that downloads measure.
                    DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
                    AdaptiveTrackSelection.Factory trackSelectionFactory =
                            new AdaptiveTrackSelection.Factory(bandwidthMeterA);

                    // Each page change builds a fresh player; the previous one was released above.
                    player =
                            ExoPlayerFactory.newSimpleInstance(OnlineStatusVideoPlayerActivity.this, new DefaultTrackSelector
                                    (trackSelectionFactory));
                    PlayerView simpleExoPlayerView = layoutManager.findViewByPosition(i).findViewById(R.id.videoplayer);
                    Log.v("jjjjjjjjjjjj", "height : " + simpleExoPlayerView.getResources().getConfiguration().screenHeightDp + " weight: " + simpleExoPlayerView.getResources().getConfiguration().screenWidthDp);
                    // With the built-in controller off, taps on the video frame are handled by the
                    // PlayPauseListener set below.
                    simpleExoPlayerView.setUseController(false);
                    simpleExoPlayerView.requestFocus();
                    simpleExoPlayerView.setPlayer(player);

                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                            OnlineStatusVideoPlayerActivity.this, Util.getUserAgent(OnlineStatusVideoPlayerActivity.this, "exoplayer2example"), bandwidthMeterA);
                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    // A progressive media source; the null handler and listener mean no source
                    // events are reported.
                    ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(sLinkPath), dataSourceFactory, extractorsFactory, null, null);
                    player.prepare(mediaSource);

                    // Rebinding the visible holders restarts the avatar animation and hides the
                    // delete button on each page.
                    adapter.notifyDataSetChanged();
                    SimpleExoPlayer exoPlayer = player;
                    // register this activity for the player's state callbacks
                    exoPlayer.addListener(OnlineStatusVideoPlayerActivity.this);

                    TextView category_title = layoutManager.findViewByPosition(i).findViewById(R.id.category_title);
                    TextView video_title = layoutManager.findViewByPosition(i).findViewById(R.id.video_title);
                    // Repointing these fields makes pausePlayer, startPlayer and
                    // onPlayerStateChanged act on the page now on screen.
                    playButton = layoutManager.findViewByPosition(i).findViewById(R.id.imageview_play);
                    final ImageView shareButton = layoutManager.findViewByPosition(i).findViewById(R.id.share_file);
                    FrameLayout video_frame = layoutManager.findViewByPosition(i).findViewById(R.id.framlayout);
                    ImageView avatar = layoutManager.findViewByPosition(i).findViewById(R.id.iv_avatar);
                    loadingIndicator = layoutManager.findViewByPosition(i).findViewById(R.id.progrress);

                    playButton.setVisibility(View.INVISIBLE);
                    category_title.setText("@" + videoItems.get(i).title);

                    Glide.with(OnlineStatusVideoPlayerActivity.this)
                            .load(videoItems.get(final_current_position).thumbPath)
                            .into(avatar);
                    video_title.setText(videoItems.get(final_current_position).name);
                    // Playback starts on its own as soon as the prepared player reaches the ready
                    // state.
                    player.setPlayWhenReady(true);


                    video_frame.setOnClickListener(new PlayPauseListener(OnlineStatusVideoPlayerActivity.this));


                    // Both listeners get this page's index and download button; the share listener
                    // also gets the local file the download would write.
                    shareButton.setOnClickListener(new FileClickListener(OnlineStatusVideoPlayerActivity.this, file, i, downloadButton));
                    downloadButton.setOnClickListener(new PlayPositionListener(OnlineStatusVideoPlayerActivity.this, i, downloadButton));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.e("kkkkkkkkkkkkkkkkkk", ".....1111......onScrolled..........." + newState);

            }

        });

        helperLayout = (LinearLayout) findViewById(R.id.layout_helper);
        // SplashActivity.preferences is a static field read here, so it must already be
        // initialized when this activity starts.
        boolean ani_ch = SplashActivity.preferences.getBoolean("first_time_help", true);
        Log.e("llll...", "..2222222..ani_ch ::: " + ani_ch);

        if (ani_ch == true) {
            final Animation bottomDown = AnimationUtils.loadAnimation(this,
                    R.anim.bottom_to_top);

            helperLayout.setVisibility(View.VISIBLE);
            // The hint animation repeats without end, and helperLayout is hidden in
            // onAnimationEnd.
            bottomDown.setRepeatCount(Animation.INFINITE);

            bottomDown.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    helperLayout.setVisibility(View.GONE);

                }
            });


            helperLayout.startAnimation(bottomDown);

            SharedPreferences.Editor editor = SplashActivity.preferences.edit();
            editor.putBoolean("first_time_help", false);
            // commit writes synchronously, so the hint flag is already false before onCreate
            // returns, and the hint shows only once.
            editor.commit();
            boolean first_check_help = SplashActivity.preferences.getBoolean("first_time_help", true);
            Log.e("llll...", "..333333..first_check_help ::: " + first_check_help);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing again here is harmless after onStop already paused; both go through the same
        // path. The player is then released.
        pausePlayer();
        player.release();
        Log.e("kkkkkkkkkkkkkk", "..............onDestroy............");

    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRestart() {
        super.onRestart();
        Log.e("kkkkkkkkkkkkkkkkkk", ".....11player........." + player);
        startPlayer();
        Log.e("kkkkkkkkkkkkkkkkkk", ".....1111......player.isPlaying()..........." + player.isPlaying());
    }


    @Override
    public void onResume() {
        // Only logs the share flag; nothing is resumed here.
        Log.e("kkkkkkkkkkkkkkkkkk", ".....1111......onResume..........." + shareOnDownload);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        pausePlayer();
    }


    /**
     * Provides one full-screen page per entry in videoItems. Binding only starts the avatar
     * animation; video, titles and buttons are set up by the scroll listener for the page on
     * screen.
     */
    public class VideoPagerAdapter extends RecyclerView.Adapter<VideoPagerAdapter.VideoViewHolder> {
        public Context context;

        public VideoPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tiktok, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            VideoViewHolder videoViewHolder = holder;
            currentItem = position;
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.clockwise_animation);
            animation.setRepeatCount(Animation.INFINITE);

            videoViewHolder.avatarView.startAnimation(animation);
            videoViewHolder.deleteButton.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return videoItems.size();
        }

        /**
         * Caches the page's views that the adapter uses at bind time.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView deleteButton;
            public ImageView avatarView;
            public PlayerView playerView;

            public VideoViewHolder(View itemView) {
                super(itemView);
                deleteButton = itemView.findViewById(R.id.delete_video);
                playerView = itemView.findViewById(R.id.videoplayer);
                avatarView = itemView.findViewById(R.id.iv_avatar);
            }
        }
    }


}
