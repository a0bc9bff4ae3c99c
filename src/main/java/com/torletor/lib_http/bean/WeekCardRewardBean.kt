/*
 * Holds one day's week card reward, with its receive status and time.
 */
package com.torletor.lib_http.bean

data class WeekCardRewardBean(
    val dayNo: Int = 0,
    val coin: Double = 0.0,
    val videoCardNum: Long = 0, //视频卡数量
    val chatCardNum: Long = 0,  //聊天卡数量
    val receiveStatus: Int = 0,
    val receiveTime: String = ""
)
