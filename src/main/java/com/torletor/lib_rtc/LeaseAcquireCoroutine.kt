/*
 * Requests a media lease from the controller's media gateway and returns its result.
 */
package com.torletor.lib_rtc

internal class LeaseAcquireCoroutine(private val controller: RtcCallSessionController) {

    /** 中文说明：申请媒体租约。 */
    suspend operator fun invoke(): RtcMediaLease.Result =
        controller.mediaGateway().acquireLease()
}
