/*
 * Hands one permission outcome to a waiting coroutine. Each callback checks isActive first, so a
 * result arriving after cancellation or after an earlier result is ignored rather than resuming
 * twice.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.tencent.qcloud.tuikit.tuicallkit.utils.PermissionRequest
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 把权限请求的结果交给挂起的协程：授权时恢复，拒绝时以 PermissionDenied 异常恢复。
 */
class SelfRtcPermissionCallback(
    private val continuation: CancellableContinuation<Unit>,
) : PermissionRequest.PermissionCallback() {
    override fun onGranted() {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    override fun onDenied() {
        if (continuation.isActive) {
            // Resuming with an exception makes the suspended call throw PermissionDenied at its
            // suspension point.
            continuation.resumeWithException(SelfRtcCallLauncher.PermissionDenied())
        }
    }

    /**
     * A refused dialog is treated exactly like a denial.
     */
    override fun onDialogRefused() {
        onDenied()
    }
}
