/*
 * Supplies the CreationExtras for building a view model. invoke returns the wrapped producer's
 * extras when that producer and its result are non-null, and otherwise the activity's default
 * creation extras.
 */
package com.torletor.module_minecenter.view.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        if (producer != null) {
            // A producer that returns null falls through to the defaults below.
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        CreationExtras defaultExtras = this.activity.getDefaultViewModelCreationExtras();
        return defaultExtras;
    }
}
