/*
 * Lazily supplies the CreationExtras used when a ViewModel is built. The optional producer is
 * tried first, and the activity's default extras are the fallback.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 提供 ViewModel 创建时需要的 CreationExtras。
 */
public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = this.extrasProducer;
        // A null producer and a producer returning null both fall through to the activity
        // defaults; RealNameActivity passes null, so it always gets the defaults.
        if (producer != null && ( (extras = (CreationExtras)producer.invoke()) != null) ) {
        } else {
            extras = this.activity.getDefaultViewModelCreationExtras();
        }
      return extras;
    }

}
