package com.torletor.module_main.view.homefragment

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torletor.lib_common.bean.AppInit2UpdatedEvent
import com.torletor.lib_common.bean.AuditStateChangedEvent
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils
import com.torletor.lib_http.bean.ChatBannerBean
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.SignPopBean
import com.torletor.module_main.R
import com.torletor.module_main.databinding.FragLayMineBinding
import com.torletor.module_main.viewmodule.MineViewModel
import org.greenrobot.eventbus.Subscribe
import unnamed.UserSession
import unnamed.SigninCalendarReminder

/**
 * 我的
 */
class MineFragment : BaseFragment<FragLayMineBinding>() {

    companion object {
        const val REFRESH_INTERVAL = 10_000L
        val defaultMenuKeys = listOf(
                "task",
                "guard",
                "security",
                "auth",
                "level",
                "decoration",
                "credit",
                "invite",
                "service",
                "settings",
        )
    }

    var mineInfo: MineInfoResBean? = null
    var chatBanner: ChatBannerBean? = null
    var signInfo: SignPopBean? = null
    var hasShownCoinTip = false
    var hasLoaded = false

    override val deferContent: Boolean = false

    var bannerItems: List<BannerItem>? = null

    val avatarList: MutableList<MineViewModel.AvatarItem> = ArrayList()

    var lastLookCount: String? = null
    var lastSignSnapshot: String? = null

