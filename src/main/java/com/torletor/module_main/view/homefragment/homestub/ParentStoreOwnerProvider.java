package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.Callback2;

/**
 * Casts the callback result, which must be a ViewModelStoreOwner or the cast throws.
 */
public final class ParentStoreOwnerProvider implements Callback2<ViewModelStoreOwner> {

    public final Callback2 provider;

    public ParentStoreOwnerProvider(Callback2 provider) {
        this.provider = provider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
