/*
 * Supplies the CreationExtras used when a view model is created lazily. If a custom extras
 * function is given and it returns non-null extras, those are used; otherwise the activity's
 * default creation extras are returned.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RealNameTencentActivity$CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public RealNameTencentActivity$CreationExtrasProducer(Function0 $extrasProducer, ComponentActivity $receiver) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        this.$this_viewModels = $receiver;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 callback2 = this.$extrasProducer;
        // A null producer and a null result both fall through to the activity's defaults.
        // RealNameTencentActivity builds this class with a null producer, so there it always
        // returns the default extras.
        if (callback2 != null) {
            CreationExtras extras = (CreationExtras) callback2.invoke();
            if (extras != null) {
                return extras;
            }
        }
        return this.$this_viewModels.getDefaultViewModelCreationExtras();
    }
}
