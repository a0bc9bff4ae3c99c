/*
 * Returns the activity's default view model factory when invoked, so it is read only when a view
 * model is actually requested.
 */
package com.torletor.module_minecenter.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
