/*
 * Runs the preview handoff on the main dispatcher and suspends until it completes or throws.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun openPreviewHandoffLaunch(host: Ref.ObjectRef<SelfRtcCallUi?>) {
    withContext(Dispatchers.Main) {
        openPreviewHandoff(host)
    }
}
