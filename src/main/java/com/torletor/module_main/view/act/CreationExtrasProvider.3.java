/*
 * Supplies CreationExtras for lazy view model creation: the given producer's result is used when
 * the producer exists and returns a non-null value, and otherwise the activity's default extras
 * are used.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final ComponentActivity activity;
    final Function0 extrasProducer;

    public CreationExtrasProvider(Function0 callback2, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = callback2;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 callback2 = this.extrasProducer;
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
