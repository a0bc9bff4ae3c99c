/*
 * Collects user IDs from the session API's paged attentionList call and hands them to the
 * fragment's recent-list adapter through setExternalFollowedUserIds. One load reads at most 10
 * pages of 20 and skips non-positive IDs and the account's own ID. Any exception is logged and
 * dropped, and followLoading is reset to false on every exit.
 */
package com.torletor.module_main.view.homefragment.homestub

import unnamed.Logger2
import unnamed.Selfim

// ==================== 加载关注列表 ====================
internal class FollowedUsersLoader(
    private val session: Selfim.Session,
    private val fragment: ChatMsgFragment
) {
    suspend fun load() {
        try {
            // A linked set keeps first-seen order and drops IDs repeated across pages.
            val followedIds = linkedSetOf<String>()
            var pageNum = 1
            while (pageNum <= 10) {
                val params = mapOf(
                    "pageNum" to pageNum,
                    "pageSize" to 20
                )
                val result = session.getApi().attentionList(params)
                session.ensureActive()

                result.list.orEmpty().forEach { item ->
                    if (item.id > 0 && item.id.toString() != session.getSelfUserId()) {
                        followedIds += item.id.toString()
                    }
                }

                if (!result.hasNext || result.list.isNullOrEmpty()) break
                pageNum++
            }

            if (fragment.isAdded) {
                fragment.recentListAdapter()?.setExternalFollowedUserIds(followedIds)
            }
        } catch (e: Exception) {
            Logger2.d(
                "ChatMsgFragment",
                "loadFollowedUsersForQuickFilter error: ${e.message ?: "unknown"}"
            )
        } finally {
            fragment.followLoading = false
        }
    }
}
