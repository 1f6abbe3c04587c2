/*
 * Shows a two-tab status screen, with a video grid and an image grid in a ViewPager, and a toolbar
 * whose navigation button goes back. onCreate attaches the inner adapter, links the tab strip to
 * the pager and finds the ad containers. It then tests connectivity. Without an active network it
 * hides the bottom ad area. With one, it initializes the mobile ads SDK and requests a single
 * native ad, whose callbacks go to listeners built with this activity. The ad containers are found
 * before the request, so the fields are filled before any ad callback can fire.
 */
package com.obvadex.wpstatusdownloader.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;
import com.obvadex.wpstatusdownloader.R;

import app.ads.listeners.GBAdListener;
import app.ads.listeners.GBNativeAdLoadedListener;
import app.ads.listeners.GBStatusAdInitListener;
import app.status.ui.ImageGridFragment;
import app.status.ui.VideoGridFragment;

public class GBWhatsappStatusActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FrameLayout bottomLayout;
    public FrameLayout adPlaceholder;
    public FrameLayout tempLayout;
    public UnifiedNativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;

    public Toolbar toolbar;

    @Override
    public void onCreate( Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_b_whatsapp_status);
        viewPager = findViewById(R.id.whatsapp_viewpager);
        tabLayout = findViewById(R.id.whatsapp_tablayout);

        viewPager.setAdapter(new GBStatusPagerAdapter(getSupportFragmentManager(),GBWhatsappStatusActivity.this));
        // Two pages and a limit of 2 mean the tab not on screen keeps its fragment attached.
        viewPager.setOffscreenPageLimit(2);
        // The tabs take their labels from getPageTitle, so the adapter has to be attached first.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);
        bottomLayout = (FrameLayout) findViewById(R.id.linear_bottom);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        tempLayout = findViewById(R.id.lytTemp);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        // A null result from getActiveNetworkInfo means no active network and is treated as
        // offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) GBWhatsappStatusActivity.this.getSystemService(GBWhatsappStatusActivity.this.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if(!isConnected)
        {
            bottomLayout.setVisibility(View.GONE);
        }
        else
        {

            // Only when online: SDK init and one native ad request, with every listener receiving
            // this activity.
            MobileAds.initialize(this,
                    new GBStatusAdInitListener(GBWhatsappStatusActivity.this));
            AdLoader.Builder builder1 = new AdLoader.Builder(GBWhatsappStatusActivity.this, "YOUR_NATIVE_AD_UNIT_ID");
            builder1.forUnifiedNativeAd(
                    new GBNativeAdLoadedListener(GBWhatsappStatusActivity.this));
            AdLoader adLoader1 = builder1.withAdListener(
                    new GBAdListener(GBWhatsappStatusActivity.this)).build();

            adLoader1.loadAd(new AdRequest.Builder().build());

        }

        toolbar = findViewById(R.id.toolbar_status);
        toolbar.setTitle("GB WhatsApp Status");
        setSupportActionBar(toolbar);
        // The navigation click runs the same path as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Two fixed pages: position 0 builds the video grid, 1 the image grid, matching the order of
     * titles.
     */
    public class GBStatusPagerAdapter extends FragmentPagerAdapter {
        public String[] titles = {"Video","Images"};

        public GBStatusPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An index other than 0 or 1 would throw; getCount limits the pager to those two.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment is created per call; FragmentPagerAdapter only asks for one when
            // none is attached yet for that position.
            switch (position){
                case 0:
                    return new VideoGridFragment();
                case 1:
                    return new ImageGridFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
