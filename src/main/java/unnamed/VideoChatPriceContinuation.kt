/*
 * Suspends while passing the map to videoChatPrice on ApiClient.getApi(), yielding a nullable
 * RtcChatPriceBean.
 */
package unnamed

import com.torletor.lib_http.bean.RtcChatPriceBean

suspend fun videoChatPrice(map: Map<String, Any>): RtcChatPriceBean? {
    return ApiClient.getApi().videoChatPrice(map)
}
