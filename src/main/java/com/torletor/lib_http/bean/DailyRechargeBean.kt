/*
 * Holds the daily recharge tiers as a show flag plus a list of price options, and every field has
 * a default of zero, an empty string or an empty list.
 */
package com.torletor.lib_http.bean

import com.google.gson.annotations.SerializedName

/**
 * 每日充值档位信息。
 */
data class DailyRechargeBean(
        val show: Int = 0,
        val list: List<RechargeInfoBean> = emptyList(),
) {
    /**
     * One tier: aliPay and wxPay default to 1 while the counts default to 0, and Gson fills
     * giveAmount from whichever of its two keys appears last.
     */
    data class RechargeInfoBean(
            val id: String = "",
            val price: String = "",
            val amount: Int = 0,
            /** 也接受 JSON 字段 "vipGiveAmount" */
            @SerializedName(value = "giveAmount", alternate = ["vipGiveAmount"])
            val giveAmount: Int = 0,
            val chatCardNum: Int = 0,
            val matchCouponNum: Int = 0,
            val matchCouponExpireDays: Int = 0,
            val vipDaysReward: Int = 0,
            val context: String = "",
            val tagText: String = "",
            /** 是否支持支付宝 */
            val aliPay: Int = 1,
            /** 是否支持微信 */
            val wxPay: Int = 1,
    )
}
