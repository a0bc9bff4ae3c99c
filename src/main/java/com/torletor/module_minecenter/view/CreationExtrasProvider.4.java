package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

/**
 * Uses the producer's extras when a producer exists and returns non-null. Otherwise it uses the
 * activity defaults. InterestsActivity passes a null producer, so the defaults always apply there.
 */
public final class CreationExtrasProvider extends fl6<CreationExtras> implements us4<CreationExtras> {
    final us4 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(us4 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        us4 producer = this.extrasProducer;
        CreationExtras invoke = producer != null ? (CreationExtras) producer.invoke() : null;
        return invoke == null ? this.activity.getDefaultViewModelCreationExtras() : invoke;
    }
}
