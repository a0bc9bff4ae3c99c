/*
 * Supplies CreationExtras for lazy view model creation: the given producer's result is used when
 * the producer exists and returns a non-null value, and otherwise the activity's default extras
 * are used.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.LambdaBase;
import unnamed.Callback2;

public final class CreationExtrasProvider extends LambdaBase<CreationExtras> implements Callback2<CreationExtras> {
    final ComponentActivity activity;
    final Callback2 extrasProducer;

    public CreationExtrasProvider(Callback2 callback2, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = callback2;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Callback2 callback2 = this.extrasProducer;
        // A null producer, as UserTaskCenterActivity passes, or a null result falls through to the
        // defaults.
        if (callback2 != null) {
            CreationExtras creationExtras = (CreationExtras) callback2.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
