/*
 * One user in a today-fate list; isSelected is mutable and starts true.
 */
package com.torletor.module_main.bean

data class TodayFateUserBean(
    val uid: String = "",
    val nickname: String = "",
    val avatarUrl: String = "",
    var isSelected: Boolean = true
)
