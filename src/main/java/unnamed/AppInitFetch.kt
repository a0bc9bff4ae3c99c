package unnamed

import com.torletor.lib_http.bean.AppInitConfigBean

/**
 * Sends AppInitArgs.value() as the arguments. Nothing is caught, so failures reach the caller.
 */
suspend fun appInitFetch(): AppInitConfigBean {
    return ApiClient.apiService().appInit(AppInitArgs.value())
}
