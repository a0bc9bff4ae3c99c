/*
 * Supplies the creation extras for an activity-scoped view model. It returns the producer's extras
 * when a producer exists and returns non-null, otherwise the activity's defaults.
 * BlackListActivity passes a null producer, so it always gets the defaults.
 */
package com.torletor.module_minecenter.view.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    final Function0<CreationExtras> extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0<CreationExtras> function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0<CreationExtras> function0 = this.extrasProducer;
        // A missing producer and a null result both fall back to the defaults.
        CreationExtras defaultExtras = function0 != null ? (CreationExtras) function0.invoke() : null;
        return defaultExtras == null ? this.activity.getDefaultViewModelCreationExtras() : defaultExtras;
    }
}
