/*
 * Supplies CreationExtras to ViewModelLazy. It uses the producer's result when a producer exists
 * and returns non-null, otherwise the activity's default extras. AccostGreetActivity passes a null
 * producer, so the defaults are always used there.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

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
        CreationExtras result;
        if (extrasProducer != null && (result = (CreationExtras) extrasProducer.invoke()) != null) {
            return result;
        }
        return activity.getDefaultViewModelCreationExtras();
    }
}
