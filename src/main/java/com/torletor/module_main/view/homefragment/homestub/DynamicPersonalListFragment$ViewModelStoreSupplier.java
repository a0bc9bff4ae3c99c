/*
 * Supplies the ViewModelStore by resolving the lazily held owner on each call and returning that
 * owner's store; the first call is the one that initializes the lazy.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class DynamicPersonalListFragment$ViewModelStoreSupplier implements Function0<ViewModelStore> {
    public DynamicPersonalListFragment$ViewModelStoreSupplier(Lazy lazy) {
        this.ownerLazy = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        return owner.getViewModelStore();
    }

    public final Lazy ownerLazy;

}
