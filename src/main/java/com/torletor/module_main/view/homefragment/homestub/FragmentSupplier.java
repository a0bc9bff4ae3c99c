package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.Fragment;

import unnamed.Callback2;

/**
 * Always returns the fragment it was built with.
 */
public final class FragmentSupplier implements Callback2 {
    public final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
