package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.Callback2;
import unnamed.Lazy2;

public final class MessageCreationExtrasProvider implements Callback2<CreationExtras> {

    public final Callback2 extrasProvider;

    public final Lazy2 ownerLazy;

    public MessageCreationExtrasProvider(Callback2 extrasProvider, Lazy2 ownerLazy) {
        this.extrasProvider = extrasProvider;
        this.ownerLazy = ownerLazy;
    }

    /**
     * A non-null result from the extras provider wins. Otherwise the owner's default extras are
     * used, or Empty when the owner provides none. RecommendFragment passes null, so the owner
     * always decides.
     */
    @Override
    public final CreationExtras invoke() {
        Callback2 provider = extrasProvider;
        if (provider != null) {
            CreationExtras creationExtras = (CreationExtras) provider.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        ViewModelStoreOwner viewModelStoreOwner = FragmentViewModelLazyKt._access$viewModels$lambda_1(ownerLazy);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory =
                viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
