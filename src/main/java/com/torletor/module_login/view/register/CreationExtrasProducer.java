/*
 * Supplies CreationExtras to a ViewModelLazy. A non-null producer's non-null result wins. A null
 * producer or a null result falls back to the activity's default creation extras, which is what
 * CompleteInfoActivity gets, since it passes null as the producer.
 */
package com.torletor.module_login.view.register;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public CreationExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$this_viewModels = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.$extrasProducer;
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        return this.$this_viewModels.getDefaultViewModelCreationExtras();
    }
}
