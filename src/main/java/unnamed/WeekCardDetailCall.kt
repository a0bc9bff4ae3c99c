/*
 * Takes no arguments and returns the bean from the service's weekCardDetail call.
 */
package unnamed

import com.torletor.lib_http.bean.WeekCardDetailBean

suspend fun WeekCardDetailCall(): WeekCardDetailBean {
    val api = ApiServiceHolder.getService()
    return api.weekCardDetail()
}
