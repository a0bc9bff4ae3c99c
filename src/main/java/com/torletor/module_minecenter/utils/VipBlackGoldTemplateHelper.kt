/*
 * Builds the black-gold VIP screen on a caller's activity and then rewrites parts of it. bind
 * appends text views to rowLayout4 and returns the first three as VipCardViews. The caller holds
 * these and passes them to the update methods, which each rewrite one line. createLayoutManager
 * and bindVipCard serve the plan list, and getTierIndex gives each plan its ordering key. The
 * object keeps no state of its own, so bind must run before any update call.
 */
package com.torletor.module_minecenter.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonbase.constant.RechargeConstant
import com.torletor.lib_http.bean.VipRechargeCardResBean.VipInfoBean
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.databinding.UserActVipCenterLayBinding

/**
 * The VIP page's black-gold template (record card on): dark page, a block in the member row
 * (rowLayout4) with the member state, the chosen plan and the pay method, plan cards in a grid of
 * three where a recommended plan takes the whole row, and the coupon line.
 */
object VipBlackGoldTemplateHelper {

    /**
     * Holds the first three views bind creates, in that order; each update method writes only its
     * own view.
     */
    class VipCardViews(val stateText: TextView, val planText: TextView, val payText: TextView)

    fun bind(
        activity: Activity,
        binding: UserActVipCenterLayBinding,
        statusBarHeight: Int,
        onClaim: () -> Unit,
        onRecords: () -> Unit,
        onPayType: (RechargeConstant.RechargeEnum) -> Unit
    ): VipCardViews {
        /**
         * Pushes content below the status bar by the height the caller measured.
         */
        binding.statusBarLayout.setPadding(0, statusBarHeight, 0, 0)
        binding.coordinatorLayout.setBackgroundColor(Color.parseColor("#1A1A1A"))
        val row = binding.rowLayout4
        /**
         * Vertical, so each view added below gets its own line.
         */
        row.orientation = LinearLayout.VERTICAL
        /**
         * Each call creates a gold-text view, wires the optional click and appends it to row
         * immediately, so call order is display order.
         */
        fun text(label: String = "", click: (() -> Unit)? = null) = TextView(activity).also { view ->
            view.text = label
            view.setTextColor(Color.parseColor("#F2D7A6"))
            click?.let { action -> view.setOnClickListener { action() } }
            row.addView(view)
        }
        /**
         * Created first, so the state, plan and pay lines appear above the action lines added
         * next.
         */
        val views = VipCardViews(text(), text(), text())
        text("领取每日福利", onClaim)
        text("领取记录", onRecords)
        /**
         * A tap only reports the enum to the caller; the pay line changes only when the caller
         * then calls updatePayType.
         */
        text("微信支付") { onPayType(RechargeConstant.RechargeEnum.WX_APP) }
        text("支付宝支付") { onPayType(RechargeConstant.RechargeEnum.ALIPAY_APP) }
        return views
    }

    fun createLayoutManager(context: Context, items: () -> List<VipInfoBean>): RecyclerView.LayoutManager =
        GridLayoutManager(context, 3).apply {
            // items() is called on each lookup, so spans follow the caller's current list.
            // recommend == 1 takes all 3 columns, and any other value or out-of-range position
            // takes 1. For recommend values [0,1,0,0], item 0 sits alone in row 1, item 1 fills
            // row 2, and items 2 and 3 share row 3.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (items().getOrNull(position)?.recommend == 1) 3 else 1
            }
        }

    /**
     * A positive benefitTier wins; zero or negative falls back to days. With benefitTier 0 and
     * days 30 the key is 30; with benefitTier 2 it is 2 whatever days is.
     */
    fun getTierIndex(plan: VipInfoBean): Int = if (plan.benefitTier > 0) plan.benefitTier else plan.days

    fun planSortOrder(plan: VipInfoBean): Int = getTierIndex(plan)

    fun updateMemberState(views: VipCardViews, isMale: Boolean, isVip: Boolean) {
        // isVip is tested first, so an active member sees the active text regardless of isMale.
        views.stateText.text = when {
            isVip -> "黑金会员生效中"
            isMale -> "开通黑金会员，畅聊不限"
            else -> "开通黑金会员，享更多曝光"
        }
    }

    fun updateSelectedPlan(views: VipCardViews, plan: VipInfoBean?, isMale: Boolean, chatDiscount: String, videoDiscount: String) {
        // A null plan clears the line. Otherwise male users see both chat and video discounts, and
        // others see only video. For a male user, price 30 with discounts "8" and "9" yields name
        // ¥30 · 私聊8 · 视频9.
        views.planText.text = if (plan == null) "" else {
            val perk = if (isMale) "私聊$chatDiscount · 视频$videoDiscount" else "视频$videoDiscount"
            "${plan.vipName} ¥${plan.price} · $perk"
        }
    }

    fun updatePayType(activity: Activity, views: VipCardViews, payType: RechargeConstant.RechargeEnum, wxEnabled: Boolean, aliEnabled: Boolean) {
        // A type is shown only while its channel is enabled; a disabled channel or any other enum
        // value falls back to the prompt.
        views.payText.text = when {
            payType == RechargeConstant.RechargeEnum.WX_APP && wxEnabled -> "微信支付"
            payType == RechargeConstant.RechargeEnum.ALIPAY_APP && aliEnabled -> "支付宝支付"
            else -> "请选择支付方式"
        }
    }

    /** The coupon line: its discount when chosen, the threshold when the plan is too cheap. */
    fun updateCouponText(view: TextView, hasCoupon: Boolean, usable: Boolean, selected: Boolean, name: String, amount: String, threshold: String) {
        // Branch order decides ties: an unusable coupon shows its threshold even when selected.
        view.text = when {
            !hasCoupon -> "暂无可用优惠券"
            !usable -> "$name 满${threshold}元可用"
            selected -> "$name 已减${amount}元"
            else -> "$name 可用"
        }
    }

    /** One plan card: name, prices and checked state; a tap checks it. */
    fun bindVipCard(helper: BaseViewHolder, item: VipInfoBean, ranking: Boolean, onCheck: (VipInfoBean) -> Unit) {
        helper.setText(MineCenterResources.Id.vipTitle, item.vipName)
        helper.setText(MineCenterResources.Id.price, item.price)
        // Ranking cards leave the original price empty.
        helper.setText(MineCenterResources.Id.originalPrice, if (ranking) "" else item.originalPrice)
        helper.itemView.isSelected = item.isChecked
        // Sets no isChecked itself; the selected look follows item.isChecked on the next bind.
        helper.itemView.setOnClickListener { onCheck(item) }
    }
}
