/*
 * Adapts an untyped Function0 into one typed as ViewModelStoreOwner by casting the producer's
 * result; a result of any other type throws ClassCastException on invoke.
 */
package com.torletor.module_minecenter.view.frag;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreOwnerSupplier implements Function0<ViewModelStoreOwner> {
    public final Function0 producer;

    public ViewModelStoreOwnerSupplier(Function0 producer) {
        this.producer = producer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
