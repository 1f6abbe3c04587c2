/*
 * Helpers shared by the grid tests. They point external storage at a root and empty the status
 * folders, write files with chosen modification times, find a page fragment, read a grid's tile
 * names, tap tiles, and press a dialog button. Each helper idles the main looper where the views
 * must be laid out or shown first.
 */
package app.status.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.wpstatusdownloader.Activity.SplashActivity;
import com.obvadex.wpstatusdownloader.R;

import org.apache.commons.io.FileUtils;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test helper: status files under external storage, the grids' pages, and a user's answer to a dialog. */
public class StatusFolders {
    /**
     * Paths relative to the external storage root.
     */
    public static final String WA = "WhatsApp/Media/.Statuses", GB = "GBWhatsApp/Media/.Statuses",
            BIZ = "WhatsApp Business/Media/.Statuses", SAVED = "Video status Downloader";

    /**
     * Some app folders are fixed when their class loads, and FileProvider keeps the roots it first found (one storage a
     * process, as on a phone; the tests share classes): use the root appPath was built on, emptied, as a fresh process would.
     */
    public static File root(String appPath, String folder) throws Exception {
        // Cuts appPath at the folder; for "/s/WhatsApp/Media/.Statuses/" and WA this gives "/s".
        // An appPath that does not contain the folder makes substring throw.
        File root = new File(appPath.substring(0, appPath.indexOf("/" + folder)));
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // All four folders are removed, so each test starts with nothing left by an earlier one.
        for (String f : new String[]{WA, GB, BIZ, SAVED}) FileUtils.deleteDirectory(new File(root, f));
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        SplashActivity.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        // The same loopback port-1 URL as the other tests, so the online tab has a status URL
        // while the grids are checked.
        SplashActivity.preferences.edit().putString("status_url", "http://127.0.0.1:1/").commit();
        return root;
    }

    public static File put(File root, String folder, String name, int second) throws IOException {
        File f = new File(root, folder + "/" + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), name.getBytes());
        // Times are in milliseconds, so second 3 becomes 3000 and only the relative order of the
        // files matters.
        f.setLastModified(second * 1000L);
        return f;
    }

    public static <T extends Fragment> T page(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first through child fragment managers, returning the first match, or null when
            // none is found.
            T found = c.isInstance(f) ? c.cast(f) : page(f.getChildFragmentManager(), c);
            if (found != null) return found;
        }
        return null;
    }

    public static RecyclerView grid(Fragment f) {
        // Every grid page uses this same RecyclerView id.
        return f.getView().findViewById(R.id.Recycler_view_data);
    }

    /** The grid's tile at position i, scrolled into view. */
    public static View tile(Fragment f, int i) {
        grid(f).scrollToPosition(i);
        // Lets the scroll lay out, so the holder at i exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return grid(f).findViewHolderForAdapterPosition(i).itemView;
    }

    public static List<String> names(Fragment f) {
        List<String> names = new ArrayList<>();
        // Reads each tile in adapter order, scrolling each into view in turn.
        for (int i = 0; i < grid(f).getAdapter().getItemCount(); i++) names.add(((TextView) tile(f, i).findViewById(R.id.video_status_name)).getText().toString());
        return names;
    }

    public static void tap(Fragment f, int i) {
        // The tap goes to the thumbnail, the view that carries the click listener.
        tile(f, i).findViewById(R.id.status_imageview).performClick();
    }

    /**
     * Idles first so the dialog is shown. A null dialog means the latest one, and both the
     * platform and AppCompat AlertDialog are handled. A second idle runs what the click posted.
     */
    public static void answer(Dialog d, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        if (d == null) d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(button) : ((androidx.appcompat.app.AlertDialog) d).getButton(button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
