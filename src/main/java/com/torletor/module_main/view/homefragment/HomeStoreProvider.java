package com.torletor.module_main.view.homefragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import unnamed.Callback2;
import unnamed.Lazy2;

/**
 * The view model lives in the resolved owner's store and shares that owner's lifetime.
 */
public final class HomeStoreProvider implements Callback2<ViewModelStore> {
    public final Lazy2 ownerLazy;

    public HomeStoreProvider(Lazy2 lazy) {
        this.ownerLazy = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(this.ownerLazy).getViewModelStore();
    }
}
