package unnamed

import android.app.Activity
import com.torletor.lib_common.bean.DecorationMallPayResultEvent
import com.torletor.lib_common.bean.GroupBuyPayResultEvent
import com.torletor.lib_common.bean.PayResEvent
import com.torletor.lib_common.commonbase.constant.RechargeConstant
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.PayResBean
import com.torletor.lib_http.bean.WalletCardResBean
import com.torletor.lib_http.bean.WxPayResponse
import org.greenrobot.eventbus.EventBus

/**
 * Hands a recharge order that the server made to the chosen pay SDK (WeChat or Alipay, through
 * PaymentUtils), under the order's pay tag; postPayResult announces a payment that ended without
 * success, the way the SDK result handlers announce theirs.
 */
object PaymentManager {

    /** What is paid for (its pay tag), how (the SDK), and the tier's id and price. */
    data class PayOrder(
        val payTag: String,
        val rechargeEnum: RechargeConstant.RechargeEnum,
        val itemId: String,
        val price: String
    )

    @JvmStatic
    fun buildFirstRechargeOrder(info: FirstRechargeBean.RechargeInfoBean, type: RechargeConstant.RechargeEnum) =
        PayOrder(RechargeConstant.PayTagEnum.PAY_FIRST.name, type, info.id, info.price)

    @JvmStatic
    fun buildWalletRechargeOrder(info: WalletCardResBean.RechargeInfoBean, type: RechargeConstant.RechargeEnum) =
        PayOrder(RechargeConstant.PayTagEnum.PAY_WALLET.name, type, info.id, info.price)

    /** On the main thread: an order without pay data, or a page gone, starts nothing; onStarted runs once an SDK took the order. */
    @JvmStatic
    fun postStartPayment(activity: Activity?, order: PayOrder, payRes: PayResBean?, onStarted: Runnable) {
        ThreadExecutors.postOnMainThread {
            val data = payRes?.data
            if (activity == null || activity.isFinishing || activity.isDestroyed) return@postOnMainThread
            if (data.isNullOrBlank()) {
                PaymentUtils.showToast("下单失败，请稍后重试")
                return@postOnMainThread
            }
            UserSession.setPayTag(order.payTag)
            val started = when (order.rechargeEnum) {
                RechargeConstant.RechargeEnum.ALIPAY_APP -> {
                    PaymentUtils.payWithAlipayTag(data, activity, payRes.orderNum)
                    true
                }
                RechargeConstant.RechargeEnum.WX_APP ->
                    PaymentUtils.launchWeChatPayWithTag(WxPayResponse.convert(data), activity, order.payTag)
                else -> false
            }
            if (started) onStarted.run()
        }
    }

    /** A payment that did not succeed: group-buy and decoration-mall pages get theirs, every other tag the generic recharge event. */
    @JvmStatic
    fun postPayResult(payTag: String?, orderNo: String?, rechargeEnum: RechargeConstant.RechargeEnum?) {
        when {
            PaymentUtils.isGroupBuyPay(payTag) ->
                EventBus.getDefault().post(GroupBuyPayResultEvent(false, "取消支付", orderNo.orEmpty()))
            PaymentUtils.isDecorationMallPay(payTag) ->
                EventBus.getDefault().post(DecorationMallPayResultEvent(false, "取消支付", orderNo.orEmpty()))
            else -> EventBus.getDefault().post(PayResEvent(rechargeEnum))
        }
    }
}
