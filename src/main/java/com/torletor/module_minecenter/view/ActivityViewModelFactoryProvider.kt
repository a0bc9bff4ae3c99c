package com.torletor.module_minecenter.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import unnamed.Callback2
import unnamed.LambdaBase

/**
 * Supplies the activity's default ViewModel factory, read at each call rather than at
 * construction.
 */
class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : LambdaBase<ViewModelProvider.Factory>(0), Callback2<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        activity.getDefaultViewModelProviderFactory()
}
