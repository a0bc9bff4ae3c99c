/*
 * Callbacks for a paging view: new PagePosition data, scroll state, scroll progress and page
 * selection.
 */
package unnamed;

import java.util.List;

public interface PageChangeListener {
    void onDataChanged(List<PagePosition> data);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
