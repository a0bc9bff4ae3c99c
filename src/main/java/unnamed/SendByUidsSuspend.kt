/*
 * Hands both the map and notifyKey to SelfImPublicAccostReceipts.sendByUids, bypassing api(), and
 * returns its ResponseMsg.
 */
package unnamed

import com.torletor.lib_common.selfim.SelfImPublicAccostReceipts
import com.torletor.lib_http.net.ResultBean.ResponseMsg

public suspend fun sendByUidsSuspend(
    map: Map<String, Any>,
    notifyKey: String,
): ResponseMsg<Any?> = SelfImPublicAccostReceipts.sendByUids(map, notifyKey)
