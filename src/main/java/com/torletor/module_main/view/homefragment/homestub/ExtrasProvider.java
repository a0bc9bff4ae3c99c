package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.us4;
import unnamed.zl6;

/**
 * A non-null result from an explicit extras producer wins. Otherwise the owner's default extras
 * are used when it has them, and Empty when it does not. The fragment passes a null producer, so
 * it always uses the fallback.
 */
public final class ExtrasProvider implements us4<CreationExtras> {
    public final us4 extrasProducer;
    public final zl6 ownerLazy;

    public ExtrasProvider(us4 extrasProducer, zl6 ownerLazy) {
        this.extrasProducer = extrasProducer;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        us4 function0 = extrasProducer;
        if (function0 != null) {
            CreationExtras creationExtras = (CreationExtras) function0.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(ownerLazy);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
