/*
 * Suspends on ApiServiceHolder.service.waitChatList and returns the VideoChatListBean unchanged.
 */
package unnamed

import com.torletor.lib_http.bean.VideoChatListBean

suspend fun waitChatList(): VideoChatListBean = ApiServiceHolder.service.waitChatList()
