/*
 * Returns the activity's ViewModelStore each time it is invoked, so ViewModels kept there are
 * scoped to the activity.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class RtcCallingActivityViewModelStoreLambda(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
