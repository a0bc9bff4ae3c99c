/*
 * Builds a guard purchase dialog in code from a UserLoveInfoBean: a title and subtitle worded from
 * the bean's flags, one row per plan, a buy button and, with showMyFollow, a link to the user's
 * guard list. The first plan starts selected; tapping a row replaces selected and paintPlans
 * restyles every row. The buy button passes the selected plan to onCurrencyClick and leaves
 * dismissing the dialog to the caller.
 */
package com.torletor.lib_common.commonui.widget.commdialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torletor.lib_common.R
import com.torletor.lib_http.bean.LoveGuardPlanBean
import com.torletor.lib_http.bean.UserLoveInfoBean
import unnamed.RouteNavigator

/**
 * 守护开通/续费/升级弹窗：列出对方的守护套餐，选中一档后以金币购买（onCurrencyClick）。
 */
class LoveGuardDialog(
    activity: Activity,
    private val init: UserLoveInfoBean,
    private val name: String,
    private val showMyFollow: Boolean,
    private val onCurrencyClick: (LoveGuardPlanBean) -> Unit,
) : Dialog(activity, R.style.ShareDialog) {

    /**
     * Null when guardPlans is empty; the buy button is then disabled and its click would do
     * nothing anyway.
     */
    private var selected: LoveGuardPlanBean? = init.guardPlans.firstOrNull()
    /**
     * Pairs each plan with its row so paintPlans can restyle all rows after any tap.
     */
    private val planRows = ArrayList<Pair<LoveGuardPlanBean, TextView>>()

    init {
        val density = activity.resources.displayMetrics.density
        // Converts dp to pixels, e.g. at density 2.5 dp(12) gives 30.
        fun dp(v: Int) = (v * density).toInt()
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(18), dp(20), dp(18))
            background = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = dp(12).toFloat() }
        }
        root.addView(TextView(activity).apply {
            text = title()
            textSize = 17f
            setTypeface(null, Typeface.BOLD)
            setTextColor(Color.parseColor("#282828"))
            gravity = Gravity.CENTER
        })
        root.addView(TextView(activity).apply {
            text = subtitle()
            textSize = 13f
            setTextColor(Color.parseColor("#8C8C8C"))
            gravity = Gravity.CENTER
            setPadding(0, dp(6), 0, dp(12))
        })
        init.guardPlans.forEach { plan ->
            val row = TextView(activity).apply {
                // A blank tag adds nothing; otherwise the tag follows the price after two spaces.
                val tag = if (plan.tag.isBlank()) "" else "  ${plan.tag}"
                text = "${plan.days}天  ${plan.coin}金币$tag"
                textSize = 15f
                gravity = Gravity.CENTER
                setPadding(0, dp(12), 0, dp(12))
                setOnClickListener { selected = plan; paintPlans() }
            }
            root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(8) })
            planRows.add(plan to row)
        }
        // 今日已续费时不能再次购买
        val buyable = !init.renewedToday && init.guardPlans.isNotEmpty()
        root.addView(TextView(activity).apply {
            text = if (init.renewedToday) "今日已续费" else "金币${action()}"
            textSize = 16f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setPadding(0, dp(12), 0, dp(12))
            // False when renewedToday or when there are no plans; a disabled view does not run its
            // click listener, and its background turns grey.
            isEnabled = buyable
            background = GradientDrawable().apply {
                setColor(Color.parseColor(if (buyable) "#FF4D7E" else "#C8C8C8"))
                cornerRadius = dp(22).toFloat()
            }
            setOnClickListener { selected?.let(onCurrencyClick) }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(16) })
        if (showMyFollow) {
            root.addView(TextView(activity).apply {
                text = "我的守护"
                textSize = 13f
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#8C8C8C"))
                setPadding(0, dp(12), 0, 0)
                // Closes the dialog before navigating, so it does not stay over the guard list
                // screen.
                setOnClickListener { dismiss(); RouteNavigator.navigate("/usercenter/MyLoveGuardActivity") }
            })
        }
        setContentView(root)
        setCanceledOnTouchOutside(true)
        // 84 percent of the screen width, e.g. 1080 px gives 907 px; the height follows the
        // content.
        window?.setLayout((activity.resources.displayMetrics.widthPixels * 0.84f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Runs once at the end so the default selection is highlighted before any tap.
        paintPlans()
    }

    /**
     * Order decides: canUpgrade wins over the renew flags, e.g. canUpgrade and hasPurchased both
     * true give the upgrade wording.
     */
    private fun action(): String = when {
        init.canUpgrade -> "升级守护"
        init.hasPurchased || init.canRenew || init.firstTimeExpired -> "续费守护"
        else -> "开通守护"
    }

    private fun title(): String = "${action()} · $name"

    /**
     * Expiry is checked first; the remaining days show only when purchased with more than 0 days,
     * otherwise the generic line shows.
     */
    private fun subtitle(): String = when {
        init.firstTimeExpired -> "守护已到期，续费可恢复守护关系"
        init.hasPurchased && init.guardRemainingDays > 0 -> "守护剩余${init.guardRemainingDays}天，到期时间 ${init.guardExpireTime}"
        else -> "开通守护，亲密度大幅提升"
    }

    private fun paintPlans() {
        planRows.forEach { (plan, row) ->
            val on = plan == selected
            row.setTextColor(Color.parseColor(if (on) "#FF4D7E" else "#282828"))
            row.background = GradientDrawable().apply {
                setStroke(2, Color.parseColor(if (on) "#FF4D7E" else "#E5E5E5"))
                cornerRadius = 16f
            }
        }
    }
}
