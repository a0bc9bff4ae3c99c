/*
 * Releases the controller's media resources with no failure attached.
 */
package com.torletor.lib_rtc

internal suspend fun EndSessionCleanup(controller: RtcCallSessionController) {
    controller.releaseResources(null, controller.mediaSession)
}
