/*
 * Passes the map unchanged to the service's recordIncomeList and returns the YieldsBean.
 */
package unnamed

import com.torletor.lib_http.bean.YieldsBean

suspend fun RecordIncomeListCall(map: Map<String, Any>): YieldsBean {
    val api = ApiServiceHolder.getService()
    return api.recordIncomeList(map)
}
