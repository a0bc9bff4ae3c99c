/*
 * Keeps UserWealthActivity in step with a TabLayout. Selecting a tab stores its position through
 * setSelectedTab and restyles its custom view as selected; unselecting restyles it back, and
 * reselecting changes nothing.
 */
package com.torletor.module_minecenter.view;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final UserWealthActivity activity;

    public TabSelectionListener(UserWealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // getClass() throws NullPointerException on a null tab before any state is touched.
        tab.getClass();

        UserWealthActivity.setSelectedTab(this.activity, tab.getPosition());
        View view = tab.getCustomView();
        // A tab with no custom view still updates the stored index but is not restyled.
        if (view != null) {
            UserWealthActivity.access$updateTabView(this.activity, view, true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getClass();

        View view = tab.getCustomView();
        if (view != null) {
            UserWealthActivity.access$updateTabView(this.activity, view, false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        tab.getClass();
    }
}
