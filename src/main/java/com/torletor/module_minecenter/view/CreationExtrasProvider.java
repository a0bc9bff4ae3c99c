package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

/**
 * Creation extras for ViewModelLazy. A null producer, as AccostGreetActivity passes, or a null
 * result always falls back to the activity's default extras.
 */
public final class CreationExtrasProvider extends fl6<CreationExtras> implements us4<CreationExtras> {
    final us4 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(us4 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras result;
        if (extrasProducer != null && (result = (CreationExtras) extrasProducer.invoke()) != null) {
            return result;
        }
        return activity.getDefaultViewModelCreationExtras();
    }
}
