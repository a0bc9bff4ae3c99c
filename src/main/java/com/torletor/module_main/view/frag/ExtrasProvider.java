/*
 * Supplies CreationExtras for a ViewModel in this order: the given provider's result if it is
 * non-null, then the default extras of the lazily resolved owner, then CreationExtras.Empty when
 * the owner offers no default factory.
 */
package com.torletor.module_main.view.frag;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class ExtrasProvider implements Function0<CreationExtras> {
    public final Function0 provider;
    public final Lazy owner;

    /**
     * The provider may be null. The owner Lazy is read only on the fallback path.
     */
    public ExtrasProvider(Function0<CreationExtras> parameter, Lazy parameter2) {
        provider = parameter;
        owner = parameter2;
    }

    @Override
    public final CreationExtras invoke() {
        // A null provider and a null result both fall through to the owner, so the owner is
        // resolved only when the provider gives nothing.
        if (provider != null) {
            CreationExtras extras = (CreationExtras) provider.invoke();
            if (extras != null) {
                return extras;
            }
        }
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = null;
        // instanceof is also false for a null owner, so a null owner ends in CreationExtras.Empty.
        if ((storeOwner instanceof HasDefaultViewModelProviderFactory)) {
            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
        }

        if (factoryOwner != null) {
            return factoryOwner.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
