/*
 * Reads a content Uri into an IMAGE media payload, choosing the suffix from the resolver's MIME
 * type, then the path's extension, then jpg.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.net.Uri
import unnamed.MediaSupport

private suspend fun SelfRtcChatPanel.loadImageSource(
    uri: Uri
): MediaSupport.MediaPayload {
    val mime = activity.contentResolver.getType(uri)
    val suffix = when (mime) {
        "image/gif" -> "gif"
        "image/webp" -> "webp"
        "image/png" -> "png"
        "image/bmp" -> "bmp"
        else -> uri.lastPathSegment
            ?.substringAfterLast('.')
            ?.lowercase()
            ?.takeIf { it in listOf("jpg", "jpeg", "png", "gif", "webp", "bmp") }
            ?: "jpg"
    }
    // A null stream from the resolver throws IllegalArgumentException, and use closes the stream
    // after reading.
    return requireNotNull(activity.contentResolver.openInputStream(uri)).use { input ->
        MediaSupport.readMedia(input, "IMAGE", suffix)
    }
}
