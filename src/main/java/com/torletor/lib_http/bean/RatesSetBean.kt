/*
 * Holds a list of rate entries, each pairing a rate with a charm value and a localPick flag.
 */
package com.torletor.lib_http.bean

data class RatesSetBean(
    val ratesList: List<RatesBean> = ArrayList()
){
    data class RatesBean(
        var rate: Int = 0,
        var charm: Int = 0,
        var localPick: Boolean = false
    )
}
