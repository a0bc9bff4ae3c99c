/*
 * Wraps a function that produces a ViewModelStoreOwner, calling it anew on each invocation with no
 * caching.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.lifecycle.ViewModelStoreOwner

// ==================== ViewModelStoreOwner Supplier ====================
private class ViewModelStoreOwnerSupplier(
    private val supplier: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = supplier()
}
