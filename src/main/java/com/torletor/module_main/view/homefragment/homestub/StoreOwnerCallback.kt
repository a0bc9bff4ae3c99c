package com.torletor.module_main.view.homefragment.homestub

import androidx.lifecycle.ViewModelStoreOwner
import unnamed.Callback2

class StoreOwnerCallback(
    private val callback: Callback2<*>
): Callback2<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Throws if the wrapped callback returns anything but a ViewModelStoreOwner, including
        // null.
        return callback.invoke() as ViewModelStoreOwner
    }
}
