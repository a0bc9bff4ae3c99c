/*
 * Uploads the payload to the URL via MediaSupport.uploadTo.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import unnamed.MediaSupport

private suspend fun uploadSource(source: MediaSupport.MediaPayload, url: String) {
    MediaSupport.uploadTo(source, url)
}
