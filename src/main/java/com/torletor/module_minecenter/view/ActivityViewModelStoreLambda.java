package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.fl6;
import unnamed.us4;

public final class ActivityViewModelStoreLambda extends fl6<ViewModelStore> implements us4<ViewModelStore> {
    final ComponentActivity activity;

    public ActivityViewModelStoreLambda(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
