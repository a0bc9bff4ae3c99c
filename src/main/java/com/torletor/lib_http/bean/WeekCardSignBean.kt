/*
 * Holds one day's sign result: coins, card counts and a text.
 */
package com.torletor.lib_http.bean

data class WeekCardSignBean(
    val dayNo: Int = 0,
    val coin: Double = 0.0,
    val videoCardNum: Long = 0, //视频卡数量
    val chatCardNum: Long = 0,  //聊天卡数量
    val text: String = ""
)
