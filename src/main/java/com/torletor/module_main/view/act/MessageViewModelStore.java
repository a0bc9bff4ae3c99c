/*
 * Hands the activity's own ViewModelStore to a ViewModelLazy on demand. Because the store belongs
 * to the activity, the view model it holds survives configuration changes and is cleared with the
 * activity.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class MessageViewModelStore extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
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
