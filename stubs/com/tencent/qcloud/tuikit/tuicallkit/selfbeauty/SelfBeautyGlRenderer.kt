/*
 * Stand-in for the self AI beauty GL renderer (face tracking and GL beauty passes, a renderer that is
 * not rebuilt): each texture passes through unchanged, so the call shows the camera picture without
 * beauty. After close it gives 0 ("no output texture").
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfbeauty

import android.content.Context

class SelfBeautyGlRenderer(context: Context, scene: String) {
    @Volatile
    private var closed = false

    fun processTexture2D(textureId: Int, width: Int, height: Int, oes: Boolean): Int =
        if (closed) 0 else textureId

    fun releaseGl() = Unit

    fun close() {
        closed = true
    }
}
