/*
 * Invokes the wrapped supplier and returns its result as a ViewModelStoreOwner, throwing
 * ClassCastException if the result is of another type.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreOwnerSupplier implements Function0 {
    public final Function0 supplier;

    public ViewModelStoreOwnerSupplier(Function0 callback2) {
        this.supplier = callback2;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
