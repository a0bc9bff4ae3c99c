/*
 * Supplies the ViewModel factory. It uses the resolved owner's default factory when the owner
 * provides one, otherwise the fragment's own default factory.
 */
package com.torletor.module_main.view.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Reads the same lazy as the store provider, so the factory and the store come from one
        // owner.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        HasDefaultViewModelProviderFactory factory = (owner instanceof HasDefaultViewModelProviderFactory)
                ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory provider = factory != null
                ? factory.getDefaultViewModelProviderFactory() : null;
        // In TodayFateDialog the owner is the dialog itself, a Fragment and therefore a
        // HasDefaultViewModelProviderFactory, so this branch returns.
        if (provider != null) {
            return provider;
        }

        // Fallback when the owner has no default factory, or its default is null.
        ViewModelProvider.Factory defaultFactory = this.fragment.getDefaultViewModelProviderFactory();
        return defaultFactory;
    }
}
