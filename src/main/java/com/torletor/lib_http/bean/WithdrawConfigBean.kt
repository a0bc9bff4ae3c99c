/*
 * Groups option entries, account records and balance and mode values into one data object; every
 * property has a default, so each class can be built with no arguments, and the wechat and guild
 * accounts reuse the AliAccount type.
 */
package com.torletor.lib_http.bean

/**
 * Only guildWithdrawAccount can be null; both other accounts default to empty AliAccount
 * instances.
 */
data class WithdrawConfigBean(
    val confList: List<Conf> = listOf(),
    val aliAccount: AliAccount = AliAccount(),
    val wechatAccount: AliAccount = AliAccount(),
    val alipayEnabled: Boolean = true,
    val wechatEnabled: Boolean = false,
    val freezeMode: Int = 0,
    val frozenDiamond: Long = 0,
    val availableDiamond: Long = 0,
    val freezeReason: String = "",
    val withdrawMode: Int = 0,
    val guildWithdrawEnabled: Boolean = false,
    val guildWithdrawAccount: AliAccount? = null
) {
    /**
     * isPick is the only var, and as a constructor property it is part of equals and hashCode, so
     * toggling it changes equality.
     */
    data class Conf(
        val id: Int = 0,
        val type: Int = 0,
        val price: String = "",
        val amount: String = "",
        var isPick: Boolean = false
    )

    /**
     * All properties are var; chargeRatio defaults to "0", not an empty string.
     */
    data class AliAccount(
        var id: Int = 0,
        var type: Int = 0,
        var payeeName: String = "",
        var payeeCardNo: String = "",
        var fontImg: String = "",
        var backImg: String = "",
        var payeeAccount: String = "",
        var wechatQrUrl: String = "",
        var payeeMobile: String = "",
        var chargeRatio: String = "0"
    )
}
