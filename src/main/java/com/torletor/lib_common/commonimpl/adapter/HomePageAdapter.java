/*
 * Feeds a ViewPager from a list of fragments, one page per entry in list order, with optional page
 * titles read by index from titles.
 */
package com.torletor.lib_common.commonimpl.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class HomePageAdapter extends FragmentPagerAdapter {


    public ArrayList<String> titles;
    public final ArrayList<Fragment> fragments;

    public HomePageAdapter(@NotNull FragmentManager fm,
                           @NotNull ArrayList<Fragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page's
        // fragment reaches RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }
    @NotNull
    public final ArrayList<Fragment> getFragments() {
        return this.fragments;
    }


    @Override
    public int getCount() {
        return this.fragments.size();
    }
    @NotNull
    @Override
    public Fragment getItem(int position) {
        Object fragment = this.fragments.get(position);
        return (Fragment)fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is set, it must have an entry for every fragment position. When it is unset,
        // the base class supplies its default title, which is null.
        return this.titles == null ? super.getPageTitle(position) : this.titles.get(position);
    }

    public final ArrayList<String> getTitles() {
        return titles;
    }

    public final void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

}
