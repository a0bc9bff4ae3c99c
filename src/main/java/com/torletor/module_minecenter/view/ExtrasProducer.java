/*
 * Supplies the CreationExtras used when a view model is created for an activity. A producer given
 * by the caller is tried first. The activity's default extras are used when there is no producer
 * or when the producer returns null.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity $this_viewModels$inlined;

    public ExtrasProducer(Function0 producer, ComponentActivity $receiver) {
        super(0);
        this.$extrasProducer = producer;
        this.$this_viewModels$inlined = $receiver;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras defaultViewModelCreationExtras;
        Function0 producer = this.$extrasProducer;
        // RealAuthNewActivity passes a null producer, so the invoke call is skipped and the
        // activity's default extras are always returned.
        if (producer == null || (defaultViewModelCreationExtras = (CreationExtras) producer.invoke()) == null) {
            defaultViewModelCreationExtras = this.$this_viewModels$inlined.getDefaultViewModelCreationExtras();
        }
        return defaultViewModelCreationExtras;
    }
}
