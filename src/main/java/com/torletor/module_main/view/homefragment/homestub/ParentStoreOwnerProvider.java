/*
 * Narrows a Function0 so its result is typed as a ViewModelStoreOwner. The wrapped result is cast
 * when invoked, so a non-owner result throws ClassCastException.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ParentStoreOwnerProvider implements Function0<ViewModelStoreOwner> {

    public final Function0 provider;

    public ParentStoreOwnerProvider(Function0 provider) {
        this.provider = provider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
