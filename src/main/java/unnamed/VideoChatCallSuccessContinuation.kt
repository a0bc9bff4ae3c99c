/*
 * Suspends while forwarding the map to videoChatCallSuccess on ApiClient.getApi(), yielding a
 * nullable VideoCallSuccessBean.
 */
package unnamed

import com.torletor.lib_http.bean.VideoCallSuccessBean

suspend fun videoChatCallSuccess(map: Map<String, Any>): VideoCallSuccessBean? {
    return ApiClient.getApi().videoChatCallSuccess(map)
}
