/*
 * Keeps the shown user's id, own-page flag and last profile in fields: the header starts from the
 * preview extras and is redrawn by bindUser on each delivery of PersonalCenterViewModel.userInfo,
 * including reloads after an own-profile save event. Follow and block state live in fields that
 * showFollow and showBlock redraw after each server callback, so the bar follows the last answer
 * rather than a fresh load. Calls, likes, love guard, contact and notes each go through the view
 * model with a callback that opens dialogs or toasts. The collapsing header is handed to an
 * AppBarOffsetListener given this activity, and the public flag and offset methods near the end
 * are the state it can read and set. EventBus registration in initData is paired with the
 * unregister in onDestroy.
 */
package com.torletor.module_minecenter.view

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.tuikit.tuichat.custom.report.ReportComDialog
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.torletor.lib_center.call.AppCallKitFacade
import com.torletor.lib_common.bean.ReportInfoBean
import com.torletor.lib_common.bean.UpdateSelfInfoEvent
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.CommonDataCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_common.commonui.utils.FirstRechargeHelper
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.PlayAudioUtils
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_common.commonui.widget.commdialog.LoveGuardDialog
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.FocusResBean
import com.torletor.lib_http.bean.UserLoveInfoBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import com.torletor.module_chat.view.viewmodel.ChatViewModel
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.databinding.MineCenterActivityBinding
import com.torletor.module_minecenter.view.frag.UserDataFragment
import com.torletor.module_minecenter.viewmodule.PersonalCenterViewModel
import com.torvavio.lib_middle.widge.fragments.GiftPanelDialog
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BannedUserDialog
import unnamed.ClickGuard
import unnamed.Navigator
import unnamed.UserSession
import unnamed.WechatUnlockDialog

/**
 * 个人主页 (route /usercenter/PersonalCenterActivity): one user's profile with a collapsing header.
 * Extras: userId (the user shown), isEditMode (own page opened for editing), previewAvatar and
 * previewName (shown until the profile arrives). The profile comes from
 * PersonalCenterViewModel.loadUserInfo; UserDataFragment, in the pager below the header, shows its
 * details from the same view model. On another user's page the bar offers follow, chat and
 * block, the more menu (report, note) and the controls: voice and video call, gift, greet, like,
 * love guard, contact (also at once when opened with autoViewContact) and the voice sign; the
 * album photos open the photo viewer. A banned user's page shows the ban notice and closes.
 * Opened from Home's recommend list (extras homeRecommendUserIds and homeRecommendIndex, Navigator), a
 * horizontal swipe outside the album goes to the next recommended user (to the left) or the previous one.
 */
class PersonalCenterActivity : BaseBindingActivity<MineCenterActivityBinding>() {

    /**
     * Serves the profile and every action on it; createViewModel also returns it.
     */
    private val centerViewModel by viewModels<PersonalCenterViewModel>()
    /**
     * On this page it is used only for the blacklist lookup in initData.
     */
    private val chatViewModel by viewModels<ChatViewModel>()

    /**
     * Empty when the extra is missing; refreshUserInfo then loads nothing.
     */
    private var userId: String = ""
    /**
     * Needs a non-empty id equal to the session's, so a page opened without an id never counts as
     * the own page.
     */
    private var isSelf = false
    private var isEditMode = false
    /**
     * Null until the first profile arrives; readers fall back through ?. (empty name, no voice,
     * null avatar).
     */
    private var userInfo: UserMainInfoResBean? = null
    /**
     * Set from attention == 1 on each bind, then flipped locally after each successful
     * setAttention.
     */
    private var following = false
    /**
     * Changed only through setBlocked; bindUser redraws it but never sets it.
     */
    private var blocked = false

    private var currentLottie: LottieAnimationView? = null
    private var pendingRunnable: Runnable? = null
    /**
     * The collapse flags below are written only through their public setters; refreshToolbarStyle
     * reads collapsed and toolbarCollapsedStyle.
     */
    private var collapsing = false
    private var collapsed = false
    private var toolbarCollapsedStyle = false
    private var actionViewHidden = false

