/*
 * Holds the recharge lottery state returned to the client as a serializable data class whose
 * fields all have defaults, with nested tier, reward and winner types, and derives values for
 * display. resolveTicketCountForPrice turns a paid price into a draw count. In accumulate mode it
 * divides by resolvedUnitAmount; otherwise it walks ticketTiers in list order. The progress,
 * remaining and unit texts also go through resolvedUnitAmount, so a missing or sub-1 unit falls
 * back to 100 everywhere. All money strings pass through formatPlainMoney.
 */
package com.torletor.lib_http.bean

import java.io.Serializable
import java.math.BigDecimal

data class RechargeLotteryInfoBean(
    val scene: String? = null,
    val enabled: Boolean = false,
    val active: Boolean = false,
    val title: String? = null,
    val dailyTitle: String? = null,
    val rechargeTitle: String? = null,
    val ticketCount: Int = 0,
    val dailyFreeEnabled: Boolean = true,
    val dailyFreeGrantedToday: Boolean = false,
    val dailyFreeRemaining: Int = 0,
    val rechargeTicketRemaining: Int = 0,
    val homeAutoPopupEnabled: Boolean = true,
    val unlimitedUserScope: Boolean = true,
    val accumulateModeEnabled: Boolean = true,
    val accumulateUnitAmount: BigDecimal? = BigDecimal("100"),
    val accumulateProgressAmount: BigDecimal? = BigDecimal.ZERO,
    val accumulateRemainingAmount: BigDecimal? = BigDecimal("100"),
    val ticketExpireDays: Int = 7,
    val registerDaysLimit: Int = 3650,
    val paidRechargeCountLimit: Int = 9999,
    val eligibleForRechargeTickets: Boolean = false,
    val eligibilityMessage: String? = null,
    val eligibleForDraw: Boolean = false,
    val drawEligibilityMessage: String? = null,
    val ticketTiers: List<TicketTier>? = null,
    val rewards: List<RewardItem>? = null,
    val dailyRewards: List<RewardItem>? = null,
    val rechargeRewards: List<RewardItem>? = null,
    val rules: List<String>? = null,
    val latestWinners: List<WinnerItem>? = null,
    val remaining: Int = 0
) : Serializable {
    /**
     * Tiers are matched in list order. The first tier whose upperAmount is null, not positive, or
     * at least the price wins, so any tier after one with a null upper is never reached.
     */
    data class TicketTier(
        val upperAmount: BigDecimal? = null,
        val ticketCount: Int = 0,
        val label: String? = null
    ) : Serializable

    data class RewardItem(
        val index: Int = 0,
        val code: String? = null,
        val type: String? = null,
        val name: String? = null,
        val amount: Long = 0,
        val weight: Int = 0,
        val probabilityText: String? = null,
        val freeWeight: Int = 0,
        val freeProbabilityText: String? = null,
        val featured: Boolean = false,
        val iconUrl: String? = null
    ) : Serializable

    data class WinnerItem(
        val userName: String? = null,
        val avatar: String? = null,
        val rewardText: String? = null
    ) : Serializable

    /** 元→展示文案（去掉无意义尾随零） */
    private fun formatPlainMoney(v: BigDecimal): String {
        val s = v.stripTrailingZeros()
        // Stripping can leave a negative scale, such as 100 becoming scale -2. setScale(0) brings
        // it back to scale 0, while 100.50 simply prints as 100.5.
        val out = if (s.scale() < 0) s.setScale(0) else s
        return out.toPlainString()
    }

    /**
     * 从「第一档」文案里解析本档最小消费金额（元），如 `6~8` → 6、`¥6~¥8` → 6。
     * 无法解析或不大于 0 时返回 6。
     */
    private fun parseMinAmountFromFirstLabel(label: String?): BigDecimal {
        if (label.isNullOrBlank()) return BigDecimal("6")
        // 兼容 ¥6~8、6-8、6～8
        val m = Regex("""^\s*¥?(\d+(?:\.\d+)?)\s*[-~～]""").find(label)
        val n = m?.groupValues?.getOrNull(1)?.toBigDecimalOrNull()
        return if (n != null && n > BigDecimal.ZERO) n else BigDecimal("6")
    }

    /**
     * coin 类型奖励中的最大金额；没有大于 0 的金额时返回 288。
     */
    fun maxCoinRewardAmount(): Long {
        // The type is compared case-insensitively, so rewards with a null type are skipped. If
        // every coin amount is 0 or negative, or there are no coin rewards, the result is 288.
        return (rewards ?: emptyList())
            .filter { it.type.equals("coin", ignoreCase = true) }
            .maxOfOrNull { it.amount }
            ?.takeIf { it > 0 } ?: 288L
    }

    /**
     * 按实付 [price]（元）计算可获得的抽奖次数。
     * - 累充模式：`floor(实付 / accumulateUnitAmount)`（向下取整）
     * - 非累充：按 ticketTiers 阶梯，`upperAmount` 为档内上限
     */
    fun resolveTicketCountForPrice(price: String?): Int {
        // An inactive or ineligible state yields 0 for any price, and a blank or non-numeric price
        // also yields 0.
        if (!active || !eligibleForRechargeTickets) return 0
        val p = price?.trim()?.toBigDecimalOrNull() ?: return 0
        if (accumulateModeEnabled) {
            val unit = resolvedUnitAmount()
            if (unit > BigDecimal.ZERO) {
                // 累充：按「总实付 / 单位金额」向下取整得到免费抽奖次数
                return p.divideToIntegralValue(unit).toInt().coerceAtLeast(0)
            }
            return 0
        }
        val tiers = ticketTiers ?: emptyList()
        if (tiers.isEmpty()) return 0
        val minFromFirstLabel = parseMinAmountFromFirstLabel(tiers.firstOrNull()?.label)
        // This minimum applies even if the first tier's upper would cover the price. For example,
        // with a first label of "6~8", a price of 5 gets 0.
        if (p < minFromFirstLabel) return 0
        for (t in tiers) {
            val upper = t.upperAmount
            // For example, with tiers (8 → 1) and (30 → 3), price 20 gives 3, and price 40 falls
            // through every tier to return 0.
            if (upper == null || upper <= BigDecimal.ZERO || p <= upper) {
                return t.ticketCount.coerceAtLeast(0)
            }
        }
        return 0
    }

    /** 累充进度条 0f~1f */
    fun resolvedProgressFraction(): Float {
        val unit = resolvedUnitAmount().toFloat()
        if (unit <= 0f) return 0f
        // For example, progress 40 with unit 100 gives 0.4, and progress above the unit is clamped
        // to 1.
        val p = (accumulateProgressAmount ?: BigDecimal.ZERO).toFloat().coerceAtLeast(0f)
        return (p / unit).coerceIn(0f, 1f)
    }

    fun resolvedProgressYuanText(): String {
        val p = (accumulateProgressAmount ?: BigDecimal.ZERO).max(BigDecimal.ZERO)
        return formatPlainMoney(p)
    }

    /** 距下一档：优先接口「accumulateRemainingAmount」，否则用单位减累计 */
    fun resolvedRemainingYuanText(): String {
        val unit = resolvedUnitAmount()
        var rem = accumulateRemainingAmount
        // The server value is used only when it lies in (0, unit]. Otherwise it is unit minus
        // progress: unit 100 with progress 30 shows 70, and progress of 100 or more shows the full
        // 100.
        if (rem == null || rem <= BigDecimal.ZERO || rem > unit) {
            val prog = (accumulateProgressAmount ?: BigDecimal.ZERO).max(BigDecimal.ZERO)
            rem = unit.subtract(prog)
            if (rem <= BigDecimal.ZERO) rem = unit
        }
        return formatPlainMoney(rem)
    }

    /** 累充单位金额（元），小于 1 或缺省时用 100 */
    fun resolvedUnitAmount(): BigDecimal {
        val u = accumulateUnitAmount
        // A null unit or a value such as 0.5 falls back to 100.
        if (u != null && u >= BigDecimal.ONE) return u
        return BigDecimal("100")
    }

    fun resolvedUnitYuanText(): String = formatPlainMoney(resolvedUnitAmount())
}
