package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.Callback2;
import unnamed.LambdaBase;

/**
 * Uses the producer's extras when the producer exists and returns non-null. Otherwise it falls
 * back to the activity's default creation extras.
 */
public final class CreationExtrasProvider extends LambdaBase<CreationExtras> implements Callback2<CreationExtras> {
    final Callback2 extrasProducer;
    final ComponentActivity activity;

    /**
     * callback2 may be null. SvipCenterActivity passes null, so the activity defaults are always
     * used there.
     */
    public CreationExtrasProvider(Callback2 callback2, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = callback2;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Callback2 producer = this.extrasProducer;
        if (producer != null) {
            CreationExtras creationExtras = (CreationExtras) producer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
