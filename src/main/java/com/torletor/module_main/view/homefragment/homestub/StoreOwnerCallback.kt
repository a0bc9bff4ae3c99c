/*
 * Adapts an untyped Function0 into one that returns a ViewModelStoreOwner by casting each result.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0

class StoreOwnerCallback(
    private val callback: Function0<*>
): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Throws if the result is null or is not a ViewModelStoreOwner.
        return callback.invoke() as ViewModelStoreOwner
    }
}
