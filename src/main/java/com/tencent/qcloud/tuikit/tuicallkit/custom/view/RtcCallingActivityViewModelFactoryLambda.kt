/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so it can
 * serve as a supplier of that factory.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class RtcCallingActivityViewModelFactoryLambda(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
