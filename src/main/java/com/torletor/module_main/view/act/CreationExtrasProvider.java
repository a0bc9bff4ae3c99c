package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.Callback2;
import unnamed.LambdaBase;

// Uses the given extras producer if present, else the activity's default creation extras.
public final class CreationExtrasProvider extends LambdaBase<CreationExtras> implements Callback2<CreationExtras> {
    /**
     * May be null. DynaInteractActivity passes null.
     */
    final Callback2 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Callback2 callback2, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = callback2;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Callback2 callback2 = this.extrasProducer;
        // A missing producer, or one that returns null, both fall back to the activity's default
        // creation extras.
        return (callback2 == null || (extras = (CreationExtras) callback2.invoke()) == null) ? this.activity.getDefaultViewModelCreationExtras() : extras;
    }
}
