/*
 * Shows a gift-sending page inside a parent GiftPanelDialog, with three tabs of GiftPageFragment,
 * a coin balance, a gift count picker (preset list plus numeric keyboard) and a first-recharge
 * entry. A send click reads the selection from the current page, may check VIP status first,
 * builds a GiftSendBean and passes it to GiftPanelViewModel. The result is handled on the main
 * thread only if the same account and activity are still active. selectedTab is shared by the tab
 * listener, the VIP callbacks and the send path. panelState, pendingDismiss and bagNoticeSeenFlag
 * decide when the dot on the tab at index 2 is shown and when the dialog's notifyConfirm is
 * called.
 */
package com.torletor.module_main.view.frag

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.tabs.TabLayout
import com.torletor.lib_common.bean.AvdInputClickEvent
import com.torletor.lib_common.bean.GiftFloatScreenSelfGiftEvent
import com.torletor.lib_common.bean.GiftPackageRefreshEvent
import com.torletor.lib_common.bean.GiftSendBean
import com.torletor.lib_common.bean.GiftVideCardEvent
import com.torletor.lib_common.bean.VcGiftNumBean
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonimpl.adapter.HomePageAdapter
import com.torletor.lib_common.commonui.giftpanel.VcGiftNumAdapter
import com.torletor.lib_common.commonui.panel.firstrecharge.FirstRechargeViewModel
import com.torletor.lib_common.commonui.utils.CoinDisplayUtils
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_common.commonui.widget.NumberKeyboardView
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.GiftInfoListBean
import com.torletor.module_main.R
import com.torletor.module_main.view.giftui.GiftPageFragment
import com.torletor.module_main.viewmodule.GiftPanelViewModel
import com.torvavio.lib_middle.databinding.MiddleFragDialogGiftLayBinding
import com.torvavio.lib_middle.widge.fragments.GiftPanelDialog

import org.greenrobot.eventbus.ThreadMode

import unnamed.Analytics
import unnamed.UserSession
import org.greenrobot.eventbus.EventBus
import unnamed.AppLifecycleTracker
import unnamed.Navigator
import unnamed.ClickGuard
import org.greenrobot.eventbus.Subscribe
import unnamed.RechargeFirstDialog
import unnamed.Router
import unnamed.ThreadExecutors
import unnamed.VipRequiredDialog

class GiftPanelFragment : BaseFragment<MiddleFragDialogGiftLayBinding>() {

    /**
     * Set in initCreate by casting parentFragment, so this fragment must be a child of a
     * GiftPanelDialog; the cast throws otherwise.
     */
    private var giftPanelDialog: GiftPanelDialog? = null
    /**
     * Holds at most one VIP tip popup; dismissPopup nulls it so a later showVipUpgradeTip builds a
     * fresh one.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Stays null until the first card-count result arrives; dismissPanel uses null to know it must
     * defer through pendingDismiss.
     */
    private var panelState: GiftPanelViewModel.GiftCardNoticeCounts? = null
    /**
     * Once true, onPanelStateChanged keeps the tab dot hidden even when counts report cards.
     */
    private var bagNoticeSeenFlag: Boolean = false

    /**
     * Index into both the tab layout and pageFragments; it starts at 0 to match the first tab
     * styled as selected in initCreate.
     */
    private var selectedTab: Int = 0

    private val firstRechargeViewModel: FirstRechargeViewModel by viewModels()
    private val giftPanelViewModel: GiftPanelViewModel by viewModels()
    /**
     * Captured when the fragment is constructed; isPanelValid compares the live session against
     * these two values to detect an account switch.
     */
    private val userId: String = UserSession.currentUserId()
    private val authToken: String = UserSession.currentToken()
    private val targetId: String by lazy { readTargetId() }
    private val rtcCallId: String? by lazy { arguments?.getString(PARAM_KEY_RTC_CALL_ID) }
    private val inputType: Int by lazy { readInputType() }
    private val bagNoticeSeen: Boolean by lazy { arguments?.getBoolean(PARAM_KEY_BAG_NOTICE_SEEN) ?: false }

    private val tabTitles: ArrayList<String> by lazy { defaultTabTitles() }

