/*
 * Supplies CreationExtras for a lazily created view model: a non-null result from the wrapped
 * producer is used, and a null producer or a null result falls back to the activity's default
 * extras. AboutUsActivity passes null, so its SettingViewModel gets the defaults.
 */
package com.torletor.module_minecenter.view.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public ExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = this.extrasProducer;
        CreationExtras produced;
        if (producer != null && (produced = (CreationExtras)producer.invoke()) != null) {
            extras = produced;
        } else {
            extras = this.activity.getDefaultViewModelCreationExtras();
        }

        return extras;
    }
}
