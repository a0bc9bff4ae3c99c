package com.torletor.module_main.view.homefragment;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.Callback2;

/**
 * Casts whatever the producer returns to ViewModelStoreOwner, so a non-owner result throws.
 */
public final class CommOwnerProvider implements Callback2<ViewModelStoreOwner> {
    public final Callback2 ownerProducer;

    public CommOwnerProvider(Callback2 callback2) {
        this.ownerProducer = callback2;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
