/*
 * UserRegisterActivity builds this with a null producer, so there invoke always returns the
 * activity's default creation extras.
 */
package com.torletor.module_login.view.register;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Uses the given extras producer if it yields a value, else the activity's default creation extras.
public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity $activity;

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 producer = this.$extrasProducer;
        // A producer that returns null also falls back to the defaults; only a non-null result
        // overrides them.
        return (producer == null || (creationExtras = (CreationExtras) producer.invoke()) == null) ? this.$activity.getDefaultViewModelCreationExtras() : creationExtras;
    }
}
