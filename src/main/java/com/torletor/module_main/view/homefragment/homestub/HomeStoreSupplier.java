/*
 * Returns the ViewModelStore of the owner held in the lazy. The first call resolves that owner and
 * later calls reuse it.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class HomeStoreSupplier implements Function0<ViewModelStore> {

    /**
     * The fragment shares this lazy with the matching factory supplier.
     */
    public final Lazy lazy;

    public HomeStoreSupplier(Lazy lazy2) {
        super();
        this.lazy = lazy2;
    }

    @Override
    public ViewModelStore invoke() {
        ViewModelStoreOwner lazy = ((ViewModelStoreOwner) this.lazy.getValue());
        return lazy.getViewModelStore();
    }
}
