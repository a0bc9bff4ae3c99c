/*
 * Supplies CreationExtras for a ViewModelLazy, returning the wrapped producer's extras when it
 * yields non-null and otherwise the activity's defaults.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final ComponentActivity activity2;
    final Function0 extrasProducer;

    public CreationExtrasProducer(Function0 invokable, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = invokable;
        this.activity2 = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 invokable = extrasProducer;
        // A null producer, as StoryMeetingPlayerActivity passes, and a producer returning null
        // both fall back to the activity's default extras.
        if (invokable != null && (creationExtras = (CreationExtras) invokable.invoke()) != null) {
            return creationExtras;
        }
        return activity2.getDefaultViewModelCreationExtras();
    }
}
