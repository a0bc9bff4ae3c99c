/*
 * Takes no arguments and returns the YieldsInfoBean from the service's recordMyIncome call.
 */
package unnamed

import com.torletor.lib_http.bean.YieldsInfoBean

suspend fun RecordMyIncomeCall(): YieldsInfoBean {
    val api = ApiServiceHolder.getService()
    return api.recordMyIncome()
}
