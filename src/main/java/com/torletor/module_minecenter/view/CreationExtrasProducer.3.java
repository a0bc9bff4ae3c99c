/*
 * Supplies the CreationExtras that ViewModelLazy uses when it first creates a ViewModel. It asks
 * the optional extrasProducer first, then falls back to the activity's default ViewModel creation
 * extras.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public CreationExtrasProducer(Function0<? extends CreationExtras> function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 function0 = this.extrasProducer;
        CreationExtras creationExtras = function0 != null ? (CreationExtras) function0.invoke() : null;
        // A null extrasProducer, which RatesSettingActivity passes, and a producer that returns
        // null both end up at the activity default here.
        if (creationExtras == null) {
            creationExtras = this.activity.getDefaultViewModelCreationExtras();
        }
        return creationExtras;
    }

    final ComponentActivity activity;
    final Function0<? extends CreationExtras> extrasProducer;
}
