/*
 * Supplies CreationExtras for view model lookup, using the optional producer's result when it
 * gives non-null extras and otherwise the activity's defaults.
 */
package com.torletor.module_login.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }

        return activity.defaultViewModelCreationExtras
    }
}
