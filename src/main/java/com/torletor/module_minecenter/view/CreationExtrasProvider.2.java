/*
 * Produces the CreationExtras handed to ViewModelLazy, preferring the optional producer and
 * otherwise using the activity's default extras. AuthCenterActivity passes a null producer, so it
 * always gets the defaults.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final CreationExtras invoke () {
        CreationExtras creationExtras;
        Function0 callback2 = this.extrasProducer;
        // Also falls back when the producer exists but returns null, so the result always comes
        // from one source or the other.
        if (callback2 == null || (creationExtras = (CreationExtras) callback2.invoke()) == null) {
            creationExtras = this.activity.getDefaultViewModelCreationExtras();
        }
        return creationExtras;
    }
}
