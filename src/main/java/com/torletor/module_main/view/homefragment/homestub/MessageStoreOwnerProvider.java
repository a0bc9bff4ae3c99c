package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.Callback2;

public final class MessageStoreOwnerProvider implements Callback2<ViewModelStoreOwner> {

    public final Callback2 provider;

    public MessageStoreOwnerProvider(Callback2 provider) {
        this.provider = provider;
    }

    /**
     * Casts the callback result, which must be a ViewModelStoreOwner or the cast throws.
     */
    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
