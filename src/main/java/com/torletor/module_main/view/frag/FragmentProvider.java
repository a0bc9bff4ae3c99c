package com.torletor.module_main.view.frag;

import androidx.fragment.app.Fragment;

import unnamed.us4;

/**
 * Always returns the fragment given at construction.
 */
public final class FragmentProvider implements us4<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(Fragment parameter) {
        fragment = parameter;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
