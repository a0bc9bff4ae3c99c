/*
 * Supplies the CreationExtras used to build a view model. It first asks the optional supplier
 * callback and returns its result when that is non-null. Otherwise it resolves the lazily held
 * owner and returns that owner's default extras when it implements
 * HasDefaultViewModelProviderFactory, or CreationExtras.Empty when it doesn't. Calling
 * ownerLazy.getValue here is what first initializes that lazy.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class DynamicPersonalListFragment$CreationExtrasSupplier implements Function0<CreationExtras> {
    public DynamicPersonalListFragment$CreationExtrasSupplier(Function0 callback2, Lazy lazy) {
        this.supplier = callback2;
        this.ownerLazy = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        HasDefaultViewModelProviderFactory factory;
        Function0 callback2 = supplier;
        if (callback2 != null) {
            CreationExtras creationExtras = (CreationExtras) callback2.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        // Reached when supplier is null or returned null.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();

        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factory = null;
        }

        if (factory != null) {
            return factory.getDefaultViewModelCreationExtras();
        } else {
            return CreationExtras.Empty.INSTANCE;
        }
    }

    public final Function0 supplier;

    public final Lazy ownerLazy;

}
