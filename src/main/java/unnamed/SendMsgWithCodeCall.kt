package unnamed

import com.torletor.lib_http.bean.SmsSendResBean

/** 短信发送 */
suspend fun sendMsgWithCode(params: Map<String, Any>): SmsSendResBean = ApiServiceHolder.service().sendMsg(params)
