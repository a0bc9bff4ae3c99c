/*
 * Shows the user's guard relationships in two tabs, grouped into active and expired sections, and
 * lets the user open a profile, open a chat, invite a renewal or buy a guard. The view model's
 * guardList LiveData fills listData. refreshList then picks one side of it by tabType and reshapes
 * it through buildListItems for the adapter. Buying runs fetchGuardDetail, then showGuardDialog,
 * then submitPurchase. The loadingInfo and purchasing flags block overlapping requests, and a
 * successful buy reloads the list. One shared 300 ms click throttle guards the adapter callbacks.
 */
package com.torletor.module_minecenter.view

import android.graphics.Color
import android.graphics.Typeface
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.torletor.lib_common.bean.ReloadMineInfoEvent
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.getAppContext
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.helper.MineSocialUnreadStore
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper
import com.torletor.lib_common.commonui.widget.commdialog.LoveGuardDialog
import com.torletor.lib_http.bean.LoveGuardListBean
import com.torletor.lib_http.bean.LoveGuardPlanBean
import com.torletor.lib_http.bean.LoveGuardRelationBean
import com.torletor.lib_http.bean.UserLoveInfoBean
import com.torletor.module_minecenter.R
import com.torletor.module_minecenter.adapter.MyLoveGuardAdapter
import com.torletor.module_minecenter.databinding.UserActMyLoveGuardBinding
import com.torletor.module_minecenter.viewmodule.MyLoveGuardViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.LoveGuardDisplayItem
import unnamed.Navigator
import unnamed.UserSession

class MyLoveGuardActivity : BaseBindingActivity<UserActMyLoveGuardBinding>() {

    private val guardViewModel: MyLoveGuardViewModel by viewModels()
    private val adapter by lazy { MyLoveGuardAdapter(mutableListOf()) }
    /**
     * 0 shows guardingMe and 1 shows guardedByMe. Any other value falls through to guardingMe in
     * refreshList.
     */
    private var tabType = 0
    private var listData: LoveGuardListBean? = null
    private var guardDialog: LoveGuardDialog? = null
    /**
     * loadingInfo and purchasing each stay true from request start to callback. While either is
     * set, fetchGuardDetail returns early; while purchasing is set, submitPurchase also returns
     * early.
     */
    private var loadingInfo = false
    private var purchasing = false
    /**
     * Shared by every throttled click path, so a tap on one row also blocks a tap on any other row
     * within 300 ms.
     */
    private var lastClickTime = 0L
    /**
     * onResume reloads only once this is set, which happens in initView just before that method's
     * own first load.
     */
    private var listInitialized = false

    override fun initContentView(): Int = R.layout.user_act_my_love_guard

    override fun initData() {
        guardViewModel.guardList.observe(this) { data ->
            listData = data
            // The list handed to the unread store depends only on sex, not on the visible tab. Sex
            // 1 uses guardedByMe, matching the default tab chosen in initView.
            val list = if (UserSession.getUserSex() == 1) {
                data.guardedByMe
            } else {
                data.guardingMe
            }
            MineSocialUnreadStore.onGuardListUpdated(list)
            // Uses the current tabType, so a reload keeps whichever tab the user is on.
            refreshList()
        }
    }

    override fun initView() {
        binding.root.findViewById<TextView>(R.id.toolbar_title).text = "我的守护"
        binding.root.findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { finish() }

        SystemBarInsetHelper.apply(binding.root, SystemBarInsetHelper.padding(binding.idGuardList))
        LayoutManagerUtils.setRvLayoutVer(getAppContext(), binding.idGuardList)
        binding.idGuardList.adapter = adapter

        binding.idFooterLayout.setOnClickListener { selectTab(0) }
        binding.idBodyLayout.setOnClickListener { selectTab(1) }

        adapter.setProfileClickListener { bean ->
            if (isClickTooFrequent()) return@setProfileClickListener
            // A non-positive uid is ignored silently here, whereas onRelationAction shows a toast
            // for it.
            if (bean.uid > 0) {
                Navigator.openUserProfile(bean.uid.toString())
            }
        }
        adapter.setInviteClickListener { bean ->
            if (isClickTooFrequent()) return@setInviteClickListener
            if (bean.uid > 0) {
                Navigator.openChat(bean.uid.toString(), bean.userName)
            }
        }
        adapter.setActionListener { bean, action ->
            onRelationAction(bean, action)
        }

        MineSocialUnreadStore.refreshGuardUnread()
        // Runs before any data arrives, so listData is still null and the empty-state layout shows
        // until the first load returns.
        selectTab(if (UserSession.getUserSex() == 1) 1 else 0)
        listInitialized = true
        guardViewModel.loadMyGuardList()
    }

