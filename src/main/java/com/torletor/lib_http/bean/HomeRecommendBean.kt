/*
 * Holds one page of the home recommendation feed: the item list, whether more pages follow, and a
 * feed session id, with every field defaulted so an empty page needs no arguments. Each item is a
 * RecommendListBean whose itemType picks its adapter layout from the companion constants.
 */
package com.torletor.lib_http.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.ArrayList

/**
 *@Description:首页推荐
 */

data class HomeRecommendBean(
    val list: ArrayList<RecommendListBean> = arrayListOf(),
    val hasNext: Boolean = false,
    val feedSessionId: String = "",
){
    /**
     * Every constructor field has a default, so Kotlin also generates a no-argument constructor
     * for this class.
     */
    data class RecommendListBean(
        var id: Long = 0,
        var userName: String = "",
        var avatar: String = "",
        var height: String = "",
        var age: Int = 0,
        var sex: Int = 0,
        val job: String = "",
        val address: String = "",
        val city: String = "",
        val province: String = "",
        var signature: String = "",
        var realType: Int = 0,
        var vip: Int = 0,
        var albums: String = "", //背景图
        val online: Int = 0,
        var toChat:Int = 0,
        val limitedDiscount: Boolean = false, //週卡折扣
        val videoUrl: String = "", //主播预览
        val videoPrice: Double = 0.0,
        val voice: String = "", //语音预览
        val voiceLength: Int = 0,
        // 卡片类型：false=普通卡，true=动态卡
        var isDynamicVideoCard: Boolean = false,
        // week_card_banner 等轮播条：多张活动 banner
        var activityBanners: ArrayList<HomeActivityBannerBean> = arrayListOf(),
        // 分割条文案
        var dividerTitle: String = "",
    ) : MultiItemEntity {
        /**
         * Declared in the body, so it is left out of equals, hashCode, toString and copy; a copy
         * comes back as ITEM_TYPE_DEF (1) unless itemType is set again.
         */
        override var itemType: Int = ITEM_TYPE_DEF

        companion object {
            const val ITEM_TYPE_DEF = 1

            const val ITEM_TYPE_IMG = 2
            // 活动轮播卡
            const val ITEM_TYPE_WEEK_CARD_BANNER = 9
            // 单列兜底卡
            const val ITEM_TYPE_RUANXU_FEATURED = 10
            // 折叠区双列卡
            const val ITEM_TYPE_RUANXU_GRID = 11
            // 「非线上」分割条
            const val ITEM_TYPE_OFFLINE_DIVIDER = 12
        }
    }
}