    /**
     * Empty without the extra, and dispatchTouchEvent then never feeds the swipe detector.
     */
    private val recommendUserIds by lazy { intent.getStringArrayListExtra("homeRecommendUserIds").orEmpty() }
    /**
     * -1 without the extra; a right swipe then asks for index -2 and a left swipe for 0.
     */
    private val recommendIndex by lazy { intent.getIntExtra("homeRecommendIndex", -1) }
    /**
     * Lazy, so the detector is built on the first touch, once the binding exists.
     */
    private val swipeDetector by lazy {
        GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // The start event can be null when the gesture began outside this window; such a
                // fling is ignored.
                val dx = e2.rawX - (e1 ?: return false).rawX
                val album = Rect().also { binding.banner.getGlobalVisibleRect(it) }
                // A fling counts only when mostly horizontal: dx 100 with dy 60 fails (100 < 120),
                // with dy 40 it passes; one starting on the album is left to the banner's own
                // paging.
                if (Math.abs(dx) < 2 * Math.abs(e2.rawY - e1.rawY) || album.contains(e1.rawX.toInt(), e1.rawY.toInt())) return false
                // A leftward fling (dx < 0) goes to the next user: at index 2, left opens 3 and
                // right opens 1.
                return openRecommendedUser(if (dx < 0) recommendIndex + 1 else recommendIndex - 1)
            }
        })
    }

    override fun initContentView(): Int = MineCenterResources.MinecenterResourceIdsMain.mine_center_activity

    override fun createViewModel() = centerViewModel

    override fun initView() {
        // Trimmed so stray spaces neither break the session comparison nor reach the loads.
        userId = intent.getStringExtra("userId")?.trim().orEmpty()
        isSelf = userId.isNotEmpty() && userId == UserSession.getUserId()
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        // Own page: no follow, chat, block, more menu or controls.
        actionViewHidden = isSelf
        // The loop below applies the same choice to every bar and control view.
        binding.expandedActionView.visibility = if (actionViewHidden) View.GONE else View.VISIBLE
        for (action in listOf(binding.textViewD, binding.textViewE, binding.secondToolbarIcon, binding.firstToolbarIcon,
            binding.textViewPe, binding.textViewWd, binding.textViewVd, binding.textViewSe,
            binding.textViewV1, binding.textViewXe, binding.textViewRe, binding.textViewQe)) {
            action.visibility = if (actionViewHidden) View.GONE else View.VISIBLE
        }
        // Shows the preview name before the profile arrives; empty when no preview was passed.
        showName(intent.getStringExtra("previewName").orEmpty())
        // A blank preview avatar is skipped so the placeholder image stays.
        intent.getStringExtra("previewAvatar")?.takeIf { it.isNotBlank() }?.let {
            GlideHelper.load(this, it, binding.circleImageViewM)
        }

        binding.imageViewK.setOnClickListener { finish() }
        // ClickGuard drops taps that come too fast, so one burst sends one request.
        binding.textViewD.setOnClickListener { if (!ClickGuard.isFastClick()) toggleFollow() }
        binding.textViewE.setOnClickListener {
            if (!ClickGuard.isFastClick()) Navigator.openChat(userId, userInfo?.userName)
        }
        binding.secondToolbarIcon.setOnClickListener { if (!ClickGuard.isFastClick()) toggleBlock() }
        binding.firstToolbarIcon.setOnClickListener { showMoreMenu() }
        binding.textViewPe.setOnClickListener { if (!ClickGuard.isFastClick()) call("audio") }
        binding.textViewWd.setOnClickListener { if (!ClickGuard.isFastClick()) call("video") }
        binding.textViewVd.setOnClickListener {
            // The same panel and tag as the call-unlock tip's gift choice.
            GiftPanelDialog.newInstance(userId, 1).show(supportFragmentManager, "PersonalCenterGiftPanel")
        }
        binding.textViewSe.setOnClickListener {
            // Passes a callback that opens the first-recharge dialog, for the view model to call.
            if (!ClickGuard.isFastClick()) centerViewModel.chatAccost(userId, { FirstRechargeHelper.showDialog(this) })
        }
        binding.textViewV1.setOnClickListener { if (!ClickGuard.isFastClick()) like() }
        binding.textViewXe.setOnClickListener { if (!ClickGuard.isFastClick()) pickLoveGuard() }
        binding.textViewRe.setOnClickListener { if (!ClickGuard.isFastClick()) viewContact() }
        // Not throttled; playVoiceSign does nothing until the profile has a voice.
        binding.textViewQe.setOnClickListener { playVoiceSign() }

        // One page; the own-page and edit flags are fixed when the fragment is made.
        val pages = listOf<Fragment>(UserDataFragment.newInstance(isSelf, isEditMode))
        // With this behaviour only the current fragment reaches RESUMED.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
            override fun getPageTitle(position: Int): CharSequence = "资料"
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The listener receives this activity and three new Ref.IntRef holders.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarOffsetListener(Ref.IntRef(), this, Ref.IntRef(), Ref.IntRef())
        )
    }

    override fun initData() {
        // Every delivery rebinds the whole header.
        centerViewModel.userInfo.observe(this) { bindUser(it) }
        // The ban dialog shows only for a banned status that isPeerBanStatusCurrent accepts;
        // dismissing it closes the page.
        centerViewModel.peerBanStatus.observe(this) { status ->
            if (status.banned && centerViewModel.isPeerBanStatusCurrent(status)) {
                BannedUserDialog.INSTANCE.showBannedDialog(this) { finish(); Unit }
            }
        }
        refreshUserInfo()
        // EventBus throws on a second register, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Whether I blocked this user, read from my blacklist as the chat reads it: the bar then offers the unblock.
        if (!isSelf) userId.toLongOrNull()?.let { uid -> chatViewModel.queryPeerBlack(uid) { found -> found?.let { setBlocked(it) } } }
        // Runs the contact request at once, without waiting for the profile; its dialog uses only
        // the contact response.
        if (intent.getBooleanExtra("autoViewContact", false)) viewContact()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touches still reach super below, so a fling here never swallows taps or scrolls.
        if (recommendUserIds.size > 1) swipeDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /** Shows the recommended user at [index] in this page's place; false when the list has none there. */
    private fun openRecommendedUser(index: Int): Boolean {
        // Outside the list returns false, which makes the fling unhandled.
        val uid = recommendUserIds.getOrNull(index) ?: return false
        // Passes a copy of the list and the new index so the next page can swipe on.
        Navigator.openPersonalCenterWithRecommendAndPreview(uid, ArrayList(recommendUserIds), index)
        // Finishing keeps swipes from stacking pages.
        finish()
        return true
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The profile editor saved: the own page shows the saved profile. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfInfoUpdated(event: UpdateSelfInfoEvent) {
        // Only the own page reloads; other profiles ignore the event.
        if (isSelf) refreshUserInfo()
    }

    fun refreshUserInfo() {
        if (userId.isNotEmpty()) centerViewModel.loadUserInfo(userId)
    }

    private fun bindUser(info: UserMainInfoResBean) {
        userInfo = info
        showName(info.userName)
        binding.textViewF.text = info.signature
        if (info.avatar.isNotBlank()) GlideHelper.load(this, info.avatar, binding.circleImageViewM)
        // Only 1 counts as followed; any other value shows the follow label.
        following = info.attention == 1
        showFollow()
        showBlock()
        // Set only on 1 and never reset to the unliked label.
        if (info.hasLikedProfile == 1) binding.textViewV1.text = "已点赞"
        // Hidden when the album is empty.
        binding.banner.visibility = if (info.backgroundUrl.isEmpty()) View.GONE else View.VISIBLE
        // A new adapter on each bind; a tap opens the preview at that position with the whole
        // album.
        binding.banner.setAdapter(object : BannerImageAdapter<String>(info.backgroundUrl) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                GlideHelper.load(this@PersonalCenterActivity, data, holder.imageView)
            }
        }).setOnBannerListener { _, position -> Navigator.openAlbumPreview(info.backgroundUrl, position) }
    }

    /** As a chat's call button: the call applied for, then dialled; 208 (coins not enough) offers the recharge. */
    private fun call(callType: String) {
        centerViewModel.getCallData(userId, callType, callback = object : CommonDataCallback {
            // Run on the main thread whatever thread answers, since it dials and opens dialogs.
            override fun onCommonCb(data: Any?) = runOnUiThread {
                // Any type other than "audio" dials video.
                val mediaType = if (callType == "audio") TUICallDefine.MediaType.Audio else TUICallDefine.MediaType.Video
                // The as? cast hands a null bean on for data that is not a CallResBean.
                AppCallKitFacade.from(this@PersonalCenterActivity).withBean(data as? CallResBean).dialMedia(userId, mediaType)
            }

            // The one-argument failure forwards an empty message, so a 208 then shows the recharge
            // with no text.
            override fun onCommonFailure(code: Int) = onCommonFailure(code, "")

            override fun onCommonFailure(code: Int, message: String?) = runOnUiThread {
                // Codes not listed here do nothing.
                when (code) {
                    208 -> CoinNotEnoughRechargeDialogHelper.show(this@PersonalCenterActivity, message.orEmpty(),
                        userInfo?.avatar, userInfo?.userName, peerUid = userId)
                    // a call that needs unlocking: the tip offers the chat or a gift, as the chat page's call does
                    413 -> com.torletor.lib_common.commonui.widget.commdialog.CallUnlockTipDialog.show(this@PersonalCenterActivity, userId, callType, message,
                        { Navigator.openChat(userId, userInfo?.userName) },
                        { GiftPanelDialog.newInstance(userId, 1).show(supportFragmentManager, "PersonalCenterGiftPanel") })
                    // 401 shows a toast that the other side is busy.
                    401 -> ToastUtils.showShort("对方正在忙")
                }
            }
        }, callSource = "profile")
    }

    private fun like() {
        centerViewModel.profileLike(userId, object : CommonResCallback<Boolean> {
            override fun onCommonCb(data: Boolean?) {
                // False or null leaves the label as it was.
                if (data == true) binding.textViewV1.text = "已点赞"
            }
        })
    }

    /** The pair's love info opens LoveGuardDialog, as My love guard does; the plan paid for is bought and closes it. */
    private fun pickLoveGuard() {
        centerViewModel.getLoveInfo(userId, object : CommonResCallback<UserLoveInfoBean> {
            override fun onCommonCb(data: UserLoveInfoBean?) = runOnUiThread {
                // lateinit lets the purchase callback, built inside the constructor call, dismiss
                // this same dialog.
                lateinit var dialog: LoveGuardDialog
                // Without love info the dialog is not shown.
                dialog = LoveGuardDialog(this@PersonalCenterActivity, data ?: return@runOnUiThread, userInfo?.userName.orEmpty(), false) { plan ->
                    centerViewModel.buyLoveGuard(userId, plan.days) { _, code, message ->
                        if (code == 200) { ToastUtils.showShort("守护成功"); dialog.dismiss() }
                        else if (code == 208) CoinNotEnoughRechargeDialogHelper.show(this@PersonalCenterActivity,
                            targetAvatarUrl = userInfo?.avatar, targetUserName = userInfo?.userName)
                        else if (!message.isNullOrBlank()) ToastUtils.showShort(message)
                    }
                }
                dialog.show()
            }
        })
    }

    /** As the chat's contact request: the number shown when the server gives it, else its message. */
    private fun viewContact() {
        centerViewModel.viewContact(userId) { bean, code, message ->
            val wechat = bean?.wechatNo.orEmpty().trim()
            if (code == 200 && wechat.isNotEmpty()) {
                // bean is non-null here, since a null bean gives an empty number; the privacy
                // level is clamped to 1..20, so 0 becomes 1 and 25 becomes 20.
                WechatUnlockDialog.COMPANION.createWithWechatId(this, wechat, bean!!.contactPrivacyLevel.coerceIn(1, 20)).show()
            } else {
                // A blank server message falls back to the default text.
                ToastUtils.showShort(if (message.isNullOrBlank()) "暂时无法查看联系方式" else message)
            }
        }
    }

    private fun playVoiceSign() {
        val voice = userInfo?.voice.orEmpty()
        if (voice.isNotBlank()) PlayAudioUtils.startPlayAudioStop(this, voice)
    }

    private fun showMoreMenu() {
        AlterDialogUtil.showMoreMenuDialog(this, listOf("举报", "备注"), object : CommonResCallback<String> {
            // Any item other than 举报 is taken as the note choice.
            override fun onCommonCb(item: String?) {
                if (item == "举报") {
                    ReportComDialog(this@PersonalCenterActivity, ReportInfoBean().apply { reportType = 3; beUid = userId }).show()
                } else {
                    AlterDialogUtil.showRemarkNicknameDialog(this@PersonalCenterActivity, object : CommonDataCallback {
                        override fun onCommonCb(data: Any?) {
                            // Trimmed; an empty note is still submitted.
                            val note = data?.toString().orEmpty().trim()
                            centerViewModel.setNotes(userId, note, NoteSubmitCallback(note, this@PersonalCenterActivity))
                        }

                        // A cancelled or failed note dialog does nothing.
                        override fun onCommonFailure(code: Int) = Unit
                    })
                }
            }
        })
    }

    private fun showName(name: String) {
        binding.textViewKe.text = name
        // The same name goes to the header and to the bar title that refreshToolbarStyle shows.
        binding.textViewJe.text = name
    }

    private fun showFollow() {
        binding.textViewD.text = if (following) "已关注" else "关注"
    }

    private fun showBlock() {
        // A blocked user's page hides the chat button.
        binding.textViewE.visibility = if (blocked) View.GONE else View.VISIBLE
        binding.secondToolbarIcon.contentDescription = if (blocked) "解除拉黑" else "拉黑"
        // The activated state lets the icon show its blocked look.
        binding.secondToolbarIcon.isActivated = blocked
    }

    private fun toggleFollow() {
        // Passes the current state so the view model knows which way to switch; the local flag
        // flips on the callback.
        centerViewModel.setAttention(userId, following, object : CommonResCallback<FocusResBean> {
            override fun onCommonCb(data: FocusResBean?) {
                following = !following
                showFollow()
            }
        })
    }

    private fun toggleBlock() {
        if (blocked) {
            // The result goes to a callback object given this activity.
            centerViewModel.delUserBlack(userId, UnblockCallback(this))
        } else {
            centerViewModel.addUserBlack(userId, BlockStateCallback(this))
        }
    }

    /**
     * Public; the blacklist lookup and the block callbacks can set it from outside.
     */
    fun setBlocked(value: Boolean) {
        blocked = value
        showBlock()
    }

    fun onLevelCardClicked() {
        // Clears the runnable that getPendingRunnable reports.
        pendingRunnable = null
    }

    fun getCurrentLottieView(): LottieAnimationView? = currentLottie

    fun setCurrentLottieView(view: LottieAnimationView?) {
        currentLottie = view
    }

    fun getPendingRunnable(): Runnable? = pendingRunnable

    fun updateAppBarOffset(verticalOffset: Int) {
        // The bar background is fully shown as soon as the header scrolls at all (offset -1 gives
        // alpha 1) and hidden at 0.
        binding.collapsedBackground.alpha = if (verticalOffset < 0) 1f else 0f
    }

    fun updateHeaderOffset(verticalOffset: Int) {
        // The header moves at half the scroll: offset -200 shifts it by -100.
        binding.expandedHeader.translationY = verticalOffset / 2f
    }

    fun setCollapsedState(value: Boolean) {
        collapsed = value
    }

    fun isCollapsing(): Boolean = collapsing

    fun setCollapsing(value: Boolean) {
        collapsing = value
    }

    fun isToolbarCollapsedStyle(): Boolean = toolbarCollapsedStyle

    fun setToolbarCollapsedStyle(value: Boolean) {
        toolbarCollapsedStyle = value
    }

    /** Collapsed: the name moves into the bar. */
    fun refreshToolbarStyle() {
        // Shown when either flag is set.
        binding.textViewJe.visibility = if (toolbarCollapsedStyle || collapsed) View.VISIBLE else View.GONE
    }

    fun isIconTintDisabled(): Boolean = false

    fun hasCustomTitle(): Boolean = false

    fun updateCustomTitle() {
        // Empty until the profile has arrived.
        showName(userInfo?.userName.orEmpty())
    }

    fun isActionViewHidden(): Boolean = actionViewHidden

    /**
     * The action views count as suppressed exactly while the user is blocked.
     */
    fun isActionViewSuppressed(): Boolean = blocked
}
