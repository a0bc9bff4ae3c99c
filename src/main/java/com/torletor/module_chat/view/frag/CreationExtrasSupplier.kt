/*
 * Supplies CreationExtras for a lazily created ViewModel. It prefers the extras from the optional
 * supplier. Next it uses the default extras of the owner resolved from the lazy value, when that
 * owner implements HasDefaultViewModelProviderFactory. Otherwise it returns CreationExtras.Empty.
 */
package com.torletor.module_chat.view.frag

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0
import kotlin.Lazy

class CreationExtrasSupplier(
    private val supplier: Function0<androidx.lifecycle.viewmodel.CreationExtras>?,
    private val lazy: Lazy<ViewModelStoreOwner>,
) : Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        val extras = supplier?.invoke()
        if (extras != null) return extras
        val owner = FragmentViewModelLazyKt.`_access$viewModels$lambda_1`(lazy)
        return (owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
    }
}
