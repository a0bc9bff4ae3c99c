/*
 * Releases the local preview and never rethrows. An exception is logged by class name only, then
 * reported and turned into a hang-up with code PREVIEW_RELEASE_FAILED when a controller exists.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.torletor.lib_rtc.RtcCallSessionController
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog

/** 释放本地预览；失败时记录原因并挂断。 */
private suspend fun SelfRtcCallUi.releaseLocalPreview() {
    try {
        preview.release()
    } catch (e: Exception) {
        TUILog.w("SelfRtcCallUi", "local preview release failed type=${e.javaClass.simpleName}")
        controller?.reportFailure("PREVIEW_RELEASE_FAILED", e)
        controller?.endCall("HANGUP", failureCode = "PREVIEW_RELEASE_FAILED")
    }
}
