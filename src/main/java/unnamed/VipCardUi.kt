/*
 * Builds the daily template's block of texts in the member row and keeps it up to date. bind
 * appends four empty display texts, whose views go into a VipCardHolder, then seven tappable
 * action texts, and attaches a listener to the row. The update functions write strings into the
 * holder's texts. The coupon functions store an end time in the holder and post one-second ticks
 * on its main-thread handler, guarded by isTickScheduled and released. release marks the holder
 * released and clears its handler, so scheduleTickFor posts nothing afterwards. arrangePlans and
 * bindVipCard serve the plan cards of the list.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonbase.constant.RechargeConstant
import com.torletor.lib_http.bean.VipRechargeCardResBean.VipInfoBean
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.databinding.UserActVipCenterLayBinding

/**
 * The VIP page's daily template (display flag on): a block of texts and actions in the member
 * row (rowLayout4) showing the member state, the chosen plan with its discounts, the pay method
 * and the coupon countdown, and the plan cards of the list, ordered by tier.
 */
object VipCardUi {

    fun bind(
        activity: Activity,
        binding: UserActVipCenterLayBinding,
        statusBarHeight: Int,
        onClaim: () -> Unit,
        onRecords: () -> Unit,
        onBenefits: () -> Unit,
        onSort: () -> Unit,
        onPayType: (RechargeConstant.RechargeEnum) -> Unit,
        onCoupon: () -> Unit
    ): VipCardHolder {
        // Moves the page content below the status bar by its height in pixels.
        binding.statusBarLayout.setPadding(0, statusBarHeight, 0, 0)
        val row = binding.rowLayout4
        row.orientation = LinearLayout.VERTICAL
        // Each call appends a new TextView to the row, so the four display texts the holder takes
        // come first, in the order state, plan, pay, countdown, and the action texts follow them.
        fun text(label: String = "", click: (() -> Unit)? = null) = TextView(activity).also { view ->
            view.text = label
            // Only texts given an action get a click listener; the four display texts get none.
            click?.let { action -> view.setOnClickListener { action() } }
            row.addView(view)
        }
        val holder = VipCardHolder(
            text(), text(), text(), text(), onClaim, onRecords, onBenefits, onSort, onPayType, onCoupon
        )
        text("领取每日福利", onClaim)
        text("领取记录", onRecords)
        text("会员权益", onBenefits)
        text("切换排序", onSort)
        // The two pay texts wrap onPayType so that each passes its own fixed RechargeEnum.
        text("微信支付") { onPayType(RechargeConstant.RechargeEnum.WX_APP) }
        text("支付宝支付") { onPayType(RechargeConstant.RechargeEnum.ALIPAY_APP) }
        text("优惠券", onCoupon)
        row.addOnAttachStateChangeListener(AttachStateListener(holder))
        return holder
    }

    fun updateMemberState(holder: VipCardHolder, isMale: Boolean, isVip: Boolean) {
        // Being VIP wins over gender: a VIP gets the active text whatever isMale is, and only
        // non-VIPs get an offer line that depends on gender.
        holder.stateText.text = when {
            isVip -> "会员生效中"
            isMale -> "开通会员，畅聊不限"
            else -> "开通会员，享更多曝光"
        }
    }

    fun updateSelectedPlan(holder: VipCardHolder, plan: VipInfoBean?, isMale: Boolean, chatDiscount: String, videoDiscount: String) {
        // A null plan clears the text. Men see both the chat and video discounts, others only the
        // video one; e.g. plan Month at 30 with discounts A and B reads "Month ¥30 · 私聊A · 视频B"
        // for a man.
        holder.planText.text = if (plan == null) "" else {
            val perk = if (isMale) "私聊$chatDiscount · 视频$videoDiscount" else "视频$videoDiscount"
            "${plan.vipName} ¥${plan.price} · $perk"
        }
    }

    fun updatePlanList(holder: VipCardHolder, plans: List<VipInfoBean>, reversed: Boolean, selected: VipInfoBean?) {
        arrangePlans(plans, reversed, selected)
    }

    /** The tier of a plan: its benefit tier, or its days when it has none. */
    fun tierIndex(plan: VipInfoBean): Int = if (plan.benefitTier > 0) plan.benefitTier else plan.days

    fun planSortOrder(plan: VipInfoBean): Int = tierIndex(plan)

    /** Plans by tier (highest first when reversed), with only the selected one checked. */
    fun arrangePlans(plans: List<VipInfoBean>, reversed: Boolean, selected: VipInfoBean?): List<VipInfoBean> {
        // The comparator is given this object; sortedWith returns a new list and leaves plans in
        // its order.
        val sorted = plans.sortedWith(com.torletor.module_minecenter.view.VipInfoOrderComparator(this))
        val arranged = if (reversed) sorted.reversed() else sorted
        // Checks are set on the plan objects themselves, so the caller's plans change too. Ids are
        // compared, so a different object with the selected id still counts, and a null selection
        // unchecks every plan.
        arranged.forEach { it.isChecked = selected != null && it.id == selected.id }
        return arranged
    }

