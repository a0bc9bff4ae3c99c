/*
 * Supplies the CreationExtras for a view model whose store owner is resolved lazily. invoke first
 * asks the optional extrasProvider and returns its result when it is non-null. Otherwise it
 * resolves ownerLazy, which runs the owner lookup on first use. It then returns that owner's
 * default extras when the owner has a default factory, and CreationExtras.Empty when it does not.
 * For example, a null extrasProvider and a Fragment owner yield that fragment's default creation
 * extras.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class HomeCreationExtrasProvider implements Function0<CreationExtras> {

    public final Function0 extrasProvider;
    public final Lazy ownerLazy;

    public HomeCreationExtrasProvider(Function0 extrasProvider, Lazy ownerLazy) {
        this.extrasProvider = extrasProvider;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 provider = extrasProvider;
        if (provider != null) {
            CreationExtras creationExtras = (CreationExtras) provider.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        ViewModelStoreOwner viewModelStoreOwner = ((ViewModelStoreOwner) ownerLazy.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory =
                viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
