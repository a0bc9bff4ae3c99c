/*
 * Supplies the activity's default ViewModelProvider.Factory on each invocation, serving as the
 * factory producer for the ViewModelLazy in StoryMeetingPlayerActivity.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity1;

    public ViewModelFactoryProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity1 = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity1.getDefaultViewModelProviderFactory();
    }
}
