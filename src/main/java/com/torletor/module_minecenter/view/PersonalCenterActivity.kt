package com.torletor.module_minecenter.view

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_http.bean.FocusResBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.databinding.MineCenterActivityBinding
import com.torletor.module_minecenter.view.frag.UserDataFragment
import com.torletor.module_minecenter.viewmodule.PersonalCenterViewModel
import kotlin.jvm.internal.Ref
import unnamed.BannedUserDialog
import unnamed.ClickGuard
import unnamed.Navigator
import unnamed.UserSession

/**
 * 个人主页 (route /usercenter/PersonalCenterActivity): one user's profile with a collapsing header.
 * Extras: userId (the user shown), isEditMode (own page opened for editing), previewAvatar and
 * previewName (shown until the profile arrives). The profile comes from
 * PersonalCenterViewModel.loadUserInfo; UserDataFragment, in the pager below the header, shows its
 * details from the same view model. On another user's page the bar offers follow, chat and
 * block; a banned user's page shows the ban notice and closes.
 */
class PersonalCenterActivity : BaseBindingActivity<MineCenterActivityBinding>() {

    private val centerViewModel by viewModels<PersonalCenterViewModel>()

    private var userId: String = ""
    private var isSelf = false
    private var isEditMode = false
    private var userInfo: UserMainInfoResBean? = null
    private var following = false
    private var blocked = false

    private var currentLottie: LottieAnimationView? = null
    private var pendingRunnable: Runnable? = null
    private var collapsing = false
    private var collapsed = false
    private var toolbarCollapsedStyle = false
    private var actionViewHidden = false

    override fun initContentView(): Int = MineCenterResources.MinecenterResourceIdsMain.mine_center_activity

    override fun createViewModel() = centerViewModel

    override fun initView() {
        userId = intent.getStringExtra("userId")?.trim().orEmpty()
        isSelf = userId.isNotEmpty() && userId == UserSession.getUserId()
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        // Own page: no follow, chat or block.
        actionViewHidden = isSelf
        binding.expandedActionView.visibility = if (actionViewHidden) View.GONE else View.VISIBLE
        for (action in listOf(binding.textViewD, binding.textViewE, binding.secondToolbarIcon)) {
            action.visibility = if (actionViewHidden) View.GONE else View.VISIBLE
        }
        showName(intent.getStringExtra("previewName").orEmpty())
        intent.getStringExtra("previewAvatar")?.takeIf { it.isNotBlank() }?.let {
            GlideHelper.load(this, it, binding.circleImageViewM)
        }

        binding.imageViewK.setOnClickListener { finish() }
        binding.textViewD.setOnClickListener { if (!ClickGuard.isFastClick()) toggleFollow() }
        binding.textViewE.setOnClickListener {
            if (!ClickGuard.isFastClick()) Navigator.openChat(userId, userInfo?.userName)
        }
        binding.secondToolbarIcon.setOnClickListener { if (!ClickGuard.isFastClick()) toggleBlock() }

        val pages = listOf<Fragment>(UserDataFragment.newInstance(isSelf, isEditMode))
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
            override fun getPageTitle(position: Int): CharSequence = "资料"
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarOffsetListener(Ref.IntRef(), this, Ref.IntRef(), Ref.IntRef())
        )
    }

    override fun initData() {
        centerViewModel.userInfo.observe(this) { bindUser(it) }
        centerViewModel.peerBanStatus.observe(this) { status ->
            if (status.banned && centerViewModel.isPeerBanStatusCurrent(status)) {
                BannedUserDialog.INSTANCE.showBannedDialog(this) { finish(); Unit }
            }
        }
        refreshUserInfo()
    }

    fun refreshUserInfo() {
        if (userId.isNotEmpty()) centerViewModel.loadUserInfo(userId)
    }

    private fun bindUser(info: UserMainInfoResBean) {
        userInfo = info
        showName(info.userName)
        binding.textViewF.text = info.signature
        if (info.avatar.isNotBlank()) GlideHelper.load(this, info.avatar, binding.circleImageViewM)
        following = info.attention == 1
        showFollow()
        showBlock()
    }

    private fun showName(name: String) {
        binding.textViewKe.text = name
        binding.textViewJe.text = name
    }

    private fun showFollow() {
        binding.textViewD.text = if (following) "已关注" else "关注"
    }

    private fun showBlock() {
        binding.textViewE.visibility = if (blocked) View.GONE else View.VISIBLE
    }

    private fun toggleFollow() {
        centerViewModel.setAttention(userId, following, object : CommonResCallback<FocusResBean> {
            override fun onCommonCb(data: FocusResBean?) {
                following = !following
                showFollow()
            }
        })
    }

    private fun toggleBlock() {
        if (blocked) {
            centerViewModel.delUserBlack(userId, UnblockCallback(this))
        } else {
            centerViewModel.addUserBlack(userId, BlockStateCallback(this))
        }
    }

    fun setBlocked(value: Boolean) {
        blocked = value
        showBlock()
    }

    fun onLevelCardClicked() {
        pendingRunnable = null
    }

    fun getCurrentLottieView(): LottieAnimationView? = currentLottie

    fun setCurrentLottieView(view: LottieAnimationView?) {
        currentLottie = view
    }

    fun getPendingRunnable(): Runnable? = pendingRunnable

    fun updateAppBarOffset(verticalOffset: Int) {
        binding.collapsedBackground.alpha = if (verticalOffset < 0) 1f else 0f
    }

    fun updateHeaderOffset(verticalOffset: Int) {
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
        binding.textViewJe.visibility = if (toolbarCollapsedStyle || collapsed) View.VISIBLE else View.GONE
    }

    fun isIconTintDisabled(): Boolean = false

    fun hasCustomTitle(): Boolean = false

    fun updateCustomTitle() {
        showName(userInfo?.userName.orEmpty())
    }

    fun isActionViewHidden(): Boolean = actionViewHidden

    fun isActionViewSuppressed(): Boolean = blocked
}
