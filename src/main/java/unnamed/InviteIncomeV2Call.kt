/*
 * Suspending wrapper that passes the map to the holder's inviteIncomeV2 and returns its bean.
 */
package unnamed

import com.torletor.lib_http.bean.InviteIncomeV2Bean

suspend fun inviteIncomeV2(map: Map<String, Any>): InviteIncomeV2Bean {
    return ApiServiceHolder.getApiHolder().inviteIncomeV2(map)
}
