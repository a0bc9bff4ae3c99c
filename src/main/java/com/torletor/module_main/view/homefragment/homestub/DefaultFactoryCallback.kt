/*
 * Picks the ViewModelProvider.Factory for view model creation. It prefers the default factory of
 * the lazily resolved store owner and falls back to the fragment's own default factory.
 */
package com.torletor.module_main.view.homefragment.homestub

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.Function0
import kotlin.Lazy

class DefaultFactoryCallback(
    private val fragment: Fragment,
    private val lazy: Lazy<*>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolves the lazily created view model store owner
        val owner = (lazy.value as androidx.lifecycle.ViewModelStoreOwner)
        // An owner that does not implement HasDefaultViewModelProviderFactory yields null here,
        // which selects the fragment branch.
        val factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return if (factory != null) {
            factory
        } else {
            // Reached only when the owner supplies no default factory.
            fragment.defaultViewModelProviderFactory
        }
    }
}
