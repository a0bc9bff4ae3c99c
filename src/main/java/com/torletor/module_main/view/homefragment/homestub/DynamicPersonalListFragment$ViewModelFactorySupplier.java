/*
 * Supplies the ViewModelProvider.Factory for the fragment's view model. It resolves the owner lazy
 * first and returns that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and the factory is non-null. In every other case it falls
 * back to the default factory of the fragment passed in. The fragment's constructor gives this
 * supplier and the store supplier the same lazy, so both see one owner.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class DynamicPersonalListFragment$ViewModelFactorySupplier implements Function0<ViewModelProvider.Factory> {
    public DynamicPersonalListFragment$ViewModelFactorySupplier(Fragment fragment, Lazy lazy) {
        this.fragment = fragment;
        this.ownerLazy = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();

        HasDefaultViewModelProviderFactory provider = (owner instanceof HasDefaultViewModelProviderFactory) ? (HasDefaultViewModelProviderFactory) owner : null;
        if (provider != null) {
            ViewModelProvider.Factory defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory();
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory;
            }
        }

        ViewModelProvider.Factory viewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        return viewModelProviderFactory;
    }

    public final Fragment fragment;
    public final Lazy ownerLazy;

}
