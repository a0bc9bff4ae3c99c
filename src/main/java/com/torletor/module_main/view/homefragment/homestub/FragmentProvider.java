/*
 * Returns the fragment it was built with; DynamicListFragment wraps it in OwnerProvider to use
 * itself as the view model owner.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentProvider implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
