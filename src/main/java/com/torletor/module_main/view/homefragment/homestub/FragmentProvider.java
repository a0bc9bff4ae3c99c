package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.Fragment;

import unnamed.us4;

/**
 * Always returns the fragment it was given; here that makes it the view model owner.
 */
public final class FragmentProvider implements us4<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
