/*
 * Returns the activity's ViewModelStore when invoked, so the lazy InviteViewModel is stored in,
 * and reused from, that activity's store.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.fl6;
import unnamed.us4;

public final class ViewModelStoreProvider extends fl6<ViewModelStore> implements us4<ViewModelStore> {
    final ComponentActivity $this_viewModels;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.getViewModelStore();
    }
}
