/*
 * Supplies the CreationExtras for building the view model. It uses the given producer's extras
 * when that producer exists and returns non-null, and otherwise the activity's defaults.
 * BillActivity passes a null producer, so it gets the defaults.
 */
package com.torletor.module_minecenter.view.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProducer(Function0 callback2, ComponentActivity componentActivity) {
        super(0);
        this.$extrasProducer = callback2;
        this.activity = componentActivity;
    }

    @Override // unnamed.Callback2
    public final CreationExtras invoke() {
        CreationExtras invoke;
        Function0 callback2 = this.$extrasProducer;
        if (callback2 != null && (invoke = (CreationExtras) callback2.invoke()) != null) {
            return invoke;
        }
        CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
