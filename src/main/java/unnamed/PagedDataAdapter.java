/*
 * Abstract page source: subclasses give the page count, build each page and its change listener,
 * and may override page width, which defaults to 1.0. Observers register on one DataSetObservable,
 * and the final notify methods send changes or invalidation to every registered observer.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class PagedDataAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract PageChangeListener createPageListener(Context container);

    public abstract PageView createPage(Context container, int position);

    public abstract int getCount();

    public float getPageWidth(Context container, int position) {
        return 1.0f;
    }

    public final void notifyDataSetChanged() {
        this.dataSetObservable.notifyChanged();
    }

    public final void notifyDataSetInvalidated() {
        this.dataSetObservable.notifyInvalidated();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        this.dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        this.dataSetObservable.unregisterObserver(observer);
    }
}
