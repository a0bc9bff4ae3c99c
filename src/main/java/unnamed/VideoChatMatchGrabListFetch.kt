/*
 * Loads the match grab list using the given client and the caller's map.
 */
package unnamed

import com.torletor.lib_http.bean.VideoChatListBean

suspend fun videoChatMatchGrabListFetch(
    client: ApiService,
    map: Map<String, Any>
): VideoChatListBean =
    client.matchGrabList(map)
