package com.torletor.module_main.view.homefragment

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.module_main.R
import com.torletor.module_main.databinding.FragLayMineBinding
import com.torletor.module_main.viewmodule.MineViewModel
import unnamed.UserSession
import kotlin.text.StringsKt
import org.greenrobot.eventbus.EventBus

/**
 * The lint check is suppressed because several labels below are built by concatenating strings
 * straight into setText.
 */
@SuppressLint("SetTextI18n")
class MineFragment : BaseFragment<FragLayMineBinding>() {

    companion object {
        const val BANNER_TAG = "MineBanner"
        const val BANNER_WIDTH = 686
        const val BANNER_HEIGHT = 140
        const val REFRESH_INTERVAL_MS = 10000L
        const val MAX_DISPLAY_COUNT = 3
        /**
         * These strings are persisted keys for each red dot's last open date, so renaming either
         * one loses the stored value.
         */
        const val KEY_TASK_RED_DOT_LAST_OPEN_DATE = "mine_task_daily_red_dot_last_open_date"
        const val KEY_INVITE_RED_DOT_LAST_OPEN_DATE = "mine_invite_daily_red_dot_last_open_date"
    }

    /**
     * Fills the header and the VIP card from one response. The card state is picked in a fixed
     * order: active SVIP, then active VIP, then expired, then never opened.
     */
    fun bindMineInfo(bean: MineInfoResBean) {
        applySexStyle(bean.sex)
        updateText(findView<TextView>(R.id.tvMasUserName), bean.userName)
        updateText(findView<TextView>(R.id.tvMasUserId), "ID: ${bean.userNumber}")
        val attentionView = findView<TextView>(R.id.tvMasAttention)
        val attention = bean.attention
        // Falls back to "0" when fkd.Q3 holds for the value, so the counter never shows the raw
        // value in that case.
        updateText(attentionView, if (StringsKt.isBlank(attention)) "0" else attention)
        val fansView = findView<TextView>(R.id.tvMasFans)
        val fans = bean.fans
        updateText(fansView, if (!StringsKt.isBlank(fans)) fans else "0")
        updateText(findView<TextView>(R.id.tvMasVisitor), formatVisitorCount(bean.looks))
        GlideHelper.load(context, bean.avatar, R.mipmap.login_userinfo_def_head, findView<ImageView>(R.id.ivMasAvatar))

        val currentTimeMillis = System.currentTimeMillis()
        // Due times are compared with System.currentTimeMillis below, so they must be epoch
        // milliseconds after this call.
        val vipDueTime = normalizeTimestamp(bean.vipDueTime)
        val svipDueTime = normalizeTimestamp(bean.svipDueTime)
        // The permanent flag only counts when svip is also 1.
        val isSvipPermanent = bean.svip == 1 && bean.svipPermanent == 1
        // A due time of 0 means no end date, so an SVIP with 0 counts as active.
        val isSvipActive = bean.svip == 1 && (isSvipPermanent || svipDueTime == 0L || svipDueTime > currentTimeMillis)
        // The same rule applies here: vip == 1 with a due time of 0 counts as active with no end.
        val isVipActive = bean.vip == 1 && (vipDueTime == 0L || vipDueTime > currentTimeMillis)
        // This is only treated as expired when some due time was recorded. Both at 0 with no
        // active tier falls through to the "open VIP" card.
        val isVipExpired = !isSvipActive && !isVipActive && maxOf(vipDueTime, svipDueTime) > 0L
        // sex == 0 selects the exposure perk set and the exposure variants of every label below.
        val showExposurePerks = bean.sex == 0
        // 7 天内到期视为即将到期
        val vipExpiringSoon = vipDueTime > currentTimeMillis && vipDueTime - currentTimeMillis <= 604800000L
        // Permanent SVIP is never "expiring soon", even if a due time is present.
        val svipExpiringSoon = !isSvipPermanent && svipDueTime > currentTimeMillis && svipDueTime - currentTimeMillis <= 604800000L

        val titleView = findView<TextView>(R.id.tvMasVipTitle)
        val tagView = findView<TextView>(R.id.tvMasVipTag)
        val subtitleView = findView<TextView>(R.id.tvMasVipSubtitle)
        val actionView = findView<TextView>(R.id.tvMasVipAction)

        if (showExposurePerks) {
            findView<TextView>(R.id.tvMasVipPerk1).text = "\u2713 \u540c\u57ce\u9ad8\u66dd\u5149"
            findView<TextView>(R.id.tvMasVipPerk2).text = "\u2713 \u514d\u8d39\u770b\u8bbf\u5ba2"
            findView<TextView>(R.id.tvMasVipPerk3).text = "\u2713 \u514d\u8d39\u770b\u559c\u6b22"
            findView<TextView>(R.id.tvMasVipPerk4).text = "\u2713 \u5c0a\u8d35VIP\u6807"
        } else {
            findView<TextView>(R.id.tvMasVipPerk1).text = "\u2713 \u6bcf\u65e5\u9001\u91d1\u5e01"
            findView<TextView>(R.id.tvMasVipPerk2).text = "\u2713 \u514d\u8d39\u89c6\u9891\u5361"
            findView<TextView>(R.id.tvMasVipPerk3).text = "\u2713 \u804a\u5929\u4eab\u6298\u6263"
            findView<TextView>(R.id.tvMasVipPerk4).text = "\u2713 \u514d\u8d39\u770b\u8bbf\u5ba2"
        }

        // This default survives only for a dated SVIP that is not expiring soon and uses the
        // non-exposure perk set. Every other path overwrites it.
        var action = "\u9886\u798f\u5229/\u7eed\u8d39"
        if (isSvipActive) {
            titleView.text = "\u5c0a\u8d35SVIP\u4f1a\u5458"
            tagView.text = if (svipExpiringSoon) "\u5373\u5c06\u5230\u671f"
            else if (showExposurePerks) "\u5c0a\u4eab\u751f\u6548" else "\u6bcf\u65e5\u9886\u5e01"
            // A date is shown only for time-limited SVIP. A permanent SVIP, or a due time of 0,
            // gets the lifetime wording instead.
            val subtitle = if (!isSvipPermanent && svipDueTime > 0L) {
                val date = formatDate(svipDueTime)
                if (showExposurePerks) {
                    "\u6709\u6548\u671f\u81f3$date"
                } else {
                    "\u6709\u6548\u671f\u81f3$date \u00b7 \u8bb0\u5f97\u9886\u4eca\u65e5\u514d\u8d39\u798f\u5229"
                }
            } else {
                if (showExposurePerks) "SVIP\u7ec8\u751f\u5c0a\u4eab\u7279\u6743\u751f\u6548\u4e2d"
                else "SVIP\u7ec8\u751f\u5c0a\u4eab\u7279\u6743 \u00b7 \u8bb0\u5f97\u9886\u4eca\u65e5\u514d\u8d39\u798f\u5229"
            }
            subtitleView.text = subtitle
            if (!isSvipPermanent && svipDueTime > 0L) {
                if (svipExpiringSoon || showExposurePerks) {
                    action = "\u7279\u60e0\u7eed\u8d39 \u203a"
                }
            } else {
                action = if (showExposurePerks) "\u67e5\u770b\u7279\u6743 \u203a" else "\u9886\u798f\u5229 \u203a"
            }
            actionView.text = action
        } else if (isVipActive) {
            titleView.text = "\u5c0a\u8d35VIP\u4f1a\u5458"
            tagView.text = if (vipExpiringSoon) "\u5373\u5c06\u5230\u671f"
            else if (showExposurePerks) "\u5c0a\u4eab\u751f\u6548" else "\u6bcf\u65e5\u9886\u5e01"
            // An active VIP with vipDueTime <= now can only have a due time of 0, because of the
            // rule in isVipActive. That case gets the permanent wording.
            val subtitle = if (vipDueTime > currentTimeMillis) {
                val date = formatDate(vipDueTime)
                if (showExposurePerks) {
                    "\u6709\u6548\u671f\u81f3$date"
                } else {
                    "\u6709\u6548\u671f\u81f3$date \u00b7 \u8bb0\u5f97\u9886\u4eca\u65e5\u514d\u8d39\u798f\u5229"
                }
            } else {
                "VIP\u6c38\u4e45\u5c0a\u4eab\u7279\u6743\u751f\u6548\u4e2d"
            }
            subtitleView.text = subtitle
            // This is the same rule as the subtitle: a due time of 0 shows the privileges action,
            // not the renewal action.
            actionView.text = if (vipDueTime <= currentTimeMillis) "\u67e5\u770b\u7279\u6743 \u203a"
            else if (vipExpiringSoon || showExposurePerks) "\u7279\u60e0\u7eed\u8d39 \u203a" else "\u9886\u798f\u5229/\u7eed\u8d39"
        } else if (isVipExpired) {
            titleView.text = "VIP\u4f1a\u5458\u5df2\u5230\u671f"
            tagView.text = "\u7279\u60e0\u7eed\u8d39"
            // The savings text is used only when the saved coin amount is positive. Otherwise the
            // wording depends on the perk set.
            subtitleView.text = if (bean.vipSaveCoin > 0.0) {
                "\u7d2f\u8ba1\u5df2\u7701" + formatCoin(bean.vipSaveCoin) +
                    "\u91d1\u5e01 \u00b7 \u7eed\u8d39\u7ee7\u7eed\u5929\u5929\u9886\u798f\u5229"
            } else if (showExposurePerks) {
                "\u7eed\u8d39\u7acb\u4eab\u540c\u57ce\u4f18\u5148\u66dd\u5149\u4e0e\u514d\u8d39\u770b\u8bbf\u5ba2\u7279\u6743"
            } else {
                "\u7eed\u8d39\u6062\u590d\u6bcf\u5929\u514d\u8d39\u9886\u91d1\u5e01+\u89c6\u9891\u5361\u7279\u6743"
            }
            actionView.text = "\u7acb\u5373\u7eed\u8d39 \u203a"
        } else {
            titleView.text = "\u5f00\u901aVIP\u4f1a\u5458"
            tagView.text = if (showExposurePerks) "\u540c\u57ce\u9ad8\u66dd\u5149" else "\u8d85\u503c\u7701\u94b1"
            subtitleView.text = if (showExposurePerks) {
                "\u9996\u9875\u4f18\u5148\u63a8\u8350\u540c\u57ce\u7537\u58eb \u00b7 \u514d\u8d39\u770b\u8bbf\u5ba2\u8bb0\u5f55"
            } else {
                "\u6bcf\u5929\u9001\u91d1\u5e01+\u514d\u8d39\u89c6\u9891\u5361 \u00b7 \u804a\u5929\u89c6\u9891\u4eab\u6298\u6263"
            }
            actionView.text = "\u7acb\u5373\u5f00\u901a \u203a"
        }
        // Styling and entry state run after all card texts are set, so they see the final state.
        updateVipCardStyle()
        updateVipEntryState()
    }

