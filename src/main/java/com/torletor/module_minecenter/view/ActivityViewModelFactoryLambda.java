package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.fl6;
import unnamed.us4;

public final class ActivityViewModelFactoryLambda extends fl6<ViewModelProvider.Factory> implements us4<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public ActivityViewModelFactoryLambda(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
