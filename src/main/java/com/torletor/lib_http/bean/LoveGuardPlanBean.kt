/*
 * Describes one guard plan: its length in days, coin price and tag.
 */
package com.torletor.lib_http.bean

data class LoveGuardPlanBean(
    var days: Int = 0,           // 套餐天数
    var coin: Int = 0,           // 价格(金币)
    var tag: String = ""         // 标签
)
