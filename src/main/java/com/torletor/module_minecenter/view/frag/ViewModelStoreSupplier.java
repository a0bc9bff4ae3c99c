package com.torletor.module_minecenter.view.frag;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import unnamed.us4;
import unnamed.zl6;

/**
 * Reads the store from the lazily resolved owner, so the owner is resolved on first use.
 */
public final class ViewModelStoreSupplier implements us4<ViewModelStore> {
    public final zl6 ownerLazy;

    public ViewModelStoreSupplier(zl6 ownerLazy) {
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(this.ownerLazy).getViewModelStore();
    }
}
