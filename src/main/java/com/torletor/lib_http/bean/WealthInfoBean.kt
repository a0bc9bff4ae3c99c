/*
 * Mutable, Serializable holder of a head string and two Long counts.
 */
package com.torletor.lib_http.bean

import java.io.Serializable

data class WealthInfoBean (

    var currHead:String = "",
    var wealthNum:Long = 0,
    var charmNum:Long = 0,
): Serializable
