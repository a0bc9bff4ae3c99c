/*
 * Chooses the ViewModelProvider.Factory for the message view model. It takes the default factory
 * of the lazily resolved owner when that owner implements HasDefaultViewModelProviderFactory and
 * returns a non-null one; otherwise it takes the default factory of the fragment passed in.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class MessageFactorySupplier implements Function0<ViewModelProvider.Factory> {

    public final Fragment fragment;

    /**
     * The same lazy backs the message store supplier, so factory and store both come from one
     * owner.
     */
    public final Lazy ownerLazy;

    public MessageFactorySupplier(Fragment fragment, Lazy lazy2) {
        super();
        this.fragment = fragment;
        this.ownerLazy = lazy2;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner lazy = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory factoryOwner;
        if (lazy instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) lazy;
        } else {
            factoryOwner = null;
        }

        ViewModelProvider.Factory result;
        if (factoryOwner != null) {
            ViewModelProvider.Factory factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
                result = factory;
                return result;
            }
        }

        // Used when the owner has no default factory or returns null.
        ViewModelProvider.Factory factory = this.fragment.getDefaultViewModelProviderFactory();
        result = factory;

        return result;
    }
}
