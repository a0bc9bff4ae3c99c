/*
 * Suspending wrapper that calls the holder's inviteReceiveRedPack and returns its
 * ReceiveRedPackBean.
 */
package unnamed

import com.torletor.lib_http.bean.ReceiveRedPackBean

suspend fun inviteReceiveRedPk(): ReceiveRedPackBean{
    return ApiServiceHolder.getApiHolder().inviteReceiveRedPack()
}
