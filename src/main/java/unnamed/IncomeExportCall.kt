/*
 * Suspending wrapper that passes the query map to the holder's incomeExport and returns the
 * IncomeExportBean.
 */
package unnamed

import com.torletor.lib_http.bean.IncomeExportBean

suspend fun incomeExport(map: Map<String, Any>): IncomeExportBean {
    return ApiServiceHolder.getApiHolder().incomeExport(map)
}
