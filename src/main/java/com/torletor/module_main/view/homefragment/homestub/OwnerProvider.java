package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.us4;

/**
 * Casts whatever the producer returns to ViewModelStoreOwner each time it is invoked.
 */
public final class OwnerProvider implements us4<ViewModelStoreOwner> {
    public final us4 ownerProducer;

    public OwnerProvider(us4 ownerProducer) {
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
