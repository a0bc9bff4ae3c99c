/*
 * Passes the map unchanged to the service's recordList and returns the RecordBean.
 */
package unnamed

import com.torletor.lib_http.bean.RecordBean

suspend fun RecordListCall(map: Map<String, Any>): RecordBean {
    val api = ApiServiceHolder.getService()
    return api.recordList(map)
}
