/*
 * Wraps a list of recharge offers, empty by default, where each offer pairs a price with coins and
 * bundled rewards.
 */
package com.torletor.lib_http.bean

data class FirstRechargeBean(
    val list: List<RechargeInfoBean> = emptyList()
) {
    /**
     * Counts default to zero and strings to empty, price is kept as text, and retentionDisplay
     * stays null unless supplied.
     */
    data class RechargeInfoBean(
        val id: String = "",
        val price: String = "",
        val coin: Int = 0,
        val giftNum: Int = 0,
        val giftName: String = "",
        val giftIcon: String = "",
        val chatCardNum: Int = 0,
        val matchCouponNum: Int = 0,
        val matchCouponExpireDays: Int = 0,
        val vipDays: Int = 0,
        val giveAmount: Int = 0,
        val retentionDisplay: RechargeRetentionDisplayBean? = null,
    )
}
