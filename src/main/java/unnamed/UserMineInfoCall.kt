/*
 * Suspending wrapper that calls the holder's userMineInfo with no arguments and returns the
 * MineInfoResBean.
 */
package unnamed

import com.torletor.lib_http.bean.MineInfoResBean

suspend fun userMineInfo(): MineInfoResBean{
    return ApiServiceHolder.getApiHolder().userMineInfo()
}