    /**
     * True while one refreshVipStatus request is in flight, so concurrent requireVip calls queue
     * instead of issuing more requests.
     */
    private var vipRequesting: Boolean = false
    /**
     * Callbacks waiting for the VIP result; flushVipCallbacks runs them all with one shared
     * answer.
     */
    private val pendingVipCallbacks = ArrayList<(Boolean) -> Unit>()

    /**
     * Page order must match tabTitles index for index, because initCreate labels tab i with
     * tabTitles[i].
     */
    private val pageFragments: ArrayList<Fragment> by lazy { createPageFragments() }

    /**
     * Prevents a second warm-tip dialog from stacking while one is already open.
     */
    private var warmTipShown = false

    /**
     * The values and names arrays are paired by index in initNumPicker, so the names array must be
     * at least as long as the values array.
     */
    private val giftNumValues: Array<String> =
        AppLifecycleTracker.application.resources.getStringArray(R.array.voice_gift_num_array)
    private val giftNumNames: Array<String> =
        AppLifecycleTracker.application.resources.getStringArray(R.array.voice_gift_name_array)
    /**
     * Only the tab at index 2 keeps its dot view here; it stays null until initCreate builds the
     * tab views.
     */
    private var tabDotView: View? = null

    override fun initContentView(): Int {
        return R.layout.middle_frag_dialog_gift_lay
    }

