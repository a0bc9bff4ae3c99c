/*
 * Runs the user task center's network requests in coroutines on the view model's scope and hands
 * the results back to the UI. Sign-in info and sign-in submission report through callbacks posted
 * to the main thread, while the task list is published through the taskInfo LiveData. A null
 * repository result counts as failure: some methods then call an optional onFailed handler, and
 * the others do nothing. Claiming an activity reward calls taskList again, so taskInfo observers
 * receive the refreshed list.
 */
package com.torletor.module_main.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.RewardBean
import com.torletor.lib_http.bean.SignPopBean
import com.torletor.lib_http.bean.TaskCenterTaskListBean
import kotlinx.coroutines.launch
import kotlin.Function0
import unnamed.MainRepository
import unnamed.ThreadExecutors

/**
 * 用户任务中心
 * */
class UserTaskCenterViewModel : BaseViewModel() {

    private val repository = MainRepository()

    //任务数据
    val taskInfo = MutableLiveData<TaskCenterTaskListBean>()

    //签到信息
    fun signList(callback: CommonResCallback<SignPopBean>) {
        scope.launch {
            repository.signPop().apply {
                // A null result means the request failed; no callback fires, so the caller gets no
                // failure signal.
                if (this != null) {
                    ThreadExecutors.postOnMainThread {
                        callback.onCommonCb(this)
                    }
                }
            }
        }
    }

    //签到数据上传
    fun signSignIn(
        callback: CommonResCallback<SignPopBean.SignResBean>,
        onFailed: Function0<Unit>? = null
    ) {
        scope.launch {
            repository.apiCall { unnamed.signSignIn() }.apply {
                if (this != null) {
                    ThreadExecutors.postOnMainThread {
                        callback.onCommonCb(this)
                    }
                } else {
                    // Failure is also delivered on the main thread, so onFailed can touch views
                    // directly; nothing runs when the caller passed no handler.
                    ThreadExecutors.postOnMainThread {
                        onFailed?.invoke()
                    }
                }
            }
        }
    }

    //任务列表
    fun taskList() {
        scope.launch {
            repository.taskCenterTaskList().apply {
                if (this != null) {
                    // postValue hands the value to the main thread whatever thread the coroutine
                    // runs on; if several values arrive before dispatch, LiveData delivers only
                    // the latest.
                    taskInfo.postValue(this)
                }
            }
        }
    }

    //任务领取奖励
    fun taskReceiveReward(
        taskId: String, callback: CommonResCallback<RewardBean>,
        onFailed: Function0<Unit>? = null
    ) {
        scope.launch {
            repository.apiCall { unnamed.taskReceiveReward(
                hashMapOf<String, Any>().apply {
                    put("taskId", taskId)
                }
            ) }.apply {
                if (this != null) {
                    // Unlike the failure path below, the success callback is called directly on
                    // the coroutine's thread rather than posted.
                    callback.onCommonCb(this)
                } else {
                    ThreadExecutors.postOnMainThread {
                        onFailed?.invoke()
                    }
                }
            }
        }
    }


    //任务打点
    fun taskHit(taskCode: String, callback: CommonDefCallback? = null) {
        scope.launch {
            repository.apiCall { unnamed.taskHit(
                hashMapOf<String, Any>().apply {
                    put("taskCode", taskCode)
                }
            ) }
            // The response is discarded, so the callback runs after the request completes whether
            // it succeeded or not.
            ThreadExecutors.postOnMainThread {
                callback?.onCommonRes()
            }
        }
    }


    //活动领取奖励
    fun activeReceiveReward(activeId: String) {
        scope.launch {
            repository.activeReceiveReward(
                hashMapOf<String, Any>().apply {
                    put("activeId", activeId)
                }
            ).apply {
                if (this != null) {
                    showToast("领取成功")
                    //刷新画面内容
                    this@UserTaskCenterViewModel.taskList()
                }
            }
        }
    }
}
