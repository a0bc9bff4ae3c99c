package unnamed

import com.torletor.lib_http.bean.UserAccostBean

/**
 * Forwards the map unchanged and returns a non-null UserAccostBean.
 */
public suspend fun userAccostListSuspend(map: Map<String, Any>): UserAccostBean =
    api().userAccostList(map)
