/*
 * Returns the activity's own default ViewModelProvider.Factory each time it is invoked. This lets
 * the activity's lazily created view model be built by the same factory the activity would use
 * itself. The activity is captured when the producer is constructed.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ContactUserActivity$ActivityViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity $this_viewModels;

    public ContactUserActivity$ActivityViewModelFactoryProducer(ComponentActivity componentActivity) {
        super(0);
        $this_viewModels = componentActivity;
    }

    public final ViewModelProvider.Factory invoke() {
        return $this_viewModels.getDefaultViewModelProviderFactory();
    }
}
