/*
 * Abstract base for page adapters: subclasses give the page count and create, remove and match
 * page objects, while the update, primary-item, title and state hooks do nothing or return null
 * unless overridden.
 */
package app.pager;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /**
     * Observers registered here are notified through notifyChanged or notifyInvalidated; nothing
     * in this class calls either.
     */
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup container) {}

    public void finishUpdate(ViewGroup container) {}

    public void setPrimaryItem(ViewGroup container, int position, Object object) {}

    public CharSequence getPageTitle(int position) { return null; }

    public void restoreState(Parcelable state, ClassLoader loader) {}

    public Parcelable saveState() { return null; }
}
