package com.torletor.module_minecenter.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import unnamed.Callback2
import unnamed.LambdaBase

/**
 * Returns the activity's ViewModelStore, so ViewModels are scoped to this activity.
 */
class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : LambdaBase<ViewModelStore>(0), Callback2<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        activity.getViewModelStore()
}
