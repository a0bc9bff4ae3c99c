/*
 * Pages a fixed list of prebuilt gift grids in a ViewPager, adding and removing the same view
 * objects instead of creating new ones. setPrimaryItem records which grid is showing and calls the
 * onPageChanged hook only when the position actually changes. setViews replaces the whole list,
 * first dropping click listeners on the old grids and resetting the tracked position to -1, so the
 * next primary item always counts as a change.
 */
package com.torletor.module_main.view.giftui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CdxGiftViewPageAdapter extends PagerAdapter {
    public ArrayList<CdxGiftListView> views = new ArrayList<>();
    public int currentPosition = -1;
    public CdxGiftListView currentView;

    public void setViews(List<CdxGiftListView> views) {
        if (this.views.size() > 0) {
            releaseViews();
            this.views.clear();
        }
        this.views.addAll(views);
        notifyDataSetChanged();
    }

    private void releaseViews() {
        currentPosition = -1;
        for (CdxGiftListView cdxGiftListView : views) {
            cdxGiftListView.clearListener();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != currentPosition) {
            currentView = (CdxGiftListView) object;
            currentPosition = position;
            onPageChanged();
        }
    }

    /**
     * Does nothing here and can be overridden; currentView and currentPosition already hold the
     * new page when it runs.
     */
    public void onPageChanged() {

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes the pager rebuild all pages after
        // notifyDataSetChanged, which setViews depends on when the list is swapped.
        return PagerAdapter.POSITION_NONE;
    }

    public CdxGiftListView getCurrentView() {
        return currentView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList<CdxGiftListView> getViews() {
        return views;
    }
}
