package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * The self-RTC call screen that is open in this process, if any. At most one exists at a time.
 */
class SelfRtcCallUi private constructor(activity: Activity) {
    private val activityRef = WeakReference(activity)

    /** Brings the open call screen back to the front after a notification click. */
    fun restoreFromNotification(): Boolean {
        val activity = activityRef.get() ?: return false
        if (activity.isFinishing || activity.isDestroyed) return false
        activity.startActivity(
            Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
        return true
    }

    companion object {
        @Volatile
        private var currentUi: SelfRtcCallUi? = null

        @JvmStatic
        fun current(): SelfRtcCallUi? = currentUi
    }
}
