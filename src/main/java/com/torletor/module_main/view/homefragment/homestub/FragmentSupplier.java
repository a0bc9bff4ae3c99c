/*
 * Returns the fragment it was built with on every invoke, so a fragment can be passed where a
 * Function0 supplier is expected.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0 {
    public final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
