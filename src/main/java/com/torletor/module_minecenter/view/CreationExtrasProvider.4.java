/*
 * Supplies the CreationExtras that ViewModelLazy uses when it builds a view model. It takes the
 * optional producer's extras when that producer returns any, and otherwise uses the activity's
 * default extras.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        // A null producer and a producer that returns null both fall through to the activity's
        // default extras.
        CreationExtras invoke = producer != null ? (CreationExtras) producer.invoke() : null;
        return invoke == null ? this.activity.getDefaultViewModelCreationExtras() : invoke;
    }
}
