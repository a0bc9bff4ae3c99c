package com.torletor.lib_http.bean

import java.util.ArrayList

/**
 * 专属礼包详情 可购买专属礼包的详情
 */
data class SpecialPackDetailBean(
    val rewards: ArrayList<SpecialPackRewardBean> = ArrayList(),//礼包领取奖励
    val enable: Int = 1,//可配置开启这个礼包，默认 enable=1
    val active: Int = 0,//礼包弹窗是否打开，默认 active=0
    val purchased: Int = 0,//是否已经购买
    val canBuy: Int = 1,//是否有权限购买专属礼包
    val userSpecialPackId: Long = 0,//用户专属礼包ID
    val price: Double = 9.9,//可购买的礼包价格
    val originalPrice: Double = 210.0,//可购买礼包的原价或者划线价格
    val currentDay: Int = 0,//进行第几天
    val todayOnlineSeconds: Long = 0,//今日累计在线时长  单位 秒
    val canReceive: Int = 0,//当前时间用户是否可以领取
    val startTime: String = "",//开始发放奖励时间
    val endTime: String = "",//结束时间
    val recentText: String = "",//最近领取
    val ruleText: String = "",//活动规则文本
    val rewardType: String = "",//奖励名称类型展示
    val packName: String = "",//礼包名称
    val dailyAmount: Int = 0,//每日奖励数量
    val totalDays: Int = 0,//奖励领取总天数
    val paySuccessTitle: String = "",//付款完成文案大标题
    val paySuccessDesc: String = ""//付款完成文案描述文本
)
