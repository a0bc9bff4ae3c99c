/*
 * Supplies CreationExtras for ViewModelLazy. It prefers extras from an optional producer and
 * otherwise uses the activity's defaults.
 */
package com.torletor.module_minecenter.view.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.Callback2;
import unnamed.LambdaBase;

public final class ExtrasProducer extends LambdaBase<CreationExtras> implements Callback2<CreationExtras>  {
    public ExtrasProducer(Callback2 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    final Callback2 extrasProducer;
    final ComponentActivity activity;

    @Override
    public final CreationExtras invoke() {
        Callback2 producer = this.extrasProducer;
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
