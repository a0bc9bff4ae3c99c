/*
 * Passes the call to the controller's awaitSessionState and returns its result unchanged.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.torletor.lib_rtc.RtcCallSessionController

internal suspend fun openSessionState(controller: RtcCallSessionController) = controller.awaitSessionState()