    override fun initCreate() {
        // Registered here and unregistered in onDestroy, so package-refresh events reach this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this)
        giftPanelDialog = parentFragment as GiftPanelDialog
        bagNoticeSeenFlag = isBagNoticeSeen()
        binding.giftPager.adapter = HomePageAdapter(childFragmentManager, pageFragments)
        // Keeps one page on each side alive, so switching between neighbouring tabs does not
        // recreate their views.
        binding.giftPager.offscreenPageLimit = 1
        // Tabs are generated from the pager adapter, so tabCount in the loop below equals the size
        // of pageFragments.
        binding.tabLayout.setupWithViewPager(binding.giftPager)
        for (index in 0 until binding.tabLayout.tabCount) {
            // A custom view per tab is needed to carry the dot and to restyle the title on
            // selection.
            val tabView = layoutInflater.inflate(R.layout.gift_panel_tab_item, null)
            tabView.findViewById<TextView>(R.id.nameView).apply {
                text = tabTitles[index]
                textSize = 16f
            }
            // Other tabs hide their dot; only index 2 can show the card notice dot.
            tabView.findViewById<View>(R.id.viewTabDot)?.also { dot ->
                if (index == 2) {
                    tabDotView = dot
                } else {
                    dot.visibility = View.GONE
                }
            }
            // Styles tab 0 as selected to match the initial selectedTab value of 0.
            updateTabStyle(tabView, index == 0)
            binding.tabLayout.getTabAt(index)?.customView = tabView
        }
        // Applies the initial tab's rules; for index 0 this only dismisses any popup.
        onPageSelected(selectedTab)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.also {
                    // Updated before onPageSelected so its asynchronous VIP check can compare
                    // against the latest tab.
                    selectedTab = tab.position
                    updateTabStyle(it, true)
                    onPageSelected(selectedTab)
                    // Opening the tab at index 2 counts as seeing the card notice, which hides the
                    // dot and notifies the dialog.
                    if (selectedTab == 2) {
                        dismissPanel()
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.also { updateTabStyle(it, false) }
            }
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initData() {
        binding.closeIcon.setOnClickListener { v ->
            if (!ClickGuard.isFastClick()) {
                // The close icon opens the gift record screen and then dismisses the whole dialog.
                openGiftRecord()
            }
        }
        binding.tabContainer.setOnClickListener { v ->
            if (!ClickGuard.isFastClick()) {
                // Toggles the preset count list; ClickGuard drops rapid repeated taps.
                toggleNumPicker()
            }
        }
        // Unlike the other buttons, the send button has no ClickGuard check.
        binding.sendIcon.setOnClickListener { v -> onSendClick() }
    }

    override fun initView() {
        loadAccountBalance()
        initNumPicker()
        loadGiftCardNoticeCounts()
        updateFirstChargeEntry()
        binding.confirmText.visibility = View.GONE
        binding.confirmText.isSelected = false
    }

    /**
     * Creates the pages with types 0, 2, 1 in that order, so the tab at index 1 shows the page of
     * type 2 and the tab at index 2 shows type 1; onSendClick indexes this list by tab position.
     */
    private fun createPageFragments(): ArrayList<Fragment> {
        return arrayListOf(
            GiftPageFragment.createInstance(0, inputType),
            GiftPageFragment.createInstance(2, inputType),
            GiftPageFragment.createInstance(1, inputType)
        )
    }

    private fun defaultTabTitles(): ArrayList<String> {
        return arrayListOf("热门", "会员专属", "背包")
    }

    private fun readTargetId(): String {
        // A missing argument yields an empty id; postSelfGiftEvent then falls back to 0 when no id
        // can be parsed.
        return arguments?.getString("targetId") ?: ""
    }

    private fun readInputType(): Int {
        // Defaults to 0 when absent; only the values 2 and 3 produce analytics events.
        return arguments?.getInt("inputType") ?: 0
    }

    private fun isBagNoticeSeen(): Boolean {
        return bagNoticeSeen
    }

    /**
     * The chosen count is stored as text in balanceText, so it is parsed back here; any parse
     * failure returns -1.
     */
    private fun getInputNumber(): Int {
        return try {
            binding.balanceText.text.toString().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Tries to mark the card notice as seen. If counts have not loaded yet, it only sets
     * pendingDismiss, and onPanelStateChanged finishes the work once they arrive.
     */
    private fun dismissPanel() {
        if (panelState == null) {
            pendingDismiss = true
            return
        }
        // Set before notifying so that later count reloads keep the dot hidden.
        bagNoticeSeenFlag = true
        giftPanelDialog?.notifyConfirm()
        ThreadExecutors.runOnMain {
            hideTabDot()
        }
    }

    /**
     * Consumed and cleared by onPanelStateChanged.
     */
    private var pendingDismiss = false

    private fun openGiftRecord() {
        Navigator.openGiftRecord(inputType)
        dismissDialog()
    }

    private fun dismissDialog() {
        giftPanelDialog?.also { dialog ->
            dialog.dismiss()
        }
    }

    private fun setDotVisible(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden dot takes up no space in the tab.
        tabDotView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun hideTabDot() {
        tabDotView?.visibility = View.GONE
    }

    private fun loadAccountBalance() {
        // The view model callback may not run on the main thread, so the UI update is posted
        // there.
        giftPanelViewModel.userAccountBalance { bean ->
            ThreadExecutors.runOnMain {
                showBalance(bean)
            }
        }
    }

    private fun showBalance(bean: AccountBalanceBean) {
        // The coin amount is formatted by CoinDisplayUtils after a fixed prefix.
        binding.titleText.text = "余额: " + CoinDisplayUtils.formatCoin(bean.coin)
    }

    private fun updateFirstChargeEntry() {
        // The entry is shown and wired only when the session flag is on; otherwise it is hidden
        // and gets no click handler.
        if (UserSession.isFirstChargeEnabled()) {
            binding.nextIcon.visibility = View.VISIBLE
            binding.nextIcon.setOnClickListener { v ->
                if (!ClickGuard.isFastClick()) {
                    Analytics.track("click_first_charge")
                    firstRechargeViewModel.firstRechargeList(object : CommonResCallback<FirstRechargeBean> {
                        override fun onCommonCb(bean: FirstRechargeBean) {
                            // A null or empty list means the user does not qualify, and a toast is
                            // shown instead of the dialog.
                            if (!bean.list.isNullOrEmpty()) {
                                ThreadExecutors.runOnMain {
                                    // The activity is checked again on the main thread because the
                                    // fragment may have detached while the request was running.
                                    activity?.also { hostActivity ->
                                        RechargeFirstDialog(hostActivity, bean).show()
                                    }
                                }
                            } else {
                                ThreadExecutors.runOnMain {
                                    ToastUtils.showLong("暂不满足条件")
                                }
                            }
                        }
                    })
                }
            }
        } else {
            binding.nextIcon.visibility = View.GONE
        }
    }

    private fun initNumPicker() {
        binding.keyboardLayout.setIOnKeyboardListener(object : NumberKeyboardView.IOnKeyboardListener {
            // Key presses go straight to the keyboard view's own buffer, which onConfirmInput
            // reads later.
            override fun onInsertKeyEvent(number: String) {
                binding.keyboardLayout.addInputChar(number)
            }
            override fun onDeleteKeyEvent() {
                binding.keyboardLayout.deleteInputChar()
            }
            override fun onCancel() {}
        })
        binding.keyboardLayout.setConfirmListener { view -> onConfirmInput() }
        val giftNumList = ArrayList<VcGiftNumBean>()
        // Builds list items by pairing each value with the name at the same index.
        for (i in giftNumValues.indices) {
            giftNumList.add(VcGiftNumBean(giftNumValues[i], giftNumNames[i]))
        }
        // Largest amount first; unparsable amounts compare as equal
        giftNumList.sortWith { lhs, rhs ->
            try {
                // For example, values 10, 99 and 5 end up ordered 99, 10, 5.
                val leftNum = lhs.num.toInt()
                val rightNum = rhs.num.toInt()
                rightNum.compareTo(leftNum)
            } catch (e: Exception) {
                0
            }
        }
        binding.giftList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val adapter = VcGiftNumAdapter(R.layout.common_gift_num_item_lay, giftNumList)
        // Taps pass only the position; onNumItemSelected looks the item up in the adapter again.
        adapter.setOnItemClickListener { adapter1, view, position ->
            onNumItemSelected(position)
        }
        binding.giftList.setAdapter(adapter)
    }

    private fun toggleNumPicker() {
        // The arrow image is swapped to match whether the list is open.
        if (binding.giftList.visibility == View.VISIBLE) {
            binding.giftList.visibility = View.GONE
            binding.bannerIcon.setImageResource(com.torletor.lib_common.R.mipmap.icon_vc_choose_up)
        } else {
            binding.giftList.visibility = View.VISIBLE
            binding.bannerIcon.setImageResource(com.torletor.lib_common.R.mipmap.icon_vc_choose_down)
        }
    }

    private fun onNumItemSelected(position: Int) {
        // The list closes even if no item can be found for the position.
        binding.giftList.visibility = View.GONE
        // The type check guards the cast when the adapter has been replaced; in that case nothing
        // is written.
        val num = if (binding.giftList.adapter is VcGiftNumAdapter) {
            (binding.giftList.adapter as VcGiftNumAdapter).getItem(position) as VcGiftNumBean?
        } else {
            null
        }
        num?.also { item ->
            binding.balanceText.text = item.num
        }
    }

    private fun onConfirmInput() {
        val input = binding.keyboardLayout.getInputStr()
        // Empty input leaves the current count unchanged, and "0" is rejected with a toast; in
        // every case the keyboard is hidden afterwards.
        if (!input.isNullOrEmpty()) {
            if (input == "0") {
                ToastUtils.showLong("数量不能为0")
            } else {
                binding.balanceText.text = input
            }
        }
        binding.keyboardLayout.hide()
    }

    private fun loadGiftCardNoticeCounts() {
        // Runs on creation, on every resume and on each GiftPackageRefreshEvent, so panelState is
        // refreshed many times.
        giftPanelViewModel.loadGiftCardNoticeCounts { counts ->
            onPanelStateChanged(counts)
        }
    }

    private fun onPanelStateChanged(counts: GiftPanelViewModel.GiftCardNoticeCounts) {
        panelState = counts
        // Completes a dismissal that was deferred before counts loaded, or applies it directly
        // when the tab at index 2 is already open.
        if (pendingDismiss || selectedTab == 2) {
            bagNoticeSeenFlag = true
            pendingDismiss = false
            giftPanelDialog?.notifyConfirm()
        }
        // The dot needs both conditions: cards exist and the notice has not been seen. For
        // example, cards present with the flag false shows it, and any later seen flag hides it.
        val shouldShowDot = counts.hasAnyCards() && !bagNoticeSeenFlag
        ThreadExecutors.runOnMain {
            setDotVisible(shouldShowDot)
        }
    }

    private fun onPageSelected(position: Int) {
        // Every tab closes the VIP tip first; only index 1 goes on to check VIP status.
        if (position != 1) {
            dismissPopup()
            return
        }
        dismissPopup()
        requireVip { isVip ->
            if (selectedTab != 1) {
                return@requireVip
            }
            if (isVip) {
                dismissPopup()
            } else {
                showVipUpgradeTip()
            }
        }
    }

    private fun showVipUpgradeTip() {
        // An already visible tip is left in place rather than replaced.
        if (popupWindow?.isShowing == true) {
            return
        }
        val context = context ?: return
        val contentView = layoutInflater.inflate(R.layout.popup_vip_upgrade_tip, null, false)
        contentView.findViewById<View>(R.id.ivVipPopupEntry).setOnClickListener {
            openVipCenter()
            dismissPopup()
        }
        contentView.findViewById<View>(R.id.ivVipPopupBg).setOnClickListener {
            openVipCenter()
            dismissPopup()
        }
        val popupWidth = context.resources.displayMetrics.widthPixels
        // Before layout the dialog width is 0, so the screen width is used instead.
        val panelWidth = if (binding.dialogLayout.width > 0) {
            binding.dialogLayout.width
        } else {
            popupWidth
        }
        val margin = resources.getDimensionPixelSize(R.dimen.dp_16)
        // The width is the panel width minus a margin on each side, clamped between dp_200 and the
        // screen width minus one margin. For example, a 1000 px panel with a 40 px margin gives
        // 920 px.
        val targetWidth = (panelWidth - margin * 2).coerceIn(
            resources.getDimensionPixelSize(R.dimen.dp_200),
            popupWidth - margin
        )
        val popup = PopupWindow(contentView, targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            isOutsideTouchable = false
            // Not focusable and not outside-touchable, so the gift panel underneath keeps
            // receiving touches.
            isFocusable = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = resources.getDimension(R.dimen.dp_4)
        }
        popupWindow = popup
        // Showing is posted so that the layout has run and the tab layout has a real size for the
        // offsets.
        binding.dialogLayout.post {
            showPopupAbove(targetWidth)
        }
    }

    private fun showPopupAbove(targetWidth: Int) {
        // The popup may have been dismissed and nulled before this posted call runs.
        val popup = popupWindow ?: return
        if (popup.isShowing) {
            return
        }
        popup.getContentView().let { contentView ->
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val popupHeight = contentView.measuredHeight
            val gap = resources.getDimensionPixelSize(R.dimen.dp_24)
            val anchorWidth = binding.tabLayout.width.takeIf { it > 0 } ?: targetWidth
            // Centers the popup over the tabs; for example, a 1000 px anchor and a 920 px popup
            // give an x offset of 40.
            val xOffset = (anchorWidth - targetWidth) / 2
            // A drop-down starts at the anchor's bottom edge, so moving it up by the tab height
            // plus the popup height plus the gap leaves its bottom the gap's distance above the
            // tabs.
            val yOffset = -(binding.tabLayout.height + popupHeight + gap)
            PopupWindowCompat.showAsDropDown(popup, binding.tabLayout, xOffset, yOffset, Gravity.TOP)
        }
    }

    private fun requireVip(callback: (Boolean) -> Unit) {
        // A cached vip_status of 1 answers immediately without a request.
        if (userSessionVip() == 1) {
            callback(true)
            return
        }
        pendingVipCallbacks.add(callback)
        if (vipRequesting) {
            return
        }
        vipRequesting = true
        // The value passed to the callback is ignored; flushVipCallbacks reads vip_status from the
        // session again.
        giftPanelViewModel.refreshVipStatus { current ->
            vipRequesting = false
            ThreadExecutors.runOnMain {
                flushVipCallbacks()
            }
        }
    }

    private fun flushVipCallbacks() {
        val result = userSessionVip() == 1
        // The queue is copied before clearing, so a callback that calls requireVip again adds to a
        // fresh queue instead of the list being iterated.
        val callbacks = pendingVipCallbacks.toList()
        pendingVipCallbacks.clear()
        callbacks.forEach { it.invoke(result) }
    }

    private fun userSessionVip(): Int {
        return UserSession.getInt("vip_status")
    }

    private fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun openVipCenter() {
        // Opens the VIP center by route path, passing the current avatar and name.
        Router.getInstance().build("/usercenter/VipCenterActivity")
            .withString("selfUserHead", UserSession.currentUserAvatar())
            .withString("selfUserName", UserSession.currentUserName())
            .withInt("vip", 0)
            .navigation()
    }

    private fun onSendClick() {
        trackClickEvent()
        if (pageFragments.isEmpty()) {
            return
        }
        // Assumes every page is a GiftPageFragment, which holds because createPageFragments builds
        // only those.
        val page = pageFragments[selectedTab] as GiftPageFragment
        val selection = page.getSelection()
        // A gift id of 0 means nothing is selected.
        if (selection.getGiftId3() == 0) {
            ToastUtils.showLong("没有选中礼物")
            return
        }
        // Only selections reporting tab type 1 are checked for the disable flag; the card's own
        // toast wins when it is not blank, otherwise the gift name or a default is used.
        if (selection.getTabType() == 1 && selection.getBean().getDisableSend()) {
            val msg = selection.getBean().getCardToast()?.takeIf { it.isNotBlank() }
                ?: (selection.getBean().getGiftName() ?: "该礼物") + "无法赠送"
            ToastUtils.showLong(msg)
            return
        }
        // Wrapped in a lambda so the same action can run directly or after an asynchronous VIP
        // check, and it re-checks isPanelValid at the moment it runs.
        val sendAction = {
            if (isPanelValid()) {
                // A gift whose id is 1 is not sent; an AvdInputClickEvent is posted and the dialog
                // closes instead.
                if (selection.getBean().getId() == 1) {
                    EventBus.getDefault().post(AvdInputClickEvent(1))
                    dismissDialog()
                } else {
                    val bean = buildSendBean(selection.getBean(), targetId, getInputNumber(), selection.getTabType())
                    sendGift(bean)
                }
            }
        }
        // Sending from the tab at index 1 requires VIP; non-VIP users get a dialog linking to the
        // VIP center.
        if (selectedTab == 1) {
            requireVip { vip ->
                if (vip) {
                    sendAction()
                } else {
                    activity?.also { hostActivity ->
                        VipRequiredDialog(hostActivity) {
                            openVipCenter()
                        }.show()
                    }
                }
            }
        } else {
            sendAction()
        }
    }

    private fun buildSendBean(bean: GiftInfoListBean, targetId: String, giftCount: Int, tabType: Int): GiftSendBean {
        return GiftSendBean(bean).apply {
            giftType = tabType
            targetUserIds = targetId
            senderId = UserSession.currentUserId()
            // The count comes from getInputNumber and can therefore be -1 when the count text does
            // not parse.
            setGiftCount(giftCount)
            setOnTV(0)
            setSendType(inputType)
        }
    }

    private fun sendGift(sendBean: GiftSendBean) {
        sendGiftInternal(sendBean, false)
    }

    private fun sendGiftInternal(sendBean: GiftSendBean, skipRiskWarning: Boolean) {
        if (!isPanelValid()) {
            return
        }
        // The activity and session are captured here so handleSendResult can reject a result that
        // returns after the user or activity has changed.
        val hostActivity = activity ?: return
        val currentUserId = UserSession.currentUserId()
        val currentAuthToken = UserSession.currentToken()
        // skipRiskWarning is false on the first attempt and true on the retry started from the
        // warm-tip dialog.
        giftPanelViewModel.sendGIft(sendBean, skipRiskWarning, rtcCallId) { result ->
            ThreadExecutors.runOnMain {
                handleSendResult(hostActivity, currentUserId, currentAuthToken, result, sendBean)
            }
        }
    }

    // The panel only acts while it is shown on top and the logged-in account has not changed
    private fun isPanelValid(): Boolean {
        return isAdded && isResumed && activity != null && ActivityUtils.getTopActivity() == activity
            && UserSession.currentUserId() == userId && UserSession.currentToken() == authToken
    }

    private fun handleSendResult(
        activity: FragmentActivity,
        userId: String,
        authToken: String,
        result: GiftPanelViewModel.GiftSendResult,
        sendBean: GiftSendBean
    ) {
        // Also requires that the activity used for the request is still attached and not finishing
        // or destroyed.
        if (!isPanelValid() || getActivity() != activity || activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (UserSession.currentUserId() != userId || UserSession.currentToken() != authToken) {
            return
        }
        // Status 0 means success, 1 means too few coins, 2 means a warning that needs
        // confirmation, and any other status just closes the dialog.
        when (result.status) {
            0 -> {
                postSelfGiftEvent(sendBean)
                trackSuccessEvent()
                dismissDialog()
            }
            1 -> {
                CoinNotEnoughRechargeDialogHelper.show(
                    activity,
                    peerUid = sendBean.getTargetUserIds()?.takeIf { !it.contains(',') }
                )
                dismissDialog()
            }
            2 -> {
                // Confirming resets the flag and re-sends the same bean with the warning skipped.
                if (!warmTipShown) {
                    warmTipShown = true
                    AlterDialogUtil.showGiftSendWarmTipDialog(activity, result.message.orEmpty()) {
                        warmTipShown = false
                        sendGiftInternal(sendBean, true)
                    }
                }
            }
            else -> dismissDialog()
        }
    }

    private fun postSelfGiftEvent(sendBean: GiftSendBean) {
        val giftInfo = sendBean.getGiftInfo() ?: return
        // Counts below 1, such as the -1 from an unparsable count, are shown as 1; a price of 10
        // with count 3 gives a total of 30.
        val giftNum = sendBean.getGiftCount().coerceAtLeast(1)
        val totalPrice = giftInfo.getGiftPrice() * giftNum
        // Takes the first id of a comma list, so "101, 202" gives 101; it then falls back to
        // targetId and finally to 0.
        val targetUserId = sendBean.getTargetUserIds()
            ?.split(",")
            ?.firstOrNull()
            ?.trim()
            ?.toString()
            ?.toLongOrNull()
            ?: targetId.toLongOrNull()
            ?: 0L
        // Posts a local float-screen event for the sender's own gift, with placeholder receiver
        // details.
        EventBus.getDefault().post(
            GiftFloatScreenSelfGiftEvent(
                fromUserId = UserSession.currentUserId().toLongOrNull() ?: 0L,
                fromUserName = UserSession.currentUserName().takeIf { it.isNotBlank() } ?: "我",
                fromAvatar = UserSession.currentUserAvatar(),
                fromIsVip = UserSession.getInt("vip_status") == 1,
                toUserId = targetUserId,
                toUserName = "TA",
                toAvatar = "",
                isOnMic = false,
                giftId = giftInfo.getId(),
                giftName = giftInfo.getGiftName() ?: "",
                giftIcon = giftInfo.getGiftIcon() ?: "",
                giftNum = giftNum,
                giftPrice = totalPrice.toInt(),
                mp4Url = giftInfo.getMp4Url() ?: "",
                md5 = giftInfo.getMd5() ?: "",
                svgaUrl = giftInfo.getSvgaUrl() ?: "",
                clientMessageId = sendBean.getClientMessageId() ?: ""
            )
        )
    }

    private fun updateTabStyle(tabView: View, selected: Boolean) {
        // The selected tab is larger, white and bold; the others are smaller, grey and normal
        // weight.
        if (selected) {
            tabView.findViewById<TextView>(R.id.nameView).apply {
                textSize = 16f
                setTextColor(resources.getColor(R.color.color_white))
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }
        } else {
            tabView.findViewById<TextView>(R.id.nameView).apply {
                textSize = 14f
                setTextColor(resources.getColor(R.color.color_666666))
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }
    }

    private fun trackClickEvent() {
        // Only input types 2 and 3 are tracked; other types send no analytics event.
        when (inputType) {
            2 -> Analytics.track("click_vociegif", null)
            3 -> Analytics.track("click_videogif", null)
        }
    }

    private fun trackSuccessEvent() {
        when (inputType) {
            2 -> Analytics.track("sucessful_vociegif", null)
            3 -> Analytics.track("sucessful_videogif", null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against unregistering when registration never happened, which EventBus would
        // otherwise reject.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popup is anchored to views in this layout, so it is closed together with them.
        dismissPopup()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftPackageRefreshEvent(event: GiftPackageRefreshEvent) {
        // Delivered on the main thread; it reloads the counts so the dot reflects new package
        // content.
        loadGiftCardNoticeCounts()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the counts every time the fragment becomes visible again.
        loadGiftCardNoticeCounts()
    }

    fun onSendErrClick(type: Boolean) {}

    @Subscribe
    fun sendErrClickEvent(event: GiftVideCardEvent) {
        onSendErrClick(event.type)
    }

    private companion object {
        /**
         * The argument keys for the call id and the seen flag; targetId and inputType are read
         * with literal keys instead.
         */
        const val PARAM_KEY_RTC_CALL_ID = "rtcCallId"
        const val PARAM_KEY_BAG_NOTICE_SEEN = "bagNoticeSeen"
    }
}
