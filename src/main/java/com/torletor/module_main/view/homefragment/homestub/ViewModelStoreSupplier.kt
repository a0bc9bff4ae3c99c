/*
 * Returns the owner's ViewModelStore, resolving the lazy owner only on the first call, so the
 * store is looked up only when needed.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// ==================== ViewModelStore Supplier ====================
private class ViewModelStoreSupplier(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
