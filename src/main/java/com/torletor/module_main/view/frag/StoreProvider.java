/*
 * Returns the ViewModelStore of the owner held in the given Lazy, resolving that owner on first
 * use. SpeedGrabListFragment gives it the same owner Lazy as FactoryProvider, and that owner is
 * the fragment itself.
 */
package com.torletor.module_main.view.frag;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class StoreProvider implements Function0<ViewModelStore> {
    public final Lazy owner;

    public StoreProvider(Lazy parameter) {
        owner = parameter;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
