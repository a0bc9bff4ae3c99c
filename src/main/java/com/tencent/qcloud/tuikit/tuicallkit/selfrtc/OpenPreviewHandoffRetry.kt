/*
 * Makes the same handoffPreview call as openPreviewHandoff, and fails the same way on an empty
 * reference.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import kotlin.jvm.internal.Ref

internal suspend fun openPreviewHandoffRetry(host: Ref.ObjectRef<SelfRtcCallUi?>) {
    checkNotNull(host.element).handoffPreview()
}
