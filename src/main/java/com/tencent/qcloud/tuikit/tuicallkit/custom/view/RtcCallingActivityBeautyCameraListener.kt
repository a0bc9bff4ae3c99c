/*
 * Renderer listener whose callbacks all have empty bodies. It fills a place where a
 * FURendererListener is required but prepare, tracking, frame-rate and release events need no
 * handling.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.torvavio.faceunity.nama.listener.FURendererListener

class RtcCallingActivityBeautyCameraListener : FURendererListener {

    override fun onPrepare() {
    }

    override fun onTrackStatusChanged(type: FUAIProcessorEnum, status: Int) {
    }

    override fun onFpsChanged(fps: Double, frameTime: Double) {
    }

    override fun onRelease() {
    }
}
