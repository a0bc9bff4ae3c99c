/*
 * Suspends on api().getUserAccostList with the caller's map and returns a non-null UserAccostBean.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

import com.torletor.lib_http.bean.UserAccostBean

public suspend fun userAccostListSuspend(map: Map<String, Any>): UserAccostBean =
    api().getUserAccostList(map)
