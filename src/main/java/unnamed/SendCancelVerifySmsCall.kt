package unnamed

import com.torletor.lib_http.bean.SmsSendResBean

/** 发送注销验证短信 */
suspend fun sendCancelVerifySms(): SmsSendResBean = ApiServiceHolder.service().sendCancelApplySms()
