package com.torletor.module_minecenter.view.frag;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.us4;

/**
 * Casts whatever the wrapped producer returns. A result that is not an owner throws
 * ClassCastException.
 */
public final class ViewModelStoreOwnerSupplier implements us4<ViewModelStoreOwner> {
    public final us4 producer;

    public ViewModelStoreOwnerSupplier(us4 producer) {
        this.producer = producer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
