/*
 * Supplies CreationExtras for building a ViewModel, in the form of a Kotlin Function0. invoke()
 * first asks the optional extras producer. When that producer is null or returns null, it resolves
 * the owner from the Lazy and uses that owner's default extras, or the shared CreationExtras.Empty
 * when the owner offers no defaults.
 */
package com.torletor.module_main.view.homefragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class CommExtrasProvider implements Function0<CreationExtras> {
    public final Function0 extrasProducer;
    public final Lazy ownerLazy;

    public CommExtrasProvider(Function0 callback2, Lazy lazy) {
        this.extrasProducer = callback2;
        this.ownerLazy = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 producer = this.extrasProducer;
        if (producer != null && (creationExtras = (CreationExtras) producer.invoke()) != null) {
            return creationExtras;
        }
        // The owner Lazy is read only on this fallback path, so while the producer answers, the
        // owner stays unresolved.
        ViewModelStoreOwner ownerProducer = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerProducer instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerProducer : null;
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