    private fun selectTab(type: Int) {
        tabType = type
        updateTabStyles()
        refreshList()
    }

    private fun refreshList() {
        // A null listData yields an empty list, which drives the empty-state branch below.
        val raw = when (tabType) {
            1 -> listData?.guardedByMe ?: emptyList()
            else -> listData?.guardingMe ?: emptyList()
        }
        adapter.setList(buildListItems(raw, tabType))
        // Emptiness is judged on the raw relations, not on the built items with headers. An empty
        // raw list also builds no items.
        val empty = raw.isEmpty()
        binding.idGuardList.visibility = if (empty) View.GONE else View.VISIBLE
        binding.idTopLayout.visibility = if (empty) View.VISIBLE else View.GONE
        // The empty-state texts follow tabType, so they switch with the tab even while hidden.
        if (tabType == 0) {
            binding.idLevelText.text = "暂无人守护我"
            binding.idNameText.text = "多在动态与私聊互动，更容易收获专属守护伴侣"
        } else {
            binding.idLevelText.text = "暂无我守护的人"
            binding.idNameText.text = "在心仪对象主页或聊天页开通守护，暴涨亲密度、关系更近一步"
        }
    }

    private fun updateTabStyles() {
        val selectedColor = Color.parseColor("#282828")
        val normalColor = Color.parseColor("#8C8C8C")
        // The selected tab gets the dark color and bold type, the other gets grey and normal. The
        // two dividers swap visibility the same way.
        val tab0 = tabType == 0
        binding.idTipText.setTextColor(
            if (tab0) selectedColor else normalColor
        )
        binding.idCountText.setTextColor(
            if (tab0) normalColor else selectedColor
        )
        binding.idTipText.setTypeface(null, if (tab0) Typeface.BOLD else Typeface.NORMAL)
        binding.idCountText.setTypeface(null, if (tab0) Typeface.NORMAL else Typeface.BOLD)
        binding.idDividerBottom.visibility = if (tab0) View.VISIBLE else View.INVISIBLE
        binding.idDividerTop.visibility = if (tab0) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroy() {
        guardDialog?.dismiss()
        guardDialog = null
        // Posted on every destroy so EventBus subscribers can reload the user's info.
        EventBus.getDefault().post(ReloadMineInfoEvent())
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (listInitialized) {
            // Refreshes the list each time the screen resumes once initView has run.
            guardViewModel.loadMyGuardList()
        }
    }

    // 拉取对方守护信息并打开开通/升级对话框
    private fun fetchGuardDetail(bean: LoveGuardRelationBean) {
        if (loadingInfo || purchasing) return
        // An open dialog also blocks a second fetch.
        if (guardDialog?.isShowing == true) return
        loadingInfo = true
        showLoading(true)
        guardViewModel.loadGuardInfoForTarget(bean.uid) { info ->
            loadingInfo = false
            showLoading(false)
            if (isFinishing || isDestroyed) return@loadGuardInfoForTarget
            // A null info falls back to a dialog model built from the relation row itself.
            showGuardDialog(bean, info ?: buildUserLoveInfo(bean))
        }
    }

    // 展示守护开通/升级弹窗
    private fun showGuardDialog(bean: LoveGuardRelationBean, info: UserLoveInfoBean) {
        // Any earlier dialog is dismissed first, so at most one stays referenced.
        guardDialog?.dismiss()
        // Declared lateinit so the onCurrencyClick lambda can refer to the dialog, which is only
        // assigned after the constructor returns.
        lateinit var dialog: LoveGuardDialog
        dialog = LoveGuardDialog(
            activity = this,
            init = info,
            name = bean.userName,
            showMyFollow = false,
            onCurrencyClick = { planBean ->
                submitPurchase(dialog, bean, planBean)
            },
        )
        dialog.setOnDismissListener {
            // The identity check stops a stale dialog's late dismiss from clearing a newer one.
            if (guardDialog === dialog) guardDialog = null
        }
        guardDialog = dialog
        dialog.show()
    }

    // 提交金币购买守护，结果回调中处理提示与关闭步骤
    private fun submitPurchase(
        dialog: LoveGuardDialog,
        bean: LoveGuardRelationBean,
        planBean: LoveGuardPlanBean
    ) {
        if (purchasing) return
        purchasing = true
        showLoading(true)
        // The chosen plan's days are sent with the target uid. The callback's first value is
        // unused; code and msg decide the outcome.
        guardViewModel.buyGuardForTarget(bean.uid, planBean.days) { _, code, msg ->
            purchasing = false
            showLoading(false)
            if (isFinishing || isDestroyed) return@buyGuardForTarget
            // Only code 200 closes the dialog and reloads the list. For 208 and other codes the
            // dialog stays open so the user can retry.
            when (code) {
                200 -> {
                    showToast("守护成功")
                    dialog.dismiss()
                    guardViewModel.loadMyGuardList()
                }
                208 -> {
                    // 金币不足（208）走统一充值提示弹窗
                    CoinNotEnoughRechargeDialogHelper.show(
                        activity = this,
                        targetAvatarUrl = bean.avatar,
                        targetUserName = bean.userName
                    )
                }
                else -> {
                    // A blank server message is replaced by the generic failure text.
                    val text = if (msg.isBlank()) "守护购买失败，请稍后重试" else msg
                    showToast(text)
                }
            }
        }
    }

    private fun isClickTooFrequent(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // With a last accepted click at 1000 ms, a click at 1200 gives 200 < 300 and is rejected
        // without updating lastClickTime. The window is therefore measured from the last accepted
        // click, and a click at 1300 passes.
        if (now - lastClickTime < 300L) return true
        lastClickTime = now
        return false
    }

    private fun onRelationAction(bean: LoveGuardRelationBean, action: Int) {
        if (isClickTooFrequent()) return
        if (bean.uid <= 0) {
            showToast("用户信息异常，请稍后重试")
            return
        }
        // Action 1 opens the buy dialog. Every other action value goes to invite-or-chat.
        if (action == 1) {
            fetchGuardDetail(bean)
            return
        }
        // Invites only when the row allows it and none was sent today. On success the row is
        // marked locally and redrawn before the reload returns, then the chat opens. On failure
        // only the message is toasted.
        if (bean.canInviteContinue && !bean.invitedToday) {
            guardViewModel.inviteContinue(bean.uid) { success, msg ->
                showToast(msg)
                if (success) {
                    bean.invitedToday = true
                    adapter.notifyDataSetChanged()
                    guardViewModel.loadMyGuardList()
                    Navigator.openChat(bean.uid.toString(), bean.userName)
                }
            }
            return
        }
        // Rows that cannot be invited, or were already invited today, open the chat directly.
        Navigator.openChat(bean.uid.toString(), bean.userName)
    }

    private fun buildListItems(
        list: List<LoveGuardRelationBean>,
        tabType: Int
    ): List<LoveGuardDisplayItem> {
        // Input order is kept within each group. For [A active, B expired, C active] the output is
        // header "当前守护", A, C, then header "已到期守护", B. Type 0 marks a header and type 1 a row. A
        // group with no members gets no header.
        val active = list.filter { it.active }
        val inactive = list.filter { !it.active }
        val out = mutableListOf<LoveGuardDisplayItem>()
        if (active.isNotEmpty()) {
            out.add(LoveGuardDisplayItem(0, "当前守护", null, tabType))
            active.forEach {
                out.add(LoveGuardDisplayItem(1, "", it, tabType))
            }
        }
        if (inactive.isNotEmpty()) {
            out.add(LoveGuardDisplayItem(0, "已到期守护", null, tabType))
            inactive.forEach {
                out.add(LoveGuardDisplayItem(1, "", it, tabType))
            }
        }
        return out
    }

    // 关系列表不直接携带对方守护配置，用名单字段拼一份给弹窗使用
    private fun buildUserLoveInfo(bean: LoveGuardRelationBean): UserLoveInfoBean {
        val mySex = UserSession.getUserSex()
        // For sex 1 the user's avatar is the man avatar and the target's is the female one;
        // otherwise they swap. An active relation gives hasPurchased and renewedToday true and
        // canRenew false. An expired one gives canRenew and firstTimeExpired true. canUpgrade is
        // always false.
        val isGuardingMe = mySex == 1
        val myAvatar = UserSession.getUserAvatar()
        return UserLoveInfoBean(
            manAvatar = if (isGuardingMe) myAvatar else bean.avatar,
            femaleAvatar = if (isGuardingMe) bean.avatar else myAvatar,
            guardExpireTime = bean.expireTime,
            guardRemainingDays = bean.remainingDays,
            guardTotalDays = bean.guardDays,
            hasPurchased = bean.active,
            canRenew = !bean.active,
            renewedToday = bean.active,
            canUpgrade = false,
            firstTimeExpired = !bean.active,
        )
    }
}
