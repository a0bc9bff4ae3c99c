/*
 * Sends the media payload to the given URL through MediaSupport.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import unnamed.MediaSupport

private suspend fun uploadResourceSource(source: MediaSupport.MediaPayload, url: String) {
    MediaSupport.uploadTo(source, url)
}
