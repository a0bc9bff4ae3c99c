/*
 * Supplies the CreationExtras used to build a ViewModel. It first asks an optional producer
 * function, and falls back to the activity's default extras when no producer was given or the
 * producer returned null. Both references are stored at construction and read only when invoked.
 */
package com.torletor.module_minecenter.view.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityCreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    final Function0 extrasProducer;
    final ComponentActivity activity;

    public ActivityCreationExtrasProducer(Function0 invokable, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = invokable;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        if (this.extrasProducer != null) {
            CreationExtras creationExtras = (CreationExtras) this.extrasProducer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
