/*
 * Data class pairing a user's diamond balances and withdraw/freeze status with a list of
 * coin-to-diamond exchange options. Every field has a default, so an instance can be built with no
 * arguments and the list starts empty.
 */
package com.torletor.lib_http.bean

import java.math.BigDecimal

//金币兑钻石
data class UserExchangeBean(
    val exchangeConfigList: ArrayList<ExchangeConfigBean> = ArrayList(),//兑换配置列表
    val diamond: Long = 0L,//用户总钻石数量
    val remark: String = "",
    val canWithdraw: Int = 0,
    val freezeMode: Int = 0,
    val frozenDiamond: Long = 0L,
    val freezeReason: String = "",
    val availableDiamond: Long = 0L
) {

    /**
     * One exchange option: coin cost and bonus are BigDecimal, which keeps decimal amounts exact,
     * while the diamonds received are a whole Long count.
     */
    data class ExchangeConfigBean(
        val id: Int = 0,
        val coinAmount: BigDecimal = BigDecimal.ZERO,//兑换所需金币数
        val diamondAmount: Long = 0L,//兑换得到的钻石数
        val giveAmount:BigDecimal = BigDecimal.ZERO,//赠送的金额
    )
}
