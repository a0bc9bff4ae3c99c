/*
 * Returns the ViewModelStore of whatever owner ownerLazy resolves to, running the lookup on first
 * use. View models created with this store live and die with that owner.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class HomeStoreProvider implements Function0<ViewModelStore> {

    public final Lazy ownerLazy;

    public HomeStoreProvider(Lazy ownerLazy) {
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
    }
}
