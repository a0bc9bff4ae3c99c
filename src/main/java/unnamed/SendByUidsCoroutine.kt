/*
 * Hands the map to SelfImPublicAccostReceipts.sendReceipts instead of ApiServiceHolder, returning
 * its ResponseMsg.
 */
package unnamed

import com.torletor.lib_common.selfim.SelfImPublicAccostReceipts
import com.torletor.lib_http.net.ResultBean.ResponseMsg

suspend fun sendByUids(map: Map<String, Any>): ResponseMsg<Any> {
    return SelfImPublicAccostReceipts.sendReceipts(map)
}
