package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

public final class ExtrasProducer extends fl6<CreationExtras> implements us4<CreationExtras> {
    final us4 $extrasProducer;
    final ComponentActivity $this_viewModels$inlined;

    public ExtrasProducer(us4 producer, ComponentActivity $receiver) {
        super(0);
        this.$extrasProducer = producer;
        this.$this_viewModels$inlined = $receiver;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras defaultViewModelCreationExtras;
        us4 producer = this.$extrasProducer;
        // A null producer, or one that returns null, falls back to the activity's default extras;
        // RealAuthNewActivity passes null, so defaults are always used there.
        if (producer == null || (defaultViewModelCreationExtras = (CreationExtras) producer.invoke()) == null) {
            defaultViewModelCreationExtras = this.$this_viewModels$inlined.getDefaultViewModelCreationExtras();
        }
        return defaultViewModelCreationExtras;
    }
}
