/*
 * Supplies CreationExtras for the login view model. A non-null result from the given producer
 * wins; otherwise the activity's default extras are used. PhoneLoginActivity passes a null
 * producer, so there it always gets the defaults.
 */
package com.torletor.module_login.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneLoginActivity$CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public PhoneLoginActivity$CreationExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 extras = extrasProducer;
        if (extras != null) {
            CreationExtras invoke = (CreationExtras) extras.invoke();
            if (invoke != null)
                return invoke;
        }
        // Also reached when the producer exists but returns null.
        return activity.getDefaultViewModelCreationExtras();
    }
}
