package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.Callback2;
import unnamed.LambdaBase;

public final class RealNameTencentActivity$CreationExtrasProducer extends LambdaBase<CreationExtras> implements Callback2<CreationExtras> {
    final Callback2 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public RealNameTencentActivity$CreationExtrasProducer(Callback2 $extrasProducer, ComponentActivity $receiver) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        this.$this_viewModels = $receiver;
    }

    @Override
    public final CreationExtras invoke() {
        Callback2 callback2 = this.$extrasProducer;
        if (callback2 != null) {
            CreationExtras extras = (CreationExtras) callback2.invoke();
            if (extras != null) {
                return extras;
            }
        }
        return this.$this_viewModels.getDefaultViewModelCreationExtras();
    }
}
