/*
 * Resolves the view-model store owner by invoking the wrapped supplier and casting the result to
 * ViewModelStoreOwner; a result of any other type fails the cast with ClassCastException.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class DynamicPersonalListFragment$ViewModelOwnerSupplier implements Function0<ViewModelStoreOwner> {
    public DynamicPersonalListFragment$ViewModelOwnerSupplier(Function0 callback2) {
        this.supplier = callback2;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) supplier.invoke();
    }

    public final Function0 supplier;

}
