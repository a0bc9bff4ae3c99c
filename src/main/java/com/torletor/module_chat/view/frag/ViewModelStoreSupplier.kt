/*
 * Resolves the owner from the lazy value on every call and returns that owner's ViewModelStore.
 */
package com.torletor.module_chat.view.frag

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0
import kotlin.Lazy

/** 从懒加载的 owner 取出 ViewModelStore */
class ViewModelStoreSupplier(
    private val lazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = FragmentViewModelLazyKt.`_access$viewModels$lambda_1`(lazy).viewModelStore
}
