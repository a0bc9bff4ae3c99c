/*
 * Adapts a Function0 into a ViewModelStoreOwner supplier by casting whatever the wrapped producer
 * returns. A result that is not an owner fails with ClassCastException when invoked.
 */
package com.torletor.module_main.view.homefragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class CommOwnerProvider implements Function0<ViewModelStoreOwner> {
    public final Function0 ownerProducer;

    public CommOwnerProvider(Function0 callback2) {
        this.ownerProducer = callback2;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
