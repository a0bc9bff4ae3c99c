/*
 * Supplies CreationExtras for a view model lookup. A non-null result from extrasSupplier wins;
 * otherwise the default extras of the owner in ownerLazy are used, and CreationExtras.Empty when
 * that owner offers no defaults.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class HomeExtrasSupplier implements Function0<CreationExtras> {

    /**
     * Optional. Both a null supplier and a null result fall through to the owner's defaults.
     */
    public final Function0 extrasSupplier;

    public final Lazy ownerLazy;

    public HomeExtrasSupplier(Function0 callback2, Lazy lazy2) {
        super();
        this.extrasSupplier = callback2;
        this.ownerLazy = lazy2;
    }

    @Override
    public CreationExtras invoke() {
        Function0 callback2 = this.extrasSupplier;
        CreationExtras creationExtra;
        if (callback2 != null && (creationExtra = (CreationExtras) callback2.invoke()) != null) {
            return creationExtra;
        } else {
            // Reading the lazy here creates the owner on first use, so the owner is only resolved
            // when no extras were supplied.
            ViewModelStoreOwner lazy = ((ViewModelStoreOwner) this.ownerLazy.getValue());
            HasDefaultViewModelProviderFactory factory;
            if (lazy instanceof HasDefaultViewModelProviderFactory) {
                factory = (HasDefaultViewModelProviderFactory) lazy;
            } else {
                factory = null;
            }
            CreationExtras creationExtra2;
            if (factory != null) {
                creationExtra2 = factory.getDefaultViewModelCreationExtras();
            } else {
                // Owners that don't implement HasDefaultViewModelProviderFactory get empty extras
                // rather than null.
                creationExtra2 = CreationExtras.Empty.INSTANCE;
            }
            return creationExtra2;
        }
    }
}
