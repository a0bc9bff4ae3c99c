/*
 * Posts the wrapped runnable to the activity's root view only if it is still the activity's
 * pending runnable, so a runnable that has since been replaced is dropped.
 */
package com.torletor.module_minecenter.view

import android.view.View
import com.torletor.module_minecenter.databinding.MineCenterActivityBinding

class DeferredPostRunnable(
    private val view: View,
    private val activity: PersonalCenterActivity,
    private val runnable: Runnable
) : Runnable {
    override fun run() {
        if (activity.getPendingRunnable() === runnable) {
            activity.binding.root.post(runnable)
        }
    }
}
