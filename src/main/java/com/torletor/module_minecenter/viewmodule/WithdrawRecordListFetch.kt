/*
 * Fetches a 20-item page of a month's withdraw records and posts the result to the wallet view
 * model.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_http.bean.WithdrawRecordBean

suspend fun WithdrawRecordListFetch(model: WalletViewModel, pageNum: Int, monthOfYear: String){
    var params = HashMap<String, Any>()
    params["pageNum"] = pageNum
    params["pageSize"] = 20
    params["monthOfYear"] = monthOfYear
    // A null response posts the page number to withdrawRecordFailed instead.
    model.repository.getWithdrawRecord(params)?.run {
        if (pageNum == 1) {
            model.withdrawRecordInfo.postValue(this)
        } else {
            // Later pages post both the list and the whole bean.
            model.withdrawMoreList.postValue(this.list)
            model.withdrawMoreBean.postValue(this)
        }
    } ?: model.withdrawRecordFailed.postValue(pageNum)
}
