/*
 * Renews the media lease through the controller's media gateway and returns its result.
 */
package com.torletor.lib_rtc

internal class HeartbeatLeaseCoroutine(private val controller: RtcCallSessionController) {

    /** 中文说明：心跳时续期媒体租约。 */
    suspend operator fun invoke(): RtcMediaLease.Result =
        controller.mediaGateway().renewLease()
}
