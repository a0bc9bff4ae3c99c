package unnamed

import com.torletor.lib_http.bean.AppInitConfigBean

/**
 * Sends a new RequestIdGenerator id as the launch session id. Nothing is caught, so failures reach the caller.
 */
suspend fun appInitFetch(): AppInitConfigBean {
    return ApiClient.apiService().getAppInitConfig(RequestIdGenerator.newId())
}
