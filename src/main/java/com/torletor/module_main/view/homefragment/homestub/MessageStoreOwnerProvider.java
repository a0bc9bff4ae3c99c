/*
 * Adapts a Function0 into one typed to return a ViewModelStoreOwner. It casts whatever the wrapped
 * provider returns, so a non-owner result fails with ClassCastException.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class MessageStoreOwnerProvider implements Function0<ViewModelStoreOwner> {

    public final Function0 provider;

    public MessageStoreOwnerProvider(Function0 provider) {
        this.provider = provider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
