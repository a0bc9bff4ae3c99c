/*
 * Holds token, carrier and login type; defaults are empty strings and zero.
 */
package com.torletor.lib_common.bean

data class OneKeyResBean(
    var oneKeyToken: String="",
    var carrier: String="",
    var loginType: Int=0)
