package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.Callback2;
import unnamed.LambdaBase;

/**
 * Supplies CreationExtras from the given producer, falling back to the activity's defaults.
 */
public final class CreationExtrasProducer extends LambdaBase<CreationExtras> implements Callback2<CreationExtras> {
    final Callback2 extrasProducer;
    final ComponentActivity owner;

    public CreationExtrasProducer(Callback2 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Callback2 producer = this.extrasProducer;
        // A null producer, or a null result from it, falls back to the defaults. The activity
        // passes null, so it always gets the defaults.
        return (producer == null || (creationExtras = (CreationExtras) producer.invoke()) == null) ? this.owner.getDefaultViewModelCreationExtras() : creationExtras;
    }
}
