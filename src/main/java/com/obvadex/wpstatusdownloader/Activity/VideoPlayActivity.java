/*
 * Plays a vertically paged list of local videos, one page per screen, starting at the item given
 * by the launching Intent. A scroll listener works out which page is current whenever that
 * changes. It then releases the previous ExoPlayer, builds a new one bound to that page's
 * PlayerView, and wires up the page's share, delete and save buttons. The current player, play
 * icon and loading indicator live in shared fields, so onStop, onRestart, onDestroy and the
 * player-state callback all act on the page set up last. The activity also requests a native ad
 * when online, shows a first-run hint once, and offers helpers that delete or copy files.
 */
package com.obvadex.wpstatusdownloader.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obvadex.wpstatusdownloader.CustomeView.ViewPagerLayoutManager;
import com.obvadex.wpstatusdownloader.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.ads.listeners.DeleteClickListener;
import app.ads.listeners.RefreshPositionRunnable;
import app.ads.listeners.SaveClickListener;
import app.ads.listeners.ShareClickListener;
import app.ads.listeners.VideoDeleteListener;
import app.ads.listeners.VideoPlayAdInitListener;
import app.ads.listeners.VideoPlayAdListener;
import app.ads.listeners.VideoPlayClickListener;
import app.ads.listeners.VideoPlayNativeAdLoadedListener;
import app.model.VideoItem;

