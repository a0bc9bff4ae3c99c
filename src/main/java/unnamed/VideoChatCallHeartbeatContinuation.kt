/*
 * Suspends while forwarding the map to videoChatCallHeartbeat on ApiClient.getApi(), yielding a
 * nullable VideoCallHeartbeatBean.
 */
package unnamed

import com.torletor.lib_http.bean.VideoCallHeartbeatBean

suspend fun videoChatCallHeartbeat(map: Map<String, Any>): VideoCallHeartbeatBean? {
    return ApiClient.getApi().videoChatCallHeartbeat(map)
}
