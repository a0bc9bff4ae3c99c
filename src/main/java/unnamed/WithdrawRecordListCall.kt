package unnamed

import com.torletor.lib_http.bean.WithdrawRecordBean

/** 提现记录列表 */
suspend fun withdrawRecordList(params: Map<String, Any>): WithdrawRecordBean =
    ApiServiceHolder.service().getWithdrawRecords(params)
