package com.torletor.module_main.widge

import unnamed.Logger4

/**
 * Gate of the in-app notice popups (chat and speed-dating): the home screen creates it when it
 * starts, marks it ready once its first frames are up, and asks it to show the speed-dating
 * invites held back until then (none are queued by this build's callers).
 */
class ImNotifyManager private constructor() {
    @Volatile
    var isReady = false
        private set

    fun markReady(reason: String) {
        isReady = true
        Logger4.log(TAG, "notify_ready|reason=$reason")
    }

    fun flushPendingSpeedInvite(reason: String) {
        Logger4.log(TAG, "speed_invite_flush|reason=$reason|ready=$isReady")
    }

    companion object {
        private const val TAG = "ImNotifyManager"

        @Volatile
        private var instance: ImNotifyManager? = null

        fun init() {
            getInstance()
        }

        fun getInstance(): ImNotifyManager =
            instance ?: synchronized(this) { instance ?: ImNotifyManager().also { instance = it } }
    }
}
