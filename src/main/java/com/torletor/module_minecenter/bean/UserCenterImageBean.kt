/*
 * Mutable image entry with URL, checked flag and banner index, which defaults to -1.
 */
package com.torletor.module_minecenter.bean

data class UserCenterImageBean(
    var imgUrl: String = "",
    var isChecked: Boolean = false,
    var bannerIndex: Int = -1
)
