package com.torletor.module_main.view.frag;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.us4;
import unnamed.zl6;

/**
 * Extras come from the first source that gives a value: the explicit provider's non-null result,
 * then the owner's default extras, then CreationExtras.Empty.
 */
public final class ExtrasProvider implements us4<CreationExtras> {
    public final us4 provider;
    public final zl6 owner;

    public ExtrasProvider(us4<CreationExtras> parameter, zl6 parameter2) {
        provider = parameter;
        owner = parameter2;
    }

    @Override
    public final CreationExtras invoke() {
        // A null provider, as passed by SpeedGrabListFragment, goes straight to the owner lookup.
        if (provider != null) {
            CreationExtras extras = (CreationExtras) provider.invoke();
            if (extras != null) {
                return extras;
            }
        }
        ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt._access$viewModels$lambda_1(owner);
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if ((storeOwner instanceof HasDefaultViewModelProviderFactory)) {
            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
        }

        if (factoryOwner != null) {
            return factoryOwner.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
