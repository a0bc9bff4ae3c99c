package com.torletor.module_main.view.homefragment

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_http.bean.ChatBannerBean
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.RechargeLotteryInfoBean
import com.torletor.lib_http.bean.SignPopBean
import com.torletor.module_main.R
import com.torletor.module_main.adapter.mineadapter.MineFunctionAdapter
import com.torletor.module_main.bean.MineFunctionBean
import com.torletor.module_main.databinding.FragLayMineBinding
import com.torletor.module_main.viewmodule.MineViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.AppConfig

class MineFragment : BaseFragment<FragLayMineBinding>() {
    /**
     * Stays uncreated until first read. The Lazy holder lets isInitialized() be checked without
     * building the adapter.
     */
    val adapterLazy = lazy { MineFunctionAdapter().apply { init(createFunctionListener()) } }

    /**
     * requireContext() throws when the fragment is not attached, so the first read of
     * layoutManager must happen while attached.
     */
    val bannerLazy = lazy {
        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    val layoutManager by bannerLazy

    val functionAdapter by adapterLazy
    val avatarList = mutableListOf<MineViewModel.MaleInterestUser>()

    var mineInfo: MineInfoResBean? = null
    var signInfo: SignPopBean? = null
    var lotteryInfo: RechargeLotteryInfoBean? = null
    var chatBanner: ChatBannerBean? = null
    var bannerPosition = 0
    /**
     * When true and today is not yet signed, both sign buttons show the disabled "签到中" state.
     */
    var hasShownCoinTip = false

    companion object

    fun updateAvatarList(list: List<MineViewModel.MaleInterestUser>) {
        avatarList.clear()
        // distinctBy keeps the first entry per userId, so the rotation never shows one user twice.
        // The offset is reset because the old one indexed a different list.
        avatarList.addAll(list.distinctBy { it.userId })
        bannerPosition = 0

        val isMale = mineInfo?.sex == 1
        // Every condition must hold to show avatars. Any failure, including a not-resumed
        // fragment, hides the badge and skips binding.
        if (!isMale || !shouldShowLotteryEntry() || avatarList.isEmpty() || !isResumed) {
            hideOdBadge()
            return
        }

        bindAvatars()

        // The order matters: a visible Od badge wins, and sign state is refreshed only when that
        // badge is hidden.
        when {
            binding.Od.visibility == View.VISIBLE -> scheduleMdHide()
            canShowSign() -> refreshSignState()
            else -> hideOdBadge()
        }
    }

    /**
     * Caps the label, so 100 shows "99+" and 99 shows "99". Callers hide the view for counts of 0
     * or less.
     */
    fun formatBadgeCount(count: Int): String = when {
        count > 99 -> "99+"
        else -> count.toString()
    }

    fun setInfoBean(it: MineInfoResBean?) {
        if (it == null) return
        // Only sex 0 gets the first label. Any other value, not just 1, gets "视频速配".
        binding.bf.text = if (it.sex == 0) "速配抢聊" else "视频速配"

        val isFemale = it.sex == 0
        // Needs both sex 0 and realType of at least 1.
        val canShowAdGift = isFemale && it.realType >= 1
        binding.U.visibility = if (canShowAdGift) View.VISIBLE else View.GONE
        updateRedDot()

        updateBannerVisibility(it.sex, true)
    }

    fun formatDate(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(timeMillis)


    /**
     * Empty content hides the container but leaves the old text in textView.
     */
    fun setTextOrHide(view: View, textView: TextView, content: String) {
        if (content.isNotEmpty()) {
            setTextIfChanged(textView, content)
            if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
        } else if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }

    fun bindLikeBadge(bean: MineInfoResBean?) {
        val likeCount = bean?.profileLikeUnreadCount ?: 0
        findBindingView<TextView>(R.id.tvMalLikeBadge).apply {
            visibility = if (likeCount > 0) View.VISIBLE else View.GONE
            text = formatBadgeCount(likeCount)
        }
        updateDynamicBadge()
    }

    fun bindAvatars() {
        if (avatarList.isEmpty()) return

        val imageViews = arrayOf(binding.j, binding.k, binding.l)
        val avatarViews = arrayOf(binding.F, binding.G, binding.H)

        // Slots past the list size are hidden. With two avatars, the third slot is GONE.
        imageViews.forEachIndexed { index, view ->
            val shouldShow = index < avatarList.size
            view.visibility = if (shouldShow) View.VISIBLE else View.GONE
            if (shouldShow) {
                // Rotates by bannerPosition. With bannerPosition 4, three avatars and slot 1,
                // (4+1)%3 picks avatar 2.
                val avatarIndex = (bannerPosition + index) % avatarList.size
                GlideHelper.load(
                    context,
                    avatarList[avatarIndex].avatarUrl,
                    R.mipmap.login_userinfo_def_head,
                    avatarViews[index]
                )
            }
        }
    }

    fun formatRewardText(bean: SignPopBean.ConfigBean?): String =
        if (bean == null) "" else buildString {
            append(getRewardName(bean))
            // A zero or negative amount shows only the name. Types 5, 6 and 7 read as a
            // multiplier, e.g. name + "×3"; others as name + "+3".
            if (bean.amount > 0) {
                when (bean.type) {
                    5, 6, 7 -> append("×${bean.amount}")
                    else -> append("+${bean.amount}")
                }
            }
        }

    /**
     * True selects the incomplete styling: the dot, "完善资料" and the highlighted colours.
     */
    fun updateMasEditButton(mineEditCompleted: Boolean) {
        findBindingView<View>(R.id.llMasEditProfile).setBackgroundResource(
            if (mineEditCompleted) R.drawable.main_mine_mas_edit_incomplete_bg
            else R.drawable.main_mine_mas_edit_btn_bg
        )
        findBindingView<View>(R.id.viewMasEditIncompleteDot).visibility =
            if (mineEditCompleted) View.VISIBLE else View.GONE
        findBindingView<TextView>(R.id.tvMasEditProfileText).apply {
            setTextIfChanged(this, if (mineEditCompleted) "完善资料" else "编辑资料")
            setTextColor(Color.parseColor(if (mineEditCompleted) "#B85C0C" else "#272E3B"))
        }
        findBindingView<TextView>(R.id.tvMasEditProfileArrow).setTextColor(
            Color.parseColor(if (mineEditCompleted) "#B85C0C" else "#4E5969")
        )
    }

    fun setChatBanner(bean: ChatBannerBean?) {
        chatBanner = bean
        renderBanners()
    }

    fun formatMoney(amount: Double): String {
        // Zero and negative amounts both return "0".
        if (amount <= 0.0) return "0"
        // Truncates to two decimals without rounding up, then drops trailing zeros: 12.349 →
        // "12.34", 5.10 → "5.1". toPlainString keeps 100.0 as "100", not "1E+2".
        return BigDecimal.valueOf(amount)
            .setScale(2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }

    fun updateMasSigninButton() {
        val isEligibleMale = isEligibleMaleUser()
        // Missing lottery info counts as one free draw left, so the draw looks available until
        // data arrives.
        val canDraw = if (isEligibleMale) {
            (lotteryInfo?.dailyFreeRemaining ?: 1) > 0
        } else {
            false
        }

        val alreadySigned: Boolean
        val title: String
        val loading: Boolean
        val actionEnabled: Boolean

        // For eligible males the button stays enabled even after today's draw.
        if (isEligibleMale) {
            alreadySigned = false
            title = if (canDraw) "立即抽奖" else "今日已抽 ›"
            loading = false
            actionEnabled = true
        } else {
            alreadySigned = signInfo?.hasSign == true
            // The coin tip has been shown but the sign is not yet confirmed, so the button is
            // dimmed and disabled.
            loading = hasShownCoinTip && !alreadySigned
            title = when {
                loading -> "签到中"
                alreadySigned -> "今日已签 ›"
                else -> "立即签到"
            }
            actionEnabled = !loading
        }

        findBindingView<TextView>(R.id.tvMasSigninBtn).apply {
            text = title
            isEnabled = actionEnabled
            alpha = if (loading) 0.78f else 1f
            if (isEligibleMale) {
                setBackgroundResource(
                    if (canDraw) R.drawable.main_mine_mas_sign_btn_bg
                    else R.drawable.main_mine_mas_sign_btn_done_bg
                )
                setTextColor(
                    if (canDraw) Color.WHITE else Color.parseColor("#4E5969")
                )
            } else {
                setBackgroundResource(
                    if (alreadySigned) R.drawable.main_mine_mas_sign_btn_done_bg
                    else R.drawable.main_mine_mas_sign_btn_bg
                )

                setTextColor(
                    if (alreadySigned) Color.parseColor("#4E5969") else Color.WHITE
                )
            }
        }
    }

    fun updateSignReminderToggle(dialog: Dialog, enabled: Boolean) {
        // Returns quietly if the dialog lacks any of the three views.
        val toggle = dialog.findViewById<View>(com.torletor.lib_common.R.id.llSignReminderToggle) ?: return
        val track = dialog.findViewById<View>(com.torletor.lib_common.R.id.flSignReminderTrack) ?: return
        val thumb = dialog.findViewById<View>(com.torletor.lib_common.R.id.viewSignReminderThumb) ?: return

        track.setBackgroundResource(
            if (enabled) com.torletor.lib_common.R.drawable.common_bg_sign_reminder_track_on
            else com.torletor.lib_common.R.drawable.common_bg_sign_reminder_track
        )
        // A running animation would keep writing translationX and override the jump below.
        thumb.animate().cancel()

        thumb.translationX = if (enabled) dpToPxFloat(22f) else 0f

        toggle.contentDescription = when {
            enabled -> "签到提醒已开启，点击关闭"
            else -> "签到提醒未开启，点击开启"
        }
    }

    fun createFunctionListener(): MineFunctionAdapter.OnItemClickListener2 {
        return object : MineFunctionAdapter.OnItemClickListener2 {
            override fun onItemClick(bean: MineFunctionBean?) {
                bean?.let { onFunctionItemClick(this@MineFragment, it) }
            }
        }
    }

    fun updateSigninReminder(enabled: Boolean) {
        val desc = if (enabled) "签到提醒已开启，点击关闭" else "签到提醒未开启，点击开启"

        findBindingView<View>(R.id.llMasSigninReminder).apply {
            setBackgroundResource(
                if (enabled) R.drawable.main_mine_mas_sign_reminder_on_bg
                else R.drawable.main_mine_mas_sign_reminder_off_bg
            )
            contentDescription = desc
        }

        findBindingView<ImageView>(R.id.ivMasSigninReminder).apply {
            setImageResource(R.drawable.main_mine_mas_ic_bell)
            setColorFilter(Color.parseColor(if (enabled) "#059669" else "#6E7582"))
        }

        findBindingView<TextView>(R.id.tvMasSigninReminderText).apply {
            text = if (enabled) "已提醒" else "提醒"
            setTextColor(Color.parseColor(if (enabled) "#059669" else "#4E5969"))
        }
    }

    fun updateSignButton() {
        val signedToday = signInfo?.hasSign == true
        // Same signing rule as updateMasSigninButton. Both must stay in step.
        val signing = hasShownCoinTip && !signedToday

        binding.Ye.apply {
            text = if (signing) "签到中" else if (signedToday) "已签到" else "立即签到"
            isEnabled = !signing
            setBackgroundResource(
                if (signedToday) R.drawable.common_draw_default_uncheck
                else R.drawable.common_draw_f4799f_r10
            )
        }

        findBindingView<TextView>(R.id.tvMalSigninAction).apply {
            text = if (signing) "签到中" else if (signedToday) "已签到" else "签到"
            isEnabled = !signing
            alpha = if (signedToday || signing) 0.55f else 1f
        }

        // Keeps the MAS button consistent with the two buttons above.
        updateMasSigninButton()
    }

    fun updateDynamicBadge() {
        val dynamicCount = AppConfig.VipStatus.getDynamicUnreadCount()
        findBindingView<TextView>(R.id.tvMalDynamicBadge).apply {
            visibility = if (dynamicCount > 0) View.VISIBLE else View.GONE
            text = formatBadgeCount(dynamicCount)
        }
    }

    fun bindSignGrid() {
        // Does nothing until signInfo is set.
        val bean = signInfo ?: return

        val dayViews = arrayOf(
            binding.fe,
            binding.ge,
            binding.he,
            binding.ie, binding.je,
            binding.ke,
            binding.le
        )
        val cardViews = arrayOf(
            binding.o,
            binding.p,
            binding.q,
            binding.r,
            binding.s, binding.t,
            binding.u
        )
        val markViews = arrayOf(
            binding.ac, binding.bc, binding.cc, binding.pc, binding.ad, binding.bd,
            binding.cd
        )
        val iconViews = arrayOf(
            binding.w,
            binding.x,
            binding.y,
            binding.z,
            binding.A,
            binding.B,
            binding.C
        )
        val amountViews = arrayOf(
            binding.re,
            binding.se,
            binding.te,
            binding.ue,
            binding.ve,
            binding.we,
            binding.xe
        )

        val signed = bean.hasSign
        val doneCount = getSignCycleIndex(7)

        // Missing or short configList falls back to the default icon. INVISIBLE keeps each
        // amount's space so the seven cards stay aligned.
        repeat(7) { index ->
            val reward = bean.configList?.let { configs ->
                configs.getOrNull(index)
            }
            if (reward != null && reward.icon.isNotEmpty()) {
                GlideHelper.load(
                    context,
                    reward.icon,
                    R.mipmap.res_bg_redpack_receive,
                    iconViews[index]
                )
            } else {
                iconViews[index].setImageResource(R.mipmap.res_bg_redpack_receive)
            }

            val amount = reward?.amount ?: 0
            amountViews[index].visibility = if (amount > 0) View.VISIBLE else View.INVISIBLE
            amountViews[index].text = if (amount > 0) "x$amount" else ""
        }

        // Second pass styles by progress. Days before doneCount render as claimed.
        repeat(7) { index ->
            val isDone = index < doneCount
            // The next reward slot: today's while unsigned, the following day's once signed
            val isToday = signed.not() && index == doneCount
            // doneCount < 7 means a signed, completed cycle marks no card. Signed with doneCount 3
            // marks card 3 with mrkl; unsigned with doneCount 3 marks it with jrkl.
            val isStartDay = signed && doneCount < 7 && index == doneCount

            dayViews[index].text = if (isDone) "已领取" else "${index + 1}天"
            dayViews[index].setTextColor(
                if (isDone) Color.parseColor("#00A854")
                else resources.getColor(R.color.color_828282)
            )

            cardViews[index].setBackgroundResource(
                if (isDone) R.drawable.common_bg_sign_gift_signed
                else R.drawable.common_bg_mine_sign_gift_unreceived
            )

            if (isDone) {
                amountViews[index].apply {
                    setTextColor(resources.getColor(R.color.color_828282))
                }
            } else {
                amountViews[index].apply {
                    setTextColor(resources.getColor(R.color.color_FF9B00))
                }
            }

            when {
                isToday -> {
                    markViews[index].setImageResource(R.mipmap.jrkl)
                    markViews[index].visibility = View.VISIBLE
                }

                isStartDay -> {
                    markViews[index].setImageResource(R.mipmap.mrkl)
                    markViews[index].visibility = View.VISIBLE
                }

                else -> markViews[index].visibility = View.GONE
            }
        }
    }
}
