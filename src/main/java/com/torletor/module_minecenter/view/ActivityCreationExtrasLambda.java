package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

public final class ActivityCreationExtrasLambda extends fl6<CreationExtras> implements us4<CreationExtras> {
    final us4 extrasProducer;
    final ComponentActivity activity;

    public ActivityCreationExtrasLambda(us4 producer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = producer;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        us4 producer = this.extrasProducer;
        if (producer == null || (creationExtras = (CreationExtras) producer.invoke()) == null) {
            return this.activity.getDefaultViewModelCreationExtras();
        }
        return creationExtras;
    }
}
