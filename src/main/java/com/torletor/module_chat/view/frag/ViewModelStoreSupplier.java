package com.torletor.module_chat.view.frag;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import unnamed.us4;
import unnamed.zl6;

public final class ViewModelStoreSupplier implements us4<ViewModelStore> {
    public final zl6 ownerLazy;

    public ViewModelStoreSupplier(zl6 ownerLazy) {
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // Uses the store of the lazily resolved owner, so the ViewModel lives as long as that
        // owner.
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(this.ownerLazy).getViewModelStore();
    }
}
