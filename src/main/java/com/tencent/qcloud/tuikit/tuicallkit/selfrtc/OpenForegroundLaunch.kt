/*
 * Runs the foreground preparation on the main dispatcher, suspends until it finishes and passes on
 * any exception it rethrows.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun openForegroundLaunch(host: Ref.ObjectRef<SelfRtcCallUi?>) {
    withContext(Dispatchers.Main) {
        openForegroundPrepare(host)
    }
}
