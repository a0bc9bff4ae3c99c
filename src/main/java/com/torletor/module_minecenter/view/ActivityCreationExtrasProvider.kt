/*
 * Supplies CreationExtras for creating the activity's view models. The optional producer's extras
 * are used when present, and the activity's default extras are the fallback.
 */
package com.torletor.module_minecenter.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Function0
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        if (extrasProducer != null) {
            // A producer that returns null still gets the activity defaults.
            extrasProducer.invoke() ?: activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
}
