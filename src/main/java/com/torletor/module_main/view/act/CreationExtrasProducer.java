/*
 * Supplies the CreationExtras that ViewModelLazy uses to create the view model. It prefers an
 * optional producer and otherwise falls back to the activity's default extras.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProducer(Function0 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 producer = extrasProducer;
        // The fallback applies when no producer was given or the producer returned null.
        // DynaMoreRemarkActivity passes null, so it always gets the activity's defaults.
        if (producer == null || (creationExtras = (CreationExtras) producer.invoke()) == null) {
            creationExtras = this.activity.getDefaultViewModelCreationExtras();
        }
        return creationExtras;
    }
}
