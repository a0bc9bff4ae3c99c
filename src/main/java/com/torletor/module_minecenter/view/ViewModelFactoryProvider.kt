/*
 * Supplies the activity's default view-model factory, reading it from the activity each time it is
 * invoked.
 */
package com.torletor.module_minecenter.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
