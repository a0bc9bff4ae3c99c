/*
 * Delegates to SelfImPublicAccostReceipts.chatAccost rather than api(), and returns its
 * ResponseMsg wrapper, whose payload may be null.
 */
package unnamed

import com.torletor.lib_common.selfim.SelfImPublicAccostReceipts
import com.torletor.lib_http.bean.ChatAccostResultBean
import com.torletor.lib_http.net.ResultBean.ResponseMsg

public suspend fun chatAccostSuspend(map: Map<String, Any>): ResponseMsg<ChatAccostResultBean?> =
    SelfImPublicAccostReceipts.chatAccost(map)
