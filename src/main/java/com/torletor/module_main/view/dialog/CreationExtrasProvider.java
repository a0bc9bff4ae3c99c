/*
 * Supplies the CreationExtras used when a ViewModel is built. A non-null result from the explicit
 * producer wins; otherwise the default extras of the lazily resolved owner are used, and if that
 * owner offers no defaults, the empty extras object is returned.
 */
package com.torletor.module_main.view.dialog;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProvider implements Function0<CreationExtras> {
    /**
     * May be null; in that case invoke goes straight to the owner lookup.
     */
    public final Function0 extrasProducer;
    public final Lazy ownerLazy;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
        this.extrasProducer = extrasProducer;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // The owner lazy is only read when no explicit extras were produced.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory factory = (owner instanceof HasDefaultViewModelProviderFactory)
                ? (HasDefaultViewModelProviderFactory) owner : null;
        if (factory != null) {
            return factory.getDefaultViewModelCreationExtras();
        }
        // Fallback for an owner that is not a HasDefaultViewModelProviderFactory, so a usable
        // extras object is still returned.
        return CreationExtras.Empty.INSTANCE;
    }
}
