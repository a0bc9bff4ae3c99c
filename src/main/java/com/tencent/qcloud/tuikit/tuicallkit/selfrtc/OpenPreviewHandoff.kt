/*
 * Hands off the preview of the UI in the reference, and throws IllegalStateException if the
 * reference is empty.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import kotlin.jvm.internal.Ref

internal suspend fun openPreviewHandoff(host: Ref.ObjectRef<SelfRtcCallUi?>) {
    checkNotNull(host.element).handoffPreview()
}
