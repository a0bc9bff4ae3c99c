package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import unnamed.us4;
import unnamed.zl6;

/**
 * The store is read from the owner each time, not kept.
 */
public final class StoreProvider implements us4<ViewModelStore> {
    public final zl6 ownerLazy;

    public StoreProvider(zl6 ownerLazy) {
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(ownerLazy).getViewModelStore();
    }
}
