/*
 * Holds integer min and max bounds; by default max is -1, below the min of 0.
 */
package com.torletor.lib_http.bean

data class BusinessRangeBean(
    val min: Int = 0,
    val max: Int = -1,
)
