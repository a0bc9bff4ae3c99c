/*
 * Produces the CreationExtras for a view-model request. A non-null supplier that returns non-null
 * extras wins. Otherwise the owner held in the lazy supplies its default extras if it implements
 * HasDefaultViewModelProviderFactory, and failing that CreationExtras.Empty is returned. The lazy
 * is read only on these fallback paths.
 */
package com.torletor.module_minecenter.view.wallet;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class CreationExtrasSupplier implements Function0 {
    public final Function0 supplier;
    public final Lazy lazy;

    public CreationExtrasSupplier(Function0 supplier, Lazy lazy) {
        this.supplier = supplier;
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras;
        Function0 function0 = this.supplier;
        return (function0 == null || (defaultViewModelCreationExtras = (CreationExtras) function0.invoke()) == null) ? ((ViewModelStoreOwner) this.lazy.getValue()) instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) ((ViewModelStoreOwner) this.lazy.getValue())).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
