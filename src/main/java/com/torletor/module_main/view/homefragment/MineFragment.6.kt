/*
 * Fills the personal center screen from a MineInfoResBean and keeps its badges, counters and click
 * targets current for two layout variants, the Mal views and the Mas views. bindMineInfo3 and
 * bindVipState each compare the VIP and SVIP flags and due times with the current clock, and each
 * derives its own display state. The fields mineInfo and coinCount hold state that
 * setMasClickListeners writes back into the views after it wires them. updateLookMe writes a new
 * visitor count into mineInfo. Each unread dynamic message event refreshes the dynamic badge in
 * both variants.
 */
package com.torletor.module_main.view.homefragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torletor.lib_common.bean.UnreadDynamicMsgEvent
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.UserLookMeBean
import com.torletor.module_main.R
import com.torletor.module_main.databinding.FragLayMineBinding
import unnamed.BusSubscribe
import unnamed.SigninCalendarReminder
import unnamed.UserSession

// mine 个人中心界面
class MineFragment : BaseFragment<FragLayMineBinding>() {

    /**
     * Last profile bean held here. updateLookMe replaces it with a copy that carries the new looks
     * count, and setMasClickListeners fills the profile views from it when it is not null.
     */
    @JvmField
    var mineInfo: MineInfoResBean? = null

    @JvmField
    var hasLoaded = false

    /**
     * Fixed at false, so the deferContentUntilResumed override below always returns false.
     */
    @JvmField
    val deferContent = false

    /**
     * Written as is into tvMasCoinCount by setMasClickListeners, and it may be null there.
     */
    @JvmField
    var coinCount: String? = null

    /**
     * Fills the Mal header. The VIP area ends in one of three states: active, paused or never
     * opened. Example: vip=1 with a past due time and svip=0 gives isVipValid false and
     * isAnyPremiumActive false, and since the larger due time is above 0 the state is paused. That
     * shows the expired icon, "会员特权已暂停" and "立即续费". A permanent SVIP with a due time of 0 counts
     * as active, but its subtitle has no date.
     */
    fun bindMineInfo3(data: MineInfoResBean) {
        findBindingView<TextView>(R.id.tvMalUserName).text = data.userName
        findBindingView<TextView>(R.id.tvMalUserId).text = "ID: ${data.userNumber}"

        // 加载头像
        GlideHelper.load(context, data.avatar, R.mipmap.login_userinfo_def_head, findBindingView<ImageView>(R.id.ivMalAvatar))

        // The reward hint is shown only while the bean's showProfileRewardHint is true.
        findBindingView<View>(R.id.ivMalRewardHint).visibility = if (data.showProfileRewardHint) View.VISIBLE else View.GONE

        // 1. 获取当前系统时间戳（毫秒）
        val currentTime = System.currentTimeMillis()

        // 提取并标准化时间
        val vipTime = toMillis(data.vipDueTime)
        // Due times are compared with currentTimeMillis, and a value of 0 is treated below as
        // having no due date.
        val svipTime = toMillis(data.svipDueTime)

        // 主动判定 SVIP 永久状态
        val isSvipPermanent = data.svip == 1 && data.svipPermanent == 1
        // 判断 SVIP 是否有效 (兼容永久状态、无到期或未到期)
        val isSvipValid = data.svip == 1 && (isSvipPermanent || svipTime == 0L || svipTime > currentTime)
        // 判断 VIP 是否有效 (接口置为1 且 (兼容无到期 或 未到期))
        val isVipValid = data.vip == 1 && (vipTime == 0L || vipTime > currentTime)
        // 当前是否处于任何一个会员有效期内
        val isAnyPremiumActive = isSvipValid || isVipValid
        // 2. 确定有效的截止时间 (如果 SVIP 生效，展示 SVIP 的时间)
        val validTime = if (isSvipValid) svipTime else vipTime
        // 3. 判断是否展示“已暂停”状态
        val shouldShowPaused = !isAnyPremiumActive && maxOf(vipTime, svipTime) > 0L
        // 4. 更新 UI 状态
        findBindingView<ImageView>(R.id.ivMalVipState).setImageResource(
            if (shouldShowPaused) R.drawable.main_mine_mal_vip_expired
            else R.drawable.main_mine_mal_vip_identity
        )

        // 5. 动态更新副标题 (tvMalVipSubtitle)
        findBindingView<TextView>(R.id.tvMalVipSubtitle).text = when {
            // This branch also needs validTime to be later than now. An active member whose due
            // time is 0, such as a permanent SVIP, falls through to the fixed privilege text.
            isAnyPremiumActive && validTime > currentTime -> "有效期至${formatDate(validTime)}"
            isAnyPremiumActive -> "会员尊享9项特权"
            shouldShowPaused -> "会员特权已暂停"
            else -> "会员专享9项特权"
        }

        // 6. 动态更新右侧按钮 (tvMalVipAction)
        findBindingView<TextView>(R.id.tvMalVipAction).text = when {
            // Paused needs no active membership, so these two cases never overlap.
            shouldShowPaused -> "立即续费"
            isAnyPremiumActive -> "查看权益"
            else -> "立即开通"
        }

        bindLikeBadge(data)
    }

