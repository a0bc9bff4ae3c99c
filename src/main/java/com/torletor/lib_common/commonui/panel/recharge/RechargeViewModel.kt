/*
 * Loads wallet and recharge data for the UI and starts VIP, coin and week-card payments. Each load
 * method launches a coroutine in scope, calls the shared WalletRepository and posts a non-null
 * result to one LiveData field; a null result leaves the field unchanged. Each recharge method
 * first checks UserSession.isRechargeFull, builds a parameter map with an optional rechargeScene,
 * and passes the repository's PayResBean to the caller's callback. The NoScene variants call their
 * full forms with no scene. Results arrive asynchronously, so callers read them by observing the
 * fields rather than from return values.
 */
package com.torletor.lib_common.commonui.panel.recharge

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.PayResBean
import com.torletor.lib_http.bean.RechargeRecentUserBean
import com.torletor.lib_http.bean.VipRechargeCardResBean
import com.torletor.lib_http.bean.WalletCardResBean
import com.torletor.lib_http.bean.WeekCardDetailBean
import kotlinx.coroutines.launch
import unnamed.UserSession
import unnamed.WalletCounts
import unnamed.WalletRepository

class RechargeViewModel : BaseViewModel() {
    /**
     * One repository instance serves every request made through this ViewModel.
     */
    val repository = WalletRepository()
    val rechargeConfList = MutableLiveData<WalletCardResBean>()
    val vipConfList = MutableLiveData<VipRechargeCardResBean>()
    val rechargeRecentList = MutableLiveData<List<RechargeRecentUserBean>>()
    val accountBalanceInfo = MutableLiveData<AccountBalanceBean>()
    val propCountsInfo = MutableLiveData<WalletCounts>()
    val weekCardDetailInfo = MutableLiveData<WeekCardDetailBean>()

    fun userAccountBalance(){
        scope.launch {
            repository.userAccountBalance()?.let {
                accountBalanceInfo.postValue(it)
            }
        }
    }

    /** 充值 VIP 套餐 */
    fun vipRechargeNoScene(id: String, payType: Int, function: (PayResBean) -> Unit) {
        vipRecharge(id, payType, function = function)
    }

    fun vipRecharge(id: String, payType: Int, rechargeScene: String? = null, function: (PayResBean) -> Unit) {
        if (UserSession.isRechargeFull()) {
            ToastUtils.showShort("充值已达到上限，请联系客服")
            return
        }
        // Trim, then parse: " 12 " becomes 12, while "abc" or "0" fails the check below and shows
        // a toast, so no request is sent.
        val rechargeId = id.trim().toIntOrNull()
        if (rechargeId == null || rechargeId <= 0) {
            ToastUtils.showShort("请选择充值金额")
            return
        }
        val params = hashMapOf<String, Any>(
            "id" to rechargeId,
            "payType" to payType
        )
        // The scene key is added only for a non-null, non-blank value, so "  " is left out of the
        // request.
        if (!rechargeScene.isNullOrBlank()) {
            params["rechargeScene"] = rechargeScene
        }
        scope.launch {
            // The callback runs only when the repository returns a result; on null the caller is
            // never notified.
            repository.vipRecharge(params)?.let {
                function(it)
            }
        }
    }

    /** 加载金币充值配置，不带 popup 参数 */
    fun coinRechargeConfNoPopup(payType: Int) {
        coinRechargeConf(payType)
    }

    /** 加载金币充值配置，popup 为 true 时附带 popup 参数 */
    fun coinRechargeConf(payType: Int, popup: Boolean = false) {
        scope.launch{
            // popup is sent as 1 only when true; otherwise the key is absent rather than set to 0.
            val params = hashMapOf<String, Any>("payType" to payType)
            if (popup) {
                params["popup"] = 1
            }
            repository.coinRechargeConf(params)?.let {
                rechargeConfList.postValue(it)
            }
        }
    }

    fun coinRechargeRecent() {
        scope.launch {
            repository.coinRechargeRecentCached()?.let {
                rechargeRecentList.postValue(it)
            }
        }
    }

    fun loadWeekCardDetail(){
        scope.launch {
            repository.weekCardDetail()?.let {
                weekCardDetailInfo.postValue(it)
            }
        }
    }

    fun loadCoinVipConf(){
        scope.launch {
            repository.coinVipConf()?.let {
                vipConfList.postValue(it)
            }
        }
    }

    fun loadPropCounts() {
        scope.launch {
            repository.packageGiftList()?.let {
                //速配券
                val speedCounts = it.knapsackList
                    .filter { item ->
                        (item.cardName ?: item.giftName ?: "").contains("速配券")
                    }
                    .sumOf { item -> item.giftNum }
                //视频卡
                val videoCounts = it.knapsackList
                    .filter { item ->
                        val label = item.cardName ?: item.giftName ?: ""
                        label.contains("视频卡") || label.contains("视频券")
                    }
                    .sumOf { item -> item.giftNum }
                //聊天卡
                val talkCounts = it.knapsackList
                    .filter { item ->
                        val label = item.cardName ?: item.giftName ?: ""
                        // An item with cardType 1 counts as a chat card whatever its label. So one
                        // item can add to more than one total: cardType 1 labelled 视频卡 with
                        // giftNum 2 adds 2 to both the video and chat totals.
                        item.cardType == 1 || label.contains("聊天卡")
                    }
                    .sumOf { item -> item.giftNum }
                // Example: items (速配券, 2), (cardName null, giftName 视频券, 3) and (cardType 1, 1)
                // post WalletCounts(2, 3, 1).
                propCountsInfo.postValue(WalletCounts(speedCounts, videoCounts, talkCounts))
            }
        }
    }

    /** 充值金币 */
    fun toRechargeNoScene(id: String, payType: Int, function: (PayResBean) -> Unit) {
        toRecharge(id, payType, function = function)
    }

    fun toRecharge(id: String, payType: Int, rechargeScene: String? = null, function: (PayResBean) -> Unit) {
        if (UserSession.isRechargeFull()) {
            ToastUtils.showShort("充值已达到上限，请联系客服")
            return
        }
        // Unlike vipRecharge, id is sent as the raw string with no trimming or numeric check.
        val params = hashMapOf<String, Any>(
            "id" to id,
            "payType" to payType,
        )
        if (!rechargeScene.isNullOrBlank()) {
            params["rechargeScene"] = rechargeScene
        }
        scope.launch {
            repository.coinRecharge(params)?.let {
                // payType is stored only after a non-null result, so a failed request keeps the
                // previous stored type. The VIP path never stores it.
                UserSession.setRechargePayType(payType)
                function(it)
            }
        }
    }

    /**
     * 周卡充值
     * @param id String
     * @param payType Int
     * @param function Function1<PayResBean, Unit>
     */
    fun toWeekCardRechargeNoScene(id: String, payType: Int, function: (PayResBean) -> Unit) {
        toWeekCardRecharge(id, payType, function = function)
    }

    fun toWeekCardRecharge(id: String, payType: Int, rechargeScene: String? = null, function: (PayResBean) -> Unit) {
        if (UserSession.isRechargeFull()) {
            ToastUtils.showShort("充值已达到上限，请联系客服")
            return
        }
        val params = hashMapOf<String, Any>(
            "id" to id,
            "payType" to payType,
        )
        if (!rechargeScene.isNullOrBlank()) {
            params["rechargeScene"] = rechargeScene
        }
        scope.launch {
            // This follows the coin path step for step, but sends the request to the week-card
            // endpoint.
            repository.weekCardRecharge(params)?.let {
                UserSession.setRechargePayType(payType)
                function(it)
            }
        }
    }
}
