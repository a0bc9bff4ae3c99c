/*
 * Shares one upload per resource, size and route version among callers, then stages the result as
 * an IMAGE message.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import kotlinx.coroutines.async

private suspend fun SelfRtcChatPanel.sendResource(
    resourceId: Int,
    maxDimension: Int,
    routeVersion: Long,
    id: String
) {
    val key = "$resourceId:$maxDimension:$routeVersion"
    val body = (mediaResourceUploads.getOrPut(key) {
        // Keeps at most eight cached uploads by evicting the first key in iteration order.
        if (mediaResourceUploads.size >= 8) mediaResourceUploads.remove(mediaResourceUploads.keys.first())
        scope.async {
            uploadResourceBody(resourceId, maxDimension, routeVersion)
        }
    }.let { call ->
        try {
            call.await()
        } catch (error: Exception) {
            // A failed upload is removed unless it was already replaced, so later calls retry it.
            if (mediaResourceUploads[key] == call) mediaResourceUploads.remove(key)
            throw error
        }
    })
    stage(id, "IMAGE", body, routeVersion) {}
}
