package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.Callback2;

public final class ViewModelStoreOwnerSupplier implements Callback2 {
    public final Callback2 supplier;

    public ViewModelStoreOwnerSupplier(Callback2 callback2) {
        this.supplier = callback2;
    }

    @Override
    public final Object invoke() {
        // Throws ClassCastException if the wrapped supplier yields anything other than a
        // ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
