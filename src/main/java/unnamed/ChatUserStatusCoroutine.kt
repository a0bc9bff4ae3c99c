package unnamed

import com.torletor.lib_http.bean.ChatUserStatusBean

/**
 * 获取对方用户状态信息
 */
suspend fun getChatUserStatus(map: Map<String, Any>): ChatUserStatusBean = ApiServiceHolder.service.chatUserStatus(map)
