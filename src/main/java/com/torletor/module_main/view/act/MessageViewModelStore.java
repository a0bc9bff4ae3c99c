package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.LambdaBase;
import unnamed.Callback2;

/**
 * Returns the activity's ViewModelStore, so MessageChildViewModule is scoped to the activity and
 * outlives configuration changes.
 */
public final class MessageViewModelStore extends LambdaBase<ViewModelStore> implements Callback2<ViewModelStore> {
    final ComponentActivity $this_viewModels;

    public MessageViewModelStore(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.getViewModelStore();
    }
}
