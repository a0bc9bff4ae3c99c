package com.torletor.module_minecenter.view.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.Callback2;
import unnamed.Lambda;

/**
 * Uses the extras from extrasProducer when it is present and returns non-null. Otherwise it falls
 * back to the activity's defaults. The activity passes null, so it always gets the defaults.
 */
public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Callback2<CreationExtras> {
    final Callback2 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProducer(Callback2 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Callback2 producer = this.extrasProducer;
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();

            if (extras != null) {
                return extras;
            }
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