    fun renderMenu() {
        val container =
                findBindingView<LinearLayout>(R.id.llMalMenuContainer)
        // An empty key list from the session falls back to defaultMenuKeys. The list order is the
        // row order.
        val keys = UserSession.menuKeys().ifEmpty { defaultMenuKeys }
        val items = keys.mapNotNull { key -> createMenuSpec(key)?.let { spec -> key to spec } }
        // The snapshot joins the shown keys and the hasLoaded flag, for example
        // "task,guard,invite|true". Keys that createMenuSpec rejects are left out, so they never
        // trigger a rebuild. The skip only applies while the container has children, so an empty
        // menu is rebuilt on every call.
        val snapshot = items
                .joinToString(",") { (k, _) -> k }
                .plus("|")
                .plus(hasLoaded)
        // Rebuild the rows only when the menu keys or the invite state changed
        if (container.childCount > 0 && lastLookCount == snapshot) return
        lastLookCount = snapshot
        container.removeAllViews()
        items.forEachIndexed { index, (key, spec) ->
            val row = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(54)
                )
                gravity = Gravity.CENTER_VERTICAL
                orientation = LinearLayout.HORIZONTAL
                isClickable = true
                isFocusable = true
                setOnClickListener { onBannerItemClick(spec, it) }
            }
            row.addView(ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPx(25),
                                                         dpToPx(25)
                ).apply {
                    marginEnd = dpToPx(14)
                }
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(spec.iconResValue)
            })
            row.addView(TextView(requireContext()).apply {
                layoutParams =
                        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                text = spec.titleText
                setTextColor(Color.rgb(39, 39, 39))
                textSize = 17f
            })
            // The invite panel only goes on the first row, and only once hasLoaded is true.
            // hasLoaded is part of the snapshot so that this row changes when the flag flips.
            if (hasLoaded && index == 0) {
                row.addView(ImageView(requireContext()).apply {
                    layoutParams =
                            LinearLayout.LayoutParams(dpToPx(62), dpToPx(50))
                                .apply { marginEnd = dpToPx(6) }
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setImageResource(R.drawable.main_mine_mal_invite_panel)
                    contentDescription = "填写邀请码"
                    setOnClickListener { onInviteClick2(it) }
                })
            }
            if (key == "invite") {
                row.addView(ImageView(requireContext()).apply {
                    layoutParams =
                            LinearLayout.LayoutParams(dpToPx(16), dpToPx(20))
                                .apply { marginEnd = dpToPx(8) }
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setImageResource(R.drawable.main_mine_mal_invite_badge)
                    contentDescription = "邀请红包"
                })
            }
            row.addView(ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPx(22),
                                                         dpToPx(22)
                )
                setImageResource(R.drawable.main_mine_mal_arrow)
            })
            container.addView(row)
            // Dividers go between rows only, so the last row has none below it.
            if (index < items.lastIndex) {
                container.addView(View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            dpToPx(1)
                    ).apply { marginStart = dpToPx(40) }
                    setBackgroundColor(Color.rgb(238, 238, 238))
                })
            }
        }
    }

    fun updateSignReminderIcon(enabled: Boolean) {
        val contentDescription = if (enabled) "签到提醒已开启，点击关闭" else "签到提醒未开启，点击开启"
        val iconRes = if (enabled) {
            R.drawable.mine_signin_calendar_reminder_on
        } else {
            R.drawable.mine_signin_calendar_reminder_off
        }
        binding.ivSigninCalendar.setImageResource(iconRes)
        binding.ivSigninCalendar.contentDescription = contentDescription
        // Both reminder icons are updated before the new state is handed to updateSigninReminder.
        findBindingView<ImageView>(R.id.ivMalSigninCalendar).apply {
            setImageResource(iconRes)
            this.contentDescription = contentDescription
        }
        updateSigninReminder(enabled)
    }

    fun updateSignSummary() {
        // A null signInfo and a negative signDays both display as 0.
        val totalDays = maxOf(signInfo?.signDays ?: 0, 0)
        binding.tvSigninTotalDays.text = "已累计签到${totalDays}天"
        findBindingView<TextView>(R.id.tvMalSigninDays).text = "${totalDays}天"
        setTextIfChanged(findBindingView<TextView>(R.id.tvMasSigninTitle), "每日签到")
        setTextIfChanged(
                findBindingView<TextView>(R.id.tvMasSigninDaysBadge),
                getSignButtonText()
        )
    }

    fun handleSignTap(unused: Int) {
        if (isEligibleMaleUser()) {
            showLotteryDialog()
        } else {
            refreshIfVisible(true)
        }
    }

    fun bindMineInfo2(info: MineInfoResBean) {
        val male = info.sex == 1
        refreshLayoutVisibility()
        val looks = getLookCountText(info.looks)
        binding.tvUserId.apply {
            setTextIfChanged(this, "ID: ${info.userNumber}")
        }
        binding.tvUserName.apply {
            setTextIfChanged(this, info.userName)
        }
        binding.tvAttention.apply {
            // A blank count is shown as "0" rather than an empty label.
            setTextIfChanged(this, info.attention.ifBlank { "0" })
        }
        binding.tvFans.apply {
            setTextIfChanged(this, info.fans.ifBlank { "0" })
        }
        binding.tvLooks.apply {
            setTextIfChanged(this, looks)
        }
        GlideHelper.load(context, info.avatar, R.mipmap.login_userinfo_def_head,
                         binding.ivAvatar)
        // The Alt views mirror the primary header and get the same values.
        binding.tvUserIdAlt.apply {
            setTextIfChanged(this, "ID: ${info.userNumber}")
        }
        binding.tvUserNameAlt.apply {
            setTextIfChanged(this, info.userName)
        }
        binding.tvAttentionAlt.apply {
            setTextIfChanged(this, info.attention.ifBlank { "0" })
        }
        binding.tvFansAlt.apply {
            setTextIfChanged(this, info.fans.ifBlank { "0" })
        }
        binding.tvLooksAlt.apply {
            setTextIfChanged(this, looks)
        }
        GlideHelper.load(context, info.avatar, R.mipmap.login_userinfo_def_head,
                         binding.ivAvatarAlt)
        updateCompletionState(info.profileCompletionRate)
        // For non-male users, or when the lottery entry is off, cached avatars are cleared and the
        // badge hidden. The interest-user request is skipped.
        if (!male || !shouldShowLotteryEntry()) {
            avatarList.clear()
            hideOdBadge()
            return
        }
        viewModel.refreshMaleInterestUsers(info.sex)
    }


    @Subscribe
    fun appInit2UpdatedEvent(event: AppInit2UpdatedEvent) {
        refreshLayoutVisibility()
        // Profile views are rebound only if profile data has already been received. Banners
        // refresh either way.
        mineInfo?.let { info ->
            bindMineInfo2(info)
            bindMineInfo3(info)
            updateMineInfo(info)
        }
        renderBanners()
        viewModel.refreshChatBanner()
    }

    @Subscribe
    fun auditStateChangedEvent(event: AuditStateChangedEvent) {
        renderBanners()
        updateRedDot()
    }

    fun handleSignAction() {
        if (isEligibleMaleUser()) {
            showLotteryDialog()
            return
        }
        // A user who has not signed in today gets a data request. A user who has signed in, or
        // whose sign data is still null, only gets a refresh.
        if (signInfo?.hasSign == false) {
            requestData()
        } else {
            refreshIfVisible(true)
        }
    }

    fun updateSignCalendar() {
        val totalDays = maxOf(signInfo?.signDays ?: 0, 0)
        findBindingView<TextView>(R.id.tvMalSigninDays).text = "${totalDays}天"
        val signedToday = signInfo?.hasSign == true
        // The tap has been registered but the server has not yet reported today's sign-in. The
        // button is disabled in that state so a second tap cannot start another request.
        val isSignLoading = hasShownCoinTip && !signedToday
        val actionText = findBindingView<TextView>(R.id.tvMalSigninAction)
        actionText.text = when {
            isSignLoading -> "签到中"
            signedToday -> "已签到"
            else -> "签到"
        }
        actionText.isEnabled = !isSignLoading
        actionText.alpha = if (signedToday || isSignLoading) 0.55f else 1f
        findBindingView<ImageView>(R.id.ivMalSigninCalendar).setImageResource(
                if (SigninCalendarReminder.isReminderEnabled()) {
                    R.drawable.mine_signin_calendar_reminder_on
                } else {
                    R.drawable.mine_signin_calendar_reminder_off
                }
        )

        val container = findBindingView<LinearLayout>(R.id.llMalSignDays)
        val signedCycleIndex = getSignCycleIndex(7)
        // Missing config entries are written as -1 and empty text. Seven empty slots therefore
        // still give a stable snapshot, and a short configList compares equal to one padded with
        // nulls.
        val snapshot = buildString {
            append(signedToday)
            append('|')
            append(signedCycleIndex)
            append('|')
            repeat(7) { index ->
                val item = signInfo?.configList?.getOrNull(index)
                append(item?.type ?: -1)
                append(':')
                append(item?.amount ?: -1)
                append(':')
                append(item?.icon ?: "")
                append(':')
                append(item?.text ?: "")
                append(';')
            }
        }
        // Rebuild the day cells only when the sign data changed
        if (container.childCount == 7 && lastSignSnapshot == snapshot) {
            return
        }
        lastSignSnapshot = snapshot
        container.removeAllViews()
        repeat(7) { index ->
            val item = signInfo?.configList?.getOrNull(index)
            // Days before the cycle index are treated as already claimed. With signedCycleIndex 3,
            // days 1 to 3 are dimmed and labelled as claimed, and days 4 to 7 show their day
            // number.
            val isPast = index < signedCycleIndex
            val iconRes = getRewardIconRes(item)
            val column = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                ).apply {
                    if (index > 0) {
                        marginStart = dpToPx(9)
                    }
                }
                gravity = Gravity.CENTER_HORIZONTAL
                orientation = LinearLayout.VERTICAL
                alpha = if (isPast) 0.55f else 1f
                setOnClickListener { onBannerPageClick(index, it) }
            }
            column.addView(LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(60)
                )
                gravity = Gravity.CENTER
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.main_mine_mal_sign_day_bg)
            }.apply {
                addView(TextView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // When a day has no configured amount, days one to six show index + 2 (+2 to
                    // +7) and day seven shows +1.
                    text = "+${item?.amount ?: if (index == 6) 1 else index + 2}"
                    setTextColor(Color.rgb(42, 42, 42))
                    textSize = 13f
                })
                addView(ImageView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(dpToPx(25),
                                                             dpToPx(25)
                    ).apply {
                        topMargin = dpToPx(3)
                    }
                    val iconUrl = item?.icon
                    if (!iconUrl.isNullOrBlank()) {
                        // The local reward icon serves as the placeholder while the remote icon
                        // loads. The local icon is also used directly when the URL is blank.
                        GlideHelper.load(context, item?.icon ?: "", iconRes,
                                         this)
                    } else {
                        setImageResource(iconRes)
                    }
                })
            })
            column.addView(TextView(requireContext()).apply {
                layoutParams =
                        LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { topMargin = dpToPx(5) }
                text = if (isPast) "已领取" else "${index + 1}天"
                setTextColor(Color.rgb(74, 74, 74))
                textSize = 11f
            })
            container.addView(column)
        }
    }

    fun updateCompletionState(completionRate: Int) {
        // Below 60 percent the tip is wanted, unless the user dismissed it. The mal style shows
        // its own tip and the mas style an edit button. Any of the three session flags suppresses
        // the full tip, so with only hidesProfileTip set nothing is shown.
        val showHeaderTip = completionRate < 60 && !isProfileTipDismissed()
        val malStyle = UserSession.isMalStyle()
        val tipHidden = UserSession.hidesProfileTip()
        val masStyle = UserSession.isMasStyle()
        val hasPartialFlag = malStyle || tipHidden || masStyle
        val showFullTip = showHeaderTip && !hasPartialFlag
        binding.profileTip.visibility = if (showFullTip) View.VISIBLE else View.GONE
        binding.profileTipMal.visibility = if (showHeaderTip && malStyle) {
            View.VISIBLE
        } else {
            View.GONE
        }
        updateMasEditButton(showHeaderTip && masStyle)
        // The animation runs only with the full tip and is stopped in every other case.
        if (showFullTip) {
            startProfileTipAnimation()
        } else {
            stopProfileTipAnimation()
        }
    }

    fun requestCalendarPermission(callback: (Boolean) -> Unit) {
        // Without an attached activity the callback is never invoked.
        val ac = activity ?: return
        // The target state is the opposite of the current reminder state. It is computed before
        // any permission prompt, so the grant callback applies the same toggle.
        val enabled = !SigninCalendarReminder.isReminderEnabled()
        if (SigninCalendarReminder.hasCalendarPermission(ac)) {
            applySigninReminderChange(enabled, callback)
            return
        }
        PermissionPicUtils.requestAllWithNotice(ac,
                                                arrayOf(android.Manifest.permission.READ_CALENDAR,
                                                        android.Manifest.permission.WRITE_CALENDAR
                                                ),
                                                false,
                                                "为了每天提醒你签到并领取奖励，请允许应用访问日历并创建提醒日程"
        ) { grantedPermissions ->
            handleSignPermission(enabled, callback, grantedPermissions)
        }
    }

    fun updateRedDot() {
        binding.redDot.visibility =
                if (!UserSession.isAuditMode() && UserSession.isRedDotEnabled()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
    }
}
