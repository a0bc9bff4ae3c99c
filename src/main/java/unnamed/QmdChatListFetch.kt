/*
 * Fetches the QmdChatListBean from ApiClient.apiService(); any thrown error reaches the caller.
 */
package unnamed

import com.torletor.lib_http.bean.QmdChatListBean

suspend fun qmdChatListFetch(): QmdChatListBean = ApiClient.apiService().qmdChatList()
