/*
 * Holds one recent recharge entry that Gson parses, accepting several alternative JSON key names
 * for each field.
 */
package com.torletor.lib_http.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves an empty string or zero, and amountYuan
 * is read as a whole-number Int.
 */
data class RechargeRecentUserBean(
    @SerializedName(
        value = "avatarUrl",
        alternate = ["avatar", "headImg", "headUrl", "userAvatar", "avatar_url"]
    )
    val avatarUrl: String = "",

    @SerializedName(
        value = "userName",
        alternate = ["nickname", "nickName", "name", "user_name"]
    )
    val userName: String = "",

    @SerializedName(
        value = "amountYuan",
        alternate = ["amount", "money", "payAmount", "price", "pay_amount", "rechargeAmount"]
    )
    val amountYuan: Int = 0
)
