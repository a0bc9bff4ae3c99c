/*
 * Suspends while handing the map to videoChatCallApply on ApiClient.getApi(), yielding a nullable
 * CallResBean.
 */
package unnamed

import com.torletor.lib_http.bean.CallResBean

suspend fun videoChatCallApply(map: Map<String, Any>): CallResBean? {
    return ApiClient.getApi().videoChatCallApply(map)
}
