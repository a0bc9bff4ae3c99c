package com.torletor.module_minecenter.view.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

public final class CreationExtrasProducer extends fl6<CreationExtras> implements us4<CreationExtras> {
    final us4 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public CreationExtrasProducer(us4 $extrasProducer, ComponentActivity $receiver) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        this.$this_viewModels = $receiver;
    }

    /**
     * Uses the explicit producer's extras when it exists and returns non-null. Otherwise it falls
     * back to the activity defaults; DepositActivity passes null, so it always gets the defaults.
     */
    @Override
    public final CreationExtras invoke() {
        us4 producer = this.$extrasProducer;
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        return this.$this_viewModels.getDefaultViewModelCreationExtras();
    }
}
