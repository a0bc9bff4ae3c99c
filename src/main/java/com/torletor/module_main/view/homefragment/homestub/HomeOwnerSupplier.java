/*
 * Adapts a Function0 into a supplier of ViewModelStoreOwner by casting its result; a result that
 * is not an owner throws ClassCastException when invoked.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class HomeOwnerSupplier implements Function0<ViewModelStoreOwner> {

    public final Function0 supplier;

    public HomeOwnerSupplier(Function0 callback2) {
        super();
        this.supplier = callback2;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
