/*
 * Ends the UI in the shared reference with a null argument, and skips this when the reference is
 * empty.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import kotlin.jvm.internal.Ref

private suspend fun openDispose(host: Ref.ObjectRef<SelfRtcCallUi?>) {
    host.element?.end(null)
}
