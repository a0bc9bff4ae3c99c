/*
 * Polls every 100 ms until a verified device id exists, calling checkHost on each pass. It returns
 * only true, so the loop ends otherwise only by cancellation or an exception.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import androidx.fragment.app.FragmentActivity
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_http.bean.CallApplication
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

internal suspend fun dialReadyCheck(
    activity: FragmentActivity,
    application: CallApplication,
    requestActive: AtomicBoolean?
): Boolean {
    while (SelfImConnectionManager.instance.getVerifiedDeviceId() == null) {
        SelfRtcCallLauncher.checkHost(activity, application, requestActive)
        delay(100)
    }
    return true
}
