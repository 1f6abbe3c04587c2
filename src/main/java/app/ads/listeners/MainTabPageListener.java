package app.ads.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;

/**
 * Keeps the pager and the tab icons in sync. tabIconsSelected and tabIconsNormal need an entry for
 * every tab position.
 */
public class MainTabPageListener extends TabLayout.ViewPagerOnTabSelectedListener {
    public final MainActivity activity;

    public MainTabPageListener(MainActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    // Reselecting a tab does nothing.
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    // Selected tab: switch the page and show the selected icon.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        tab.setIcon(this.activity.tabIconsSelected[tab.getPosition()]);
    }

    // Unselected tab: show the normal icon again.
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.setIcon(this.activity.tabIconsNormal[tab.getPosition()]);
    }
}
