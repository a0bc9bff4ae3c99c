package com.torletor.lib_rtc

import unnamed.Options2
import unnamed.UserSession

/**
 * The one media session that may run at a time: a session binds its lock token before it connects
 * and releases it when it ends, so a second call meanwhile is refused as busy. The bound session
 * belongs to the signed-in user; when its token is the call's room (Options2), that room is what
 * the self-IM connection logs against.
 */
open class RtcSessionBinder {
    private var holder: Any? = null

    @Synchronized
    open fun bind(lock: Any): Boolean {
        if (holder != null && holder !== lock) return false
        holder = lock
        return true
    }

    @Synchronized
    open fun release(lock: Any) {
        if (holder === lock) holder = null
    }

    open fun unbind(lock: Any) = release(lock)

    /** The room of the call bound for userId, if it is the signed-in user's and has one. */
    @Synchronized
    fun fetchStats(userId: Long): Options2? = (holder as? Options2)?.takeIf { isSignedIn(userId) }

    /** Whether a call is bound for userId, the signed-in user. */
    @Synchronized
    fun checkActive(userId: Long): Boolean = holder != null && isSignedIn(userId)

    private fun isSignedIn(userId: Long) = userId > 0 && UserSession.getUserId() == userId.toString()

    companion object {
        private val shared = RtcSessionBinder()

        @JvmStatic
        fun getInstance(): RtcSessionBinder = shared

        /** A binder that never refuses and keeps nothing, for sessions that share no host. */
        @JvmStatic
        fun noOp(): RtcSessionBinder = object : RtcSessionBinder() {
            override fun bind(lock: Any) = true
            override fun release(lock: Any) = Unit
        }
    }
}
