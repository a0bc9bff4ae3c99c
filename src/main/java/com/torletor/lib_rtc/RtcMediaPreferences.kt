package com.torletor.lib_rtc

/**
 * The call media's settings that its video views read: whether the call's media context is still
 * open (views accept renderers and frames only then) and whether the local view is mirrored.
 */
class RtcMediaPreferences(
    private val open: () -> Boolean,
    private val localMirror: Boolean,
) {
    fun isOpen(): Boolean = open()

    fun isLocalMirrorEnabled(): Boolean = localMirror
}
