/*
 * Drives ExecutorDelivery by hand with StringCallback and ErrorCallback bound to the live
 * CategoryFragment. It checks that a posted JSON list fills the status and category lists and the
 * tabs, and that later posts leave them unchanged.
 */
package app.net.delivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.obvadex.wpstatusdownloader.Activity.MainActivity;
import com.obvadex.wpstatusdownloader.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.model.VideoInfo;
import app.model.VideoItem;
import app.net.delivery.request.StringRequest;
import app.status.ui.ErrorCallback;
import app.status.ui.CategoryFragment;
import app.status.ui.StringCallback;

@RunWith(RobolectricTestRunner.class)
public class ExecutorDeliveryTest {
    /**
     * Builds one status object; entry("Rose", "Love") gives Video "v/Rose", Thumb "t/Rose" and
     * Index Number "7".
     */
    static String entry(String title, String category) {
        return "{\"Title\":\"" + title + "\",\"Category\":\"" + category + "\",\"Video\":\"v/" + title + "\",\"Thumb\":\"t/" + title + "\",\"Index Number\":\"7\"}";
    }

    @Test
    public void statusesAreParsedIntoItemsAndEachNewCategoryIntoATab() {
        SplashActivity.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        // Port 1 on loopback, so the lists checked below come from the responses posted in this
        // test.
        SplashActivity.preferences.edit().putString("status_url", "http://127.0.0.1:1/").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment fragment = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) fragment = (CategoryFragment) f;
        }
        // Bound to the main looper, so the callbacks only run when the looper is idled.
        ExecutorDelivery delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
        StringRequest request = new StringRequest(0, "u", new StringCallback(fragment), new ErrorCallback(fragment));
        // Heart repeats Love, so three entries give only two categories beyond All.
        delivery.postResponse(request, Response.success("{\"Data\":[" + entry("Rose", "Love") + "," + entry("Rain", "Sad") + "," + entry("Heart", "Love") + "]}", null));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (VideoInfo c : CategoryFragment.categories) names.add(c.path);
        // All comes first, then each category in the order it first appears, with no duplicates.
        assertEquals("[All, Love, Sad]", names.toString());
        assertEquals(3, fragment.tabLayout.getTabCount());
        assertEquals("Sad", fragment.tabLayout.getTabAt(2).getText());
        VideoItem rose = CategoryFragment.allStatuses.get(0);
        assertEquals("Rose v/Rose t/Rose Love 7", rose.name + " " + rose.videoPath + " " + rose.thumbPath + " " + rose.category + " " + rose.indexNumber);

        // None of the three posts that follow, the same request again with an entry missing Video,
        // Thumb and Index Number, and a canceled request, may change the counts checked after the
        // idle.
        delivery.postResponse(request, Response.success("{\"Data\":[{\"Title\":\"Sun\",\"Category\":\"Summer\"}]}", null));
        StringRequest canceled = new StringRequest(0, "u", new StringCallback(fragment), new ErrorCallback(fragment));
        canceled.cancel();
        delivery.postResponse(canceled, Response.success("{\"Data\":[" + entry("Sun", "Summer") + "]}", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, CategoryFragment.allStatuses.size());
        assertEquals(3, CategoryFragment.categories.size());
        assertEquals(3, fragment.tabLayout.getTabCount());
    }
}
