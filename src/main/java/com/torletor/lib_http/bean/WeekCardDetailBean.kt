/*
 * Holds a week card's reward configs, reward records, progress and time window as one value.
 */
package com.torletor.lib_http.bean

import java.util.ArrayList

/**
 * Defaults on every field allow a no-argument constructor.
 */
data class WeekCardDetailBean(
    val list: ArrayList<WeekCardConfigBean> = ArrayList(), //每日奖励配置
    val rewards: ArrayList<WeekCardRewardBean> = ArrayList(),
    val enable: Int = 1,
    val active: Int = 0,
    val userWeekCardId: Long = 0,
    val configId: Long = 0,
    val currentDay: Int = 0,  //当前进度
    val canSign: Int = 0,
    val startTime: String = "", //开始时间
    val endTime: String = "",  //结束时间
    val recentText: String = "",
)
