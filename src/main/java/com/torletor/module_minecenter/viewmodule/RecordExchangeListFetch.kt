/*
 * Fetches a 20-item page of a month's exchange records into the wallet view model.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_http.bean.ExchangeBean

suspend fun RecordExchangeListFetch(model: WalletViewModel, pageNum: Int, monthOfYear: String){
    var params = HashMap<String, Any>()
    params["pageNum"] = pageNum
    params["pageSize"] = 20
    params["monthOfYear"] = monthOfYear
    model.repository.getExchange(params)?.run {
        // Page 1 posts the whole bean, later pages only its list; a null response posts nothing.
        if (pageNum == 1)
            model.exchangeRecordInfo.postValue(this)
        else
            model.exchangeMoreList.postValue(this.list)
    }
}
