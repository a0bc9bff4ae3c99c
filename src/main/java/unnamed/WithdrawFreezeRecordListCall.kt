package unnamed

import com.torletor.lib_http.bean.WithdrawFreezeRecordBean

/** 提现冻结记录列表 */
suspend fun withdrawFreezeRecordList(params: Map<String, Any>): WithdrawFreezeRecordBean =
    ApiServiceHolder.service().getWithdrawFreezeRecords(params)
