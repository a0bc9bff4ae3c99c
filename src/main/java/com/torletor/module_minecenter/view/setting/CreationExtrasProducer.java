package com.torletor.module_minecenter.view.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.LambdaBase;
import unnamed.Callback2;

/**
 * A non-null extras producer takes precedence. If it is null or returns null, the activity's
 * default extras are used.
 */
public final class CreationExtrasProducer extends LambdaBase<CreationExtras> implements Callback2<CreationExtras> {
    final Callback2 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProducer(Callback2 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        // AccCancelActivity passes null here, so the activity defaults are always used there.
        Callback2 producer = this.extrasProducer;
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        CreationExtras defaultExtras = this.activity.getDefaultViewModelCreationExtras();
        return defaultExtras;
    }
}
