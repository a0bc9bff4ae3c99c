/*
 * Returns the fragment it was built with; DepositFragment uses it as the owner producer for its
 * lazy view model.
 */
package com.torletor.module_minecenter.view.wallet;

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
