/*
 * Releases the preview, closes the beauty processor, then releases the foreground, skipping any
 * step whose target is null.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import kotlin.jvm.internal.Ref

private suspend fun openPreviewRelease(
    host: Ref.ObjectRef<SelfRtcCallUi?>,
    beauty: SelfRtcBeautyVideoProcessor?,
) {
    try {
        host.element?.releasePreview()
    } finally {
        try {
            beauty?.close()
        } finally {
            host.element?.releaseForeground()
        }
    }
}
