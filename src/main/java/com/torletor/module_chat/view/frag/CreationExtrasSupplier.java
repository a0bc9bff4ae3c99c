package com.torletor.module_chat.view.frag;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import unnamed.us4;
import unnamed.zl6;

public final class CreationExtrasSupplier implements us4<CreationExtras> {
    public final us4 extrasProducer;
    public final zl6 ownerLazy;

    public CreationExtrasSupplier(us4 extrasProducer, zl6 ownerLazy) {
        this.extrasProducer = extrasProducer;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        us4 producer = this.extrasProducer;
        // An explicit producer wins only if it exists and returns non-null extras.
        // SystemMsgFragment passes null, so the owner path always applies.
        if (producer != null && (creationExtras = (CreationExtras) producer.invoke()) != null) {
            return creationExtras;
        }
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.ownerLazy);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Owners without default factory support get empty extras, not null.
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
