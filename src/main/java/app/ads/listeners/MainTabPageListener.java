package app.ads.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;

/**
 * Keeps the pager and the tab icons in sync. tabIconsSelected and tabIconsNormal need an entry for
 * every tab index d_5.
 */
public class MainTabPageListener extends TabLayout.j {
    public final MainActivity activity;

    public MainTabPageListener(MainActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    // Reselecting a tab does nothing.
    @Override
    public void a(TabLayout.g_2 tab) {
    }

    // Selected tab: switch the page and show the selected icon.
    @Override
    public void c(TabLayout.g_2 tab) {
        a.setCurrentItem(tab.d_5);
        tab.a(this.activity.tabIconsSelected[tab.d_5]);
    }

    // Unselected tab: show the normal icon again.
    @Override
    public void b(TabLayout.g_2 tab) {
        tab.a(this.activity.tabIconsNormal[tab.d_5]);
    }
}
