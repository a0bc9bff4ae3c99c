/*
 * Builds the CreationExtras for creating a ViewModel for an activity. An optional producer is
 * asked first, and the activity's default extras are used when there is no producer or it returns
 * null. Implementing Function0 lets it fill the extras slot of a ViewModelLazy.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VipCreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras result;
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            // A null result from the producer falls through to the activity's defaults.
            if (extras != null) {
                result = extras;
                return result;
            }
        }

        result = this.activity.getDefaultViewModelCreationExtras();
        return result;
    }

    public VipCreationExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

}
