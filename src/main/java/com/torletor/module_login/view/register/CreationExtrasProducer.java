package com.torletor.module_login.view.register;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.Callback2;
import unnamed.LambdaBase;

/**
 * Uses the extras from extrasProducer when it is set and returns non-null, otherwise the
 * activity's default creation extras. CompleteInfoActivity passes null, so it always gets the
 * defaults.
 */
public final class CreationExtrasProducer extends LambdaBase<CreationExtras> implements Callback2<CreationExtras> {
    final Callback2 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public CreationExtrasProducer(Callback2 extrasProducer, ComponentActivity activity) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$this_viewModels = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Callback2 producer = this.$extrasProducer;
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        return this.$this_viewModels.getDefaultViewModelCreationExtras();
    }
}
