/*
 * Returns the ViewModelStore of the owner in ownerLazy, resolving the owner on the first call; in
 * DynamicListFragment that is the fragment's own store, so the view model lives as long as the
 * fragment.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class StoreProvider implements Function0<ViewModelStore> {
    public final Lazy ownerLazy;

    public StoreProvider(Lazy ownerLazy) {
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
    }
}
