/*
 * Loads first-recharge tiers and submits recharge orders through one shared repository, with each
 * request launched in the base scope. A null result from the repository is dropped, so no callback
 * runs. A recharge checks the session cap first, then the tier id, before it posts.
 */
package com.torletor.lib_common.commonui.panel.firstrecharge

import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.PayResBean
import kotlinx.coroutines.launch
import unnamed.FirstRechargeRepository
import unnamed.UserSession

class FirstRechargeViewModel : BaseViewModel() {

    val repository = FirstRechargeRepository()

    fun firstRechargeList(callback: CommonResCallback<FirstRechargeBean>) {
        scope.launch {
            val bean = repository.fetchFirstRecharge()
            if (bean != null) {
                callback.onCommonCb(bean)
            }
        }
    }

    fun recharge(id: String, payType: Int, onResult: (PayResBean) -> Unit) {
        // Passes no scene, so only id and payType are posted.
        toRecharge(id, payType, null, onResult)
    }

    /**
     * Starts a recharge for the tier [id]; a blank [rechargeScene] is not sent.
     */
    fun toRecharge(id: String, payType: Int, rechargeScene: String? = null, onResult: (PayResBean) -> Unit) {
        // When the cap is reached, the call returns before the id is checked, so even an invalid
        // id gets this toast.
        if (UserSession.isRechargeFull()) {
            ToastUtils.showShort("\u5145\u503c\u5df2\u8fbe\u5230\u4e0a\u9650\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d")
            return
        }
        // After trimming, " 12 " gives 12, while "abc", "0" or "-3" go to the else branch and post
        // nothing.
        val amount = id.trim().toIntOrNull()
        if (amount != null && amount > 0) {
            val map = HashMap<String, Any>()
            map["id"] = amount
            map["payType"] = payType
            if (rechargeScene != null && !rechargeScene.isBlank()) {
                map["rechargeScene"] = rechargeScene
            }
            scope.launch {
                val bean = repository.postRecharge(map)
                if (bean != null) {
                    // The pay type is saved to the session before onResult runs, so the callback
                    // already sees it.
                    UserSession.setRechargePayType(payType)
                    onResult(bean)
                }
            }
        } else {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u5145\u503c\u6863\u4f4d")
        }
    }
}
