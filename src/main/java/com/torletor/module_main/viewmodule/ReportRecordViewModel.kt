/*
 * Fetches the user's report records from ReportRepository one page at a time. Results are split
 * across three LiveData fields, so the screen can tell a first page, a later page and a failed
 * page apart.
 */
package com.torletor.module_main.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_http.bean.ReportRecordBean
import kotlinx.coroutines.launch
import com.tencent.qcloud.tuikit.tuichat.custom.report.ReportRepository

class ReportRecordViewModel : BaseViewModel() {

    val reportPageInfo = MutableLiveData<ReportRecordBean>()
    val reportMoreInfo = MutableLiveData<ReportRecordBean>()
    val loadFailedPage = MutableLiveData<Int>()
    private val repository = ReportRepository()

    fun reportMyList(pageNum: Int) {
        getScope().launch {
            val queryParams = HashMap<String, Any>()
            queryParams["pageNum"] = pageNum
            // Every request asks for 20 records, whatever the page number.
            queryParams["pageSize"] = 20
            val myReportList = repository.getReportList(queryParams)
            myReportList?.let {
                // Page 1 goes to reportPageInfo, and any other number, for example 3, goes to
                // reportMoreInfo instead.
                if(pageNum==1){
                    reportPageInfo.postValue(it)
                }else{
                    reportMoreInfo.postValue(it)
                }
            } ?: let {
                // The failed page number is posted, so a failure on page 3 delivers 3 and the
                // observer knows which page failed.
                loadFailedPage.postValue(pageNum)
            }
        }
    }
}
