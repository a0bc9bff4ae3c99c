/*
 * Returns the ViewModelStore of the owner held in a Lazy, reading it again on each call.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.lifecycle.ViewModelStore
import kotlin.Function0
import kotlin.Lazy

class ViewModelStoreCallback(
    private val lazy: Lazy<*>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading lazy.value creates the owner on the first call, and a value that is not an owner
        // fails the cast.
        return (lazy.value as androidx.lifecycle.ViewModelStoreOwner).viewModelStore
    }
}
