/*
 * True only when a controller exists and its query returns true.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

private suspend fun SelfRtcCallUi.isNoFaceExempt(): Boolean =
    controller?.queryNoFaceExempt() == true
