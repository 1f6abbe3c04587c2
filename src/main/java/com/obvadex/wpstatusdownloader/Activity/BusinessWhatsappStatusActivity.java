/*
 * Screen with two tabs, videos and images, each a fragment in a ViewPager, plus a toolbar whose
 * navigation button acts as back. onCreate attaches the inner adapter, links the tabs to the pager
 * and looks up the ad containers. It then checks for an active network. Offline, it hides the
 * bottom ad area. Online, it initializes the mobile ads SDK and requests one native ad, with
 * callbacks going to listeners that are given this activity. The containers are looked up before
 * the ad request, so those fields are already set by the time any ad callback can run.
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

import app.ads.listeners.BusinessAdListener;
import app.ads.listeners.BusinessNativeAdLoadedListener;
import app.ads.listeners.BusinessStatusAdInitListener;
import app.status.ui.BusinessImageFragment;
import app.status.ui.BusinessVideoFragment;

public class BusinessWhatsappStatusActivity extends AppCompatActivity {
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

        viewPager.setAdapter(new BusinessStatusPagerAdapter(getSupportFragmentManager(),BusinessWhatsappStatusActivity.this));
        // With only two pages, a limit of 2 keeps the other tab's fragment attached while either
        // tab is showing.
        viewPager.setOffscreenPageLimit(2);
        // Tabs are built from the adapter's page titles, which is why the adapter is set before
        // this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);
        bottomLayout = (FrameLayout) findViewById(R.id.linear_bottom);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        tempLayout = findViewById(R.id.lytTemp);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) BusinessWhatsappStatusActivity.this.getSystemService(BusinessWhatsappStatusActivity.this.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if(!isConnected)
        {
            bottomLayout.setVisibility(View.GONE);
        }
        else
        {

            // The ad SDK is initialized and a native ad requested only when online; each of the
            // three listeners is given this activity.
            MobileAds.initialize(this,
                    new BusinessStatusAdInitListener(BusinessWhatsappStatusActivity.this));
            AdLoader.Builder builder1 = new AdLoader.Builder(BusinessWhatsappStatusActivity.this, "YOUR_NATIVE_AD_UNIT_ID");
            builder1.forUnifiedNativeAd(
                    new BusinessNativeAdLoadedListener(BusinessWhatsappStatusActivity.this));
            AdLoader adLoader1 = builder1.withAdListener(
                    new BusinessAdListener(BusinessWhatsappStatusActivity.this)).build();

            adLoader1.loadAd(new AdRequest.Builder().build());

        }

        toolbar = findViewById(R.id.toolbar_status);
        toolbar.setTitle("Business WhatsApp Status");
        setSupportActionBar(toolbar);
        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Fixed two-page adapter: position 0 is the video fragment and 1 the image fragment, in the
     * same order as the titles array.
     */
    public class BusinessStatusPagerAdapter extends FragmentPagerAdapter {
        public String[] titles = {"Video","Images"};

        public BusinessStatusPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An index outside 0..1 would throw ArrayIndexOutOfBoundsException; getCount keeps the
            // pager inside that range.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each call; FragmentPagerAdapter only calls getItem when no
            // fragment is already attached for that position.
            switch (position){
                case 0:
                    return new BusinessVideoFragment();
                case 1:
                    return new BusinessImageFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
