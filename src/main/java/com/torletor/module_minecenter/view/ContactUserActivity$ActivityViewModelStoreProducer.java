package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.LambdaBase;
import unnamed.Invokable;

/**
 * Supplies this activity's ViewModelStore, so the view model lives in this activity's store.
 */
public final class ContactUserActivity$ActivityViewModelStoreProducer extends LambdaBase<ViewModelStore> implements Invokable<ViewModelStore> {
    final ComponentActivity $this_viewModels;

    public ContactUserActivity$ActivityViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        $this_viewModels = componentActivity;
    }

    public final ViewModelStore invoke() {
        return $this_viewModels.getViewModelStore();
    }
}
