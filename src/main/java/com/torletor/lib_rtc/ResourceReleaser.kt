/*
 * Takes its values through Ref holders, so it acts on whatever join, connection and failure they
 * hold when it runs.
 */
package com.torletor.lib_rtc

import kotlin.jvm.internal.Ref

/**
 * 释放资源：先退出媒体加入并关闭协商连接，再交由控制器带着失败原因完成收尾。
 */
internal suspend fun ResourceReleaser(
    join: Ref.ObjectRef<RtcMediaJoin>,
    negotiated: Ref.ObjectRef<RtcNegotiation.PeerConnectionHandle>,
    controller: RtcCallSessionController,
    failure: Ref.ObjectRef<RtcCallSessionController.Failure>,
) {
    // A null element is skipped, and a null failure is passed on unchanged.
    join.element?.close()
    negotiated.element?.close()
    controller.releaseResources(failure.element, controller.mediaSession)
}
