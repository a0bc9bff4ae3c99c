/*
 * Returns the activity's ViewModelStore on each invoke. A view model created through it is
 * therefore kept in, and shared from, the activity's own store, not a fragment's or a separately
 * built store.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ContactUserActivity$ActivityViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity $this_viewModels;

    public ContactUserActivity$ActivityViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        $this_viewModels = componentActivity;
    }

    public final ViewModelStore invoke() {
        return $this_viewModels.getViewModelStore();
    }
}
