/*
 * Supplies CreationExtras for ViewModelLazy. It prefers extras from an optional producer and
 * otherwise uses the activity's defaults.
 */
package com.torletor.module_minecenter.view.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras>  {
    public ExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    final Function0 extrasProducer;
    final ComponentActivity activity;

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        // A null producer, or one that returns null, falls back to the activity's default extras.
        // IncomeDashboardActivity passes null, so it always gets the defaults.
        if (producer != null) {
            CreationExtras extras = (CreationExtras)producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        return this.activity.getDefaultViewModelCreationExtras();
    }
}
