package com.torletor.module_main.view.homefragment

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torletor.lib_common.bean.UnreadLookMsgEvent
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.helper.MineSocialUnreadStore
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_http.bean.ChatBannerBean
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.module_main.R
import com.torletor.module_main.databinding.FragLayMineBinding
import com.tencent.qcloud.tuicore.CusSpUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppRouteHelper
import unnamed.KeyValueStore
import unnamed.RouteNavigator
import unnamed.SigninReminderManager
import unnamed.UserSession
import unnamed.b33

/**
 * Shows the "mine" page in four layouts: the default one, compact, and the two middle-age ones
 * (mal and mas). The active layout comes from UserSession.
 */
class MineFragment : BaseFragment<FragLayMineBinding>() {

    private var mineInfo: MineInfoResBean? = null

    private var chatBanner: ChatBannerBean? = null

    private var bannerPosition = 0

    private var hasPendingReload = false

    private var isBusy = false

    private var hasShownCoinTip = false

    private var hasLoaded = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unreadLookMsgEvent(event: UnreadLookMsgEvent) {
        // Events can arrive before the view binding exists, so the badge refresh is skipped until
        // it does.
        if (this.isBindingInit) {
            refreshUnreadBadges()
        }
    }

    private lateinit var viewModelLazy: Lazy<MineVM>

    private lateinit var bannerLazy: Lazy<Unit>

    private lateinit var adapterLazy: Lazy<MineFunctionAdapter>

    private lateinit var bannerPageListener: OnPageChangeListener

    private lateinit var handler: Handler

    private lateinit var bannerObserver: Observer<Boolean>

    private val deferContent: Boolean = true

    private var bannerItems: List<MineActivityBannerItem> = emptyList()

    fun getCurrentBanner(): Banner<MineActivityBannerItem, BannerImageAdapter<MineActivityBannerItem>> {
        // Mal mode is checked before mas mode, so if both flags are set, the mal banner wins.
        return when {
            UserSession.isMalMode() -> getMalMineBanner()
            UserSession.isMasMode() -> getMasMineBanner()
            else -> findActivityBanner()
        }
    }

    fun createMenuSpec(key: String): MiddleAgeLoveMenuSpec? {
        return when (key) {
            "credit" -> MiddleAgeLoveMenuSpec("信誉分", R.drawable.main_mine_mal_credit) { onCreditClick() }
            "invite" -> MiddleAgeLoveMenuSpec("邀请好友", R.drawable.main_mine_mal_invite) { onInviteClick() }
            "decoration" -> MiddleAgeLoveMenuSpec("商城装扮", R.drawable.main_mine_mal_bag) { onDecorationClick() }
            "auth" -> MiddleAgeLoveMenuSpec("认证中心", R.drawable.main_mine_mal_auth) { onAuthClick() }
            "task" -> MiddleAgeLoveMenuSpec("任务中心", R.drawable.main_mine_mal_task) { onTaskClick() }
            "guard" -> MiddleAgeLoveMenuSpec("我的守护", R.drawable.main_mine_mal_guard) { onGuardClick() }
            "level" -> MiddleAgeLoveMenuSpec("我的等级", R.drawable.main_mine_mal_level) { onLevelClick() }
            "security" -> MiddleAgeLoveMenuSpec("安全中心", R.drawable.main_mine_mal_security) { onSecurityClick() }
            "settings" -> MiddleAgeLoveMenuSpec("设置", R.drawable.main_mine_mal_settings) { onSettingsClick() }
            "service" -> MiddleAgeLoveMenuSpec("联系客服", R.drawable.main_mine_mal_service) { onServiceClick() }
            else -> null
        }
    }

    fun setFunctionRedPoint(show: Boolean) {
        val data = getFunctionAdapter().data
        // Only the first entry of function type 5 carries this red point.
        for (i in 0 until data.size) {
            if (data[i].functionType == 5) {
                data[i].showRedPoint = show
                getFunctionAdapter().notifyItemChanged(i)
                return
            }
        }
    }

