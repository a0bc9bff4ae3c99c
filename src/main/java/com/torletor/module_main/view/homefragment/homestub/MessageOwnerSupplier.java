package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.us4;

/**
 * Forwards to the wrapped supplier and casts its result to ViewModelStoreOwner; any other type
 * fails with ClassCastException.
 */
public final class MessageOwnerSupplier implements us4<ViewModelStoreOwner> {

    public final us4 supplier;

    public MessageOwnerSupplier(us4 callback2) {
        super();
        this.supplier = callback2;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
