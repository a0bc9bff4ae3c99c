/*
 * Supplies the CreationExtras for building a ViewModel, preferring an explicit producer and
 * otherwise falling back to the owner's defaults.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras>?,
    private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    /**
     * If the producer is missing or returns null, ownerLazy is resolved. An owner without a
     * default factory yields CreationExtras.Empty.
     */
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras { extrasProducer?.invoke()?.let { return it }; val owner = ownerLazy.value; return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty }
}
