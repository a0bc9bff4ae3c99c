package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.Invokable;
import unnamed.LambdaBase;

/**
 * Uses the wrapped producer's extras when it exists and returns non-null. Otherwise it falls back
 * to the activity's defaults.
 */
public final class ActivityExtrasProducer extends LambdaBase<CreationExtras> implements Invokable<CreationExtras> {
    public ActivityExtrasProducer(Invokable extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    final Invokable extrasProducer;

    final ComponentActivity activity;

    @Override
    public final CreationExtras invoke() {
        Invokable producer = this.extrasProducer;
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        // GMSearchActivity passes a null producer, so it always reaches this fallback.
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