    override fun initContentView(): Int {
        return R.layout.frag_lay_mine
    }

    override fun initCreate() {
        // This uses elapsedRealtime, which wall-clock changes don't affect. Any interval check
        // against lastRefreshTime must use the same clock.
        lastRefreshTime = SystemClock.elapsedRealtime()
        viewModel.requestMineInfo()
        viewModel.refreshMineInviteInfo()
    }

    /**
     * Scoped to the host activity, so this fragment shares its MineViewModel instance with other
     * fragments of that activity.
     */
    private val viewModel by activityViewModels<MineViewModel>()

    var mineInfo: MineInfoResBean? = null

    private var hasLoaded = false

    // 记录最后一次刷新的时间戳
    var lastRefreshTime = 0L

    override fun initData() {
        // Cached content is applied before observers attach. A LiveData that already holds a value
        // delivers it on observe and overwrites the cache.
        restoreCachedData()
        viewModel.getSelfUserInfo().observe(this) {
            refreshMineInfo(it)
        }
        viewModel.getUserBalanceInfo().observe(this) {
            onBalanceLoaded(it)
        }
        viewModel.getSignInfo().observe(this) {
            onSignPopLoaded(it)
        }
        viewModel.getVisitorLookList().observe(this) {
            onLookMeUpdate(it)
        }
        viewModel.getLoveGuardEntryVisible().observe(this) {
            onVisibilityChanged2(it)
        }
        viewModel.getLoveGuardCount().observe(this) {
            onGuardCountLoaded(it)
        }
        viewModel.getLoveGuardRelations().observe(this) {
            onSocialUnreadLoaded(it)
        }
        viewModel.getMaleInterestUsers().observe(this) {
            onListLoaded(it)
        }
        viewModel.getChatBannerInfo().observe(this) {
            onChatBannerLoaded(it)
        }
        viewModel.getMineInviteInfo().observe(this) {
            onInviteInfoLoaded(it)
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // The recharge card is shown only when the stored VIP level is 0.
        updateRechargeCardVisibility(UserSession.VipStatus.getVipLevel() == 0)
        refreshLayoutVisibility()

        // ---------------- 基础页面点击事件 ----------------
        binding.personalCenterEntry.setOnClickListener { openPersonalCenter(it) }
        binding.copyIdView.setOnClickListener { onCopyIdClick(this, it) }
        binding.personalCenterEntry2.setOnClickListener { openPersonalCenter2(it) }

        binding.headerView.setOnClickListener { onHeaderClick(this, it) }
        binding.avatarAltView.setOnClickListener { onAvatarAltClick(this, it) }
        binding.searchActionAltView.setOnClickListener { openSearchActionAlt(it) }
        binding.settingsView.setOnClickListener { openSettings(it) }

        binding.slotView.setOnClickListener { onSlotClick(this, it) }
        binding.retryView.setOnClickListener { onRetryClick(this, it) }
        binding.statusView.setOnClickListener { onStatusClick(this, it) }
        binding.refreshTapView.setOnClickListener { onRefreshTapClick(this, it) }
        binding.avatarView2.setOnClickListener { onAvatarClick2(this, it) }
        binding.avatarSecondaryView.setOnClickListener { onAvatarSecondaryClick(this, it) }
        binding.coinCenterView.setOnClickListener { onCoinCenterClick(this, it) }
        binding.medalView.setOnClickListener { triggerMedalClick(this, it) }
        binding.settingView.setOnClickListener { onSettingClick(this, it) }
        binding.tabsRefreshAltView.setOnClickListener { onTabsRefreshAlt(this, it) }
        binding.messageView.setOnClickListener { onMessageClick(this, it) }
        binding.bottomProxyView.setOnClickListener { onBottomProxyClick(this, it) }
        binding.badgeView.setOnClickListener { onBadgeClick(this, it) }
        binding.noticeView.setOnClickListener { onNoticeClick(this, it) }
        binding.moreView.setOnClickListener { onMoreClick(this, it) }
        binding.collapseView.setOnClickListener { onCollapseClick(this, it) }
        binding.profileRefreshView.setOnClickListener { onProfileRefresh(this, it) }
        binding.refreshCountView.setOnClickListener { onRefreshCount(this, it) }
        binding.userCardView.setOnClickListener { onUserCardClick(this, it) }
        binding.userInfoView.setOnClickListener { onUserInfoClick(this, it) }
        binding.headerProxyView.setOnClickListener { onHeaderProxyClick(this, it) }
        binding.medalAltView.setOnClickListener { triggerMedalClickAlt(this, it) }
        binding.detailEntryView.setOnClickListener { triggerDetailClick(this, it) }
        binding.userTagView.setOnClickListener { onUserTagClick(this, it) }
        binding.messageAltView.setOnClickListener { onMessageAltClick(this, it) }
        binding.messageEntryView.setOnClickListener { onMessageEntryClick(this, it) }
        binding.recordView.setOnClickListener { onRecordClick(this, it) }
        binding.tabTwoView.setOnClickListener { onTabTwoClick(this, it) }
        binding.tabTwoProxyView.setOnClickListener { onTabTwoProxyClick(this, it) }
        binding.tabOneView.setOnClickListener { onTabOneClick(this, it) }
        binding.tabOneProxyView.setOnClickListener { onTabOneProxyClick(this, it) }
        binding.tabsRefreshView.setOnClickListener { onTabsRefresh(this, it) }
        binding.coinView.setOnClickListener { onCoinClick(this, it) }

        binding.personalCenterLegacyView.setOnClickListener { openPersonalCenterLegacy(it) }
        binding.personalCenterAltView.setOnClickListener { openPersonalCenterAlt(it) }
        binding.statusRefreshView.setOnClickListener { onStatusRefreshClick(this, it) }
        binding.avatarEditView.setOnClickListener { onAvatarEditClick(this, it) }
        binding.sexView.setOnClickListener { onSexClick(this, it) }
        binding.swapCenterView.setOnClickListener { onSwapCenterClick(it) }
        binding.feedView.setOnClickListener { onFeedClick(it) }
        binding.detailView.setOnClickListener { onDetailClick(this, it) }
        binding.taskCenterView.setOnClickListener { onTaskCenterClick(this, it) }
        binding.inviteView.setOnClickListener { onInviteClick(this, it) }
        binding.vipView.setOnClickListener { onVipClick(it) }
        binding.walletView.setOnClickListener { onWalletClick(it) }
        binding.decorationMallView.setOnClickListener { openDecorationMall(it) }
        binding.aboutView.setOnClickListener { openAboutPage(it) }
        binding.rankView.setOnClickListener { onRankClick(it) }
        binding.accostSettingsView.setOnClickListener { openAccostSettings(it) }

        // This entry is hidden and its listener cleared, so it cannot be triggered even if it
        // becomes visible.
        binding.hiddenEntryView.setVisibility(View.GONE)
        binding.hiddenEntryView.setOnClickListener(null)

        binding.searchActionView.setOnClickListener { openSearchAction(it) }
        binding.settingsAltView.setOnClickListener { openSettingsAlt(it) }

        binding.tabProxyView.setOnClickListener { onTabProxyClick(this, it) }
        binding.taskCenterProxyView.setOnClickListener { onTaskCenterProxyClick(this, it) }
        binding.walletProxyView.setOnClickListener { onWalletProxyClick(this, it) }
        binding.decorationMallProxyView.setOnClickListener { onDecorationMallProxyClick(this, it) }
        binding.rechargeView.setOnClickListener { triggerRechargeClick(this, it) }
        binding.rankProxyView.setOnClickListener { onRankProxyClick(this, it) }
        binding.searchActionProxyView.setOnClickListener { onSearchActionProxyClick(this, it) }
        binding.settingsProxyView.setOnClickListener { onSettingsProxyClick(this, it) }
        binding.swapCenterProxyView.setOnClickListener { onSwapCenterProxyClick(this, it) }
        binding.topUpView.setOnClickListener { triggerTopUpClick(this, it) }

        // A view keeps only its last click listener. Any view these helpers bind again will use
        // the helper's handler instead of the one set above.
        setMalClickListeners()
        setMasClickListeners()
        bindClickListeners()

        // Banners and red dots are set up last, after every listener is in place.
        setupBanners()
        updateRedDot()
    }

}
