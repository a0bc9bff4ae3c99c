/*
 * Feeds a fixed list of already created fragments to a ViewPager2. createFragment returns the
 * stored instance at each position, and getItemCount is the list size, so positions run from 0 to
 * size minus 1. The activity constructor uses the activity's support fragment manager and
 * lifecycle. The fragment constructor uses the fragment's child fragment manager, which nests the
 * pages inside that fragment.
 */
package com.torletor.lib_common.commonimpl.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class BaseFragmentStateAdapter extends FragmentStateAdapter {
    public List<? extends Fragment> fragments;

    public BaseFragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<? extends Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    public BaseFragmentStateAdapter(@NotNull AppCompatActivity appCompatActivity, List<? extends Fragment> fragments) {
        this(appCompatActivity.getSupportFragmentManager(), appCompatActivity.getLifecycle(), fragments);
    }

    public BaseFragmentStateAdapter(@NotNull Fragment fragment, ArrayList<Fragment> fragmentArrayList) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle(), fragmentArrayList);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
