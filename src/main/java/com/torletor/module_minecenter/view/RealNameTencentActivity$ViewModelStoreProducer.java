package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.Callback2;
import unnamed.LambdaBase;

public final class RealNameTencentActivity$ViewModelStoreProducer extends LambdaBase<ViewModelStore> implements Callback2<ViewModelStore> {
    final ComponentActivity $this_viewModels;

    public RealNameTencentActivity$ViewModelStoreProducer(ComponentActivity $receiver) {
        super(0);
        this.$this_viewModels = $receiver;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.getViewModelStore();
    }
}
