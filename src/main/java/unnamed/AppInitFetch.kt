package unnamed

import com.torletor.lib_http.bean.AppInitConfigBean

/**
 * Sends the current foreground session id (SessionIds) as the launch session id. Nothing is caught, so failures reach the caller.
 */
suspend fun appInitFetch(): AppInitConfigBean {
    return ApiClient.apiService().getAppInitConfig(SessionIds.currentSessionId())
}
