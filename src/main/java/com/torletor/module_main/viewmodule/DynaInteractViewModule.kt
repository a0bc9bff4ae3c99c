/*
 * Fetches one page of dynamic interaction messages (20 per page) through DynamicRepository. It
 * publishes the list to dynaMsgInfo for page 1 and to dynaMsgMoreInfo for any other page, so
 * observers can tell a fresh load from an appended page.
 */
package com.torletor.module_main.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_http.bean.DynaInteractMsgBean.DynamicMsgInfoBean
import kotlinx.coroutines.launch
import unnamed.DynamicRepository

class DynaInteractViewModule : BaseViewModel() {
    private val repository = DynamicRepository()
    val dynaMsgInfo = MutableLiveData<List<DynamicMsgInfoBean>>()
    val dynaMsgMoreInfo = MutableLiveData<List<DynamicMsgInfoBean>>()

    /**
     * 获取动态互动消息，第一页与后续页分别发布
     */
    fun dynamicInteractMsg(mPageNum:Int) {
        scope.launch{
            val paramsMap = HashMap<String, Any>().apply {
                put("pageNum", mPageNum)
                put("pageSize", 20)
            }
            val res = repository.dynamicInteractMsg(paramsMap)
            // A null response posts to neither field, so observers get no update when a request
            // fails.
            res?.let {
                if (mPageNum == 1){
                    dynaMsgInfo.postValue(it.list)
                }else{
                    dynaMsgMoreInfo.postValue(it.list)
                }
            }
        }

    }
}
