/*
 * Runs gift-panel requests in coroutines on the inherited scope and reports each outcome through a
 * CommonResCallback. Backpack items are tallied into four card counts, and the profile is turned
 * into a VIP status that is written to UserSession and CusSpUtils. Gift sending captures the
 * current user id and token first, then checks them before the request and again after it, so a
 * response for a switched account produces no callback. Balance lookups report only non-null
 * results.
 */
package com.torletor.module_main.viewmodule

import com.torletor.lib_common.bean.GiftSendBean
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToastText
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.AccountBalanceBean
import com.tencent.qcloud.tuicore.CusSpUtils
import kotlinx.coroutines.launch
import unnamed.UserSession
import unnamed.GiftRepository
import unnamed.MainRepository
import unnamed.SenderOnlyReceipts

class GiftPanelViewModel : BaseViewModel() {

    /**
     * 背包中各类卡券的数量统计，各项默认为 0。
     */
    data class GiftCardNoticeCounts(
        val chatCardCount: Int = 0,
        val speedCouponCount: Int = 0,
        val accostCardCount: Int = 0,
        val videoCardCount: Int = 0
    ) {
        /**
         * True when the four counts sum above zero; for example, counts of 0, 1, 0, 0 give true.
         */
        fun hasAnyCards(): Boolean = (chatCardCount + speedCouponCount + accostCardCount + videoCardCount) > 0
    }

    /**
     * Status codes mirror the gift response: 200 maps to success, 208 to conflict, 210 to retry,
     * and any other code to failure. Only retry and failure carry the response description as the
     * message.
     */
    data class GiftSendResult(val status: Int, val message: String? = null) {
        companion object {
            const val STATUS_SUCCESS = 0
            const val STATUS_CONFLICT = 1
            const val STATUS_RETRY = 2
            const val STATUS_FAILURE = 3
        }
    }

    val repository = GiftRepository()
    private val mainRepository = MainRepository()

    /**
     * Both the failure path and the success path call the callback once.
     */
    fun loadGiftCardNoticeCounts(callback: CommonResCallback<GiftCardNoticeCounts>) {
        scope.launch {
            val (bean, statusBean) = repository.packageGiftList()
            /* 请求失败或无数据时返回全 0 */
            if (statusBean.statusCode != 200 || bean == null) {
                callback.onCommonCb(GiftCardNoticeCounts())
                return@launch
            }
            /* 优先按 cardType 统计，cardType 未知时按名称关键字匹配 */
            var chat = 0
            var speed = 0
            var accost = 0
            var video = 0
            for (knap in bean.knapsackList) {
                // The keyword fallback uses cardName when it is present and giftName otherwise.
                val nm = knap.cardName ?: knap.giftName ?: ""
                when (knap.cardType) {
                    1 -> { /* 聊天卡 */ chat += knap.giftNum }
                    2 -> { /* 搭讪卡 */ accost += knap.giftNum }
                    3 -> { /* 速配券 */ speed += knap.giftNum }
                    4 -> { /* 视频卡 */ video += knap.giftNum }
                    else -> {
                        /* cardType 未知时：按名字关键词匹配 */
                        if (nm.contains("聊天卡")) chat += knap.giftNum
                        if (nm.contains("搭讪卡")) accost += knap.giftNum
                        if (nm.contains("速配券")) speed += knap.giftNum
                        if (nm.contains("视频卡") || nm.contains("视频券")) video += knap.giftNum
                    }
                }
            }
            // Negative sums are clamped to zero; for example, a chat total of -2 is reported as 0.
            callback.onCommonCb(
                GiftCardNoticeCounts(
                    chatCardCount = chat.coerceAtLeast(0),
                    speedCouponCount = speed.coerceAtLeast(0),
                    accostCardCount = accost.coerceAtLeast(0),
                    videoCardCount = video.coerceAtLeast(0),
                )
            )
        }
    }

    /**
     * 非正数返回 0；小于 10^12 的值视为秒级时间戳并转换为毫秒。
     */
    fun normalizeToMillis(time: Long): Long {
        if (time <= 0L) {
            return 0L
        }
        // For example, 5 becomes 5000, while any value at or above 10^12 is returned unchanged as
        // milliseconds.
        return if (time < 1000000000000L) time * 1000L else time
    }

