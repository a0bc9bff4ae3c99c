package com.torletor.module_chat.view.frag

import androidx.lifecycle.ViewModelStoreOwner
import unnamed.Callback2

class ViewModelStoreOwnerSupplier(
    private val supplier: Callback2<*>,
) : Callback2<ViewModelStoreOwner> {
    /**
     * Throws ClassCastException when the wrapped supplier yields anything but a
     * ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = supplier.invoke() as ViewModelStoreOwner
}
