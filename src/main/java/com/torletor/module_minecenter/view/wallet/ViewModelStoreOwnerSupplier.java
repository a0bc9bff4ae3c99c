/*
 * Adapts another supplier into a ViewModelStoreOwner producer by casting its result;
 * DepositFragment caches this inside a lazy.
 */
package com.torletor.module_minecenter.view.wallet;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreOwnerSupplier implements Function0 {
    public final Function0 supplier;

    public ViewModelStoreOwnerSupplier(Function0 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
