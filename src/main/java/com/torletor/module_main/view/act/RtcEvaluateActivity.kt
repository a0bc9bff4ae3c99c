package com.torletor.module_main.view.act

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.PayResBean
import com.torletor.lib_http.bean.WalletCardResBean
import kotlinx.coroutines.CancellationException

/**
 * 加载钱包充值档位，失败时返回 null（取消异常继续抛出）。
 */
private class WalletCardLoader(private val activity: RtcEvaluateActivity) {
        suspend fun load(): WalletCardResBean? {
                return try {
                        // The recharge config is requested with no parameters.
                        val reqMap = emptyMap<String, Any?>()
                        activity.apiOf().fetchCoinRechargeConf(reqMap)
                } catch (exception: CancellationException) {
                        throw exception
                } catch (_: Throwable) {
                        null
                }
        }
}

/**
 * 加载首充档位，失败时返回 null（取消异常继续抛出）。
 */
private class FirstRechargeLoader(private val activity: RtcEvaluateActivity) {
        suspend fun load(): FirstRechargeBean? {
                return try {
                        activity.rechargeHelperOf().fetchFirstRecharge()
                } catch (exception: CancellationException) {
                        // Same rule as the wallet loader: cancellation propagates, other failures
                        // give null.
                        throw exception
                } catch (_: Throwable) {
                        null
                }
        }
}

/**
 * 有首充档位时走首充支付，否则走金币充值。
 */
private class PayResultLoader(
    private val tier: RtcEvaluateActivity.InlineRechargeTier,
    private val activity: RtcEvaluateActivity,
    private val reqMap: HashMap<String, Any>
) {
        suspend fun load(): PayResBean? {
                // A tier with firstBeanRef pays through the first-recharge helper. Failures are
                // not caught here and reach the caller.
                return if (tier.firstBeanRef != null) {
                        activity.rechargeHelperOf().pay(reqMap)
                } else {
                        activity.apiOf().coinRecharge(reqMap)
                }
        }
}

private class PriceDoubleComparator : Comparator<FirstRechargeBean.RechargeInfoBean> {
        override fun compare(
                left: FirstRechargeBean.RechargeInfoBean,
                right: FirstRechargeBean.RechargeInfoBean
        ): Int {
                // An unparseable price counts as Double.MAX_VALUE and sorts last; e.g. "6", "abc",
                // "1.5" order as 1.5, 6, abc. Two unparseable prices compare equal.
                val leftPrice = left.price.toDoubleOrNull() ?: Double.MAX_VALUE
                val rightPrice = right.price.toDoubleOrNull() ?: Double.MAX_VALUE
                return compareValues(leftPrice, rightPrice)
        }
}

private class WalletPriceComparator : Comparator<WalletCardResBean.RechargeInfoBean> {
        override fun compare(
                left: WalletCardResBean.RechargeInfoBean,
                right: WalletCardResBean.RechargeInfoBean
        ): Int {
                // Wallet tiers use the same price order: unparseable prices go last.
                val leftPrice = left.price.toDoubleOrNull() ?: Double.MAX_VALUE
                val rightPrice = right.price.toDoubleOrNull() ?: Double.MAX_VALUE
                return compareValues(leftPrice, rightPrice)
        }
}

private class WalletPriceComparatorAlt : Comparator<WalletCardResBean.RechargeInfoBean> {
        override fun compare(
                left: WalletCardResBean.RechargeInfoBean,
                right: WalletCardResBean.RechargeInfoBean
        ): Int {
                // Same ascending price order; an unparseable price sorts after every numeric one.
                val leftPrice = left.price.toDoubleOrNull() ?: Double.MAX_VALUE
                val rightPrice = right.price.toDoubleOrNull() ?: Double.MAX_VALUE
                return compareValues(leftPrice, rightPrice)
        }
}

private class RtcViewModelFactoryGetter(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
                return activity.defaultViewModelProviderFactory
        }
}

private class RtcViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
                return activity.viewModelStore
        }
}

private class RtcCreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
                // A supplied extras producer wins; otherwise the activity's default creation
                // extras are used.
                return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        }
}