    fun applyPageMode() {
        val compactMode = UserSession.isCompactMode()
        val malMode = UserSession.isMalMode()
        val masMode = UserSession.isMasMode()
        val middleAgeMode = malMode || masMode
        binding.mineContentLayout.setBackgroundColor(if (middleAgeMode) Color.parseColor("#F4F5F7") else 0)
        findBindingView<View>(R.id.middleAgeLoveMinePageContainer).visibility = if (malMode) View.VISIBLE else View.GONE
        findBindingView<View>(R.id.middleAgeLoveMineTemplate).visibility = if (malMode) View.VISIBLE else View.GONE
        findBindingView<View>(R.id.middleAgeSimpleMinePageContainer).visibility = if (masMode) View.VISIBLE else View.GONE
        findBindingView<View>(R.id.middleAgeSimpleMineTemplate).visibility = if (masMode) View.VISIBLE else View.GONE
        binding.defaultHeaderLayout.visibility = if (middleAgeMode) View.GONE else View.VISIBLE
        binding.defaultTopLayout.visibility = if (middleAgeMode) View.GONE else View.VISIBLE
        binding.legacyEntryLayout.visibility = View.GONE
        binding.standardEntryLayout.visibility = if (!compactMode && !middleAgeMode) View.VISIBLE else View.GONE
        binding.compactEntryLayout.visibility = if (compactMode) View.VISIBLE else View.GONE
        binding.standardStatsLayout.visibility = if (!compactMode && !middleAgeMode) View.VISIBLE else View.GONE
        binding.standardServiceLayout.visibility = if (!compactMode && !middleAgeMode) View.VISIBLE else View.GONE
        // Falls back to the session's stored sex until mineInfo has loaded. Only sex 1 shows the
        // recharge entry.
        val isMale = (mineInfo?.sex ?: UserSession.getSex()) == 1
        binding.compactHeaderLayout.visibility = if (compactMode) View.VISIBLE else View.GONE
        binding.rechargeEntryLayout.visibility = if (!middleAgeMode && isMale) View.VISIBLE else View.GONE
        binding.rechargeEntryDivider.visibility = if (!middleAgeMode && isMale) View.VISIBLE else View.GONE
        binding.defaultBottomLayout.visibility = if (middleAgeMode) View.GONE else View.VISIBLE
        binding.defaultFooterLayout.visibility = if (middleAgeMode) View.GONE else View.VISIBLE
        if (malMode) {
            binding.defaultBannerLayout.visibility = View.GONE
            prepareMiddleAgePage()
            findBindingView<View>(R.id.llMalRecharge).visibility = if (isMale) View.VISIBLE else View.GONE
            updateSignCalendar()
            renderMenu()
            refreshMineInfo()
        }
        if (masMode) {
            binding.defaultBannerLayout.visibility = View.GONE
            prepareMiddleAgePage()
            refreshTabWithSex()
            refreshSigninState()
            refreshDynamicBadge()
            refreshRedDots()
            startVipAnimation()
        } else {
            cancelVipAnimations()
        }
        refreshUnreadBadges()
        binding.legacyNoticeLayout.visibility = View.GONE
        binding.standardToolLayout.visibility = if (!compactMode && !middleAgeMode) View.VISIBLE else View.GONE
        binding.functionListLayout.visibility = View.VISIBLE
        binding.legacyPromoLayout.visibility = View.GONE
    }

    fun getMalMineBanner(): Banner<MineActivityBannerItem, BannerImageAdapter<MineActivityBannerItem>> =
        findBindingView(R.id.malMineBanner)

    fun updateUserInfo(bean: MineInfoResBean?, isFirst: Boolean = false) {
        // A null response leaves all current state and views unchanged.
        if (bean == null) {
            return
        }
        MineSocialUnreadStore.updateFromUserInfo(bean, isFirst)
        mineInfo = bean
        // With isFirst set, nothing is written to the cache or snapshot, banners are not
        // re-rendered and the avatar popup is not shown.
        if (!isFirst) {
            saveUserInfoCache(bean)
            // Only a non-blank looks value is stored, so an empty response never overwrites an
            // earlier snapshot.
            if (bean.looks.isBlank().not()) {
                saveSnapshot(SNAPSHOT_KEY_LOOKS, bean.looks.trim())
            }
        }
        CusSpUtils.setAvatar(GApplication.appContext, bean.avatar)
        val svipDueTimeMs = toMillis(bean.svipDueTime)
        // SVIP counts only when the flag is 1 and the membership is permanent or its due time
        // (converted to milliseconds) is still in the future.
        val serverSvip = bean.svip == 1 &&
            (bean.svipPermanent == 1 || svipDueTimeMs > System.currentTimeMillis())
        CusSpUtils.setSelfVip(GApplication.appContext, bean.vip == 1 || serverSvip)
        UserSession.setSvipFlag(if (serverSvip) 1 else 0)
        UserSession.setSvipDueTime(bean.svipDueTime)
        // The permanent flag and the benefit tier are stored only while SVIP is active. Otherwise
        // they are reset to false and 0.
        UserSession.setSvipPermanent(serverSvip && bean.svipPermanent == 1)
        UserSession.setSvipBenefitTier(if (serverSvip) bean.svipBenefitTier else 0)
        CusSpUtils.setSelfSex(GApplication.appContext, bean.sex)
        UserSession.setSex(bean.sex)
        UserSession.setRealType(bean.realType)
        if (!isFirst) {
            renderBanners()
        }
        applyBannerList(bean.bannerList)
        getFunctionAdapter().setNewInstance(buildFunctionList())
        bindVipState(bean)
        GlideHelper.load(context, bean.avatar, R.mipmap.login_userinfo_def_head, binding.ivAvatar)
        // The literal string "null", blank values and default-image paths all count as a missing
        // avatar.
        val showGuideTip = bean.avatar.isEmpty() ||
            bean.avatar == "null" ||
            bean.avatar.contains("login_userinfo_def_head") ||
            bean.avatar.contains("default") ||
            bean.avatar.contains("头像") ||
            bean.avatar.isBlank()
        // The tip banner is looked up by name at runtime. getIdentifier returns 0 when the layout
        // has no such id, and then the tip is skipped.
        val tipBannerResId = binding.root.resources.getIdentifier(
            "ivProfileTipsBanner",
            "id",
            binding.root.context.packageName
        )
        if (tipBannerResId != 0) {
            binding.root.findViewById<ImageView>(tipBannerResId)?.visibility = if (showGuideTip) View.VISIBLE else View.GONE
        }
        binding.tvUserName.setTextIfChanged(bean.userName)
        binding.tvUserNumber.setTextIfChanged(bean.userNumber)
        // Blank counts are shown as "0" instead of an empty label.
        binding.tvFansCount.setTextIfChanged(bean.fans.ifBlank { "0" })
        binding.tvAttentionCount.setTextIfChanged(bean.attention.ifBlank { "0" })
        binding.tvLookCount.setTextIfChanged(getLookCountText(bean.looks))
        bindHeaderInfo(bean)
        bindExtraInfo(bean)
        updateMineInfo(bean)
        refreshUnreadBadges()
        bindMineInfo(bean)
        if (!isFirst) {
            showUploadAvatarPopup(showGuideTip, bean.sex)
        }
    }

