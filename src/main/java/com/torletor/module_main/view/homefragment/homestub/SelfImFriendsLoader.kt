/*
 * Collects user IDs from the session API's paged fetchFriendList call and passes them to the
 * fragment's recent-list adapter through setExternalFriendUserIds. It reads at most 20 pages of 20
 * and keeps positive IDs other than the account's own, in first-seen order without duplicates.
 * Exceptions are logged and dropped, and no loading flag is touched.
 */
package com.torletor.module_main.view.homefragment.homestub

import unnamed.Logger2
import unnamed.Selfim

// ==================== 加载 Selfim 好友列表 ====================
internal class SelfImFriendsLoader(
    private val session: Selfim.Session,
    private val fragment: ChatMsgFragment
) {
    suspend fun load() {
        try {
            val friendIds = linkedSetOf<String>()
            var pageNum = 1
            while (pageNum <= 20) {
                val params = mapOf(
                    "pageNum" to pageNum,
                    "pageSize" to 20
                )
                val result = session.getApi().fetchFriendList(params)
                session.ensureActive()

                result.list.orEmpty().forEach { item ->
                    if (item.id > 0L && item.id.toString() != session.getSelfUserId()) {
                        friendIds += item.id.toString()
                    }
                }

                // Stops as soon as hasNext is false or a page comes back empty.
                if (!result.hasNext || result.list.isNullOrEmpty()) break
                pageNum++
            }

            // The collected IDs are dropped if the fragment has been detached meanwhile.
            if (fragment.isAdded) {
                fragment.recentListAdapter()?.setExternalFriendUserIds(friendIds)
            }
        } catch (e: Exception) {
            Logger2.d(
                "ChatMsgFragment",
                "loadSelfImFriendsForSort error: ${e.message ?: "unknown"}"
            )
        }
    }
}
