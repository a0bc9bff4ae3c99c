/*
 * Supplies the CreationExtras that a ViewModelLazy uses when it builds a view model, letting a
 * caller-supplied producer override the activity's defaults.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Uses the given extras producer if present, else the activity's default creation extras.
public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0 callback2, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = callback2;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 callback2 = this.extrasProducer;
        // A null producer and a producer that returns null both fall back to
        // getDefaultViewModelCreationExtras, so passing null, as DynaInteractActivity does, yields
        // the activity defaults.
        return (callback2 == null || (extras = (CreationExtras) callback2.invoke()) == null) ? this.activity.getDefaultViewModelCreationExtras() : extras;
    }
}
