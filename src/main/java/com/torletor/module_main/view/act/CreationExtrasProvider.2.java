/*
 * Supplies CreationExtras for view model creation. It prefers the given producer and falls back to
 * the activity's defaults, and InviteActivity passes a null producer, so it always gets the
 * defaults.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

public final class CreationExtrasProvider extends fl6<CreationExtras> implements us4<CreationExtras> {
    final us4 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public CreationExtrasProvider(us4 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        us4 extrasProducer = this.$extrasProducer;
        // The fallback also applies when a producer exists but returns null.
        return (extrasProducer == null || (creationExtras = (CreationExtras) extrasProducer.invoke()) == null) ? this.$this_viewModels.getDefaultViewModelCreationExtras() : creationExtras;
    }
}