    /**
     * Picks one of four VIP card states in the binding: SVIP, VIP, expired or never opened. A bean
     * with vip=0 but a future due time still counts as VIP here. Example: a due time one day ahead
     * is not expired and is later than now, so the card shows "有效期至" plus that date. A bean with
     * vip=1 and a due time of 0 shows "VIP永久有效".
     */
    fun bindVipState(data: MineInfoResBean) {
        val currentTime = System.currentTimeMillis()

        // 只要 VIP 的到期时间大于 0，且已不晚于当前时间，就算过期
        val vipTime = toMillis(data.vipDueTime)
        // A due time of 0 or below never counts as expired, so a user who never had VIP reaches
        // the not-opened branch.
        val isVipExpired = vipTime > 0L && vipTime <= currentTime

        // 判断 VIP 是否仍在正常期内
        // 逻辑：没有过期，且（接口返回 vip=1 或者 到期时间还没到）
        val isVip = !isVipExpired && (data.vip == 1 || vipTime > currentTime)

        // 同理，判断 SVIP 是否仍在正常期内
        val svipTime = toMillis(data.svipDueTime)
        // SVIP needs the svip flag to be 1. Without the permanent flag, a due time of 0 does not
        // make it active here.
        val isSvip = data.svip == 1 && (data.svipPermanent == 1 || svipTime > currentTime)
        // Differs from isSvip only in letter case. It comes from UserSession and not from the
        // bean, and only the expired and not-opened branches use it to pick their artwork.
        val isSVip = UserSession.useAltVipStyle()

        binding.run {
            // SVIP is tested first, so a user who has both SVIP and VIP sees only the SVIP text.
            if (isSvip) {
                vipCardContainer.background = null

                // SVIP状态显示 vip有效期至
                ivVipCard.visibility = View.VISIBLE
                llVipExpired.visibility = View.GONE
                ivVipCard.setImageResource(R.mipmap.vipyxq)
                tvVipValidity.visibility = View.VISIBLE
                // The permanent flag takes priority over the date, so no date is formatted for a
                // permanent SVIP.
                tvVipValidity.text = if (data.svipPermanent == 1) "SVIP永久有效"
                else "SVIP有效期至${formatDate(svipTime)}"

            } else if (isVip) {
                vipCardContainer.background = null

                ivVipCard.visibility = View.VISIBLE
                llVipExpired.visibility = View.GONE
                ivVipCard.setImageResource(R.mipmap.vipyxq)

                // To reach this else, VIP must be active without a future due time, which leaves
                // only a due time of 0 or below.
                if (vipTime > currentTime) {
                    tvVipValidity.visibility = View.VISIBLE
                    tvVipValidity.text = "有效期至${formatDate(vipTime)}"
                } else {
                    tvVipValidity.visibility = View.VISIBLE
                    tvVipValidity.text = "VIP永久有效"
                }

            } else {
                vipCardContainer.background = null

                // Expired VIP: the alternate style shows only the renew image, and the default
                // style shows the saved coin row with fixed renewal text.
                if (isVipExpired) {
                    // 已过期 VIP
                    ivVipCard.visibility = View.VISIBLE

                    if (isSVip) {
                        ivVipCard.setImageResource(R.mipmap.mianmian_vip_enter_renew)

                        llVipExpired.visibility = View.GONE
                        tvVipValidity.visibility = View.GONE

                    } else {
                        ivVipCard.setImageResource(R.mipmap.vipgqtx2)

                        llVipExpired.visibility = View.VISIBLE
                        tvVipSavedCoin.text = "VIP已过期,累计已省${formatMoney(data.vipSaveCoin)}金币"
                        tvVipRights.text = "查看VIP权益 >"
                        tvVipRenewDiscount.text = "续费减 ¥35元"
                        tvVipValidity.visibility = View.GONE
                    }

                } else {
                    // 未开通的情况
                    ivVipCard.visibility = View.VISIBLE
                    // The never-opened state hides both the expired row and the validity text, and
                    // shows only the open image for the chosen style.
                    llVipExpired.visibility = View.GONE
                    ivVipCard.setImageResource(
                        if (isSVip) R.mipmap.mianmian_vip_enter_open else R.mipmap.qtkvipghs
                    )
                    tvVipValidity.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Bus subscriber. The event's content is not read. Each event refreshes the Mal and Mas
     * dynamic badges from their own sources.
     */
    @BusSubscribe
    fun dynamicUnreadEvent(event: UnreadDynamicMsgEvent) {
        updateMalDynamicBadge()
        updateDynamicBadge()
    }

    fun hideTipBadge() {
        binding.tipBadge.visibility = View.GONE
        resetMdView()
    }

    /**
     * A count of 0 or below hides the badge. The text is set either way.
     */
    fun updateDynamicBadge() {
        val count = UserSession.getUnreadDynamicCount()
        findBindingView<TextView>(R.id.tvMasDynamicBadge).apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
            text = formatBadgeCount(count)
        }
    }

    /**
     * A null bean returns without changing anything. The count is the size of the bean's list, so
     * a list of 3 writes "3" to four visitor views and caches it under "looks".
     */
    fun updateLookMe(bean: UserLookMeBean?) {
        if (bean == null) return
        val count = bean.list.size.toString()
        setTextIfChanged(binding.tvVisitorCount, count)
        setTextIfChanged(binding.tvVisitorBadge, count)
        setTextIfChanged(binding.tvVisitorTotal, count)
        setTextIfChanged(findBindingView(R.id.tvMasVisitor), count)
        cacheMineValue("looks", count)
        val info = mineInfo
        // The comparison is between strings. mineInfo is copied and cached again only when the
        // looks value changes, so repeated identical lists skip that write.
        if (info != null && info.looks != count) {
            cacheMineInfo(info.copy(looks = count).also { mineInfo = it })
        }
        refreshUnreadBadges()
    }

    /**
     * Only mode 1 shows the recharge card, VIP banner and perks strip. Any other value hides all
     * three.
     */
    fun updateRechargeCardVisibility(mode: Int) {
        val visible = mode == 1
        findBindingView<View>(R.id.flMasRechargeCard).visibility = if (visible) View.VISIBLE else View.GONE
        findBindingView<View>(R.id.llMasVipBanner).visibility = if (visible) View.VISIBLE else View.GONE
        findBindingView<View>(R.id.llMasVipPerksStrip).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Wires the Mal header and its entries. The dynamic entry's handler gets only the view.
     * refreshMalState and updateMalDynamicBadge then run once, so the labels are current as soon
     * as the listeners are in place.
     */
    fun setMalClickListeners() {
        findBindingView<View>(R.id.ivMalAvatar).setOnClickListener { onMalAvatarClick(this, it) }
        findBindingView<View>(R.id.tvMalUserName).setOnClickListener { onMalUserNameClick(this, it) }
        findBindingView<View>(R.id.tvMalUserId).setOnClickListener { onMalUserIdClick(this, it) }
        findBindingView<View>(R.id.ivMalEditProfile).setOnClickListener { onMalEditProfileClick(this, it) }
        findBindingView<View>(R.id.ivMalRewardHint).setOnClickListener { onMalRewardHintClick(this, it) }
        findBindingView<View>(R.id.flMalVip).setOnClickListener { onMalVipClick(this, it) }
        findBindingView<View>(R.id.llMalLike).setOnClickListener { onMalLikeClick(this, it) }
        findBindingView<View>(R.id.llMalDynamic).setOnClickListener { onMalDynamicClick(it) }
        findBindingView<View>(R.id.llMalIncome).setOnClickListener { onMalIncomeClick(this, it) }
        findBindingView<View>(R.id.llMalRecharge).setOnClickListener { onMalRechargeClick(this, it) }
        findBindingView<View>(R.id.tvMalSigninAction).setOnClickListener { onMalSigninActionClick(this, it) }
        findBindingView<View>(R.id.ivMalSigninCalendar).setOnClickListener { onMalSigninCalendarClick(this, it) }
        refreshMalState()
        updateMalDynamicBadge()
    }

    override val deferContentUntilResumed: Boolean
        get() = deferContent

    /**
     * isEligibleMaleUser switches the title and the day badge between the lottery texts and the
     * sign-in texts. The button and the reminder switch then refresh, the switch taking its state
     * from SigninCalendarReminder.
     */
    fun refreshSigninState() {
        val isMale = isEligibleMaleUser()

        // 1. 顶部标题
        setTextIfChanged(
            findBindingView(R.id.tvMasSigninTitle),
            if (isMale) "每日抽奖" else "每日签到"
        )

        // 2. 签到天数显示
        setTextIfChanged(
            findBindingView(R.id.tvMasSigninDaysBadge),
            if (isMale) getLotteryButtonText() else getSignButtonText()
        )

        // 3. 签到按钮状态
        updateMasSigninButton()

        // 4. 签到提醒开关状态
        updateSigninReminder(SigninCalendarReminder.isReminderEnabled())
    }

    /**
     * Shared listeners make several views run one handler: three views open VIP, two open recharge
     * and two toggle the sign-in reminder. After wiring, the method writes the held coin, visitor,
     * guard and profile values into the views, then refreshes the badges, tabs and sign-in state.
     */
    fun setMasClickListeners() {
        findBindingView<View>(R.id.ivMasAvatar).setOnClickListener { onMasAvatarClick(this, it) }
        findBindingView<View>(R.id.tvMasUserName).setOnClickListener { onMasUserNameClick(this, it) }
        findBindingView<View>(R.id.llMasUserId).setOnClickListener { onMasUserIdClick(this, it) }
        findBindingView<View>(R.id.tvMasCopyBtn).setOnClickListener { onMasCopyClick(this, it) }
        findBindingView<View>(R.id.llMasEditProfile).setOnClickListener { onMasEditProfileClick(this, it) }
        findBindingView<View>(R.id.llMasFocusItem).setOnClickListener { onMasFocusItemClick(this, it) }
        findBindingView<View>(R.id.tvMasAttentionBadge).setOnClickListener { onMasAttentionBadgeClick(this, it) }
        findBindingView<View>(R.id.llMasFansItem).setOnClickListener { onMasFansItemClick(this, it) }
        findBindingView<View>(R.id.tvMasFansBadge).setOnClickListener { onMasFansBadgeClick(this, it) }
        findBindingView<View>(R.id.llMasVisitorItem).setOnClickListener { onMasVisitorItemClick(this, it) }
        findBindingView<View>(R.id.flMasVisitorBadge).setOnClickListener { onMasVisitorBadgeClick(this, it) }
        findBindingView<View>(R.id.llMasGuardItem).setOnClickListener { onMasGuardItemClick(this, it) }
        findBindingView<View>(R.id.tvMasGuardBadge).setOnClickListener { onMasGuardBadgeClick(this, it) }
        val vipListener = View.OnClickListener { onMasVipClick(this, it) }
        findBindingView<View>(R.id.llMasVipBanner).setOnClickListener(vipListener)
        findBindingView<View>(R.id.tvMasVipAction).setOnClickListener(vipListener)
        findBindingView<View>(R.id.llMasVipPerksStrip).setOnClickListener(vipListener)
        val rechargeListener = View.OnClickListener { onMasRechargeClick(this, it) }
        findBindingView<View>(R.id.flMasRechargeCard).setOnClickListener(rechargeListener)
        findBindingView<View>(R.id.tvMasRechargeBtn).setOnClickListener(rechargeListener)
        findBindingView<View>(R.id.llMasDailySignin).setOnClickListener { onMasDailySigninClick(this, it) }
        findBindingView<View>(R.id.tvMasSigninBtn).setOnClickListener { onMasSigninBtnClick(this, it) }
        val reminderListener = View.OnClickListener { onMasSigninReminderClick(this, it) }
        findBindingView<View>(R.id.llMasSigninReminder).setOnClickListener(reminderListener)
        findBindingView<View>(R.id.ivMasSigninReminder).setOnClickListener(reminderListener)
        findBindingView<View>(R.id.llMasDynamic).setOnClickListener { onMasDynamicClick(it) }
        findBindingView<View>(R.id.llMasTask).setOnClickListener { onMasTaskClick(this, it) }
        findBindingView<View>(R.id.llMasLevel).setOnClickListener { onMasLevelClick(this, it) }
        findBindingView<View>(R.id.llMasDecoration).setOnClickListener { onMasDecorationClick(this, it) }
        findBindingView<View>(R.id.llMasAuth).setOnClickListener { onMasAuthClick(this, it) }
        findBindingView<View>(R.id.llMasSecurity).setOnClickListener { onMasSecurityClick(this, it) }
        findBindingView<View>(R.id.llMasService).setOnClickListener { onMasServiceClick(this, it) }
        findBindingView<View>(R.id.llMasSetting).setOnClickListener { onMasSettingClick(this, it) }
        findBindingView<View>(R.id.llMasWealth).setOnClickListener { onMasWealthClick(this, it) }
        findBindingView<View>(R.id.llMasInvite).setOnClickListener { onMasInviteClick(this, it) }

        setTextIfChanged(findBindingView(R.id.tvMasCoinCount), coinCount)
        setTextIfChanged(findBindingView(R.id.tvMasVisitor), getLooksDefault())
        // When the guard count is null, tvMasGuard keeps its current text. A negative count is
        // clamped, so -2 shows "0".
        val guardCount = viewModel.guardCount.value
        if (guardCount != null) {
            setTextIfChanged(findBindingView(R.id.tvMasGuard), guardCount.coerceAtLeast(0).toString())
        }
        refreshUnreadBadges()
        refreshTabWithSex()
        // When mineInfo is null, the profile fill and the completion rate update are both skipped.
        mineInfo?.let {
            updateMineInfo(it)
            updateCompletionState(it.profileCompletionRate)
        }
        refreshSigninState()
        updateDynamicBadge()
    }
}
