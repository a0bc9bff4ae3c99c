/*
 * Validates a ReportInfoBean, turns it into a request map and submits it with reportAddWithCode on
 * the view model's scope. The submitting flag drops calls made while a request is in flight and is
 * cleared in finally, just before finallyCall runs.
 */
package com.tencent.qcloud.tuikit.tuichat.custom.report

import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.bean.ReportInfoBean
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import kotlinx.coroutines.launch

/**
 * 举报相关接口请求viewModel
 */
class ReportViewModel : BaseViewModel() {
    @Volatile
    private var submitting = false

    /**
     * 违规举报上报-使用异步框架
     * @param callback 成功回调
     * @param finallyCall 不论是否成功都会回调,外部需要回调方法则传非空形参
     */
    @JvmOverloads
    fun reportAdd(reportInfoBean: ReportInfoBean, callback: CommonDefCallback, finallyCall: CommonDefCallback? = null) {
        // A repeat call returns here without calling finallyCall.
        if (submitting) return
        // Blank or non-numeric uids become 0, e.g. "abc" → 0, and are rejected below.
        val beUidLong = reportInfoBean.beUid.trim().toLongOrNull() ?: 0L
        if (beUidLong <= 0L) {
            ToastUtils.showShort("举报对象信息异常，请返回重试")
            finallyCall?.onCommonRes()
            return
        }
        submitting = true
        scope.launch {
            try {
                val paramsMap = hashMapOf<String, Any?>()
                // Types outside 1..4 are sent as 3, e.g. 7 → 3.
                paramsMap["reportType"] = if (reportInfoBean.reportType in 1..4)
                    reportInfoBean.reportType else 3
                paramsMap["beUid"] = beUidLong
                // targetId is sent only when it parses to a positive Long.
                reportInfoBean.targetId.trim().toLongOrNull()?.let { targetId ->
                    if (targetId > 0L) paramsMap["targetId"] = targetId
                }
                //违规原因
                paramsMap["reason"] = reportInfoBean.reason
                paramsMap["des"] = reportInfoBean.des
                //图片
                paramsMap["imgList"] = reportInfoBean.imgList

                when (val resultPair = repository.reportAddWithCode(paramsMap)) {
                    else -> {
                        // -1000 and blank-description failures show a toast; other non-200 codes
                        // show nothing here.
                        when {
                            resultPair.second.statusCode == 200 -> {
                                callback.onCommonRes()
                            }
                            resultPair.second.statusCode == -1000 -> {
                                ToastUtils.showShort("网络异常，举报提交失败，请稍后重试")
                            }
                            resultPair.second.description.isBlank() -> {
                                ToastUtils.showShort("举报提交失败，请稍后重试")
                            }
                        }
                    }
                }

            } finally {
                // Cleared before finallyCall, so that callback may start another report.
                submitting = false
                finallyCall?.onCommonRes()
            }
        }
    }
    //仓库
    val repository = ReportRepository()
}
