/*
 * Suspending wrapper that passes the map to the holder's tencentImKfSig and returns the signature
 * bean.
 */
package unnamed

import com.torletor.lib_http.bean.KFWebSigBean

suspend fun tencentImKfSig(map: Map<String, Any>): KFWebSigBean {
    return ApiServiceHolder.getApiHolder().tencentImKfSig(map)
}
