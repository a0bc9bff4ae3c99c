/*
 * Calls the service's videoChatMyPrice with no parameters and returns its RtcMyPriceBean
 * unchanged.
 */
package unnamed

import com.torletor.lib_http.bean.RtcMyPriceBean

suspend fun videoChatMyPrice(): RtcMyPriceBean {
    return ApiClient.apiService().videoChatMyPrice()
}
