/*
 * Sends the map to acceptMatch on the caller-supplied ApiService, not ApiServiceHolder, returning
 * GrabAcceptResult.
 */
package unnamed

import com.torletor.lib_http.bean.VideoChatListBean

/**
 * 视频聊天匹配接受
 */
suspend fun videoChatSelfImMatchAccept(client: ApiService, map: Map<String, Any>): VideoChatListBean.GrabAcceptResult {
    return client.acceptMatch(map)
}
