/*
 * A Function0 that always returns the fragment it was built with, which lets the fragment itself
 * be supplied on demand as a ViewModelStoreOwner.
 */
package com.torletor.module_minecenter.view.frag;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
