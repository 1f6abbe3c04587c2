/*
 * Hosts a two-tab pager over the downloaded videos and images, and loads one native ad into a
 * placeholder frame when a connection is up. onCreateView wires the ViewPager to a
 * StatusPagerAdapter on the child fragment manager, links the TabLayout to it, then checks
 * connectivity. Online, it initializes the Mobile Ads SDK and starts an ad load. Loaded ads go to
 * NativeAdViewBinder and failures go to AdFailureNotifier, both given this fragment and the frame.
 * Offline, the bottom area is hidden.
 */
package app.status.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;
import com.obvadex.wpstatusdownloader.R;

/* Multi-Tabs Fragment */
public class StatusTabFragment extends Fragment {

    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public NativeAdLayout nativeAdLayout;
    public UnifiedNativeAd nativeAd;
    public FrameLayout bottomLayout, tempLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_whatsapp_status, container, false);

        viewPager = rootView.findViewById(R.id.whatsapp_viewpager);
        tabLayout = rootView.findViewById(R.id.whatsapp_tablayout);

        viewPager.setAdapter(new StatusPagerAdapter(getChildFragmentManager(), getActivity()));
        // With two pages, a limit of 2 keeps both page fragments created while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // Takes its tabs and titles from the adapter set just above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);
        bottomLayout = rootView.findViewById(R.id.linear_bottom);
        tempLayout = rootView.findViewById(R.id.lytTemp);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, so both checks are needed before
        // treating the device as online.
        boolean isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (isNetworkAvailable) {
            // SdkInitListener receives this fragment; the ad load below starts without waiting for
            // it.
            MobileAds.initialize(getActivity(), new SdkInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), "YOUR_NATIVE_AD_UNIT_ID");
            final FrameLayout frameLayout =
                    rootView.findViewById(R.id.fl_adplaceholder);
            // Native ads loaded by this builder go to NativeAdViewBinder together with the
            // placeholder frame.
            builder.forUnifiedNativeAd(new NativeAdViewBinder(this, frameLayout));
            // The AdRequest carries no extra settings; load failures are reported to
            // AdFailureNotifier with the same frame.
            builder.withAdListener(new AdFailureNotifier(this, frameLayout)).build().loadAd(new AdRequest.Builder().build());
        }else {
            // Offline, the whole bottom area is hidden and no ad SDK call is made.
            bottomLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Has two fixed pages. The order of tabTitles must match the cases in getItem: 0 is downloaded
     * videos and 1 is the downloaded images.
     */
    public class StatusPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public String[] tabTitles = new String[]{"My Video", "My Images"};

        public StatusPagerAdapter(androidx.fragment.app.FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            // Must stay equal to tabTitles.length, or getPageTitle would index past the array.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment; FragmentPagerAdapter asks for one only when that
            // page's fragment is not already held by the fragment manager.
            switch (position) {
                case 0:
                    return new DownloadedVideosFragment();
                case 1:
                    return new DownloadedImagesFragment();
            }
            // Not reached while getCount returns 2.
            return null;
        }
    }
}
