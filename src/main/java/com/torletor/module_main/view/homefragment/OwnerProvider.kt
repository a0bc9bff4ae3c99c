/*
 * Casts the wrapped provider's result to ViewModelStoreOwner; any other result, null included,
 * makes the cast throw.
 */
package com.torletor.module_main.view.homefragment

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProvider(
    private val provider: Function0<Any?>
) : Function0<ViewModelStoreOwner> {
    override fun invoke() = provider.invoke() as ViewModelStoreOwner
}
