/*
 * Supplies CreationExtras for a ViewModel as a zero-argument Kotlin function. invoke uses the
 * optional producer's result, and falls back to the activity's default extras when the producer is
 * null or returns null. YsSetActivity passes a null producer, so it gets the defaults.
 */
package com.torletor.module_minecenter.view.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;
    public ExtrasProvider(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 function0 = this.extrasProducer;
        return (function0 != null && (creationExtras = (CreationExtras) function0.invoke()) != null) ? creationExtras : this.activity.getDefaultViewModelCreationExtras();
    }
}
