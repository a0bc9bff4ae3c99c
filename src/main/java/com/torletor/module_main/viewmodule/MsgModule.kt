/*
 * Wraps MainRepository calls for the message screen in coroutines started from getScope() and
 * reports each outcome through a callback. chatBanner and setFateVideoStatus hand their result to
 * the main thread through ThreadExecutors.postOnMainThread. The two ignore methods invoke their
 * callback straight from the coroutine. All four methods share the one repository instance.
 */
package com.torletor.module_main.viewmodule

import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.ChatBannerBean
import kotlinx.coroutines.launch
import unnamed.MainRepository
import unnamed.ThreadExecutors
import unnamed.userFateVideoStatus
import unnamed.vcCloseIgone
import unnamed.vcIgone

class MsgModule : BaseViewModel() {
    private val repository = MainRepository()

    fun chatBanner(callback: CommonResCallback<ChatBannerBean>) {
        getScope().launch {
            val chatBannerBean = repository.chatBanner()
            // A null banner is dropped with no callback, so the caller gets no failure signal.
            chatBannerBean?.let {
                ThreadExecutors.postOnMainThread {
                    callback.onCommonCb(it)
                }
            }
        }
    }

    fun setFateVideoStatus(status: Int, callback: CommonResCallback<Boolean>) {
        getScope().launch {
            val params = HashMap<String, Any>()
            params["status"] = status
            val setBean = repository.apiCall { userFateVideoStatus(params) }
            ThreadExecutors.postOnMainThread {
                // Success means only a non-null apiCall result, so any null reply reports false. A
                // callback is posted in both cases.
                callback.onCommonCb(setBean != null)
            }
        }
    }

    /**
     * Callback fires only on a non-null vcCloseIgone result; on null the caller hears nothing.
     */
    fun vcCloseIgone(callback: CommonDefCallback) {
        getScope().launch {
            val removeSessionBean = repository.apiCall { vcCloseIgone() }
            removeSessionBean?.let {
                // Unlike chatBanner and setFateVideoStatus, this callback is not posted through
                // ThreadExecutors.
                callback.onCommonRes()
            }
        }
    }

    /**
     * Same rule for vcIgone: callback only on a non-null result.
     */
    fun vcIgone(callback: CommonDefCallback) {
        getScope().launch {
            val refreshBean = repository.apiCall { vcIgone() }
            refreshBean?.let {
                callback.onCommonRes()
            }
        }
    }
}
