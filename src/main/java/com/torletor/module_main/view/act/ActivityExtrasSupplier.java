package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

/**
 * Supplies CreationExtras to ViewModelLazy. A producer given here takes precedence.
 */
public final class ActivityExtrasSupplier extends fl6<CreationExtras> implements us4<CreationExtras> {
    final us4 extrasProducer;
    final ComponentActivity activity;

    public ActivityExtrasSupplier(us4 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        us4 producer = this.extrasProducer;
        // Falls back to the activity's default extras when there is no producer or it returns
        // null. MyDataActivity passes null, so it always uses the default.
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
