/*
 * A Function0 that always returns the fragment given to its constructor; the fragment's
 * constructor wraps itself in one to act as its own view-model store owner.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class DynamicPersonalListFragment$FragmentSupplier implements Function0<Fragment> {
    public DynamicPersonalListFragment$FragmentSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }

    public final Fragment fragment;

}
