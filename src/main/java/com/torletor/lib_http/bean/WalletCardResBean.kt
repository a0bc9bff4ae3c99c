package com.torletor.lib_http.bean

/** The coin recharge tiers. */
data class WalletCardResBean(
    val list: List<RechargeInfoBean>? = null,
    /** The id of the tier to preselect; 0 for none. */
    val nextId: Int = 0
) {
    /** One tier: price in yuan, coins and what comes with them. */
    data class RechargeInfoBean(
        val id: String = "",
        val price: String = "",
        val amount: Long = 0,
        val giveAmount: Long = 0,
        val totalCount: Long = 0,
        val chatCardNum: Long = 0,
        val matchCouponNum: Long = 0,
        val vipDaysReward: Int = 0,
        val lotteryTicketCount: Int = 0,
        val firstRecharge: Int = 0,
        val recommend: Int = 0,
        val context: String = "",
        val tagText: String = "",
        val badgeText: String = "",
        /** 1: payable by WeChat / Alipay; both 0 means either. */
        val wxPay: Int = 0,
        val aliPay: Int = 0,
        /** The coins shown with the price while a payment waits for its result (RechargePayHelper). */
        val retentionDisplay: RechargeRetentionDisplayBean? = null,
        @Transient var isChecked: Boolean = false
    )
}
