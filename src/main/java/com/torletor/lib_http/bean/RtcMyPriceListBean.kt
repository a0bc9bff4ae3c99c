/*
 * Wraps a mutable list of price options, each pairing a coin price with its charm.
 */
package com.torletor.lib_http.bean

data class RtcMyPriceListBean(
    var list: MutableList<RtcPriceBean> = ArrayList<RtcPriceBean>()
) {
    data class RtcPriceBean(
        /**单价金币*/
        var price: Int = 0,
        /**对应魅力*/
        var charm: Int = 0
    )
}
