/*
 * Runs two searches on the view model's scope, a keyword user search and a recommendation list,
 * and hands each non-null result to the caller's callback through
 * ThreadExecutors.postOnMainThread. Null results are dropped, so the callback is never invoked
 * when a repository call returns null.
 */
package com.torletor.module_main.viewmodule

import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.SearchListBean
import com.torletor.lib_http.bean.SearchRecommendListBean
import kotlinx.coroutines.launch
import unnamed.MainRepository
import unnamed.ThreadExecutors

class SearchViewModel : BaseViewModel() {

    private val repository = MainRepository()

    /**
     * The keyword is sent unchanged under the "value" key, and an empty keyword is still sent.
     */
    fun search(keyword: String, callback: CommonResCallback<SearchListBean?>) {
        scope.launch {
            val map = HashMap<String, Any>()
            map["value"] = keyword
            val searchInfo = repository.searchUsers(map)
            if (searchInfo != null) deliverResult(callback, searchInfo)
        }
    }

    fun searchUser(callback: CommonResCallback<SearchRecommendListBean?>) {
        scope.launch {
            val searchRecommendInfo = repository.searchRecommendList()
            if (searchRecommendInfo != null) {
                deliverResult(callback, searchRecommendInfo)
            }
        }
    }

    /**
     * The two overloads differ only in bean type, so the static type of the result picks which one
     * runs.
     */
    private fun deliverResult(
        callback: CommonResCallback<SearchListBean?>, result: SearchListBean?
    ) {
        ThreadExecutors.postOnMainThread(Runnable { callback.onCommonCb(result) })
    }

    private fun deliverResult(
        callback: CommonResCallback<SearchRecommendListBean?>, result: SearchRecommendListBean?
    ) {
        ThreadExecutors.postOnMainThread(Runnable { callback.onCommonCb(result) })
    }
}
