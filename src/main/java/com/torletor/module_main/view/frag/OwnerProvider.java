/*
 * Calls the wrapped Function0 and casts its result to ViewModelStoreOwner. A non-null result that
 * is not an owner throws ClassCastException.
 */
package com.torletor.module_main.view.frag;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class OwnerProvider implements Function0<ViewModelStoreOwner> {
    public final Function0 provider;

    public OwnerProvider(Function0 parameter) {
        provider = parameter;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
