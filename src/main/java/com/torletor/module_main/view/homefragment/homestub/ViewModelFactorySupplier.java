/*
 * Chooses the ViewModelProvider.Factory for a fragment-scoped ViewModel. It uses the lazily
 * resolved owner's default factory when the owner provides one, and otherwise the fragment's own
 * default factory. The owner comes from a lazy, so it is resolved on the first invoke and reused
 * after that.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class ViewModelFactorySupplier implements Function0 {
    public final Fragment fragment;
    public final Lazy owner;

    public ViewModelFactorySupplier(Fragment fragment, Lazy lazy) {
        this.fragment = fragment;
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
        ViewModelProvider.Factory ownerFactory = null;
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        if (hasDefaultViewModelProviderFactory2 != null) {
            ownerFactory = hasDefaultViewModelProviderFactory2.getDefaultViewModelProviderFactory();
        }
        // A non-null owner factory wins. The fragment's default is reached only when the owner
        // lacks HasDefaultViewModelProviderFactory or returns null.
        if (ownerFactory != null) {
            return ownerFactory;
        }
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        // Throws NullPointerException if the fragment returns no default factory.
        defaultViewModelProviderFactory.getClass();
        return defaultViewModelProviderFactory;
    }
}
