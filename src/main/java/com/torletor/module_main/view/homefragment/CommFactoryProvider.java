/*
 * Supplies the ViewModelProvider.Factory for a lazily created ViewModel. invoke() resolves the
 * owner from the Lazy and returns the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and gives a non-null factory. Otherwise it falls back to the
 * held fragment's own default factory. The fragment's constructor hands the same owner Lazy to
 * CommStoreProvider, so the store and the factory follow one owner.
 */
package com.torletor.module_main.view.homefragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class CommFactoryProvider implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public CommFactoryProvider(Fragment fragment, Lazy lazy) {
        this.fragment = fragment;
        this.ownerLazy = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner ownerProducer = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        ViewModelProvider.Factory defaultViewModelProviderFactory = null;
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerProducer instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerProducer : null;
        // A null factory from the owner also falls through to the fragment, not only an owner
        // without the interface.
        if (hasDefaultViewModelProviderFactory != null && (defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) != null) {
            return defaultViewModelProviderFactory;
        }
        ViewModelProvider.Factory defaultViewModelProviderFactory2 = this.fragment.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory2;
    }
}
