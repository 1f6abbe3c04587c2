/*
 * Hosts a two-tab pager, videos first and then images, with a native ad area under it.
 * onCreateView builds the tabs and finds the layout areas before checking connectivity; the ad
 * listeners read bottomLayout and tempLayout, so those must be set before any load starts. With a
 * connection it initializes the ads SDK and starts a native ad load whose success and failure
 * callbacks both work on the same fl_adplaceholder frame and change this fragment's views. Without
 * a connection the bottom area is hidden and no ad is requested. nativeAd keeps the current ad so
 * the next loaded one can destroy it.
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;
import com.obvadex.wpstatusdownloader.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class WhatsAppStatusFragment extends Fragment {
    /**
     * Read and toggled by NativeAdLoadedListener and AdFailureListener.
     */
    public FrameLayout bottomLayout, tempLayout;
    public NativeAdLayout adContainer;

    public View rootView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Set by NativeAdLoadedListener, which destroys the previous value before it replaces it.
     */
    public UnifiedNativeAd nativeAd;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_whatsapp_status, viewGroup, false);
        viewPager = rootView.findViewById(R.id.whatsapp_viewpager);
        tabLayout = rootView.findViewById(R.id.whatsapp_tablayout);
        // Built with the activity's fragment manager, and it creates the page fragments through
        // TabPagerAdapter.getItem.
        viewPager.setAdapter(new TabPagerAdapter(getActivity().getSupportFragmentManager(), getActivity()));
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);
        // Looked up before the network check, since the no-network branch and both ad listeners
        // use these.
        bottomLayout = (FrameLayout) rootView.findViewById(R.id.linear_bottom);
        tempLayout = (FrameLayout) rootView.findViewById(R.id.lytTemp);
        adContainer = rootView.findViewById(R.id.native_ad_container);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Treated as offline when there is no active network or it is not connected.
        boolean isNetworkConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (isNetworkConnected) {
            // Initialization runs before the load below; the listener ignores its result.
            MobileAds.initialize(getActivity(), new AdInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(),
                    "YOUR_NATIVE_AD_UNIT_ID");
            // The same frame goes to both listeners, so whichever callback fires decides whether
            // it is shown.
            FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
            builder.forUnifiedNativeAd(new NativeAdLoadedListener(this, frameLayout));
            // The load starts here and finishes asynchronously in one of the two listeners.
            builder.withAdListener(new AdFailureListener(this, frameLayout)).build().loadAd(new AdRequest.Builder().build());
        } else {
            // Offline, so nothing is requested and the ad area is hidden right away.
            bottomLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Maps pager positions to tab fragments: 0 is WhatsAppVideoFragment and 1 is
     * StatusImageFragment.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public String[] titles = {"Video", "Images"};

        public TabPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // The index lines up with getItem, so position 0 is titled Video and 1 Images.
            return this.titles[i];
        }

        @Override
        public Fragment getItem(int i) {
            // A new fragment is made on each call, and the position picks which type.
            if (i != 0) {
                if (i != 1) {
                    return null;
                }
                return new StatusImageFragment();
            }
            return new WhatsAppVideoFragment();
        }

        @Override
        public int getCount() {
            // Fixed at two, so the pager asks only for positions 0 and 1.
            return 2;
        }
    }
}
