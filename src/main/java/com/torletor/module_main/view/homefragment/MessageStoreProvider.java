/*
 * Returns the ViewModelStore of the owner held by the Lazy, resolving the owner on the first call.
 * It is paired with the factory provider built from the same Lazy, and together they fix where the
 * ViewModel is stored.
 */
package com.torletor.module_main.view.homefragment;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class MessageStoreProvider implements Function0<ViewModelStore> {
    public final Lazy ownerLazy;

    public MessageStoreProvider(Lazy lazy) {
        this.ownerLazy = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }
}
