/*
 * Feeds a ViewPager from a list of prebuilt GiftListView pages and remembers which page is
 * primary. setViews swaps the whole list. Because getItemPosition returns POSITION_NONE, the pager
 * drops and rebuilds every page on notifyDataSetChanged. setPrimaryItem records the current page,
 * so callers can read its selection through getCurrentView and getCurrentPosition.
 */
package com.torletor.lib_common.commonui.giftpanel.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftViewPageAdapter extends PagerAdapter {
    public GiftListView currentView;
    public ArrayList<GiftListView> views = new ArrayList<>();
    /**
     * -1 means no primary page has been recorded, so the next setPrimaryItem always updates
     * currentView.
     */
    public int currentPosition = -1;

    private void resetViews() {
        currentPosition = -1;
        Iterator<GiftListView> iterator = views.iterator();

        while (iterator.hasNext()) {
            GiftListView gridView = iterator.next();
            // Old grids lose their click listeners before they are dropped.
            gridView.resetAdapter();
        }

    }

    public Object instantiateItem(ViewGroup container, int position) {
        // The page object is the view itself, which is why isViewFromObject compares by identity.
        container.addView(this.views.get(position));
        return this.views.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setViews(List<GiftListView> listViews) {
        // Each call replaces the whole list; the given views are added to this adapter's own list.
        if (this.views.size() > 0) {
            this.resetViews();
            this.views.clear();
        }

        this.views.addAll(listViews);
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.views.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getItemPosition(Object object) {
        // POSITION_NONE, so after a data change every page is treated as gone and instantiated
        // again from views.
        return -2;
    }

    public GiftListView getCurrentView() {
        return currentView;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != currentPosition) {
            this.currentView = (GiftListView) object;
            this.currentPosition = position;
            // An empty hook here; it runs only when the primary position changes.
            this.onPrimaryItemChanged();
        }
    }

    public void onPrimaryItemChanged() {
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect the pager.
     */
    public ArrayList<GiftListView> getViews() {
        return views;
    }
}
