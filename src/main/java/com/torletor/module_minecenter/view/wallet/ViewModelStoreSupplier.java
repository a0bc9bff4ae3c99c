package com.torletor.module_minecenter.view.wallet;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class ViewModelStoreSupplier implements Function0 {
    public final Lazy lazy;

    public ViewModelStoreSupplier(Lazy lazy) {
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        // Reads the store from the cached owner, so the owner is resolved only on first use.
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(this.lazy).getViewModelStore();
    }
}
