/*
 * Runs the repository's love-guard requests on coroutines. loadMyGuardList pushes its result into
 * guardList, while the target-based calls take a toUid and return through a callback posted via
 * ThreadExecutors.postOnMainThread. A query failure becomes a null bean and a purchase passes its
 * status code and description straight through. An invitation's status becomes a true/false flag
 * with a message.
 */
package com.torletor.module_minecenter.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_http.bean.LoveGuardBuyBean
import com.torletor.lib_http.bean.LoveGuardListBean
import com.torletor.lib_http.bean.UserLoveInfoBean
import kotlinx.coroutines.launch
import unnamed.ThreadExecutors
import unnamed.UserCenterRepository

class MyLoveGuardViewModel : BaseViewModel() {
    private val repository = UserCenterRepository()

    val guardList = MutableLiveData<LoveGuardListBean>()

    /**
     * 查询对某个用户的守护信息（需 toUid）。
     */
    fun loadGuardInfoForTarget(toUid: Long, callback: (UserLoveInfoBean?) -> Unit) {
        scope.launch {
            // runCatching turns any exception thrown while building or sending the query into a
            // null bean, so the callback still runs.
            val bean = runCatching {
                val params = HashMap<String, Any?>()
                params["toUid"] = toUid
                val result = repository.getUserLoveInfo(params)
                result
            }.getOrNull()
            ThreadExecutors.postOnMainThread {
                callback(bean)
            }
        }
    }

    /**
     * 查看自己的守护列表
     */
    fun loadMyGuardList() {
        scope.launch {
            // A null list returns early, leaving the previous guardList value in place.
            val result = repository.getLoveGuardList() ?: return@launch
            guardList.postValue(result)
        }
    }

    /**
     * 开通守护（days 由调用方传入）
     */
    fun buyGuardForTarget(toUid: Long, days: Int, callback: (LoveGuardBuyBean?, Int, String) -> Unit) {
        scope.launch {
            val params = HashMap<String, Any?>()
            params["toUid"] = toUid
            params["days"] = days
            val result = repository.buyLoveGuard(params)
            ThreadExecutors.postOnMainThread {
                callback(result.first, result.second.statusCode, result.second.description)
            }
        }
    }

    /**
     * 邀请他人守护（继续）
     */
    fun inviteContinue(toUid: Long, callback: (Boolean, String) -> Unit) {
        scope.launch {
            val params = HashMap<String, Any?>()
            params["toUid"] = toUid
            // Only the status part of the result pair is kept; any first element is ignored.
            val result = repository.getLoveGuardInviteResult(params).second
            ThreadExecutors.postOnMainThread {
                if (result.statusCode == 200) {
                    callback(true, "邀请已发送")
                } else {
                    // A blank server description is replaced by a generic failure message.
                    callback(false, result.description.ifBlank { "邀请发送失败，请稍后重试" })
                }
            }
        }
    }
}