    fun updatePayType(activity: Activity, holder: VipCardHolder, payType: RechargeConstant.RechargeEnum, wxEnabled: Boolean, aliEnabled: Boolean) {
        // A pay type shows only while its channel is enabled; a disabled or other type falls back
        // to the prompt to choose a method.
        holder.payText.text = when {
            payType == RechargeConstant.RechargeEnum.WX_APP && wxEnabled -> "微信支付"
            payType == RechargeConstant.RechargeEnum.ALIPAY_APP && aliEnabled -> "支付宝支付"
            else -> "请选择支付方式"
        }
    }

    fun updatePayButton(
        holder: VipCardHolder, titleView: TextView, plan: VipInfoBean?, plans: List<VipInfoBean>, price: String,
        isVip: Boolean, hasCoupon: Boolean, usable: Boolean, selected: Boolean, amount: String, threshold: String
    ) {
        val action = if (isVip) "立即续费" else "立即开通"
        // Order matters: an applied coupon wins over an unusable one. E.g. a VIP with price 88,
        // selected and amount 10 gets the renew text with "¥88（已减10元）"; unselected with an
        // unusable coupon and threshold 100 shows the threshold note; with no plan only the action
        // word shows.
        titleView.text = when {
            plan == null -> action
            selected -> "$action ¥$price（已减${amount}元）"
            hasCoupon && !usable -> "$action ¥$price（满${threshold}元可用券）"
            else -> "$action ¥$price"
        }
    }

    fun updateCouponCountdown(holder: VipCardHolder, seconds: Long, amount: String, plan: VipInfoBean?, plans: List<VipInfoBean>) {
        holder.couponAmount = amount
        // The end is kept as absolute wall-clock milliseconds, so each tick can recompute what is
        // left; e.g. 90 seconds at now 1,000,000 gives 1,090,000. Zero or negative seconds store
        // 0, which clears the countdown.
        holder.couponEndMs = if (seconds > 0) System.currentTimeMillis() + seconds * 1000 else 0L
        updateCountdownFor(holder, System.currentTimeMillis())
        // The text is drawn at once, and ticking starts only for a live coupon.
        if (seconds > 0) scheduleTickFor(holder)
    }

    fun updateCountdownFor(holder: VipCardHolder, now: Long) {
        // Integer division drops the partial second: 90,500 ms left gives 90 seconds.
        val left = (holder.couponEndMs - now) / 1000
        if (holder.couponEndMs == 0L || left <= 0) {
            holder.countdownText.text = ""
            return
        }
        // E.g. 3,725 seconds left gives 01:02:05; hours are not wrapped at 24.
        holder.countdownText.text = String.format("%s元券 %02d:%02d:%02d 后失效", holder.couponAmount, left / 3600, left / 60 % 60, left % 60)
    }

    fun scheduleTickFor(holder: VipCardHolder) {
        // Posts nothing while a tick is marked pending or after release, so repeated calls don't
        // stack ticks.
        if (holder.isTickScheduled || holder.released) return
        holder.isTickScheduled = true
        holder.handler.postDelayed(SamplingTask(holder), 1000L)
    }

    fun startPulseFor(holder: VipCardHolder) {
        // Ticking restarts only while the coupon's end is still ahead of now.
        if (holder.couponEndMs > System.currentTimeMillis()) scheduleTickFor(holder)
    }

    fun releaseCard(holder: VipCardHolder) {
        // The flag is cleared together with the queue so a later scheduleTickFor can post again;
        // the null token drops every pending callback on this holder's handler.
        holder.isTickScheduled = false
        holder.handler.removeCallbacksAndMessages(null)
    }

    fun release(holder: VipCardHolder?) {
        // A null holder is ignored.
        holder ?: return
        // released is set before clearing and is never reset, so scheduleTickFor posts nothing
        // after release.
        holder.released = true
        releaseCard(holder)
    }

    /** One plan card of the list: name, prices, checked state; a tap checks it. */
    fun bindVipCard(helper: BaseViewHolder, item: VipInfoBean, ranking: Boolean, plans: List<VipInfoBean>, onCheck: (VipInfoBean) -> Unit) {
        // With ranking on, the rank is the item's 1-based position in plans by id, e.g. the third
        // plan gets "3. name"; an item not found gives 0 and shows the bare name.
        val rank = if (ranking) plans.indexOfFirst { it.id == item.id } + 1 else 0
        helper.setText(MineCenterResources.Id.vipTitle, if (rank > 0) "$rank. ${item.vipName}" else item.vipName)
        helper.setText(MineCenterResources.Id.price, item.price)
        helper.setText(MineCenterResources.Id.originalPrice, item.originalPrice)
        // Selected state follows isChecked, which arrangePlans sets.
        helper.itemView.isSelected = item.isChecked
        // The tap only hands the item to onCheck; this function changes no check itself.
        helper.itemView.setOnClickListener { onCheck(item) }
    }
}
