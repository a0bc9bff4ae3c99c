/*
 * Callbacks for a page being shown, hidden or loaded, and for pager scroll and selection events.
 */
package unnamed;

public interface PageChangeListener2 {
    void onPageHidden();

    void onPageLoaded();

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageShown();
}
