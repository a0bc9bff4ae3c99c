package com.torletor.module_main.view.frag;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import unnamed.us4;
import unnamed.zl6;

/**
 * The store is read from the resolved owner on every call, not cached here.
 */
public final class StoreProvider implements us4<ViewModelStore> {
    public final zl6 owner;

    public StoreProvider(zl6 parameter) {
        owner = parameter;
    }

    @Override
    public final ViewModelStore invoke() {
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(owner).getViewModelStore();
    }
}
