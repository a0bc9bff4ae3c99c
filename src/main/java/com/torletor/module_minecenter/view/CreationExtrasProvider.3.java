package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

/**
 * Uses extras from the producer when one is given and it returns non-null. Otherwise it uses the
 * activity's defaults.
 */
public final class CreationExtrasProvider extends fl6<CreationExtras> implements us4<CreationExtras> {
    final us4 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(us4 producer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = producer;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        us4 producer = this.extrasProducer;
        // A null producer or a null result both fall back to getDefaultViewModelCreationExtras().
        return (producer == null || (creationExtras = (CreationExtras) producer.invoke()) == null) ? this.activity.getDefaultViewModelCreationExtras() : creationExtras;
    }
}
