/*
 * Joins the media room for an accepted call by passing the call, the join context and the parallel
 * flag, together with the controller's join timeout and clock, to the media gateway.
 */
package com.torletor.lib_rtc

internal class JoinMediaCoroutine(
    private val controller: RtcCallSessionController,
    private val accepted: RtcAcceptedCall,
    private val context: RtcJoinContext,
    private val parallel: Boolean,
) {

    /** 中文说明：使用已接受的通话加入媒体房间。 */
    suspend operator fun invoke(): RtcMediaJoin =
        controller.mediaGateway().joinMedia(
            accepted,
            context,
            controller.joinTimeoutMillis(),
            controller.clock(),
            parallel,
        )
}
