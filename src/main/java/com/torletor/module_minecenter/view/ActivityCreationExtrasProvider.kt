package com.torletor.module_minecenter.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.Callback2
import unnamed.LambdaBase

class ActivityCreationExtrasProvider(
    private val extrasProducer: Callback2<CreationExtras>?,
    private val activity: ComponentActivity
) : LambdaBase<CreationExtras>(0), Callback2<CreationExtras> {
    /**
     * A null producer, or one that returns null, falls back to the activity's default creation
     * extras.
     */
    override fun invoke(): CreationExtras =
        if (extrasProducer != null) {
            extrasProducer.invoke() ?: activity.getDefaultViewModelCreationExtras()
        } else {
            activity.getDefaultViewModelCreationExtras()
        }
}
