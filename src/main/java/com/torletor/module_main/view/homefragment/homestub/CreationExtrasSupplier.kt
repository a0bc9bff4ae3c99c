/*
 * Supplies CreationExtras for ViewModel creation, using the given supplier if there is one, then
 * the lazy owner's default extras when it has a default factory, and finally the empty extras.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// ==================== CreationExtras Supplier（用于 by viewModels 的 lambda）====================
private class CreationExtrasSupplier(
    private val extrasSupplier: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The owner is resolved only when no supplier is given.
     */
    override fun invoke(): CreationExtras =
        extrasSupplier?.invoke()
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
