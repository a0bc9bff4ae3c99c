/*
 * Chooses the ViewModelProvider.Factory: the lazily resolved owner's default factory if it has
 * one, otherwise the fragment's own default factory. SpeedGrabListFragment passes itself and the
 * same owner Lazy it gives StoreProvider, so the store and the factory come from one owner.
 */
package com.torletor.module_main.view.frag;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class FactoryProvider implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy owner;

    public FactoryProvider(Fragment parameter, Lazy parameter2) {
        fragment = parameter;
        owner = parameter2;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if ((storeOwner instanceof HasDefaultViewModelProviderFactory)) {
            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
        }

        // There are two fallbacks to the fragment's factory: the owner does not implement
        // HasDefaultViewModelProviderFactory, or it returns a null factory.
        if (factoryOwner != null) {
            ViewModelProvider.Factory ownerFactory = factoryOwner.getDefaultViewModelProviderFactory();
            if (ownerFactory != null) {
                return ownerFactory;
            }
        }
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        return factory;
    }
}
