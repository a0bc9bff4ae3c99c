package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

/**
 * Uses the producer's CreationExtras when present, otherwise the activity's defaults.
 */
public final class ExtrasProvider extends fl6<CreationExtras> implements us4<CreationExtras> {
    final us4 extrasProducer;
    final ComponentActivity activity;

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        us4 producer = this.extrasProducer;
        // A null producer, or one returning null, falls back to the activity's default extras;
        // WechatAuthGuideActivity passes null, so it always gets the defaults.
        return (producer == null || (extras = (CreationExtras) producer.invoke()) == null) ? this.activity.getDefaultViewModelCreationExtras() : extras;
    }

    public ExtrasProvider(us4 producer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = producer;
        this.activity = componentActivity;
    }
}
