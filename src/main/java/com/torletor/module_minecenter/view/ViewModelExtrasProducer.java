package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.fl6;
import unnamed.us4;

public final class ViewModelExtrasProducer extends fl6<CreationExtras> implements us4<CreationExtras> {
    final us4 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public ViewModelExtrasProducer(us4 function0, ComponentActivity componentActivity) {
        super(0);
        this.$extrasProducer = function0;
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        us4 function0 = this.$extrasProducer;
        // Extras come from the given producer unless it is null or returns null; GroupBuyActivity
        // passes null, so the activity defaults are always used.
        return (function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null) ? this.$this_viewModels.getDefaultViewModelCreationExtras() : creationExtras;
    }
}
