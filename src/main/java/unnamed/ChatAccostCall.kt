/*
 * Delegates to SelfImPublicAccostReceipts.chatAccost instead of the API service holder, returning
 * a response whose payload may be null.
 */
package unnamed

import com.torletor.lib_common.selfim.SelfImPublicAccostReceipts
import com.torletor.lib_http.bean.ChatAccostResultBean
import com.torletor.lib_http.net.ResultBean.ResponseMsg

suspend fun ChatAccostCall(map: Map<String, Any>): ResponseMsg<ChatAccostResultBean?> {
    return SelfImPublicAccostReceipts.chatAccost(map)
}
