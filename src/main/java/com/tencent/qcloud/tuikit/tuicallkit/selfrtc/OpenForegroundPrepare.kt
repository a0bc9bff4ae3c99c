/*
 * Prepares the foreground of the UI in the reference, and logs a warning before rethrowing any
 * exception.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog
import kotlin.jvm.internal.Ref
import unnamed.AppLifecycleTracker

internal suspend fun openForegroundPrepare(host: Ref.ObjectRef<SelfRtcCallUi?>) {
    try {
        // If the reference is empty, checkNotNull throws IllegalStateException, and the catch
        // below logs that too.
        checkNotNull(host.element).prepareForeground()
    } catch (error: Exception) {
        TUILog.w(
            "SelfRtcCallUi",
            "foreground prepare failed type=${error.javaClass.simpleName} phase=${host.element?.foreground?.phase} appForeground=${AppLifecycleTracker.isForeground()}",
        )
        // Rethrowing lets the caller still see the failure after it has been logged.
        throw error
    }
}
