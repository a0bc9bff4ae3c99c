/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call initializes ownerLazy,
 * and later calls reuse it.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
