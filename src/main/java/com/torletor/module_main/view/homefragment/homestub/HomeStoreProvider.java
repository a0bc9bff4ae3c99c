package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import unnamed.Callback2;
import unnamed.Lazy2;

public final class HomeStoreProvider implements Callback2<ViewModelStore> {

    public final Lazy2 ownerLazy;

    public HomeStoreProvider(Lazy2 ownerLazy) {
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // The store comes from the lazily resolved owner, so the ViewModel lives as long as that
        // owner.
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(ownerLazy).getViewModelStore();
    }
}
