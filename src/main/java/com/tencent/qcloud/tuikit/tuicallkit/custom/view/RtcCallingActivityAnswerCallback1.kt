/*
 * Handles the result of accepting a call. Failure clears the no-face-answer camera-disabled flag
 * in the shared calling status manager, then passes the error to the activity. Success reports an
 * accept event to the speed trace and turns off the local camera, except when the activity's
 * isSelfRtc() returns true.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import com.torletor.lib_common.commonbase.utils.getApplication
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import unnamed.SpeedTraceReporter

class RtcCallingActivityAnswerCallback1(
    private val speedTraceId: String,
    private val activity: RtcCallingActivity,
    private val speedCallType: Int
) : TUICommonDefine.Callback {

    override fun onError(errorCode: Int, errorMessage: String?) {
        TUICallingStatusManager.sharedInstance(getApplication()).updateNoFaceAnswerCameraDisabled(false)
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
        if (!activity.isSelfRtc()) {
            activity.closeLocalCameraForNoFaceAnswer()
        }
    }
}
