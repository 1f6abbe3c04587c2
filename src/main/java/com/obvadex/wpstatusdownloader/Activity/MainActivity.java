/*
 * Runs the app's main screen: a navigation drawer, a toolbar and three swipeable tabs whose pages
 * come from TabPagerAdapter. onCreate wires every drawer row to onClick and builds a bottom-sheet
 * exit dialog. Only when a network connection is active does it start the Mobile Ads SDK and
 * request a native ad into that dialog; offline, a title row fills the space instead. Back presses
 * follow a fixed order: return to the first tab, then close the drawer, then show the exit dialog.
 * The static loadNativeAd and bindNativeAdView take the activity or ad views as parameters and
 * fill the exit dialog's ad area.
 */
package com.obvadex.wpstatusdownloader.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.obvadex.wpstatusdownloader.R;

import app.ads.util.AdUtils;
import app.ads.listeners.MainActivityAdInitListener;
import app.ads.listeners.MainAdFailureListener;
import app.ads.listeners.MainAdInitListener;
import app.ads.listeners.MainBigNativeAdLoadedListener;
import app.ads.listeners.MainBigNativeAdLoader;
import app.ads.listeners.MainDismissListener;
import app.ads.listeners.MainExitClickListener;
import app.ads.listeners.MainNativeAdListener;
import app.ads.listeners.MainNavClickListener;
import app.ads.listeners.MainTabPageListener;
import app.status.ui.CategoryFragment;
import app.status.ui.StatusTabFragment;
import app.status.ui.WhatsAppStatusFragment;

