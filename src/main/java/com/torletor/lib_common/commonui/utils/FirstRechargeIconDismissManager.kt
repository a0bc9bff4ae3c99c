/*
 * Tracks which users have dismissed two kinds of icon, "first" and "daily", as "userId|type"
 * entries in one synchronized set held only in memory. The plain dismiss/clear/isDismissed calls
 * delegate to the "first" type. A blank user id is ignored: nothing is added or removed, and
 * checks report not dismissed.
 */
package com.torletor.lib_common.commonui.utils

import unnamed.UserSession
import java.util.Collections

object FirstRechargeIconDismissManager {

    private const val TYPE_FIRST = "first"
    private const val TYPE_DAILY = "daily"
    private val dismissedUserIds: MutableSet<String> =
        Collections.synchronizedSet(mutableSetOf<String>())

    private fun buildKey(userId: String, type: String): String {
        // Example: user "42" with the daily type gives "42|daily". Ids are not trimmed here, so "
        // 42" and "42" are different entries.
        return "${userId}|${type}"
    }

    private fun dismissByType(userId: String, type: String) {
        // Blank ids are dropped so that no shared entry forms for signed-out users.
        if (userId.isBlank()) return
        dismissedUserIds.add(buildKey(userId, type))
    }

    private fun clearByType(userId: String, type: String) {
        if (userId.isBlank()) return
        dismissedUserIds.remove(buildKey(userId, type))
    }

    private fun isDismissedByType(userId: String, type: String): Boolean {
        if (userId.isBlank()) return false
        return dismissedUserIds.contains(buildKey(userId, type))
    }

    fun dismiss(userId: String = UserSession.currentUserId()) {
        dismissFirst(userId)
    }

    fun clear(userId: String = UserSession.currentUserId()) {
        clearFirst(userId)
    }

    fun isDismissed(userId: String = UserSession.currentUserId()): Boolean {
        return isFirstDismissed(userId)
    }

    fun dismissFirst(userId: String = UserSession.currentUserId()) {
        dismissByType(userId, TYPE_FIRST)
    }

    fun clearFirst(userId: String = UserSession.currentUserId()) {
        clearByType(userId, TYPE_FIRST)
    }

    fun isFirstDismissed(userId: String = UserSession.currentUserId()): Boolean {
        return isDismissedByType(userId, TYPE_FIRST)
    }

    fun dismissDaily(userId: String = UserSession.currentUserId()) {
        dismissByType(userId, TYPE_DAILY)
    }

    fun clearDaily(userId: String = UserSession.currentUserId()) {
        clearByType(userId, TYPE_DAILY)
    }

    fun isDailyDismissed(userId: String = UserSession.currentUserId()): Boolean {
        return isDismissedByType(userId, TYPE_DAILY)
    }
}
