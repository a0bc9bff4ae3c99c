/*
 * Fetches a 20-item page of withdraw freeze records over rangeDays into the wallet view model.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_http.bean.WithdrawFreezeRecordBean

suspend fun WithdrawFreezeRecordListFetch(model: WalletViewModel, pageNum: Int, rangeDays: Int){
    var params = HashMap<String, Any>()
    params["pageNum"] = pageNum
    params["pageSize"] = 20
    params["rangeDays"] = rangeDays
    model.repository.getWithdrawFreezeRecord(params)?.run {
        // Page 1 posts the whole bean, later pages just its list; a null response posts nothing.
        if (pageNum == 1)
            model.withdrawFreezeRecordInfo.postValue(this)
        else
            model.withdrawFreezeMoreList.postValue(this.list)
    }

}
