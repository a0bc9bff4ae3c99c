/*
 * Fetches a 20-item page of a month's income records into the wallet view model.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_http.bean.YieldsBean

suspend fun RecordIncomeListFetch(model: WalletViewModel, pageNum: Int, monthOfYear: String) {
    var params = HashMap<String, Any>()
    params["pageNum"] = pageNum
    params["pageSize"] = 20
    params["monthOfYear"] = monthOfYear
    // A null response posts the page number to recordIncomeFailed instead.
    model.repository.getYields(params)?.run {
        if (pageNum == 1) {
            model.recordInfo.postValue(this)
        } else {
            // Later pages post both the list and the whole bean.
            model.recordMoreList.postValue(this.list)
            model.recordMoreBean.postValue(this)
        }
    } ?: model.recordIncomeFailed.postValue(pageNum)
}
