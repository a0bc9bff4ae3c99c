package com.torletor.lib_http.bean

/**
 * Every field defaults to zero, so a missing value reads as zero.
 */
data class MyDataBean(
    //新增女人数
    var newFemaleUsers: Int = 0,
    //在线女性用户
    var onlineFemaleUsers: Int = 0,
    //今日活跃用户
    var todayActiveUsers: Int = 0,
    //昨日活跃用户
    var yesterdayActiveUsers: Int = 0,
    //本日收益
    var todayIncome: Long = 0,
    //昨日收益
    var yesterdayIncome: Long = 0,
    //本周收益
    var thisWeekIncome: Long = 0,
    //上周收益
    var lastWeekIncome: Long = 0,
    //总邀请用户
    var totalInvitedUsers: Int = 0,
    )