/**
 * Serves as the single click listener for all seven drawer rows, and onClick tells them apart by
 * view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Drawer rows; each is looked up in onCreate and routed through onClick.
     */
    public RelativeLayout onlineStatusButton;
    public RelativeLayout whatsappStatusButton;
    public RelativeLayout myDownloadButton;
    public RelativeLayout shareAppButton;
    public RelativeLayout businessWhatsappButton;
    public RelativeLayout gbWhatsappButton;
    public RelativeLayout rateAppButton;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AppBarLayout appBarLayout;
    /**
     * Fetched once in onCreate and used only there, to decide whether an ad is requested.
     */
    public ConnectivityManager connectivityManager;
    /**
     * Built once in onCreate and shown from onBackPressed. Its inflated view holds the exit
     * button, the ad frame and the offline title row.
     */
    public BottomSheetDialog exitDialog;
    public View exitDialogView;
    public Button exitButton;
    public FrameLayout dialogFrameLayout;
    /**
     * Shown in place of the ad frame when offline, and hidden when an ad request is made.
     */
    public LinearLayout titleLayout;
    public FrameLayout tempBigLayout;
    public NativeAdLayout nativeAdContainer;
    public UnifiedNativeAd nativeAd;
    /**
     * Which screen opened the player (1 a status list, 2 the downloads) and the image viewer (0 the
     * downloads, 1 a status grid). Static, so they are shared by every instance and outlive a
     * recreation of this activity.
     */
    public static int openFrom = 0;
    public static int imageOpenFrom = 0;
    /**
     * Both arrays are indexed by tab position 0 to 2, matching the three pages of TabPagerAdapter.
     * onCreate applies only entries 1 and 2 of the normal set.
     */
    public int[] tabIconsNormal = {R.drawable.whatsapp_color,
            R.drawable.online_video, R.drawable.download_video};
    public int[] tabIconsSelected = {R.drawable.whatsapp_video, R.drawable.online_color, R.drawable.download__color};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, since they search the content view set
        // here.
        setContentView(R.layout.maindrawer_layout);
        this.onlineStatusButton = (RelativeLayout) this.findViewById(R.id.online_status);
        this.whatsappStatusButton = (RelativeLayout) this.findViewById(R.id.whatsapp_status);
        this.businessWhatsappButton = (RelativeLayout) this.findViewById(R.id.business_whatsapp_status);
        this.gbWhatsappButton = (RelativeLayout) this.findViewById(R.id.gb_whatsapp_status);
        this.rateAppButton = (RelativeLayout) this.findViewById(R.id.rateapp);
        this.myDownloadButton = (RelativeLayout) this.findViewById(R.id.my_download);
        this.shareAppButton = (RelativeLayout) this.findViewById(R.id.share_app);
        this.onlineStatusButton.setOnClickListener(this);
        this.whatsappStatusButton.setOnClickListener(this);
        this.businessWhatsappButton.setOnClickListener(this);
        this.gbWhatsappButton.setOnClickListener(this);
        this.rateAppButton.setOnClickListener(this);
        this.myDownloadButton.setOnClickListener(this);
        this.shareAppButton.setOnClickListener(this);
        this.connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.exitDialog = new BottomSheetDialog(this);
        // Inflated with no parent because the bottom sheet hosts it. Later exit-dialog lookups go
        // through this view or through the dialog that now contains it.
        this.exitDialogView = this.getLayoutInflater().inflate(R.layout.exit_dialog, null);
        this.exitDialog.setContentView(this.exitDialogView);
        this.dialogFrameLayout = (FrameLayout) this.exitDialogView.findViewById(R.id.framelayout_);
        this.titleLayout = (LinearLayout) this.exitDialogView.findViewById(R.id.title_text);
        this.exitButton = (Button) this.exitDialogView.findViewById(R.id.btnexit);
        this.tempBigLayout = (FrameLayout) this.exitDialog.findViewById(R.id.lytTempBig);
        this.nativeAdContainer = (NativeAdLayout) this.exitDialog.findViewById(R.id.native_ad_container);
        this.appBarLayout = (AppBarLayout) this.findViewById(R.id.id_toolbar_container);
        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the drawer toggle is built against it.
        this.setSupportActionBar(this.toolbar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.appBarLayout.getLayoutParams();
        this.appBarLayout.setLayoutParams(layoutParams);
        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Turn off the drawer indicator so the custom menu icon is shown instead
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.menu_ic);

        toggle.syncState();
        // Register the toggle as a drawer listener
        this.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Replaces the navigation click handler that the toggle's constructor put on the toolbar,
        // so opening the drawer from the menu icon depends on this listener.
        this.toolbar.setNavigationOnClickListener(new MainNavClickListener(this));
        NavigationView navigationView = (NavigationView) this.findViewById(R.id.nav_view);
        // A null tint keeps the menu icons in their own colours instead of the theme tint.
        navigationView.setItemIconTintList(null);
        // getActiveNetworkInfo returns null when no network is active, hence the null check. The
        // state is read only once, so a connection gained later does not start an ad load from
        // here.
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if (connected) {
            // Online path: initialize the SDK, then build an AdLoader whose native-ad callback
            // receives the exit dialog's placeholder frame and whose ad listener is
            // MainAdFailureListener. The title row is hidden before any ad arrives.
            MobileAds.initialize(this, new MainAdInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
            FrameLayout adPlaceholder = (FrameLayout) this.exitDialog.findViewById(R.id.fl_adplaceholder);
            builder.forUnifiedNativeAd(new MainBigNativeAdLoader(this, adPlaceholder));

            AdLoader adLoader = builder.withAdListener(new MainAdFailureListener(this)).build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
            this.titleLayout.setVisibility(View.GONE);
        } else {
            // Offline path: no ad is requested, and the title row takes the ad frame's place.
            this.titleLayout.setVisibility(View.VISIBLE);
            this.dialogFrameLayout.setVisibility(View.GONE);
        }
        this.viewPager = (ViewPager) this.findViewById(R.id.viewpager_layout);
        this.tabLayout = (TabLayout) this.findViewById(R.id.main_tab);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), this);
        this.viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is more than the two neighbours any page can have among three pages, so all
        // three fragments stay alive once they are created.
        this.viewPager.setOffscreenPageLimit(4);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.setSmoothScrollingEnabled(true);
        // getTabAt has tabs only after setupWithViewPager has made one per adapter page, so these
        // calls must follow it. Indexes 0 to 2 match getCount of 3. Tab 0 gets the icon from the
        // selected set because it is the page shown first.
        this.tabLayout.getTabAt(0).setIcon(R.drawable.whatsapp_video);
        this.tabLayout.getTabAt(1).setIcon(this.tabIconsNormal[1]);
        this.tabLayout.getTabAt(2).setIcon(this.tabIconsNormal[2]);
        this.tabLayout.setOnTabSelectedListener(new MainTabPageListener(this, this.viewPager));
    }

    @Override
    public void onBackPressed() {
        // From any tab other than 0, back only returns to tab 0. For example, on tab 2 with the
        // drawer open, the first press switches tabs, the second closes the drawer and the third
        // shows the exit dialog.
        if (this.viewPager.getCurrentItem() != 0) {
            this.viewPager.setCurrentItem(0);
        } else if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            // Listeners are set again on every show, each time replacing the previous ones on the
            // same dialog.
            this.exitButton.setOnClickListener(new MainExitClickListener(this));
            this.exitDialog.setOnDismissListener(new MainDismissListener(this));
            this.exitDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Three rows switch pager pages (1, 0, 2), two start their own activities, and rate and
        // share leave through intents.
        switch (view.getId()) {
            case R.id.online_status:
                this.viewPager.setCurrentItem(1);
                break;
            case R.id.whatsapp_status:
                this.viewPager.setCurrentItem(0);
                break;
            case R.id.business_whatsapp_status:
                Intent businessIntent = new Intent(this, BusinessWhatsappStatusActivity.class);
                this.startActivity(businessIntent);
                break;
            case R.id.gb_whatsapp_status:
                Intent gbIntent = new Intent(this, GBWhatsappStatusActivity.class);
                this.startActivity(gbIntent);
                break;
            case R.id.rateapp:
                Uri marketUri = Uri.parse(AdUtils.newBuilderWith("market://details?id=").append(this.getPackageName()).toString());
                Intent rateIntent = new Intent("android.intent.action.VIEW", marketUri);

                try {
                    this.startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.my_download:
                this.viewPager.setCurrentItem(2);
                break;
            case R.id.share_app:
                try {
                    // A plain-text SEND intent wrapped in a chooser, so the user picks the app
                    // that shares it.
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    String subject = "Video Status Downloader";
                    shareIntent.putExtra("android.intent.extra.SUBJECT", subject);
                    String shareText = "\nLet me recommend you this application\n\n" +
                            "https://play.google.com/store/apps/details?id=" +
                            "com.obvadex.wpstatusdownloader" +
                            "\n\n";
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                    this.startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                    ;
                }
        }
        // Runs after every row, including those that start another activity, so the drawer is
        // already closed when the user returns.
        this.drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Takes the activity as a parameter instead of using this. It initializes the SDK again and
     * requests a native ad into the same exit-dialog placeholder, with a different ad unit and
     * different listener classes from onCreate.
     */
    public static void loadNativeAd(MainActivity act) {
        Log.d("r---", "req gg native");
        MobileAds.initialize(act, new MainActivityAdInitListener(act));
        AdLoader.Builder builder = new AdLoader.Builder(act, "YOUR_AD_MANAGER_NATIVE_AD_UNIT_ID");
        FrameLayout adPlaceholder = (FrameLayout) act.exitDialog.findViewById(R.id.fl_adplaceholder);
        builder.forUnifiedNativeAd(new MainBigNativeAdLoadedListener(act, adPlaceholder));

        AdLoader adLoader = builder.withAdListener(new MainNativeAdListener(act)).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Registers each asset view with the ad view, then fills or hides it. The icon becomes GONE
     * when the ad has none, the body becomes INVISIBLE when AdUtils.bindHeadlineAndBody returns
     * null, and the call-to-action becomes INVISIBLE without text. INVISIBLE keeps the layout
     * space, while GONE removes it.
     */
    public static void bindNativeAdView(MainActivity act, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ImageView iconView = (ImageView) adView.getIconView();
            Drawable iconDrawable = ad.getIcon().getDrawable();
            iconView.setImageDrawable(iconDrawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (AdUtils.bindHeadlineAndBody(ad, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            TextView bodyView = (TextView) AdUtils.setBodyVisibility(adView, View.VISIBLE);
            bodyView.setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            Button callToActionButton = (Button) AdUtils.setCallToActionVisibility(adView, View.VISIBLE);
            callToActionButton.setText(ad.getCallToAction());
        }

        // Comes last, so the ad is attached after all asset views are registered and filled.
        adView.setNativeAd(ad);
    }

    /**
     * FragmentPagerAdapter calls getItem only when it has no fragment for a position, keeping the
     * ones it creates in the FragmentManager. Titles come from tabTitles by the same position.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public String[] tabTitles = new String[]{"WhatsApp", "Online Status", "Download"};

        public TabPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public int getCount() {
            Log.d("hhhhhhhhhh", "getCount");
            // Must stay in step with tabTitles, the cases in getItem and the three tab icons set
            // in onCreate.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Log.d("hhhhhhhhhh", "getPageTitle");
            return this.tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("hhhhhhhhhh", "getItem");
            Object fragment;
            switch (position) {
                case 0:
                    fragment = new WhatsAppStatusFragment();
                    break;
                case 1:
                    fragment = new CategoryFragment();
                    break;
                case 2:
                    fragment = new StatusTabFragment();
                    Bundle arguments = new Bundle();
                    break;
                default:
                    // Positions outside 0 to 2 give null, and the pager does not ask for them
                    // while getCount is 3.
                    fragment = null;
            }

            return (Fragment) fragment;
        }
    }
}