import com.bumptech.glide.Glide;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class VideoPlayActivity extends AppCompatActivity implements Player.EventListener{

    /**
     * Computed once when the class loads. The scroll listener treats a video as already saved when
     * a file with the same name exists in this folder.
     */
    public static String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/Video status Downloader/";
    /**
     * A static running total, so it is shared by every instance and survives between activities;
     * deleteRecursively adds to it and nothing in this class resets it.
     */
    public static long deletedBytes = 0;
    /**
     * Replaced in onCreate by the list from the Intent; getItemCount reads it, so it must be set
     * before the adapter is attached.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();

    public Context appContext;
    public int startPosition;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public LinearLayoutManager linearLayoutManager;

    /**
     * Holds at most one player at a time; the scroll listener removes this activity as a listener
     * and releases the old player before creating the next.
     */
    public SimpleExoPlayer player;
    /**
     * Reassigned to the current page's play icon on each page change, so pausePlayer and
     * startPlayer always toggle the visible page.
     */
    public ImageView playImageView;
    public AVLoadingIndicatorView progressImage;
    /**
     * Starts at -1 so that any first page index computed in onScrolled (0 or more) differs from it
     * and triggers setup of that page.
     */
    public int currentPosition = - 1;
    /**
     * Overwritten on every bind, so it ends up holding the most recently bound adapter position,
     * not necessarily the visible one.
     */
    public int bindPosition;
    public Toolbar toolbar;

    public FrameLayout bottomLayout,tempLayout;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout adPlaceholder;
    public LinearLayout helperLayout;



    public UnifiedNativeAd unifiedNativeAd;
    /**
     * Acquired in onCreate and released in onDestroy; the two calls pair one-to-one per activity
     * instance.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Playback is paused through pausePlayer, so this has the same precondition that a page has
     * been set up. The player and the wake lock are then released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pausePlayer();
        player.release();
        wakeLock.release();

        Log.e("kkkkkkkkkkkkkk","..............onDestroy............");
    }

    /**
     * Playback resumes when the activity returns from a stop, which reverses the pause done in
     * onStop; player and playImageView must already refer to a set-up page.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        Log.e("kkkkkkkkkkkkkkkkkk",".....11player........."+player);
        startPlayer();
        player.setPlayWhenReady(true);
        player.getPlaybackState();
        Log.e("kkkkkkkkkkkkkkkkkk",".....1111......player.isPlaying()..........."+player.isPlaying());

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Pauses, rather than releases, playback when the activity is hidden, so the same player can
     * continue in onRestart.
     */
    @Override
    public void onStop() {
        super.onStop();
        pausePlayer();

    }
    /**
     * Stops playback without releasing the player and shows the play icon. It needs player and
     * playImageView to be non-null, which holds only after the scroll listener has set up a page.
     */
    public final void pausePlayer() {

        Log.e("kkkkkkkkkkkkkk","...........path..........pausePlayer..........."+playImageView);

        playImageView.setImageResource(R.drawable.jz_play_normal);
        playImageView.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(false);
                player.getPlaybackState();



    }
    /**
     * The inverse of pausePlayer: it hides the icon and sets play-when-ready. The pause image is
     * assigned but stays invisible until something shows the icon again.
     */
    public final void startPlayer() {
        Log.e("kkkkkkkkkkkkkk","...........path..........startPlayer..........."+playImageView);

        playImageView.setVisibility(View.INVISIBLE);
        playImageView.setImageResource(R.drawable.jz_pause_normal);

        player.setPlayWhenReady(true);

                player.getPlaybackState();


    }
    @Override
    public void onResume() {
        Log.e("kkkkkkkkkkkkkkkkkk",".....1111......onResume...........false");



        super.onResume();
    }

    /**
     * The order matters: the layout and views come first, then the wake lock and the ad request,
     * then the list and adapter, because the adapter reads videoList, and finally the first-run
     * hint.
     */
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


        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock is acquired each time the activity is created, released in onDestroy.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK |       PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyWakeLock"); wakeLock.acquire();


        // The extra must be a serialized ArrayList of VideoItem under "array_play"; the cast is
        // unchecked, so a list of another element type would fail only when its items are read.
        ArrayList<VideoItem> allStatusdata = (ArrayList<VideoItem>) getIntent().getSerializableExtra("array_play");

        Log.e("hhhhhhhhhhhh", "allStatusdata::::::::::"+allStatusdata);




        bottomLayout=(FrameLayout)findViewById(R.id.linear_bottom);
        tempLayout=(FrameLayout)findViewById(R.id.lytTemp);

        nativeAdLayout=(NativeAdLayout)findViewById(R.id.native_ad_container);

        adPlaceholder=(FrameLayout)findViewById(R.id.fl_adplaceholder);

        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // An ad is requested only when an active, connected network exists. Results go to listener
        // objects that receive this activity; when offline, the bottom ad area is hidden instead.
        if(activeNetwork != null && activeNetwork.isConnected()){
            // Connected to the internet

            MobileAds.initialize(VideoPlayActivity.this, new VideoPlayAdInitListener(VideoPlayActivity.this));




            AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
            builder.forUnifiedNativeAd(new VideoPlayNativeAdLoadedListener(this));
            AdLoader adLoader = builder.withAdListener(new VideoPlayAdListener(VideoPlayActivity.this)).build();

            adLoader.loadAd(new AdRequest.Builder().build());

        }else{

            bottomLayout.setVisibility(View.GONE);

        }




        videoList = allStatusdata;
        appContext = VideoPlayActivity.this;
        startPosition = getIntent().getIntExtra("position", 0);
        recyclerView = (RecyclerView) findViewById(R.id.video_play_recyclerview);
        // The vertical custom layout manager pages the list, and the scroll listener's index math
        // depends on each item filling the list height.
        linearLayoutManager = new ViewPagerLayoutManager(appContext, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VideoAdapter(VideoPlayActivity.this );
        recyclerView.setAdapter(adapter);

        // This only moves the list to the chosen item. The player for that item is created by the
        // scroll listener once the resulting offset is reported.
        recyclerView.scrollToPosition(startPosition);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {


                Log.e("kkkkkkkkkkkkkkkkkk", ".....1111......onScrolled..........." + newState);




            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {



            // each page fills the whole list height, so this is the index of the visible page
            final int final_current_position = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
            // Integer division truncates, so with a list height of 1920 px both offset 3840 and
            // offset 3900 give page 2. The block below runs only when the page index actually
            // changes, not on every scroll step.
            if (final_current_position != currentPosition) {



            currentPosition = final_current_position;


            Log.e("kkkkkkkkkkkk", "..........1111111111111.....final_current_position....." + currentPosition);

                    int i = currentPosition;




                    // The old player is detached before it is released, so this activity stops
                    // receiving its state events and only one player holds decoders at a time.
                    if (player != null) {


                        player.removeListener(VideoPlayActivity.this);
                        player.release();
                    }

                    Log.e("kkkkkkkkkkkk", "..........linearLayoutManager....." + linearLayoutManager);
                    Log.e("kkkkkkkkkkkk", "..........i....." + i);

                    // This assumes the view for page i is laid out; every view lookup in this
                    // block reads from that same item view.
                    ImageView iV = linearLayoutManager.findViewByPosition(i).findViewById(R.id.download_video);
                    // The videoPath field holds the video file. It is used as a File here and is
                    // parsed as a Uri for playback below.
                    String toPlay = videoList.get(i).videoPath;

                    // This File is reused for the saved-name check below and for the share and
                    // delete listeners.
                    File file = new File(toPlay);

                    Log.e("kkkkkkkkkkkkkkk", ".....path....11... file.getPath()......." + file.getPath());

                    Log.e("kkkkkkkkkkkkkkk", ".....path...22.... file.getPath()......." + file.getName());
                    Log.e("kkkkkkkkkkkkkkk", ".....path....33... file.getPath()......." + MainActivity.openFrom);

                    // Example: a videoPath of ".../x.mp4" is checked against DOWNLOAD_DIR + "x.mp4".
                    // Only the file name is compared, not the contents.
                    File file2 = new File(DOWNLOAD_DIR + file.getName());

                    Log.e("kkkkkkkkkkkkkkk", ".....path....44... file.getPath()......." + file2.getPath());

                    // The download icon appears only when no same-named copy exists in
                    // DOWNLOAD_DIR, so an already saved video shows no save button.
                    if (!file2.exists()) {
                        iV.setVisibility(View.VISIBLE);


                    } else {
                        iV.setVisibility(View.GONE);


                    }

                    // The same bandwidth meter feeds both adaptive track selection and the data
                    // source factory created further down.
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    AdaptiveTrackSelection.Factory trackSelector = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                    player = ExoPlayerFactory.newSimpleInstance(VideoPlayActivity.this, new DefaultTrackSelector(trackSelector));


                    PlayerView playerView = linearLayoutManager.findViewByPosition(i).findViewById(R.id.videoplayer);

                    Log.v("jjjjjjjjjjjj",
                            "height : " + playerView.getResources().getConfiguration().screenHeightDp +
                                    " weight: " + playerView.getResources().getConfiguration().screenWidthDp);


                    // ExoPlayer's built-in controls are hidden, and this class shows the play
                    // state through playImageView instead.
                    playerView.setUseController(false);


                    playerView.requestFocus();


                    playerView.setPlayer(player);

                    String url = videoList.get(i).videoPath;


                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(VideoPlayActivity.this, Util.getUserAgent(VideoPlayActivity.this, "exoplayer2example"), bandwidthMeter);

                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

                    // The videoPath string is parsed as a URI and read through the default
                    // extractors; the two nulls mean no event handler or listener is attached to
                    // the source.
                    ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, extractorsFactory, null, null);

                    player.prepare(mediaSource);
                    // Rebinding the visible items re-runs onBindViewHolder, which restarts each
                    // avatar's spin animation.
                    adapter.notifyDataSetChanged();

                    // register this activity for the new player's state changes
                    player.addListener(VideoPlayActivity.this);


                    final TextView title, name;
                    final ImageView share, delete, imageViewavtar;
                    FrameLayout frameLayout;


                    name = linearLayoutManager.findViewByPosition(i).findViewById(R.id.category_title);

                    title = linearLayoutManager.findViewByPosition(i).findViewById(R.id.video_title);
                    // Both playImageView and progressImage are switched to this page's views, so
                    // the pause and resume methods and onPlayerStateChanged update the page now on
                    // screen.
                    playImageView = linearLayoutManager.findViewByPosition(i).findViewById(R.id.imageview_play);
                    share = linearLayoutManager.findViewByPosition(i).findViewById(R.id.share_file);
                    frameLayout = linearLayoutManager.findViewByPosition(i).findViewById(R.id.framlayout);

                    delete = linearLayoutManager.findViewByPosition(i).findViewById(R.id.delete_video);

                    imageViewavtar = linearLayoutManager.findViewByPosition(i).findViewById(R.id.iv_avatar);



                    progressImage = linearLayoutManager.findViewByPosition(i).findViewById(R.id.progrress);


                    playImageView.setVisibility(View.INVISIBLE);

                    // An openFrom value of 1 hides delete and labels the page as a status, and 2
                    // labels it as a download; any other value leaves the label and avatar as the
                    // layout defines them.
                    if (MainActivity.openFrom == 1) {

                        delete.setVisibility(View.GONE);

                        name.setText("@WhatsApp Status");
                        Glide.with(VideoPlayActivity.this).load(videoList.get(i).videoPath).into(imageViewavtar);

                    } else if (MainActivity.openFrom == 2) {
                        name.setText("@My Download");
                        Glide.with(VideoPlayActivity.this).load(videoList.get(i).videoPath).into(imageViewavtar);

                    }
                    title.setText(videoList.get(i).name);


                    // Playback starts automatically as soon as the prepared source is ready.
                    player.setPlayWhenReady(true);

                    frameLayout.setOnClickListener(new VideoPlayClickListener(VideoPlayActivity.this));

                    Log.e("kkkkkkkkkkkkkkk", ".................MainActivity.openFrom.............." + MainActivity.openFrom);

                    final File file1 = new File(videoList.get(i).videoPath);


                    // Share and delete use `file`, while save uses `file1`. Both are built from
                    // the same videoPath.
                    share.setOnClickListener(new ShareClickListener(VideoPlayActivity.this, file));
                    delete.setOnClickListener(new DeleteClickListener(VideoPlayActivity.this, file, i));
                    iV.setOnClickListener(new SaveClickListener(VideoPlayActivity.this, file1, iV));


            }


        }



    });

        // The hint is shown while the preference reads true, defaulting to true when the key is
        // absent; SplashActivity.preferences must already be initialised.
        helperLayout = (LinearLayout) findViewById(R.id.layout_helper);
        /*get shared data */
        boolean ani_ch= SplashActivity.preferences.getBoolean("first_time_help", true);
        Log.e("llll...", "..2222222..ani_ch ::: " +ani_ch);

        if(ani_ch) {

            Animation bottomsdown = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top);
            helperLayout.setVisibility(View.VISIBLE);

            // Repeated without end, so the hint loops and onAnimationEnd hides it only when
            // the animation is cancelled.
            bottomsdown.setRepeatCount(Animation.INFINITE);
            bottomsdown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    helperLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            helperLayout.startAnimation(bottomsdown);


            // The flag is cleared right after the hint starts, so later openings skip it; commit
            // writes synchronously before onCreate continues.
            SharedPreferences.Editor editor = SplashActivity.preferences.edit();
            editor.putBoolean("first_time_help", false);
            editor.commit();
            Log.e("llll...", "..333333..first_check_help ::: " + SplashActivity.preferences.getBoolean("first_time_help", true));
        }


        Log.d("r---", "download play");

    }


    /**
     * An inner class that reads the outer videoList directly. Binding only records the position
     * and starts the avatar animation, while players are attached by the scroll listener.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public Context context;
        public VideoAdapter(Context context) {
            this.context =context;
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public PlayerView playerView;
            public ImageView avatarView;

            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                playerView = (PlayerView) itemView.findViewById(R.id.videoplayer);
                avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);

            }
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tiktok, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final VideoViewHolder holder, @SuppressLint("RecyclerView") int position) {
            bindPosition=position;

            // A fresh looping animation is started on every bind, replacing any that was already
            // running on the reused avatar view.
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.clockwise_animation);
            anim.setRepeatCount(Animation.INFINITE);
            holder.avatarView.startAnimation(anim);

        }

        @Override
        public int getItemCount() {
            // The item count follows videoList, so the list must be non-null once the adapter is
            // attached.
            return videoList.size();
        }

    }



    /**
     * Only asks for confirmation: the Delete button hands the file to VideoDeleteListener, and
     * Cancel has no listener, so the dialog simply closes.
     */
    public void showDeleteDialog(final File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setTitle("Delete Video !");
        builder.setMessage("Are you sure you want to delete  ?");

        builder.setPositiveButton("Delete", new VideoDeleteListener(VideoPlayActivity.this,file));
        builder.setNegativeButton("Cancel", null);

        builder.show();
    }
    /**
     * Deletes depth-first, so a folder's children are removed before the folder itself. The return
     * value reflects only whether f itself was deleted, and a null or missing f returns false. For
     * a folder holding one 500-byte file, deletedBytes grows by 500 plus whatever length() reports
     * for the folder.
     */
    public static boolean deleteRecursively(File f) {
        boolean b = false;
        if (f == null) {
            return false;
        }

        if (f.exists()) {
            if (f.isDirectory()) {
                final File[] files = f.listFiles();
                if (files != null && files.length > 0) {
                    for (File child : files) {
                        // deletedBytes is static and accumulates across calls. This method only
                        // ever adds to it; the call adds the child's size.
                        deleteRecursively(child);
                    }
                }

                deletedBytes += f.length();
                b = f.delete();
            } else {
                deletedBytes += f.length();
                b = f.delete();
            }
        }
        return b;
    }


    /**
     * Creates the target's parent folders and the target file if needed. Errors while opening,
     * creating or copying propagate as IOException; both channels are closed either way.
     */
    public void copyFile(File file, File file2, Activity act) throws IOException
    {

        Log.e("kkkkkk.......", ".....pic_copyFile.....file :"+file+"\n....file2 : "+file2);

        // Missing parent folders are created, so copying into a fresh DOWNLOAD_DIR works on the
        // first save.
        if(!file2.getParentFile().exists())
            file2.getParentFile().mkdirs();

        if(!file2.exists())
            file2.createNewFile();

        //get channel for input and output
        FileChannel inputChannel = new FileInputStream(file).getChannel();

        try
        {
            // FileOutputStream truncates an existing target, so an older and longer file at file2
            // is fully replaced rather than partly overwritten.
            FileChannel outputChannel = new FileOutputStream(file2).getChannel();

            try
            {   //Transfer data from input channel to output channel
                // This copies from the input's current position, which is 0 on a fresh stream,
                // into the target starting at offset 0, limited to the source's length.
                outputChannel.transferFrom(inputChannel, 0, file.length());

                //Update Gallery
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The media-scan broadcast is sent only after the transfer returns without an
                // exception, so a failed copy is not announced to the gallery.
                Uri contentUri = Uri.fromFile(file2);
                mediaScanIntent.setData(contentUri);
                act.sendBroadcast(mediaScanIntent);
            }
            finally
            {
                outputChannel.close();
            }
        }
        finally
        {
            inputChannel.close();
        }
    }


    /**
     * Called for the player this activity is registered with, which is the current page's player;
     * progressImage must already point at that page's indicator.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The buffering and ready states drive the loading indicator. Idle is ignored.
        switch (playbackState) {

            case Player.STATE_BUFFERING:

                progressImage.setVisibility(View.VISIBLE);
                Log.e("kkkkkkkkkkkkkkk", "...6666....STATE_BUFFERING...");
                break;

            case Player.STATE_READY:

                progressImage.setVisibility(View.INVISIBLE);
                Log.e("kkkkkkkkkkkkkkk", "..6666.....STATE_READY......");
                break;


            case Player.STATE_ENDED:

                Log.e("kkkkkkkkkkkkkkk", ".......final_current_position..." + currentPosition);

                // Once ended, the next page index is handed to RefreshPositionRunnable after a
                // 130 ms delay.
                final int final_current_position = currentPosition + 1;

                int delay=130;
                // new Handler() binds to the calling thread's looper, here the main thread, so the
                // runnable runs there; for example, when page 3 ends it is handed index 4.
                new Handler().postDelayed(new RefreshPositionRunnable(VideoPlayActivity.this , final_current_position),delay);


                break;
        }
    }

}