    /**
     * 回调的会员状态：1 为会员有效，2 为会员已过期，0 为非会员；请求失败时回调本地缓存值。
     */
    fun refreshVipStatus(callback: CommonResCallback<Int>) {
        scope.launch {
            val (bean, statusBean) = mainRepository.mineInfo()
            // The cached value is read before the result is checked so that the failure path can
            // return it.
            val cachedStatus = UserSession.getInt("vip_status")
            if (statusBean.statusCode == 200 && bean != null) {
                val now = System.currentTimeMillis()
                val vipDueMillis = normalizeToMillis(bean.vipDueTime)
                // A past due time marks VIP as expired even when bean.vip is 1. A zero or missing
                // due time normalizes to 0 and never counts as expired.
                val vipExpired = vipDueMillis > 0L && vipDueMillis <= now
                val vipActive = !vipExpired && (bean.vip == 1 || vipDueMillis > now)
                val svipDueMillis = normalizeToMillis(bean.svipDueTime)
                val svipActive = bean.svip == 1 && (bean.svipPermanent == 1 || svipDueMillis > now)
                // Either active tier gives status 1. Otherwise status is 2 only when the VIP due
                // time has passed, and 0 in every other case.
                val vipStatus = if (vipActive || svipActive) 1 else if (vipExpired) 2 else 0
                // The session values are updated before the callback, so code reacting to the
                // callback reads the refreshed state.
                UserSession.putInt("vip_status", vipStatus)
                UserSession.setSvipStatus(if (svipActive) 1 else 0)
                UserSession.setSvipDueTime(bean.svipDueTime)
                UserSession.setSvipPermanent(svipActive && bean.svipPermanent == 1)
                UserSession.setSvipBenefitTier(if (svipActive) bean.svipBenefitTier else 0)
                CusSpUtils.setSelfVip(GApplication.appContext, vipActive || svipActive)
                callback.onCommonCb(vipStatus)
                return@launch
            }
            callback.onCommonCb(cachedStatus)
        }
    }

    fun sendGift(bean: GiftSendBean, warmTipAck: Boolean = false, callback: CommonResCallback<GiftSendResult>) {
        // This path sends the gift with no RTC call id.
        sendGIft(bean, warmTipAck, null, callback)
    }

    fun sendGIft(
        bean: GiftSendBean,
        warmTipAck: Boolean,
        rtcCallId: String?,
        callback: CommonResCallback<GiftSendResult>
    ) {
        // The user id and token are captured before launch, so both guards compare against the
        // account that started the send.
        val owner = UserSession.getUserId()
        val token = UserSession.getToken()
        scope.launch {
            /* 发起时的账号已切换则不再继续 */
            if (UserSession.getUserId() != owner || UserSession.getToken() != token) {
                return@launch
            }
            val params = HashMap<String, Any>()
            params["clientMessageId"] = bean.clientMessageId
            params["giftId"] = bean.giftInfo.giftId
            params["sendNum"] = bean.giftCount
            params["toUid"] = bean.targetUserIds
            // Only giftType 1 is flagged as a backpack gift.
            params["packageGift"] = if (bean.giftType == 1) 1 else 0
            params["onTV"] = bean.onTV
            params["scene"] = bean.sendType
            if (rtcCallId != null) {
                params["rtcCallId"] = rtcCallId
            }
            params["warmTipAck"] = if (warmTipAck) 1 else 0
            val (data, statusBean) = repository.sendGift(params)
            if (statusBean.statusCode == 200) {
                // Receipts are saved under the original owner and token before the second account
                // check, so they are kept even if the account changed during the request.
                SenderOnlyReceipts.persist(owner, token, SenderOnlyReceipts.parseSenderOnlyMessages(data))
            }
            // If the account switched while the request was running, the callback and the toast
            // are both skipped.
            if (UserSession.getUserId() != owner || UserSession.getToken() != token) {
                return@launch
            }
            if (statusBean.statusCode == 200) {
                callback.onCommonCb(GiftSendResult(GiftSendResult.STATUS_SUCCESS))
                showToastText("赠送成功", false)
            } else if (statusBean.statusCode == 208) {
                callback.onCommonCb(GiftSendResult(GiftSendResult.STATUS_CONFLICT))
            } else if (statusBean.statusCode == 210) {
                callback.onCommonCb(GiftSendResult(GiftSendResult.STATUS_RETRY, statusBean.description))
            } else {
                /* 其他失败：透传接口 description */
                callback.onCommonCb(GiftSendResult(GiftSendResult.STATUS_FAILURE, statusBean.description))
            }
        }
    }

    fun userAccountBalance(callback: CommonResCallback<AccountBalanceBean>) {
        scope.launch {
            val bean = repository.userAccountBalance()
            // A null balance produces no callback at all.
            if (bean != null) {
                callback.onCommonCb(bean)
            }
        }
    }
}
