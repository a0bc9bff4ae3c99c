/*
 * Gson fills these fields from the order's JSON, and SerializedName maps wire keys such as
 * prepayid and package onto the Kotlin names.
 */
package com.torletor.lib_http.bean

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** WeChat Pay request fields, read from a payment order's data. */
data class WxPayResponse(
    @SerializedName("appid") val appId: String? = null,
    @SerializedName("partnerid") val partnerId: String? = null,
    @SerializedName("prepayid") val prepayId: String? = null,
    @SerializedName("noncestr") val nonceStr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null,
    val signType: String? = null,
    @SerializedName("package") val packge: String? = null
) {
    companion object {
        /**
         * JvmStatic lets Java code call WxPayResponse.convert directly; null or blank input skips
         * Gson and returns an instance with every field null.
         */
        @JvmStatic
        fun convert(json: String?): WxPayResponse =
            json?.takeIf { it.isNotBlank() }?.let { Gson().fromJson(it, WxPayResponse::class.java) } ?: WxPayResponse()
    }
}
