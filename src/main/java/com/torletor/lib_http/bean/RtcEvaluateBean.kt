package com.torletor.lib_http.bean

import android.text.TextUtils
import com.google.gson.Gson

/**
 * Every parameter has a default, so a no-arg constructor exists and fields absent from the JSON
 * keep these defaults.
 */
data class RtcEvaluateBean(
    /**记录ID*/
    var recordId: String = "",
    /**被评价用户*/
    var target: String = "",
    /**通话时间*/
    var time: String = "",
    /**通话时长*/
    var duration: String = "",
    /**是否展示评价用户弹框,0 不展示  1 展示*/
    var showJudge: Int = 0,
    /**是否展示结束弹框: 0 不展示，1 展示*/
    var showEndDetail: Int = 0,
    /**收益金币*/
    var coin: String = "",
    /**通话结束封面*/
    val avatar: String = "",
    /**收益现金*/
    var income: String = "",
    /**收益金钻*/
    var incomeDiamonds: String = "",
    /**通话结束原因*/
    var endReason: String = "",
    /**通话结束原因文案*/
    var endReasonDesc: String = "",
    /**被评价用户uid*/
    var peerUid: String = "",
    ) {
    companion object {
        /** Parses JSON into a bean, falling back to an empty bean on empty input or parse failure. */
        fun convert(value: String?): RtcEvaluateBean {
            return if (TextUtils.isEmpty(value)) {
                RtcEvaluateBean()
            } else {
                try {
                    // Gson returns null for a JSON null or whitespace-only text, which isEmpty
                    // lets through, so fall back to an empty bean.
                    Gson().fromJson(value, RtcEvaluateBean::class.java) ?: RtcEvaluateBean()
                } catch (e: Exception) {
                    // Malformed JSON throws here, so callers always get a non-null bean.
                    RtcEvaluateBean()
                }
            }
        }
    }
}
