/*
 * Takes no arguments and returns the bean from the service's getWechatAuthStatus call.
 */
package unnamed

import com.torletor.lib_http.bean.WechatAuthStatusBean

suspend fun WechatAuthStatusCall(): WechatAuthStatusBean {
    val api = ApiServiceHolder.getService()
    return api.getWechatAuthStatus()
}
