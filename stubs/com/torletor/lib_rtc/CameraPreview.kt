/*
 * Stand-in for the local camera preview of the self-hosted call (the camera is a device): no frames
 * are captured. startPreview shows a plain dark surface in the target view, mirrored for the front
 * camera, and tells the frame processor that capture started; stopPreview stops and releases the
 * processor's capture and takes the surface away, as a capturer does.
 */
package com.torletor.lib_rtc

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.tencent.qcloud.tuikit.TUIVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.VideoCaptureProcessor

class CameraPreview(
    private val activity: FragmentActivity,
    private val processor: VideoCaptureProcessor?,
    private val isOwnerActive: () -> Boolean
) {
    private var surface: View? = null
    private var container: ViewGroup? = null
    private var started = false

    suspend fun startPreview(target: TUIVideoView, front: Boolean): Unit = withContext(Dispatchers.Main.immediate) {
        check(isOwnerActive()) { "camera preview owner unavailable" }
        val view = surface ?: View(activity).also {
            it.setBackgroundColor(Color.rgb(32, 32, 32))
            surface = it
        }
        if (container !== target) {
            container?.removeView(view)
            target.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            container = target
        }
        view.scaleX = if (front) -1f else 1f
        if (!started) {
            started = true
            processor?.onCapturerStarted(true)
        }
    }

    suspend fun stopPreview(): Unit = withContext(Dispatchers.Main.immediate) {
        if (started) {
            started = false
            processor?.onCapturerStopped()
            processor?.releaseCapture()
        }
        surface?.let { container?.removeView(it) }
        surface = null
        container = null
    }
}
