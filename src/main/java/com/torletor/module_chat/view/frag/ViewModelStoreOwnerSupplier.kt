/*
 * Calls the wrapped supplier and casts its result to ViewModelStoreOwner. A result of any other
 * type throws ClassCastException.
 */
package com.torletor.module_chat.view.frag

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0

class ViewModelStoreOwnerSupplier(
    private val supplier: Function0<*>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = supplier.invoke() as ViewModelStoreOwner
}
