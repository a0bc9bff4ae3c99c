/*
 * Picks the CreationExtras for the activity's lazily created view model. A caller-given producer
 * is asked first. If there is no producer, or it returns null, the activity's default creation
 * extras are used instead.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ContactUserActivity$ActivityCreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public ContactUserActivity$ActivityCreationExtrasProducer(Function0 invokable, ComponentActivity componentActivity) {
        super(0);
        $extrasProducer = invokable;
        $this_viewModels = componentActivity;
    }

    public final CreationExtras invoke() {
        Function0 invokable = $extrasProducer;
        if (invokable != null) {
            CreationExtras extras = (CreationExtras) invokable.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // ContactUserActivity passes null as the producer, so there this fallback is always the
        // value returned.
        return $this_viewModels.getDefaultViewModelCreationExtras();
    }
}
