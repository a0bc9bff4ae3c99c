package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.FragmentViewModelLazyKt;

import unnamed.Callback2;
import unnamed.Lazy2;

public final class ViewModelStoreSupplier implements Callback2 {
    public final Lazy2 owner;

    public ViewModelStoreSupplier(Lazy2 lazy) {
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        // Resolves the owner through the shared lazy on each call, then returns that owner's
        // ViewModelStore.
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(this.owner).getViewModelStore();
    }
}
