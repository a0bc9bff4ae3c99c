/*
 * Polls the chat-user status endpoint for one peer, then acts on the result in order. A hidden
 * test profile posts a notice and stops everything. A matched entry may post history-clean events,
 * updates a cached VIP flag and syncs chatUserInfo.
 */
package com.torletor.module_chat.view.viewmodel

import com.torletor.lib_http.bean.ChatUserStatusBean
import kotlinx.coroutines.delay
import unnamed.UserSession

// 查询对方状态：刷新对方 VIP 标识，并按服务端返回处理隐藏测试账号与聊天记录清理
suspend fun ChatViewModel.refreshPeerVipFromStatus(targetUid: String, targetUidInt: Int) {
    // Stays null when no response lists the target, so the function returns below without any
    // update.
    var bestMatch: ChatUserStatusBean? = null
    // 最多请求 3 次（间隔 350/700ms），命中目标用户立即 break
    for (index in 0 until 3) {
        val map = HashMap<String, Any>()
        val uids = ArrayList<Int>()
        uids.add(targetUidInt)
        map["uids"] = uids
        val status = repository.getChatUserStatus(map)
        if (status != null) {
            val hidden = status.hiddenTestProfileUids
            if (hidden != null && hidden.contains(targetUidInt)) {
                _hiddenTestProfileNotice.postValue(targetUid)
                return
            }
            val list = status.list
            if (list != null && list.any { it.uid == targetUidInt }) {
                bestMatch = status
                break
            }
        }
        if (index < 2) {
            // No wait follows the third request, so the longest added delay is 350 + 700 = 1050
            // ms.
            delay(350L * (index + 1))
        }
    }
    val storeRes = bestMatch ?: return
    val peer = storeRes.list.firstOrNull { it.uid == targetUidInt } ?: return
    // A missing cutoff defaults to 0, which skips the first clean check.
    val cutoff = storeRes.historyCleanCutoffByUid.get(targetUid) ?: 0L
    val serverMgr = storeRes.autoCleanServerManaged
    val autoCleanDeadline = serverMgr == true && storeRes.autoCleanUids.contains(targetUidInt)
    // 服务端返回了清理截止时间且本地据此生效时，通知 UI 刷新聊天记录
    if (cutoff > 0L && UserSession.isAutoCleanExpired(targetUid, cutoff)) {
        _autoCleanHistoryUpdated.postValue(targetUid)
    }
    val localDl = UserSession.getAutoCleanTime()
    // 服务端托管自动清理且对方在 autoCleanUids 中时，按本地清理时间处理
    if (serverMgr == true && autoCleanDeadline && localDl > 0L && UserSession.isAutoCleanExpired(targetUid, localDl)) {
        _autoCleanHistoryUpdated.postValue(targetUid)
    }
    val freshVip = peer.vip
    val vipKey = "userLocal_ChatPeerVip_$targetUid"
    val newVip = freshVip == 1
    // The flag is cached per peer. For example, cached false with vip 1 stores true and posts an
    // update, while an unchanged value posts nothing.
    val prevVip = UserSession.getBoolean(vipKey, false)
    if (prevVip != newVip) {
        UserSession.putBoolean(vipKey, newVip)
        _peerVipUpdated.postValue(true)
    }
    val profile = chatUserInfo.value ?: return
    if (profile.vip != freshVip) {
        chatUserInfo.postValue(profile.copy(vip = freshVip))
    }
}
