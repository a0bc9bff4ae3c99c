/*
 * Supplies ViewModel CreationExtras through a fallback chain. It uses the extras from the optional
 * producer when that producer returns non-null. Otherwise it uses the default extras of the lazily
 * resolved owner when that owner has a default factory, and otherwise CreationExtras.Empty.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class CreationExtrasSupplier implements Function0 {
    public final Function0 extrasProducer;
    public final Lazy owner;

    public CreationExtrasSupplier(Function0 callback2, Lazy lazy) {
        this.extrasProducer = callback2;
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        Function0 callback2 = this.extrasProducer;
        // A null producer and a producer that returns null both fall through to the owner lookup.
        CreationExtras creationExtras = callback2 != null ? (CreationExtras) callback2.invoke() : null;
        if (creationExtras != null) {
            return creationExtras;
        }
        // Because the lazy is resolved here, the owner is looked up only when extras are first
        // needed.
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
