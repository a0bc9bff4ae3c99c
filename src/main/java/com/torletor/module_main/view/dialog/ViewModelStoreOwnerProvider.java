/*
 * Turns a function returning any object into one returning a ViewModelStoreOwner by casting; a
 * non-owner result makes invoke throw ClassCastException.
 */
package com.torletor.module_main.view.dialog;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreOwnerProvider implements Function0<ViewModelStoreOwner> {
    public final Function0 provider;

    public ViewModelStoreOwnerProvider(Function0 provider) {
        this.provider = provider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
