/*
 * Fetches a 20-item page of records of one type for a month into the wallet view model.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_http.bean.RecordBean

suspend fun RecordListFetch(model: WalletViewModel, pageNum: Int, type: Int, monthOfYear: String){
    var params = HashMap<String, Any>()
    params["pageNum"] = pageNum
    params["pageSize"] = 20
    params["type"] = type
    params["monthOfYear"] = monthOfYear
    model.repository.getRecord(params)?.run {
        // Page 1 posts the whole bean, any other page only its list; a null response posts
        // nothing.
        if (pageNum == 1)
            model.recordParamList.postValue(this)
        else
            model.recordParamMoreList.postValue(this.list)
    }
}
