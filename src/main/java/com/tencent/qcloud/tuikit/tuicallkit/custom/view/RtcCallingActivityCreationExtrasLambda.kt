/*
 * Supplies CreationExtras for a ViewModel. It calls the given producer when one was passed in, and
 * uses the activity's default extras when the producer is null.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class RtcCallingActivityCreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        return if (producer != null) {
            producer.invoke()
        } else {
            null
        } ?: activity.defaultViewModelCreationExtras
    }
}
