package com.torletor.module_chat.view.frag;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.us4;

public final class ViewModelOwnerSupplier implements us4<ViewModelStoreOwner> {
    public final us4 ownerProducer;

    public ViewModelOwnerSupplier(us4 ownerProducer) {
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // Throws ClassCastException if the producer returns something other than a
        // ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
