/*
 * Returns the ViewModelStore of the owner held in ownerLazy, resolving the owner on first use;
 * ViewModelLazy keeps and reuses its ViewModel through this store.
 */
package com.torletor.module_chat.view.frag;

import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class ViewModelStoreSupplier implements Function0<ViewModelStore> {
    public final Lazy ownerLazy;

    public ViewModelStoreSupplier(Lazy ownerLazy) {
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }
}
