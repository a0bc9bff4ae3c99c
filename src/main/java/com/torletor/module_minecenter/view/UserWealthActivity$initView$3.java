/*
 * Copies the index of each newly selected ViewPager page into UserWealthActivity's selected tab,
 * the same field that TabSelectionListener writes. Scroll callbacks are ignored.
 */
package com.torletor.module_minecenter.view;

import androidx.viewpager.widget.ViewPager;

public final class UserWealthActivity$initView$3 implements ViewPager.OnPageChangeListener {
    public final UserWealthActivity activity;

    public UserWealthActivity$initView$3(UserWealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        UserWealthActivity.setSelectedTab(this.activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
