/*
 * Supplies the CreationExtras that a ViewModelLazy hands to its factory when building a view
 * model. A caller-supplied producer wins when it returns non-null extras; otherwise the activity's
 * default extras are used.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CommViewModelExtras extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public CommViewModelExtras(Function0 callback2, ComponentActivity componentActivity) {
        super(0);
        this.$extrasProducer = callback2;
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 callback2 = this.$extrasProducer;
        // A null producer and a producer that returns null both fall through to the activity
        // defaults.
        if (callback2 != null) {
            CreationExtras it = (CreationExtras) callback2.invoke();
            if (it != null) {
                return it;
            }
        }
        return this.$this_viewModels.getDefaultViewModelCreationExtras();
    }
}
