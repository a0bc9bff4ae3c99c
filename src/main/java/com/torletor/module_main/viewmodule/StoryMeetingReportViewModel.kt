/*
 * Submits a report for a story through StoryMeetingRepository and turns the returned status code
 * into either the success callback or a toast, with a flag that blocks overlapping submissions.
 */
package com.torletor.module_main.viewmodule

import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import kotlinx.coroutines.launch
import unnamed.StoryMeetingRepository

class StoryMeetingReportViewModel : BaseViewModel() {

    // 仓库提交举报
    private val repository = StoryMeetingRepository()

    // 提交中标记，避免并发重复提交
    @Volatile
    private var submitting = false

    // 发起举报请求，成功则回调，失败则提示
    fun reportAdd(
        storyId: Long,
        reason: String,
        des: String,
        imgList: List<String>,
        callback: CommonDefCallback,
        onFinish: CommonDefCallback? = null
    ) {
        // A call made while another submission is in flight returns without calling onFinish, so
        // only the first caller gets its finish signal.
        if (submitting) return
        if (storyId <= 0) {
            ToastUtils.showShort("内容信息异常，请返回重试")
            onFinish?.onCommonRes()
            return
        }
        submitting = true
        scope.launch {
            try {
                val map = HashMap<String, Any>()
                map["storyId"] = storyId
                map["reason"] = reason
                map["des"] = des
                map["imgList"] = imgList
                val response = repository.reportWithCode(map).error
                // 200 calls the success callback and -1000 shows the network toast. Any other code
                // shows the generic toast only when msg is blank, so a non-blank msg produces no
                // toast here.
                when (response.statusCode) {
                    200 -> callback.onCommonRes()
                    -1000 -> ToastUtils.showShort("网络异常，举报提交失败，请稍后重试")
                    else -> {
                        if (response.msg.isBlank()) {
                            ToastUtils.showShort("举报提交失败，请稍后重试")
                        }
                    }
                }
            } finally {
                submitting = false
                onFinish?.onCommonRes()
            }
        }
    }
}
