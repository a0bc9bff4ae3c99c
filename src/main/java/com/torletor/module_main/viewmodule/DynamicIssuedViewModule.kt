/*
 * Supports the post-publishing screen: one call fetches the subject choices, and another saves a
 * post made of text, a subject and images through DynamicRepository. Results come back through
 * callbacks instead of LiveData. The save shows a loading indicator while it runs and reports
 * success on the main thread.
 */
package com.torletor.module_main.viewmodule

import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.DynaSubjectBean
import kotlinx.coroutines.launch
import unnamed.DynamicRepository
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils.ResultCallback
import unnamed.ThreadExecutors

class DynamicIssuedViewModule: BaseViewModel() {
    private val repository = DynamicRepository()

    fun dynaSubjects(callback: CommonResCallback<DynaSubjectBean>) {
        scope.launch {
            val res = repository.dynaSubjects()
            // A null result never invokes the callback, so the caller gets no reply when the fetch
            // fails.
            res?.let {
                callback.onCommonCb(it)
            }
        }
    }
    fun dynamicSave(contentStr: String, subject: String,images: List<String> = arrayListOf(),callback: ResultCallback){
        scope.launch {
            showLoading()
            try {
                val strBuilder = StringBuffer()
                // Joins the image entries with commas, e.g. ["a","b"] becomes "a,b"; with no
                // images nothing is appended.
                images.forEachIndexed { index, item->
                    if (index == 0){
                        strBuilder.append(item)
                    }else{
                        strBuilder.append(","+item)
                    }
                }
                val map = HashMap<String,Any>()
                map["content"] = contentStr
                map["imgs"] = strBuilder.toString()
                map["subject"] = subject
                val res = repository.dynamicSave(map)

                ThreadExecutors.postOnMainThread {
                    // Any non-null response counts as success, and null counts as failure.
                    if (res != null){
                        callback.onResult(true)
                    }else{
                        callback.onResult(false)
                    }
                }
            }finally {
                // Because this sits in finally, the indicator closes even if building the request
                // or the save throws.
                closeLoading()
            }
        }
    }
}
