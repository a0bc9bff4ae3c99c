/*
 * Supplies the CreationExtras used when a view model is created. A non-null result from the
 * optional callback is used as is; otherwise the lazily resolved store owner's default extras are
 * used, or CreationExtras.Empty if the owner has none.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Function0
import kotlin.Lazy

class CreationExtrasCallback(
    private val callback: Function0<*>?,
    private val lazy: Lazy<*>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null callback or null result forces lazy.value, and a non-CreationExtras result throws
        // ClassCastException.
        return callback?.invoke() as CreationExtras? ?: (lazy.value as androidx.lifecycle.ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelCreationExtras }
                ?: CreationExtras.Empty
        }
    }

}
