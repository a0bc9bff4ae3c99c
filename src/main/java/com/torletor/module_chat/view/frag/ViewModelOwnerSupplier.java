/*
 * Casts the producer's result to ViewModelStoreOwner, so a producer returning anything else throws
 * ClassCastException when the owner lazy is first read.
 */
package com.torletor.module_chat.view.frag;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ViewModelOwnerSupplier implements Function0<ViewModelStoreOwner> {
    public final Function0 ownerProducer;

    public ViewModelOwnerSupplier(Function0 ownerProducer) {
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
