/*
 * Applies window insets to a ViewPager so that each child page receives the pager's full insets.
 * The pager handles the insets itself first. It then passes the same insets to every child in turn
 * and returns, for each side, the smallest inset any child handed back.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {

    /**
     * Reused as scratch storage on every call, so its values only mean something during one
     * onApplyWindowInsets run.
     */
    public final Rect insetsRect;

    public final ViewPager viewPager;

    public ViewPagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.insetsRect = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The view's own inset handling runs first; if that consumed the insets, the children get
        // nothing and this result is returned unchanged.
        WindowInsetsCompat didConsumeInsets = ViewCompat.onApplyWindowInsets(v, insets);
        if (didConsumeInsets.isConsumed()) {
            return didConsumeInsets;
        }

        // Starting from the pager's own insets means the Math.min calls below can only shrink each
        // side.
        insetsRect.left = didConsumeInsets.getSystemWindowInsetLeft();
        insetsRect.top = didConsumeInsets.getSystemWindowInsetTop();
        insetsRect.right = didConsumeInsets.getSystemWindowInsetRight();
        insetsRect.bottom = didConsumeInsets.getSystemWindowInsetBottom();

        // Dispatch to every child and keep the smallest inset per side
        for (int i = 0, count = viewPager.getChildCount(); i < count; i++) {
            // Each child gets the insets the pager saw, not what an earlier child returned.
            // Example: if two children return left insets of 24 and 0, the reported left is 0.
            WindowInsetsCompat otherInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), didConsumeInsets);
            insetsRect.left = Math.min(otherInsets.getSystemWindowInsetLeft(),
                    insetsRect.left);
            insetsRect.top = Math.min(otherInsets.getSystemWindowInsetTop(),
                    insetsRect.top);
            insetsRect.right = Math.min(otherInsets.getSystemWindowInsetRight(),
                    insetsRect.right);
            insetsRect.bottom = Math.min(otherInsets.getSystemWindowInsetBottom(),
                    insetsRect.bottom);
        }

        // With no children the loop is skipped and the pager's own insets are returned unchanged.
        return didConsumeInsets.replaceSystemWindowInsets(
                insetsRect.left,
                insetsRect.top,
                insetsRect.right,
                insetsRect.bottom);
    }

}
