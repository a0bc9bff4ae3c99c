/*
 * Passes the map to the service's videoChatPriceList call and returns its RtcMyPriceListBean.
 */
package unnamed

import com.torletor.lib_http.bean.RtcMyPriceListBean

suspend fun videoChatPriceList(map: Map<String, Any>): RtcMyPriceListBean {
    return ApiClient.apiService().videoChatPriceList(map)
}
