/*
 * Models a sign-in popup: streak progress, today's status, a popup switch, and per-day reward
 * entries that also serve as multi-type list items.
 */
package com.torletor.lib_http.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SignPopBean(
    var signDays: Int=0,//连续签到天数
    var days: Int=0,//需要连续签到的天数
    val hasSign: Boolean=false,//今日是否签到
    val popupEnable: Boolean=false,//是否开启签到弹窗
    val configList: List<ConfigBean> = listOf(),
) {
    /**
     * itemType, from MultiItemEntity, lets a list adapter choose each entry's layout and starts as
     * ITEM_TYPE_DEF.
     */
    data class ConfigBean(
        var days: Int=0,//第几天
        var type: Int=0,//类型
        var icon: String="",//资源地址
        var amount: Int=0,//数量
        var text: String="",//描述
    ) : MultiItemEntity {
        // Not part of equals/hashCode/toString/copy
        override var itemType: Int=ITEM_TYPE_DEF

        companion object{
            /**
             * Default itemType value; ITEM_TYPE_END is the other value defined here.
             */
            const val ITEM_TYPE_DEF:Int = 1
            const val ITEM_TYPE_END:Int = 2
        }
    }

    /**
     * Here days is a String, while ConfigBean.days is an Int.
     */
    data class SignResBean(
        var type: Int=0,//资源类型
        var icon: String="",
        var amount: Int=0,
        var days: String="",
        var text: String="",
    )
}
