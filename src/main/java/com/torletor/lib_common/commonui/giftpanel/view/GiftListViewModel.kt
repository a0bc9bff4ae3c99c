/*
 * Loads gift lists for a tab type. fetchGiftList sends type 0 to the hot-list loader and type 1 to
 * the backpack loader. Each loader requests through the repository in a coroutine and reports
 * through the callback. Each one casts the response data to GiftsParamBean and picks one list from
 * it, or passes error.msg to onFailed when error.code is not 200. createMockGifts builds local
 * placeholder items, and none of the other methods call it.
 */
package com.torletor.lib_common.commonui.giftpanel.view

import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.ICallBack
import com.torletor.lib_http.bean.GiftInfoListBean
import com.torletor.lib_http.bean.GiftsParamBean
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.GiftRepository

/**
 * 礼物列表 ViewModel —— 纯数据处理层
 * [前端/后端] 业务逻辑：根据类型获取数据
 * [前端] 模拟静态数据：createMockGifts()
 * [后端] 接口对接 (热门/背包)：getGiftListRm() / getGiftListBg()
 *
 */
class GiftListViewModel : BaseViewModel() {

    val repository = GiftRepository()

    /**
     * [后端] 获取礼物数据 (对接接口)
     * 根据类型获取对应数据
     *   0 -> 热门
     *   1 -> 背包
     */
    fun fetchGiftList(
        type: Int,
        back: ICallBack<List<GiftInfoListBean>>
    ) {
        // Only 0 and 1 are handled. Any other type, including the member tab's 2 from
        // GiftViewModel, does nothing, and the callback never fires.
        when (type) {
            0 -> {
                // 热门礼物 -> 后端接口请求
                getGiftListRm(back)
            }

            1 -> {
                // 背包礼物 -> 后端接口请求
                getGiftListBg(back)
            }

        }
    }

    /**
     * [后端] 获取背包礼物 (接口数据)
     */
    fun getGiftListBg(back: ICallBack<List<GiftInfoListBean>>) {
        getScope().launch {
            val msg = repository.packageGiftList()
            // The nullable cast turns null data into null, so a 200 response can still deliver a
            // null list to onSuccess.
            val data = msg.data as GiftsParamBean?
            val error = msg.error
            // Success depends only on error.code being 200. The backpack path reads knapsackList
            // from the response.
            if (error.code == 200) {
                back.onSuccess(data?.knapsackList)
            } else {
                back.onFailed(error.msg)
            }
        }
    }

    /**
     * [后端] 获取热门礼物 (接口数据)
     */
    fun getGiftListRm(back: ICallBack<List<GiftInfoListBean>>) {
        getScope().launch {
            val paramMap = HashMap<String, Any>().apply {
                // scene = 1 is the only parameter sent with the hot-list request.
                put("scene", 1)
            }
            val msg = repository.giftList(paramMap)
            val data = msg.data as GiftsParamBean?
            val error = msg.error
            if (error.code == 200) {
                // This uses the same 200 check as the backpack path, but the hot list is read from
                // giftList instead.
                back.onSuccess(data?.giftList)
            } else {
                back.onFailed(error.msg)
            }
        }
    }

    /**
     * [前端] 模拟静态数据
     */
    fun createMockGifts(type: Int): List<GiftInfoListBean> {
        val list: MutableList<GiftInfoListBean> = ArrayList()
        val gift0 = GiftInfoListBean()
        // The range 0..12 is inclusive, giving 13 items with ids 0 to 12 and prices 2000 to 2012.
        // Every item stores the given type as a string.
        for (i in 0..12) {
            val infoListBean = GiftInfoListBean()
            infoListBean.id = i
            infoListBean.giftType = type.toString()
            infoListBean.giftName = "超火"
            infoListBean.giftIcon = "https://cdn.example/cms/companion/15627311175251.jpg"
            infoListBean.giftPrice = (2000 + i).toLong()
            list.add(infoListBean)
        }
        return list
    }

}
