package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.LambdaBase;
import unnamed.Invokable;

/**
 * Uses extras from the given producer when it exists and returns non-null; otherwise falls back to
 * the activity's defaults. ContactUserActivity passes null, so it always gets the defaults.
 */
public final class ContactUserActivity$ActivityCreationExtrasProducer extends LambdaBase<CreationExtras> implements Invokable<CreationExtras> {
    final Invokable $extrasProducer;
    final ComponentActivity $this_viewModels;

    public ContactUserActivity$ActivityCreationExtrasProducer(Invokable invokable, ComponentActivity componentActivity) {
        super(0);
        $extrasProducer = invokable;
        $this_viewModels = componentActivity;
    }

    public final CreationExtras invoke() {
        Invokable invokable = $extrasProducer;
        if (invokable != null) {
            CreationExtras extras = (CreationExtras) invokable.invoke();
            if (extras != null) {
                return extras;
            }
        }
        return $this_viewModels.getDefaultViewModelCreationExtras();
    }
}
