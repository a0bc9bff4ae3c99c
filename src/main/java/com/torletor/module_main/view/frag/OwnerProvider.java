package com.torletor.module_main.view.frag;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.us4;

/**
 * The provider's result is cast, so a value that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
public final class OwnerProvider implements us4<ViewModelStoreOwner> {
    public final us4 provider;

    public OwnerProvider(us4 parameter) {
        provider = parameter;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
