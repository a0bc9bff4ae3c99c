/*
 * Builds the CreationExtras that the lazily created WalletViewModel receives. A caller-supplied
 * producer wins when it returns non-null extras; otherwise the activity's default creation extras
 * are used.
 */
package com.torletor.module_minecenter.view.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public CreationExtrasProducer(Function0 $extrasProducer, ComponentActivity $receiver) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        this.$this_viewModels = $receiver;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.$extrasProducer;
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            // A producer that yields null falls through to the defaults. DepositActivity passes
            // null as the producer itself, so the default path is the one it takes.
            if (extras != null) {
                return extras;
            }
        }

        return this.$this_viewModels.getDefaultViewModelCreationExtras();
    }
}
