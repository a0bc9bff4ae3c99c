/*
 * Carries knapsackList and giftList, each a mutable ArrayList that starts empty by default.
 */
package com.torletor.lib_http.bean

import java.util.ArrayList

data class GiftsParamBean(val knapsackList: ArrayList<GiftInfoListBean> = ArrayList(), val giftList: ArrayList<GiftInfoListBean> = ArrayList())
