/*
 * Runs the handoff retry on the main dispatcher, waits for it to finish and passes on any
 * exception.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun openPreviewHandoffRetryLaunch(host: Ref.ObjectRef<SelfRtcCallUi?>) {
    withContext(Dispatchers.Main) {
        openPreviewHandoffRetry(host)
    }
}
