/*
 * Suspends on api().buyLoveGuard with the caller's map and returns its LoveGuardBuyBean.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

import com.torletor.lib_http.bean.LoveGuardBuyBean

public suspend fun buyLoveGuardSuspend(map: Map<String, Any>): LoveGuardBuyBean =
    api().buyLoveGuard(map)
