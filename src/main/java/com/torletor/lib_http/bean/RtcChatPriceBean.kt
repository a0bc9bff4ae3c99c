/*
 * Holds call pricing fields and builds a first-minute discount label from price, but only when
 * firstMinuteDiscount is true and price is above zero.
 */
package com.torletor.lib_http.bean

/**
 * 查询音视频通话价格返回值。
 */
data class RtcChatPriceBean(
    var price: Double = 0.0,
    var originalPrice: Double = 0.0,
    var basePrice: Double = 0.0,
    var limitedDiscount: Boolean = false,
    var discount: Int = 0,
    var discountRemark: String = "",
    var videoCallPriceHintEnable: Int? = null,
    var benefitType: String = "",
    var canAfford: Boolean? = null,
    var callHintText: String = "",
    var answerHintText: String = "",
    var callButtonText: String = "",
    var answerButtonText: String = "",
    // 首分钟折扣，默认 false。
    var firstMinuteDiscount: Boolean = false,
    var continuationPrice: Double? = null
) {
    /**
     * 首分钟折扣展示文案；未开启折扣或价格不大于 0 时返回空串。
     */
    fun firstMinuteDiscountText(): String {
        if (!firstMinuteDiscount) return ""
        // Prices of zero or below give an empty label even when the flag is on.
        if (price <= 0.0) return ""
        // stripTrailingZeros with toPlainString drops trailing zeros and avoids scientific
        // notation, so 2.5 gives 2.5 and 10.0 gives 10, not 1E+1.
        return "首分钟折扣${price.toBigDecimal().stripTrailingZeros().toPlainString()}金币"
    }
}
