/*
 * Unlike the sibling calls, the caller supplies the service instead of ApiClient.
 */
package unnamed

import com.torletor.lib_http.bean.CallResBean

suspend fun videoChatCallApply(
    service: ApiService, map: Map<String, Any?>): CallResBean = service.videoChatCallApply(map)