    fun applySigninReminderChange(
        enabled: Boolean,
        refreshCallback: ((Boolean) -> Unit)? = null
    ) {
        // Uses the application context, so the background work does not hold onto the fragment. If
        // the fragment is detached, the method returns with the controls left untouched.
        val context = context?.applicationContext ?: return
        // The reminder controls stay disabled until the call returns, which blocks overlapping
        // toggles.
        isBusy = true
        binding.signinReminderSwitch.isEnabled = false
        findBindingView<View>(R.id.ivMalSigninCalendar).isEnabled = false
        findBindingView<View>(R.id.llMasSigninReminder).isEnabled = false
        findBindingView<View>(R.id.ivMasSigninReminder).isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(b33.c()) {
                SigninReminderManager.applyReminder(context, enabled)
            }
            // The view may be gone by the time the call returns, and touching the binding then
            // would fail, so the method stops here.
            if (view == null) return@launch
            isBusy = false
            binding.signinReminderSwitch.isEnabled = true
            findBindingView<View>(R.id.ivMalSigninCalendar).isEnabled = true
            findBindingView<View>(R.id.llMasSigninReminder).isEnabled = true
            findBindingView<View>(R.id.ivMasSigninReminder).isEnabled = true
            setSignDialogOptIn(result.enabled)
            refreshCallback?.invoke(result.enabled)
            showToast(result.message)
        }
    }

    fun getMasMineBanner(): Banner<MineActivityBannerItem, BannerImageAdapter<MineActivityBannerItem>> =
        findBindingView(R.id.masMineBanner)

    // Wraps the position around the banner item list.
    fun getBannerItem(position: Int): MineActivityBannerItem? {
        if (bannerItems.isEmpty()) {
            return null
        }
        // Reads the property once, so the size and the index use the same list even if bannerItems
        // is reassigned. For example, with 3 items, position 7 gives index 1.
        val items = bannerItems
        return items[position % items.size]
    }

    fun saveSnapshot(key: String, value: String) {
        val snapshotKey = buildSnapshotKey(key) ?: return
        KeyValueStore.put(snapshotKey, value)
    }

    fun onBannerClick(info: MineInfoResBean.BannerInfo) {
        // Jump type 1 opens the in-app announcement page and ignores redirectUrl.
        if (info.localJumpType == 1) {
            RouteNavigator.navigate("/usercenter/AnnouncedActivity")
            return
        }
        AppRouteHelper.openUrl(info.redirectUrl)
    }

    fun buildSnapshotKey(key: String): String? {
        val userId = KeyValueStore.get("userLocal_UserId")?.trim().orEmpty()
        // Snapshots are per user. Without a stored user id there is no key, and nothing is saved.
        if (userId.isEmpty()) {
            return null
        }
        // For example, key "looks" with user id 42 gives "mine_page_snapshot_v1_looks_42".
        return "${MINE_SNAPSHOT_PREFIX}${key}_${userId}"
    }

    fun saveUserInfoCache(bean: MineInfoResBean) {
        val key = buildSnapshotKey(SNAPSHOT_KEY_USER_INFO) ?: return
        // Writing the cache is best effort. A serialization or storage failure is swallowed
        // instead of stopping the page update.
        runCatching {
            KeyValueStore.put(key, Gson().toJson(bean))
        }
    }

    companion object {
        private const val MINE_SNAPSHOT_PREFIX = "mine_page_snapshot_v1_"

        private const val SNAPSHOT_KEY_USER_INFO = "user_info"

        private const val SNAPSHOT_KEY_LOOKS = "looks"

        const val PROFILE_TIP_DISMISSED_DATE_KEY = "mine_profile_tip_last_dismissed_date"
    }

    data class MiddleAgeLoveMenuSpec(
        val title: String,
        val iconRes: Int,
        val onClick: () -> Unit
    )

    data class MineActivityBannerItem(
        val imageSource: Any,
        val chatBannerInfo: ChatBannerBean.ChatBannerInfo
    )

}
