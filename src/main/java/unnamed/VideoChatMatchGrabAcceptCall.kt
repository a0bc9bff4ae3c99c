/*
 * Accepts a grab through the caller-supplied ApiService rather than ApiClient.apiService().
 */
package unnamed

import com.torletor.lib_http.bean.VideoChatListBean

suspend fun videoChatMatchGrabAcceptCall(
    client: ApiService,
    map: Map<String, Any>
): VideoChatListBean.GrabAcceptResult =
    client.acceptGrab(map)
