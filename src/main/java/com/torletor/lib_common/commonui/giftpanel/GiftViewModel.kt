/*
 * Supplies the gift panel with its tab list and the user's balance. The tabs are built locally in
 * a fixed order and handed back through a callback from a launched coroutine. The balance is
 * fetched from the repository and published through accountInfo for observers.
 */
package com.torletor.lib_common.commonui.giftpanel

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.bean.CommonGiftTabInfo.GiftTabInfo
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.ICallBack
import com.torletor.lib_http.bean.AccountBalanceBean
import kotlinx.coroutines.launch
import unnamed.GiftRepository

/**
 * 礼物页面 ViewModel —— 纯业务逻辑层
 * Tab 列表使用前端写死数据
 */
class GiftViewModel : BaseViewModel() {

    val repository = GiftRepository()

    /** 用户账户信息 LiveData，UI 层订阅后自行更新 UI */
    val accountInfo = MutableLiveData<AccountBalanceBean>()

    /**
     * [前端] 获取礼物 Tab 列表（前端写死）
     * */
    fun queryGiftTabInfo(back: ICallBack<List<GiftTabInfo>>) {
        getScope().launch {
            // The tabs need no request, but they are still built and delivered inside the
            // coroutine from getScope(), not directly on this call's stack.
            back.onSuccess(buildGiftTabs())
        }
    }

    /** [前端] 前端写死的 3 个礼物 Tab  */
    fun buildGiftTabs(): List<GiftTabInfo> {
        val tabList: MutableList<GiftTabInfo> = ArrayList()
        val hotTab = GiftTabInfo().apply {
            // List position and giftType differ: the tabs run 0, 2, 1, so callers must read
            // giftType rather than use the index as the type.
            giftType = 0
            giftTypeName = "热门"
        }
        tabList.add(hotTab)

        val memberTab = GiftTabInfo().apply {
            giftType = 2
            giftTypeName = "会员专属"
        }
        tabList.add(memberTab)

        val bagTab = GiftTabInfo().apply {
            giftType = 1
            giftTypeName = "背包"
        }
        tabList.add(bagTab)
        return tabList
    }

    /**
     * 查询用户账户余额
     * 数据通过 [accountInfo] LiveData 回调到 UI 层
     * [后端] 接口对接：repository.userAccountBalance()
     */
    fun userAccountBalance() {
        getScope().launch {
            val data = repository.userAccountBalance()
            // A null result posts nothing, so observers keep whatever balance they last had and
            // get no error signal.
            if (data != null) {
                accountInfo.postValue(data)
            }
        }
    }

}
