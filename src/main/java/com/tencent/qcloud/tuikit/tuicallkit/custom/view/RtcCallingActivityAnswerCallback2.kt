/*
 * Handles the result of accepting a call without touching the camera. A failure goes straight to
 * the activity's accept-error handler. A success only reports the accept event to the speed trace,
 * with the current target id and call type.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import com.tencent.qcloud.tuikit.TUICommonDefine
import unnamed.SpeedTraceReporter

class RtcCallingActivityAnswerCallback2(
    private val speedTraceId: String,
    private val activity: RtcCallingActivity,
    private val speedCallType: Int
) : TUICommonDefine.Callback {

    override fun onError(errorCode: Int, errorMessage: String?) {
        activity.handleAcceptCallError(errorCode, errorMessage)
    }

    override fun onSuccess() {
        SpeedTraceReporter.report(
            speedTraceId,
            "female_engine_accept_success",
            activity.targetId,
            speedCallType,
            null
        )
    }
}
