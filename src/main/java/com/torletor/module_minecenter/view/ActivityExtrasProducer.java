/*
 * Supplies the CreationExtras for a ViewModelLazy on demand. A caller-given producer is asked
 * first, and the activity's default creation extras are used when that producer is absent or
 * returns null.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public ActivityExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    final Function0 extrasProducer;

    final ComponentActivity activity;

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        // GMSearchActivity passes null as the producer, so for that screen the result always comes
        // from here.
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
