/*
 * Drives the membership purchase screen: it picks a page layout from session template flags, loads
 * the user profile and the plan and coupon configuration through WalletViewModel, and renders
 * plans, benefits, prices and coupons. Selecting a plan in vipAdapter fans out to the pay-method,
 * coupon and price updaters, which all read the adapter's selected item and the shared
 * selectedCoupon and selectedCouponToken pair. Paying runs requestPay, then toVipRecharge, then
 * afterPayment, then the WeChat Pay or Alipay launcher, and records the coupon token used as
 * pending. onResume and the PayResEvent subscriber use that pending token to decide when to
 * reload. Back presses can be intercepted by a coupon-expiry or once-a-day exit dialog, each
 * ticking once per second on mainHandler until its dialog closes or onDestroy stops it.
 */
package com.torletor.module_minecenter.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.bean.PayResEvent
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.constant.RechargeConstant
import com.torletor.lib_common.commonbase.utils.getAppContext
import com.torletor.lib_common.commonbase.utils.getStatusBarHeight
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CdxDateUtils
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper
import com.torletor.lib_http.bean.PayResBean
import com.torletor.lib_http.bean.VipDailyBenefitBean
import com.torletor.lib_http.bean.VipRechargeCardResBean
import com.torletor.lib_http.bean.VipRechargeCardResBean.VipCouponBean
import com.torletor.lib_http.bean.VipRechargeCardResBean.VipInfoBean
import com.torletor.lib_http.bean.WxPayResponse
import com.torletor.lib_resources.R
import com.torletor.lib_resources.R as MineR
import com.torletor.module_minecenter.adapter.VipCenterAdapter
import com.torletor.module_minecenter.databinding.UserActVipCenterLayBinding
import com.torletor.module_minecenter.utils.MembershipBenefitsView
import com.torletor.module_minecenter.utils.VipBlackGoldTemplateHelper
import com.torletor.module_minecenter.viewmodule.WalletViewModel
import unnamed.Analytics
import unnamed.AppDialog
import unnamed.ClickGuard
import unnamed.Navigator
import unnamed.PaymentUtils
import unnamed.OrderReporter
import unnamed.ServerUrls
import unnamed.UserSession
import unnamed.VipCardUi
import unnamed.VipCardHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * When a redirect flag is set, initView finishes this screen before registering with EventBus or
 * wiring any view, so the rest of the class only sets itself up in the non-redirect case.
 */
class VipCenterActivity : BaseBindingActivity<UserActVipCenterLayBinding>() {

    // ============================================================
    // 依赖、数据与标记
    // ============================================================
    val selfHead by lazy { intent.getStringExtra("selfUserHead") ?: "" }

    /**
     * Empty string when the launching intent has no name extra; it is shown as-is in valueText12.
     */
    private val selfUserNameValue by lazy { intent.getStringExtra("selfUserName") ?: "" }

    /**
     * Initial membership flag from the intent, 0 when absent; it seeds vipStatus and the header
     * text until mineInfo delivers the server value.
     */
    val vipExtra by lazy { intent.getIntExtra("vip", 0) }
    val isSignInEnabled by lazy { UserSession.isSignInTemplateEnabled() }
    val isNewUiEnabled by lazy { UserSession.isNewUiTemplateEnabled() }
    val isRecordCardEnabled by lazy { UserSession.isRecordCardTemplateEnabled() }
    val isDisplayFlagEnabled by lazy { UserSession.isDisplayFlagTemplateEnabled() }
    /**
     * True when any of the four template flags is on. It switches plan filtering to isTemplatePlan
     * and the default selection to the 90-day plan, and hides the classic rows. Unless the
     * record-card or display-flag template is active, it also routes the pay button through
     * showPayMethodDialog.
     */
    val isMemberMode by lazy { isSignInEnabled || isNewUiEnabled || isRecordCardEnabled || isDisplayFlagEnabled }
    val walletViewModel by viewModels<WalletViewModel>()
    /**
     * Starts empty. Sex 0 is passed as the female flag and is read once when the adapter is
     * created; later profile loads call setRankingMode with the fresh value.
     */
    val vipAdapter by lazy { VipCenterAdapter(ArrayList(), isSignInEnabled, UserSession.getUserSex() == 0) }

    // ============================================================
    // 可见状态
    // ============================================================
    private var vipDueTime: Long = 0L
    /**
     * 1 is treated as an active membership everywhere below; updateVipStatusText maps 0 and 2 to
     * the not-opened and expired texts.
     */
    private var vipStatus: Int = 0
    /**
     * Set once the first profile arrives. Until then, shouldShowExitRetain never offers the exit
     * dialog and vipStatusText avoids the permanent-member text.
     */
    private var vipInfoLoaded: Boolean = false
    /**
     * Sex code, with 0 handled as female: it hides male-only privilege rows and is passed to the
     * templates as their female flag.
     */
    private var gender: Int = UserSession.getUserSex()
    /**
     * Current pay channel. updatePayMethods moves it to Alipay when the selected plan cannot use
     * WeChat Pay, and back to WeChat Pay otherwise.
     */
    private var payType: RechargeConstant.RechargeEnum = RechargeConstant.RechargeEnum.WX_APP
    /**
     * Filled only for the display-flag template, where onSortToggle and VipCardUi rearrange it;
     * stays empty in other modes.
     */
    private var vipInfos: List<VipInfoBean> = emptyList()
    private var benefits: List<VipRechargeCardResBean.VipBenefitBean> = emptyList()
    /**
     * The live coupon from the last config load, or null. selectedCouponToken equal to its token
     * means the coupon is applied; null means it is not.
     */
    private var selectedCoupon: VipCouponBean? = null
    private var selectedCouponToken: String? = null
    /**
     * Limits the coupon-retain dialog on back press to once per screen instance.
     */
    private var couponPopupShown: Boolean = false
    /**
     * Token of the coupon whose new-coupon dialog was last shown, so a reload that returns the
     * same coupon does not pop the dialog again.
     */
    private var lastPopupToken: String? = null
    /**
     * Coupon token sent with the latest payment request. Together with couponHandled, it lets
     * onResume skip one reload, and lets applyVipCoupon keep the coupon state when a reload
     * returns no usable coupon.
     */
    private var pendingCouponToken: String? = null
    private var couponHandled: Boolean = false
    /**
     * Holds the exit-retain dialog as used by showExitRetainDialog, which checks it so a second
     * copy is not stacked.
     */
    private var signInDialog: android.app.Dialog? = null
    /**
     * Nulled by its dismiss listener only while it still points at the dismissed dialog; that
     * listener also stops countdownTask.
     */
    private var newCouponDialog: android.app.Dialog? = null
    /**
     * Checked for isShowing so repeated taps on the coupon row open a single dialog.
     */
    private var couponDialog: android.app.Dialog? = null
    /**
     * Coupon-retain dialog; its dismiss listener stops expiryTask.
     */
    private var countdownDialog: android.app.Dialog? = null
    private var payMethodDialog: android.app.Dialog? = null
    /**
     * The record and privilege dialogs have no dismiss listener. Each open dismisses and recreates
     * them, and they are cleared only in onDestroy.
     */
    private var benefitRecordDialog: android.app.Dialog? = null
    private var privilegeDialog: android.app.Dialog? = null
    /**
     * Per-second ticker for the new-coupon dialog, removed by stopNewCouponCountdown.
     */
    private var countdownTask: Runnable? = null
    /**
     * Per-second ticker for the coupon-retain dialog, removed by stopRetainCountdown.
     */
    private var expiryTask: Runnable? = null
    /**
     * Container created once by showBenefits and reused on later config loads, so benefits are
     * re-rendered into it rather than appended again.
     */
    private var benefitsLayout: LinearLayout? = null
    /**
     * initTemplate sets at most one of blackGoldTemplate and vipTemplate; callers reach each
     * through let, so the inactive one is skipped.
     */
    private var blackGoldTemplate: VipBlackGoldTemplateHelper.VipCardViews? = null
    private var vipTemplate: VipCardHolder? = null
    /**
     * Display-order toggle for the display-flag template's plan list, flipped by onSortToggle.
     */
    private var sortReversed: Boolean = false
    /**
     * Fallback discount labels kept until updateDiscountText receives positive server values; both
     * templates receive them.
     */
    private var chatDiscount: String = "7折"
    private var videoDiscount: String = "9.5折"

    // ============================================================
    // 生命周期
    // ============================================================
    override fun initContentView(): Int = MineR.layout.user_act_vip_center_lay

    override fun setStatusMode() {
        setStatusBarDark(this)
    }

    override fun initView() {
        // Both redirect checks run before anything else. A redirect copies all extras, closes this
        // screen without a transition animation and returns.
        if (UserSession.isSvipCenterEnabled()) {
            val vipCenter = Intent(this, SvipCenterActivity::class.java)
            vipCenter.putExtras(intent)
            startActivity(vipCenter)
            finish()
            overridePendingTransition(0, 0)
            return
        }
        if (UserSession.isMianmianVipCenterEnabled()) {
            val vipCenter = Intent(this, VipCenterMianmianActivity::class.java)
            vipCenter.putExtras(intent)
            startActivity(vipCenter)
            finish()
            overridePendingTransition(0, 0)
            return
        }

        // Registered only after the redirect checks, so paySuccessEvent receives payment results
        // here; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        binding.backImage.setOnClickListener { handleBack() }

        // 状态栏高度留白
        binding.statusBarLayout.setPadding(0, getStatusBarHeight(), 0, 0)

        // vipStatus must be seeded before initTemplate, because the templates and payButtonText
        // read it.
        vipStatus = vipExtra
        initTemplate()

        SystemBarInsetHelper.apply(
            binding.root,
            SystemBarInsetHelper.padding(binding.rowLayout3),
            SystemBarInsetHelper.padding(binding.contentScrollView),
        )
        GlideHelper.load(getAppContext(), selfHead, binding.avatarImage)
        binding.valueText12.text = selfUserNameValue

        // Provisional text from the intent flag only; the mineInfo and vipConfList observers
        // overwrite it.
        val vipDesc = if (vipExtra == 0) "尚未开通会员" else "正在享受会员特权"
        binding.valueText9.text = vipDesc

        // The layout manager follows the template: a horizontal list for new UI, a vertical list
        // for display-flag, a helper-built manager for record-card (given a lambda returning the
        // adapter's current data), and otherwise a 3-column grid.
        binding.recyclerView.layoutManager = when {
            isNewUiEnabled -> LinearLayoutManager(getAppContext(), RecyclerView.HORIZONTAL, false)

            isDisplayFlagEnabled -> LinearLayoutManager(getAppContext(), RecyclerView.VERTICAL, false)

            isRecordCardEnabled -> {
                VipBlackGoldTemplateHelper.createLayoutManager(getAppContext()) { vipAdapter.data }
            }

            else -> GridLayoutManager(getAppContext(), 3)
        }
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = vipAdapter
        // Called with null so the default texts (30 coins, 7折 and 9.5折) are on screen before the
        // configuration arrives.
        updateDailyCoinText(null)
        updateDiscountText(null)

        // A row tap selects WeChat Pay. The isEnabled check stops a row that updatePayMethods
        // disabled from changing payType.
        binding.bottomLayout.setOnClickListener {
            if (!binding.bottomLayout.isEnabled) return@setOnClickListener
            payType = RechargeConstant.RechargeEnum.WX_APP
            updatePayTypeSelection()
        }
        binding.headerLayout.setOnClickListener {
            if (!binding.headerLayout.isEnabled) return@setOnClickListener
            payType = RechargeConstant.RechargeEnum.ALIPAY_APP
            updatePayTypeSelection()
        }
        // Plan taps fan out in a fixed order. syncCouponSelection must run before
        // updatePriceViews, because the price and coupon texts read selectedCouponToken, which
        // sync clears when the new plan is below the coupon threshold.
        vipAdapter.itemClickListener = { buyItem ->
            updateVideoCardText(buyItem)
            updateDailyCoinText(buyItem)
            updatePayMethods(buyItem)
            // 联动优惠券选择
            syncCouponSelection(buyItem)
            // 更新券后价
            updatePriceViews(buyItem)
            blackGoldTemplate?.let { views ->
                VipBlackGoldTemplateHelper.updateSelectedPlan(
                    views,
                    buyItem,
                    gender == 0,
                    chatDiscount,
                    videoDiscount
                )
            }
            vipTemplate?.let { template ->
                VipCardUi.updateSelectedPlan(
                    template,
                    buyItem,
                    gender == 0,
                    chatDiscount,
                    videoDiscount
                )
                // The plan list is re-rendered so the card marks the newly tapped plan as
                // selected.
                VipCardUi.updatePlanList(
                    template,
                    vipInfos,
                    sortReversed,
                    buyItem
                )
                // The card countdown depends on the plan, so it is refreshed on every selection.
                updateCardCountdown(buyItem)
            }
        }

        binding.titleText.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener

            if (vipAdapter.selectedItem == null) {
                showToast("请选择购买档位")
                return@setOnClickListener
            }
            // Member templates other than record-card and display-flag, that is sign-in and new
            // UI, choose the channel in a dialog. All other modes pay at once with the current
            // payType.
            if (isMemberMode && !isRecordCardEnabled && !isDisplayFlagEnabled) {
                showPayMethodDialog()
                return@setOnClickListener
            }
            requestPay(payType)
        }
        // Shared by the classic coupon row and the new-UI hint; it opens nothing once the coupon
        // has no time left.
        val onCouponClick = View.OnClickListener {
            if (!ClickGuard.isFastClick() && hasValidCoupon()) showCouponDialog()
        }
        binding.valueText6.setOnClickListener(onCouponClick)
        findViewById<TextView>(MineR.id.tv_middle_age_coupon).setOnClickListener(onCouponClick)

        if (isNewUiEnabled) {
            bindPrivilegeItemClicks()
            findViewById<TextView>(MineR.id.tv_benefit_record).setOnClickListener {
                if (!ClickGuard.isFastClick()) {
                    walletViewModel.loadVipDailyBenefitRecords()
                }
            }
        }
        // Both the agreement label and its link text open the same agreement page.
        binding.labelText10.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            Navigator.openWebPageWithTop(ServerUrls.H5_BASE_URL + "/vip_czxy.html", true)
        }
        binding.valueText7.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            Navigator.openWebPageWithTop(ServerUrls.H5_BASE_URL + "/vip_czxy.html", true)
        }
        // Both loads are started here; their results arrive through the observers registered in
        // initData.
        walletViewModel.loadUserMineInfo()
        walletViewModel.loadCoinVipConf()
    }

    override fun initData() {
        // Profile results store the server membership state, convert vipDueTime to milliseconds
        // with toMillis, and set vipInfoLoaded before any text is built from them.
        walletViewModel.mineInfo.observe(this) { bean ->
            vipStatus = bean.vip
            UserSession.putInt("vip_status", bean.vip)
            gender = bean.sex
            vipDueTime = toMillis(bean.vipDueTime)
            vipInfoLoaded = true
            vipAdapter.setRankingMode(bean.sex == 0)
            binding.valueText9.text = vipStatusText(
                vipStatus,
                vipDueTime
            )
            updateSexViews(bean.sex)
            // Re-run with the current selection, since vipStatus feeds the pay-button label in new
            // UI.
            updatePriceViews(vipAdapter.selectedItem)
            blackGoldTemplate?.let { views ->
                VipBlackGoldTemplateHelper.updateMemberState(
                    views,
                    bean.sex == 0,
                    bean.vip == 1
                )
                VipBlackGoldTemplateHelper.updateSelectedPlan(
                    views,
                    vipAdapter.selectedItem,
                    bean.sex == 0,
                    chatDiscount,
                    videoDiscount
                )
            }
            vipTemplate?.let { views ->
                VipCardUi.updateMemberState(
                    views,
                    bean.sex == 0,
                    bean.vip == 1
                )
                VipCardUi.updateSelectedPlan(
                    views,
                    vipAdapter.selectedItem,
                    bean.sex == 0,
                    chatDiscount,
                    videoDiscount
                )
            }
        }
        // Filtering depends on the template. Display-flag and record-card sort by their helpers'
        // order, other member templates by planRank (90-day first), and the classic page keeps
        // isDefaultPlan plans in server order.
        walletViewModel.vipConfList.observe(this) { bean ->
            var vipList: List<VipInfoBean> = if (isDisplayFlagEnabled) {
                bean.objList.filter { isTemplatePlan(it) }.sortedBy { VipCardUi.planSortOrder(it) }
            } else if (isRecordCardEnabled) {
                bean.objList.filter { isTemplatePlan(it) }.sortedBy { VipBlackGoldTemplateHelper.planSortOrder(it) }
            } else if (isMemberMode) {
                bean.objList.filter { isTemplatePlan(it) }.sortedBy { planRank(it) }
            } else {
                bean.objList.filter { isDefaultPlan(it) }
            }
            // Checks are cleared so that only the default plan is checked after this load.
            vipList.forEach { it.isChecked = false }
            // Member mode prefers the 90-day plan and falls back to the first one; the classic
            // page takes the first. With an empty list nothing is checked and setSelectedItem is
            // not called.
            val defaultVip = if (isMemberMode) {
                vipList.find { it.days == 90 } ?: vipList.firstOrNull()
            } else {
                vipList.firstOrNull()
            }
            if (defaultVip != null) {
                defaultVip.isChecked = true
                vipAdapter.setSelectedItem(defaultVip)
            }
            // The display-flag template keeps the unarranged list in vipInfos and as the adapter's
            // source list, then displays the order produced by arrangePlans.
            if (isDisplayFlagEnabled) {
                vipInfos = vipList
                vipAdapter.setSourceList(vipList)
                vipList = VipCardUi.arrangePlans(vipList, sortReversed, defaultVip)
            }
            vipAdapter.setList(vipList)
            bean.vipStatus?.let { status ->
                UserSession.putInt("vip_status", status)
            }
            // A null config status is treated as 0.
            updateVipStatusText(bean.vipStatus ?: 0)
            // The coupon is applied before the text, pay-method and price updates below, so they
            // all see the new selectedCoupon.
            applyVipCoupon(bean.vipCoupon)
            updateVideoCardText(vipAdapter.selectedItem)
            updateDailyCoinText(vipAdapter.selectedItem)
            updateDiscountText(bean)
            showBenefits(bean.vipBenefits ?: emptyList())
            updatePayMethods(vipAdapter.selectedItem)
            updatePriceViews(vipAdapter.selectedItem)
            blackGoldTemplate?.let { views ->
                val isVip = vipStatus == 1 || (bean.vipStatus ?: 0) == 1
                VipBlackGoldTemplateHelper.updateMemberState(
                    views,
                    gender == 0,
                    isVip
                )
                VipBlackGoldTemplateHelper.updateSelectedPlan(
                    views,
                    vipAdapter.selectedItem,
                    gender == 0,
                    chatDiscount,
                    videoDiscount
                )
            }
            vipTemplate?.let { template ->
                val isVip = vipStatus == 1 || (bean.vipStatus ?: 0) == 1
                VipCardUi.updateMemberState(
                    template,
                    gender == 0,
                    isVip
                )
                VipCardUi.updateSelectedPlan(
                    template,
                    vipAdapter.selectedItem,
                    gender == 0,
                    chatDiscount,
                    videoDiscount
                )
                VipCardUi.updatePlanList(
                    template,
                    vipInfos,
                    sortReversed,
                    vipAdapter.selectedItem
                )
            }
        }
        // Blank claim messages produce no toast.
        walletViewModel.vipDailyBenefitClaim.observe(this) { bean ->
            val message = bean.message.takeIf { !it.isBlank() }
            if (message != null) ToastUtils.showShort(message)
        }
        walletViewModel.vipDailyBenefitRecords.observe(this) { list ->
            showBenefitRecords(
                list ?: emptyList()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Once initialized, each return to the page reloads data. The exception is when
        // consumePendingCoupon reports a payment made with a still-live coupon, which skips
        // exactly one reload.
        if (initialized && !consumePendingCoupon()) refreshData()
    }

    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Tickers are stopped, every dialog is dismissed and its field nulled, and the EventBus
     * subscription is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        VipCardUi.release(vipTemplate)
        stopNewCouponCountdown()
        stopRetainCountdown()
        newCouponDialog?.dismiss()
        couponDialog?.dismiss()
        countdownDialog?.dismiss()
        signInDialog?.dismiss()
        payMethodDialog?.dismiss()
        benefitRecordDialog?.dismiss()
        privilegeDialog?.dismiss()
        benefitRecordDialog = null
        privilegeDialog = null
        newCouponDialog = null
        couponDialog = null
        countdownDialog = null
        signInDialog = null
        payMethodDialog = null
        EventBus.getDefault().unregister(this)
    }

    // ============================================================
    // 核心流程
    // ============================================================
    fun handleBack() {
        // The coupon-retain dialog has priority; the exit dialog is tried only when the first
        // returns false, and a true from either keeps the screen open.
        if (showCouponRetainDialog() || showExitRetainDialog()) return
        finish()
    }

    fun refreshData() {
        walletViewModel.loadCoinVipConf()
        walletViewModel.loadUserMineInfo()
    }

    /**
     * Checks the plan and channel against the plan's wxPay and aliPay flags (0 means unsupported),
     * then creates the order.
     */
    fun requestPay(pay: RechargeConstant.RechargeEnum) {
        val plan = vipAdapter.selectedItem
        if (plan == null) {
            showToast("请选择购买档位")
            return
        }
        if (pay == RechargeConstant.RechargeEnum.WX_APP && plan.wxPay == 0) {
            showToast("当前档位暂不支持微信支付")
            return
        }
        if (pay == RechargeConstant.RechargeEnum.ALIPAY_APP && plan.aliPay == 0) {
            showToast("当前档位暂不支持支付宝支付")
            return
        }
        // Captured once so the same value goes into the order and into afterPayment. It is null
        // unless the coupon is applied and usable on this plan.
        val couponToken = couponTokenForPay()
        walletViewModel.toVipRecharge(
            plan.id.toString(),
            pay.ordinal,
            couponToken
        ) { payRes ->
            runOnUiThread { afterPayment(couponToken, pay, payRes, plan) }
        }
    }

    private fun afterPayment(couponToken: String?, payType: RechargeConstant.RechargeEnum, payRes: PayResBean, buyItem: VipInfoBean) {
        // The order callback can arrive after the screen has been closed; in that case nothing is
        // launched.
        if (isFinishing || isDestroyed) return
        payMethodDialog?.dismiss()
        // The pending token is recorded before either channel is launched; both launchers record
        // it again.
        setPendingCoupon(couponToken)
        when (payType) {
            RechargeConstant.RechargeEnum.WX_APP -> startWxPay(payRes, couponToken, buyItem)
            RechargeConstant.RechargeEnum.ALIPAY_APP -> startAliPay(payRes, couponToken, buyItem)
            else -> {}
        }
    }

    fun updatePayTypeSelection() {
        // A channel counts as selected only while its row is enabled, so both rows can show
        // unselected when the chosen channel is disabled.
        val isWxSelected = payType == RechargeConstant.RechargeEnum.WX_APP && binding.bottomLayout.isEnabled
        val isAliSelected = payType == RechargeConstant.RechargeEnum.ALIPAY_APP && binding.headerLayout.isEnabled

        binding.bottomLayout.isSelected = isWxSelected
        binding.headerLayout.isSelected = isAliSelected

        blackGoldTemplate?.let {
            VipBlackGoldTemplateHelper.updatePayType(
                this,
                it,
                payType,
                binding.bottomLayout.isEnabled,
                binding.headerLayout.isEnabled
            )
        }
        vipTemplate?.let {
            VipCardUi.updatePayType(
                this,
                it,
                payType,
                binding.bottomLayout.isEnabled,
                binding.headerLayout.isEnabled
            )
        }
    }

    private fun trackPayOrder(payRes: PayResBean, buyItem: VipInfoBean, payType: RechargeConstant.RechargeEnum) {
        // Reports the order number with the plan id, the plan's list price and the channel name;
        // the coupon discount is not part of this report.
        OrderReporter.report(
            payRes.orderNum,
            buyItem.id,
            buyItem.price,
            payType.name
        )
    }

    fun startAliPay(payRes: PayResBean, couponToken: String?, buyItem: VipInfoBean) {
        runOnUiThread {
            // Without the Alipay app only a toast is shown, and this method sets no tracking,
            // pending token or pay-pop flags.
            if (PaymentUtils.isAlipayInstalled()) {
                trackPayOrder(payRes, buyItem, RechargeConstant.RechargeEnum.ALIPAY_APP)
                setPendingCoupon(couponToken)
                // The pay-pop source and flag are written before handing off to the payment call;
                // startWxPay writes the same pair.
                UserSession.setPayPopSource("PAY_POP_VIP")
                UserSession.setPayPopEnabled(false)
                PaymentUtils.payWithAlipay(payRes.data, this)
                Analytics.trackEvent("Successful_open_membership")
            } else {
                ToastUtils.showLong("您尚未安装支付宝应用")
            }
        }
    }

    fun startWxPay(payRes: PayResBean, couponToken: String?, buyItem: VipInfoBean) {
        // Unlike startAliPay, this path makes no install check before launching.
        runOnUiThread {
            trackPayOrder(payRes, buyItem, RechargeConstant.RechargeEnum.WX_APP)
            setPendingCoupon(couponToken)
            UserSession.setPayPopSource("PAY_POP_VIP")
            UserSession.setPayPopEnabled(false)
            PaymentUtils.launchWeChatPay(WxPayResponse.convert(payRes.data), this)
        }
    }

    // ============================================================
    // 弹窗与页面模块
    // ============================================================
    private fun onBenefitsClick() {
        if (ClickGuard.isFastClick()) return
        // Server benefits open the shared benefit dialog at page 0; without them, the local
        // privilege pager is shown.
        if (benefits.isNotEmpty()) {
            MembershipBenefitsView.INSTANCE.showBenefitDialog(this, benefits, 0)
        } else {
            showMiddleAgeLovePrivilegeDialog(0)
        }
    }

    private fun onSortToggle() {
        if (ClickGuard.isFastClick()) return
        // Only the display-flag template fills vipInfos, so other modes return here.
        if (vipInfos.isEmpty()) return
        sortReversed = !sortReversed
        val selected = vipAdapter.selectedItem
        // Checks are rebuilt by id so that only the selected plan stays checked after rearranging.
        vipInfos.forEach { it.isChecked = selected != null && it.id == selected.id }
        vipAdapter.setList(VipCardUi.arrangePlans(vipInfos, sortReversed, selected))
        vipTemplate?.let {
            VipCardUi.updatePlanList(
                it,
                vipInfos,
                sortReversed,
                selected
            )
        }
    }

    private fun onPayTypeChanged(payId: RechargeConstant.RechargeEnum) {
        val selected = vipAdapter.selectedItem
        // With no selected plan, selected?.wxPay != 0 compares null with 0 and is true, so the
        // channel is accepted.
        val enabled = if (payId == RechargeConstant.RechargeEnum.WX_APP) selected?.wxPay != 0 else selected?.aliPay != 0
        if (!enabled) {
            showToast("当前档位暂不支持该支付方式")
            return
        }
        payType = payId
        updatePayTypeSelection()
    }

    /**
     * Rebuilds the list each time: any open record dialog is dismissed, and one styled TextView
     * per record is added to a freshly emptied container.
     */
    fun showBenefitRecords(records: List<VipDailyBenefitBean.Record>) {
        benefitRecordDialog?.dismiss()
        val dialog = android.app.Dialog(this)
        benefitRecordDialog = dialog
        dialog.setContentView(MineR.layout.dialog_vip_benefit_record)
        dialog.setCanceledOnTouchOutside(true)
        dialog.findViewById<View>(MineR.id.iv_record_close).setOnClickListener { dialog.dismiss() }
        val empty = dialog.findViewById<View>(MineR.id.layout_record_empty)
        val content = dialog.findViewById<View>(MineR.id.scroll_record)
        val contentList = dialog.findViewById<LinearLayout>(MineR.id.layout_record_list)
        // An empty list shows only the empty-state view; otherwise only the scroll list is shown.
        empty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        content.visibility = if (records.isNotEmpty()) View.VISIBLE else View.GONE
        contentList.removeAllViews()
        records.forEach { item ->
            val text = buildString {
                append("领取时间：")
                // Falls back to rewardDate when claimTime is blank.
                append(if (item.claimTime.isBlank()) item.rewardDate else item.claimTime)
                append("\n金币*")
                append(item.coinAmount)
                // The video-coupon part is added only for positive amounts, and the expiry line
                // only when expireTime is not blank.
                if (item.videoCardAmount > 0) {
                    append("  免费视频券*")
                    append(item.videoCardAmount)
                }
                if (!item.expireTime.isBlank()) {
                    append("\n有效期至：")
                    append(item.expireTime)
                }
            }
            contentList.addView(
                TextView(this).apply {
                    this.text = text
                    setTextColor(Color.parseColor("#664B44"))
                    textSize = 14f
                    setLineSpacing(dpToPx(3).toFloat(), 1f)
                    setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10))
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(Color.parseColor("#FFF8F1"))
                        cornerRadius = dpToPx(8).toFloat()
                        setStroke(dpToPx(1), Color.parseColor("#F2D9C2"))
                    }
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = dpToPx(10) }
            )
        }
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setDimAmount(0.72f)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    fun showPayMethodDialog() {
        val vipInfo = vipAdapter.selectedItem
        if (vipInfo == null) {
            showToast("请选择购买档位")
            return
        }
        // Runs first so that payType and the page rows match the plan before the dialog opens.
        updatePayMethods(vipInfo)
        payMethodDialog?.dismiss()
        val dialog = AppDialog(this, R.style.ShareDialog)
        dialog.setContentView(MineR.layout.dialog_vip_pay_method)
        dialog.setCanceledOnTouchOutside(true)
        dialog.findViewById<TextView>(MineR.id.tv_pay_title)?.text = "选择支付方式"
        val closeView = dialog.findViewById<View>(MineR.id.iv_pay_close)
        closeView?.setOnClickListener { dialog.dismiss() }
        val wxView = dialog.findViewById<View>(MineR.id.layout_pay_wx)
        if (wxView != null) {
            // A disabled row keeps its listener, but Android does not deliver clicks to disabled
            // views; requestPay repeats the channel check anyway.
            wxView.isEnabled = vipInfo.wxPay != 0
            wxView.alpha = if (wxView.isEnabled) 1f else 0.45f
            wxView.setOnClickListener {
                payType = RechargeConstant.RechargeEnum.WX_APP
                dialog.dismiss()
                requestPay(payType)
            }
        }
        val aliView = dialog.findViewById<View>(MineR.id.layout_pay_ali)
        if (aliView != null) {
            aliView.isEnabled = vipInfo.aliPay != 0
            aliView.alpha = if (aliView.isEnabled) 1f else 0.45f
            aliView.setOnClickListener {
                payType = RechargeConstant.RechargeEnum.ALIPAY_APP
                dialog.dismiss()
                requestPay(payType)
            }
        }
        // The guard stops an earlier dialog's dismiss, triggered at the dismiss call above, from
        // clearing the reference to this newer one.
        dialog.setOnDismissListener { if (payMethodDialog == dialog) payMethodDialog = null }
        payMethodDialog = dialog
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setDimAmount(0.58f)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    fun showCouponDialog() {
        val coupon = selectedCoupon ?: return
        // An expired coupon is cleared instead of shown.
        if (readCouponRemaining(coupon) <= 0L) {
            clearCoupon()
            return
        }
        if (isFinishing || isDestroyed) return
        if (couponDialog?.isShowing == true) return
        val dialog = AppDialog(this, R.style.ShareDialog)
        dialog.setContentView(MineR.layout.dialog_vip_coupon)
        dialog.setCanceledOnTouchOutside(true)
        val amountView = dialog.findViewById<TextView>(MineR.id.tv_coupon_amount)
        val thresholdView = dialog.findViewById<TextView>(MineR.id.tv_coupon_threshold)
        val nameView = dialog.findViewById<TextView>(MineR.id.tv_coupon_name)
        val timeView = dialog.findViewById<TextView>(MineR.id.tv_coupon_period)
        val checkView = dialog.findViewById<ImageView>(MineR.id.iv_coupon_check)
        val useView = dialog.findViewById<View>(MineR.id.layout_coupon_use)
        val closeView = dialog.findViewById<View>(MineR.id.iv_coupon_close)
        amountView?.text = "¥" + formatAmount(coupon.amount)
        thresholdView?.text = "满" + formatAmount(coupon.useThreshold) + "可用"
        nameView?.text = if (coupon.couponName.isBlank()) "新客会员礼券" else coupon.couponName
        timeView?.text = formatCouponPeriod(coupon)
        // Recomputes the check mark and button dimming from the current plan; it runs once after
        // show and again after every toggle.
        val updateState = {
            val usable = canUseCoupon(vipAdapter.selectedItem)
            val selected = usable && selectedCouponToken == coupon.token
            checkView?.alpha = if (selected) 1f else 0.35f
            useView?.alpha = if (!usable) 0.6f else 1f
        }
        useView?.setOnClickListener {
            if (!canUseCoupon(vipAdapter.selectedItem)) {
                showToast("当前档位不可用该优惠券")
                return@setOnClickListener
            }
            // Each tap toggles the token on or off. Example: a 10-off coupon with a 68 threshold
            // on a 98 plan. The first tap applies it and the price shows 88; the second removes it
            // and the price returns to 98.
            selectedCouponToken = if (selectedCouponToken != coupon.token) coupon.token else null
            updatePriceViews(vipAdapter.selectedItem)
            updateState()
        }
        closeView?.setOnClickListener { dialog.dismiss() }
        // Cleared unconditionally, so the next tap can open a fresh dialog.
        dialog.setOnDismissListener { couponDialog = null }
        couponDialog = dialog
        dialog.show()
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        updateState.invoke()
    }

    fun showNewCouponDialog(coupon: VipCouponBean) {
        if (isFinishing || isDestroyed) return
        newCouponDialog?.dismiss()
        val dialog = android.app.Dialog(this, R.style.ShareDialog)
        dialog.setContentView(MineR.layout.dialog_vip_new_coupon)
        dialog.setCanceledOnTouchOutside(true)
        val nameView = dialog.findViewById<TextView>(MineR.id.tv_new_coupon_name)
        val amountView = dialog.findViewById<TextView>(MineR.id.tv_new_coupon_amount)
        val rangeView = dialog.findViewById<TextView>(MineR.id.tv_new_coupon_remaining)
        val useView = dialog.findViewById<TextView>(MineR.id.tv_new_coupon_use)
        val closeView = dialog.findViewById<View>(MineR.id.iv_new_coupon_close)
        val rootView = dialog.findViewById<View>(MineR.id.layout_dialog_root)
        val contentView = dialog.findViewById<View>(MineR.id.layout_new_coupon_content)
        nameView?.text = if (coupon.couponName.isBlank()) "新客会员礼券" else coupon.couponName
        amountView?.text = formatAmount(coupon.amount)
        rangeView?.text = formatRemaining(coupon)
        useView?.setOnClickListener { dialog.dismiss() }
        closeView?.setOnClickListener { dialog.dismiss() }
        // The window is stretched to full screen below, so this root covers the display and a tap
        // on it acts like an outside tap.
        rootView?.setOnClickListener { dialog.dismiss() }
        // 拦截内容区点击，避免触发外层关闭
        contentView?.setOnClickListener { }
        // The guard stops a replaced dialog from stopping the ticker that belongs to the newer
        // one.
        dialog.setOnDismissListener {
            if (newCouponDialog == dialog) {
                stopNewCouponCountdown()
                newCouponDialog = null
            }
        }
        newCouponDialog = dialog
        dialog.show()
        // Full screen, a transparent background, no dim and zero decor padding let the layout's
        // own root act as the backdrop.
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val attributes = window.attributes
            attributes.dimAmount = 0f
            window.attributes = attributes
        }
        // The first tick is posted rather than run inline, then repeats every second while time
        // remains.
        startNewCouponCountdown(rangeView)
    }

    fun showMiddleAgeLovePrivilegeDialog(selectedIndex: Int) {
        val plan = vipAdapter.selectedItem
        // Coins fall back to 30 when the formatted amount is "0" (null, blank or zero). The
        // video-card count falls back to 1 when no plan is selected, and negative counts become 0,
        // which shows the no-card text.
        val dailyCoin = formatAmount(plan?.dailyCoin).takeIf { it != "0" } ?: "30"
        val dailyVideoCard = if (plan != null) plan.dailyVideoCard.coerceAtLeast(0) else 1
        val videoCardText = if (dailyVideoCard > 0) "每日可领，免费视频券*$dailyVideoCard" else "当前档位不赠送免费视频券"
        // Page order matches the item ids in bindPrivilegeItemClicks, so a tapped item's index
        // opens its own page.
        val pages = listOf(
            Triple("免费视频券", videoCardText, MineR.drawable.ic_privilege_video_card),
            Triple("金币礼包", "每日可领取" + dailyCoin + "金币", MineR.drawable.ic_privilege_coin),
            Triple("谁喜欢我", "查看谁喜欢了我", MineR.drawable.ic_privilege_like),
            Triple("访客记录", "查看谁访问了你的主页", MineR.drawable.ic_privilege_visitor),
            Triple("尊贵标识", "引人注目，更受到异性的关注", MineR.drawable.ic_privilege_badge),
            Triple("聊天气泡", "VIP专属气泡，聊天更自信", MineR.drawable.ic_privilege_bubble),
            Triple("专属头像框", "专属VIP的个性头像框", MineR.drawable.ic_privilege_frame),
            Triple("VIP礼物", "可以赠送VIP专属礼物", MineR.drawable.ic_privilege_gift)
        )
        privilegeDialog?.dismiss()
        val dialog = android.app.Dialog(this)
        privilegeDialog = dialog
        dialog.setContentView(MineR.layout.dialog_middle_age_privilege)
        dialog.setCanceledOnTouchOutside(true)
        val indicator = dialog.findViewById<TextView>(MineR.id.tv_privilege_indicator)
        // Dots are joined by two spaces, so dot i sits at offset i*3. With 8 pages the text is 22
        // characters long, and page 2's dot is at offset 6.
        val updateIndicator = { index: Int ->
            val indicatorText = SpannableString(
                pages.indices.joinToString("  ") { "●" }
            )
            pages.indices.forEach { itemIndex ->
                val start = itemIndex * 3
                indicatorText.setSpan(
                    ForegroundColorSpan(Color.parseColor(if (itemIndex == index) "#D35B60" else "#D9D9D9")),
                    start,
                    start + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            indicator.text = indicatorText
        }
        val viewPager = dialog.findViewById<ViewPager>(MineR.id.vp_privilege)
        // Pages are built in code for each position and removed in destroyItem; isViewFromObject
        // relies on instantiateItem returning the view itself as the key.
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = pages[position]
                val itemView = LinearLayout(this@VipCenterActivity).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER_HORIZONTAL
                    addView(ImageView(context).apply { setImageResource(page.third) })
                    addView(TextView(context).apply {
                        text = page.first
                        gravity = Gravity.CENTER
                        textSize = 16f
                    })
                    addView(TextView(context).apply {
                        text = page.second
                        gravity = Gravity.CENTER
                        textSize = 13f
                    })
                }
                container.addView(itemView)
                return itemView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
        // Out-of-range indexes are clamped into 0..7; for example, 9 becomes 7.
        val page = selectedIndex.coerceIn(pages.indices)
        viewPager.setCurrentItem(page, false)
        updateIndicator(page)
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setDimAmount(0.72f)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    fun showExitRetainDialog(): Boolean {
        // Returns true whenever shouldShowExitRetain passes, even if no dialog is created because
        // the screen is closing or one is already showing; handleBack then does not finish.
        if (!shouldShowExitRetain()) return false
        if (!isFinishing && !isDestroyed && signInDialog?.isShowing != true) {
            val dialog = android.app.Dialog(this, R.style.ShareDialog)
            dialog.setContentView(MineR.layout.dialog_vip_exit_retain)
            dialog.setCanceledOnTouchOutside(true)
            dialog.findViewById<TextView>(MineR.id.tv_stay)?.setOnClickListener { dialog.dismiss() }
            dialog.findViewById<TextView>(MineR.id.tv_leave)?.setOnClickListener {
                dialog.dismiss()
                finish()
            }
            val rootView = dialog.findViewById<View>(MineR.id.layout_dialog_root)
            // The width is set in a post to the root view, at 84% of the screen width: 1080 px
            // gives 907 px.
            rootView?.post {
                val window = dialog.window
                if (window != null) {
                    window.setGravity(Gravity.CENTER)
                    window.setLayout((resources.displayMetrics.widthPixels * 0.84f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
            dialog.setOnDismissListener { signInDialog = null }
            signInDialog = dialog
            dialog.show()
            // Stored only when the dialog is actually shown, so the once-a-day limit counts shown
            // dialogs.
            saveExitRetainDate()
        }
        return true
    }

    fun showCouponRetainDialog(): Boolean {
        // Shown at most once per screen instance and only while the coupon has time left. An
        // expired coupon is cleared and false is returned, so handleBack moves on to the
        // exit-dialog check.
        if (couponPopupShown) return false
        val coupon = selectedCoupon ?: return false
        if (readCouponRemaining(coupon) <= 0L) {
            clearCoupon()
            return false
        }
        if (!isFinishing && !isDestroyed && countdownDialog?.isShowing != true) {
            val dialog = android.app.Dialog(this, R.style.ShareDialog)
            dialog.setContentView(MineR.layout.dialog_vip_coupon_retain)
            dialog.setCanceledOnTouchOutside(true)
            val timeView = dialog.findViewById<TextView>(MineR.id.tv_retain_content)
            dialog.findViewById<TextView>(MineR.id.tv_stay)?.setOnClickListener { dialog.dismiss() }
            dialog.findViewById<TextView>(MineR.id.tv_leave)?.setOnClickListener {
                dialog.dismiss()
                finish()
            }
            val rootView = dialog.findViewById<View>(MineR.id.layout_dialog_root)
            rootView?.post {
                val window = dialog.window
                if (window != null) {
                    window.setGravity(Gravity.CENTER)
                    window.setLayout((resources.displayMetrics.widthPixels * 0.84f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
            dialog.setOnDismissListener {
                stopRetainCountdown()
                countdownDialog = null
            }
            countdownDialog = dialog
            dialog.show()
            couponPopupShown = true
            // This countdown finishes the activity itself if the coupon expires while the dialog
            // is open.
            startRetainCountdown(timeView)
        }
        return true
    }

    fun startNewCouponCountdown(tv: TextView?) {
        // Any previous ticker is removed first, so at most one new-coupon ticker runs. Each tick
        // reads the live selectedCoupon, so clearing the coupon elsewhere ends the loop on the
        // next tick.
        stopNewCouponCountdown()
        val task = object : Runnable {
            override fun run() {
                val coupon = selectedCoupon
                if (coupon == null) {
                    tv?.text = "剩余 00:00:00"
                    newCouponDialog?.dismiss()
                    return
                }
                val remaining = readCouponRemaining(coupon)
                if (remaining > 0L) {
                    tv?.text = "剩余 " + formatCountdown(remaining)
                    mainHandler.postDelayed(this, 1000L)
                    return
                }
                tv?.text = "剩余 00:00:00"
                clearCoupon()
                newCouponDialog?.dismiss()
            }
        }
        countdownTask = task
        mainHandler.post(task)
    }

    fun startRetainCountdown(tv: TextView?) {
        // Same loop as startNewCouponCountdown, but expiry also clears the coupon, dismisses the
        // dialog and finishes the screen.
        stopRetainCountdown()
        val task = object : Runnable {
            override fun run() {
                val coupon = selectedCoupon
                if (coupon == null) {
                    countdownDialog?.dismiss()
                    return
                }
                val remaining = readCouponRemaining(coupon)
                if (remaining <= 0L) {
                    clearCoupon()
                    countdownDialog?.dismiss()
                    finish()
                    return
                }
                tv?.text = buildRetainText(coupon, remaining)
                mainHandler.postDelayed(this, 1000L)
            }
        }
        expiryTask = task
        mainHandler.post(task)
    }

    fun stopNewCouponCountdown() {
        // Removes pending posts of the task and drops the reference, so a later start begins from
        // a clean state.
        countdownTask?.let { mainHandler.removeCallbacks(it) }
        countdownTask = null
    }

    fun stopRetainCountdown() {
        expiryTask?.let { mainHandler.removeCallbacks(it) }
        expiryTask = null
    }

    // ============================================================
    // UI渲染与样式应用
    // ============================================================
    fun applyMiddleAgeStyle() {
        // Restyles the shared layout for the new-UI template. It hides the on-page pay-type row
        // because this template picks the channel in showPayMethodDialog, and the coupon hint
        // stays hidden until updateMiddleAgeCouponHint finds a live coupon.
        binding.root.setBackgroundColor(Color.parseColor("#120D12"))
        binding.contentScrollView.setBackgroundResource(MineR.drawable.bg_middle_age_content)
        binding.vipBadgeImage.setImageResource(MineR.drawable.ic_middle_age_vip_title)
        binding.labelText7.text = "VIP专属特权"
        binding.infoLayout.setBackgroundResource(MineR.drawable.bg_middle_age_info)
        binding.infoLayout.minimumHeight = dpToPx(94)
        binding.infoLayout.setPadding(dpToPx(18), dpToPx(12), dpToPx(112), dpToPx(12))
        findViewById<View>(MineR.id.layout_middle_age_header).visibility = View.VISIBLE
        findViewById<View>(MineR.id.tv_benefit_record).visibility = View.VISIBLE
        val userNameView = binding.valueText12
        userNameView.setTextColor(Color.parseColor("#6B2D1A"))
        userNameView.setShadowLayer(0f, 0f, 0f, 0)
        userNameView.paint.isAntiAlias = true
        userNameView.paint.isSubpixelText = true
        userNameView.alpha = 1f
        val statusTextView = binding.valueText9
        statusTextView.setTextColor(Color.parseColor("#805F58"))
        statusTextView.setShadowLayer(0f, 0f, 0f, 0)
        statusTextView.paint.isAntiAlias = true
        statusTextView.paint.isSubpixelText = true
        statusTextView.alpha = 1f
        binding.coordinatorLayout.setBackgroundColor(Color.TRANSPARENT)
        binding.coordinatorLayout.setPadding(dpToPx(14), dpToPx(10), 0, dpToPx(4))
        binding.recyclerView.updateLayoutParams {
            height = dpToPx(150)
        }
        binding.rowLayout3.setBackgroundColor(Color.parseColor("#120D12"))
        findViewById<View>(MineR.id.layout_pay_type).visibility = View.GONE
        findViewById<View>(MineR.id.tv_middle_age_coupon).visibility = View.GONE
        // A width of 0 with weight 1 makes the pay button take the free width of its row.
        binding.titleText.updateLayoutParams<LinearLayout.LayoutParams> {
            width = 0
            weight = 1f
        }
        binding.titleText.setBackgroundResource(MineR.drawable.bg_middle_age_pay_button)
        binding.valueText8.text = "购买即同意"
        binding.valueText7.text = "《中年速聊会员协议》"
        binding.valueText7.setTextColor(Color.parseColor("#B7A5A8"))
    }

    fun initTemplate() {
        // Visibility is set for all modes first. At most one template branch then runs and
        // returns, checked in the order new UI, display-flag, record-card, and finally the sign-in
        // restyle of the plan area.
        binding.rowLayout20.visibility = if (!isMemberMode) View.VISIBLE else View.GONE
        binding.rowLayout1.visibility = if (!isMemberMode) View.VISIBLE else View.GONE
        binding.rowLayout4.visibility = if (isMemberMode) View.VISIBLE else View.GONE
        binding.titleText.text = payButtonText()
        findViewById<View>(MineR.id.layout_default_benefits).visibility =
            if (!isNewUiEnabled && !isDisplayFlagEnabled) View.VISIBLE else View.GONE
        findViewById<View>(MineR.id.layout_middle_age_privilege).visibility = if (isNewUiEnabled) View.VISIBLE else View.GONE
        if (!isMemberMode) return
        if (isNewUiEnabled) {
            applyMiddleAgeStyle()
            return
        }
        if (isDisplayFlagEnabled) {
            // These callbacks wire the template's buttons back to this screen: daily claim, record
            // list, benefits, sort, pay channel, and coupon (by clicking valueText6).
            val views = VipCardUi.bind(
                this,
                binding,
                getStatusBarHeight(),
                { if (!ClickGuard.isFastClick()) walletViewModel.claimVipDailyBenefit() },
                { if (!ClickGuard.isFastClick()) walletViewModel.loadVipDailyBenefitRecords() },
                { onBenefitsClick() },
                { onSortToggle() },
                { payType -> onPayTypeChanged(payType) },
                { binding.valueText6.performClick() }
            )
            VipCardUi.updateMemberState(
                views,
                gender == 0,
                vipStatus == 1
            )
            VipCardUi.updateSelectedPlan(
                views,
                null,
                gender == 0,
                chatDiscount,
                videoDiscount
            )
            vipTemplate = views
            return
        }
        if (isRecordCardEnabled) {
            val views = VipBlackGoldTemplateHelper.bind(
                this,
                binding,
                getStatusBarHeight(),
                { if (!ClickGuard.isFastClick()) walletViewModel.claimVipDailyBenefit() },
                { if (!ClickGuard.isFastClick()) walletViewModel.loadVipDailyBenefitRecords() }
            ) { payType -> onPayTypeChanged(payType) }
            VipBlackGoldTemplateHelper.updateMemberState(
                views,
                gender == 0,
                vipStatus == 1
            )
            blackGoldTemplate = views
            return
        }
        // The remaining member template, sign-in, keeps the classic views with a dark plan area
        // and a taller list.
        binding.coordinatorLayout.setBackgroundColor(Color.parseColor("#1A1A1A"))
        binding.coordinatorLayout.setPadding(
            binding.coordinatorLayout.paddingLeft,
            dpToPx(14),
            binding.coordinatorLayout.paddingRight,
            dpToPx(10)
        )
        binding.recyclerView.updateLayoutParams {
            height = dpToPx(380)
        }
    }

    fun bindPrivilegeItemClicks() {
        val itemIds = intArrayOf(
            MineR.id.layout_privilege_video_card,
            MineR.id.layout_privilege_coin,
            MineR.id.layout_privilege_like,
            MineR.id.layout_privilege_visitor,
            MineR.id.layout_privilege_badge,
            MineR.id.layout_privilege_bubble,
            MineR.id.layout_privilege_frame,
            MineR.id.layout_privilege_gift
        )
        // Each item's index is its page position in showMiddleAgeLovePrivilegeDialog.
        itemIds.forEachIndexed { index, id ->
            findViewById<View>(id).setOnClickListener { onBenefitItemClick(index) }
        }
    }

    private fun onBenefitItemClick(index: Int) {
        // For index 1, the coin item, a male member claims the daily benefit directly; everyone
        // else sees the privilege pager opened at that page.
        if (index == 1 && vipStatus == 1 && gender != 0) {
            walletViewModel.claimVipDailyBenefit()
            return
        }
        showMiddleAgeLovePrivilegeDialog(index)
    }

    fun updateSexViews(sex: Int) {
        val isFemale = sex == 0
        // New UI only toggles its male privilege row; the classic rows and counter label are left
        // alone.
        if (isNewUiEnabled) {
            findViewById<View>(MineR.id.layout_male_privilege).visibility = if (isFemale) View.GONE else View.VISIBLE
            return
        }
        binding.rowLayout21.visibility = if (isFemale) View.VISIBLE else View.GONE
        binding.rowLayout22.visibility = if (isFemale) View.GONE else View.VISIBLE
        binding.labelText6.text = if (isFemale) "会员特权6项" else "会员特权11项"
    }

    fun showBenefits(allBenefits: List<VipRechargeCardResBean.VipBenefitBean>) {
        // Stored so that onBenefitsClick can open the server benefit list later.
        benefits = allBenefits
        val compact = findViewById<View>(MineR.id.layout_default_benefits)
        compact.visibility = View.GONE
        if (isDisplayFlagEnabled) {
            benefitsLayout?.visibility = View.GONE
            return
        }
        val privilegeLayout = findViewById<LinearLayout>(MineR.id.layout_middle_age_privilege)
        val parent: ViewGroup = if (isNewUiEnabled) {
            privilegeLayout
        } else {
            compact.parent as ViewGroup
        }
        if (isNewUiEnabled) {
            (0 until privilegeLayout.childCount).forEach { itemIndex ->
                val child = privilegeLayout.getChildAt(itemIndex)
                // In new UI, every fixed privilege row except the male one is hidden. Once added
                // here, benefitsLayout is also hidden by this loop but is made visible again
                // below.
                if (child.id != MineR.id.layout_male_privilege) {
                    child.visibility = View.GONE
                }
            }
        }
        // Created and attached on the first call only; later calls re-render into the same
        // container.
        val target = benefitsLayout ?: LinearLayout(this).also {
            parent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            benefitsLayout = it
        }
        target.visibility = View.VISIBLE
        MembershipBenefitsView.INSTANCE.renderBenefits(this, target, allBenefits, "VIP", isRecordCardEnabled)
    }

    fun payButtonText(): String {
        // Not a member template: confirm text; otherwise renew for an active member or open for
        // everyone else.
        return if (!isMemberMode) "确认支付" else if (vipStatus == 1) "立即续费" else "立即开通"
    }

    fun updateVipStatusText(status: Int) {
        // A local active state (vipStatus 1 or a future due time) wins over the config status.
        // Statuses other than 0, 1 and 2 leave the text unchanged.
        if (vipStatus == 1 || vipDueTime > System.currentTimeMillis()) {
            binding.valueText9.text = vipStatusText(1, vipDueTime)
            return
        }
        when (status) {
            0 -> binding.valueText9.text = "尚未开通会员"
            1 -> binding.valueText9.text = vipStatusText(1, vipDueTime)
            2 -> binding.valueText9.text = "会员已过期，续费享特权"
        }
    }

    fun updatePayMethods(plan: VipInfoBean?) {
        // A null plan enables both channels. Alipay is kept when it is chosen and enabled, and is
        // picked when WeChat Pay is disabled but Alipay is not. Otherwise WeChat Pay is chosen,
        // which is also the result when both are disabled.
        val wxDisabled = plan != null && plan.wxPay == 0
        val aliDisabled = plan != null && plan.aliPay == 0
        binding.bottomLayout.isEnabled = !wxDisabled
        binding.headerLayout.isEnabled = !aliDisabled
        binding.bottomLayout.alpha = if (!wxDisabled) 1f else 0.45f
        binding.headerLayout.alpha = if (!aliDisabled) 1f else 0.45f
        // 当前方式不可用时切换到可用的支付方式
        var type = RechargeConstant.RechargeEnum.WX_APP
        if (payType != RechargeConstant.RechargeEnum.WX_APP || wxDisabled) {
            if (payType == RechargeConstant.RechargeEnum.ALIPAY_APP && !aliDisabled || wxDisabled && !aliDisabled) {
                type = RechargeConstant.RechargeEnum.ALIPAY_APP
            }
        }
        payType = type
        updatePayTypeSelection()
    }

    fun updateVideoCardText(plan: VipInfoBean?) {
        binding.rowLayout12.setBackgroundResource(MineR.mipmap.bg_vip_video_card)
        binding.footerText.text = "视频卡"
        // A null plan shows the daily-card text; only a plan with 0 or fewer cards shows the
        // no-card text.
        binding.valueText4.text = if (plan != null && plan.dailyVideoCard <= 0) {
            "当前档位不赠送免费视频卡"
        } else {
            "会员每日签到领取一张视频卡"
        }
        if (isNewUiEnabled) {
            val count = if (plan != null) plan.dailyVideoCard.coerceAtLeast(0) else 1
            findViewById<TextView>(MineR.id.tv_privilege_video_card).text = if (count > 0) {
                "2. 开通会员后每日领取 免费视频券*$count"
            } else {
                "2. 当前档位不赠送免费视频券"
            }
        }
    }

    fun updateDailyCoinText(plan: VipInfoBean?) {
        // Same fallback as the privilege pager: 30 coins when the plan's amount formats to "0".
        val dailyCoin = formatAmount(plan?.dailyCoin).takeIf { it != "0" } ?: "30"
        binding.labelText2.text = "免费金币"
        binding.valueText10.text = "免费金币"
        binding.valueText11.text = "会员每日签到领" + dailyCoin + "免费金币"
        if (isNewUiEnabled) {
            findViewById<TextView>(MineR.id.tv_privilege_coin).text = "1. 开通会员后每日领取 金币*$dailyCoin"
        }
    }

    fun updateDiscountText(bean: VipRechargeCardResBean?) {
        // Null or non-positive server discounts keep the defaults; the labels and both template
        // arguments are refreshed from the same two values.
        val chat = formatDiscount(bean?.vipChatDiscount, "7折")
        val video = formatDiscount(bean?.vipVideoDiscount, "9.5折")
        chatDiscount = chat
        videoDiscount = video
        binding.labelText3.text = "文字聊天$chat"
        binding.labelText1.text = "文字聊天费用享$chat"
        binding.labelText5.text = "视频聊天$video"
        binding.labelText4.text = "视频聊天" + video + "，可叠心动值权益折上折"
        binding.labelText9.text = "文字聊天$chat"
        binding.labelText8.text = "视频聊天$video"
    }

    fun updatePriceViews(bean: VipInfoBean?) {
        // Falls back to the adapter's selection when called with null.
        val plan = bean ?: vipAdapter.selectedItem
        var price = parseDecimal(plan?.price)
        val applied = isCouponApplied(plan)
        if (applied) {
            // The coupon amount is subtracted only when isCouponApplied, and the result is floored
            // at 0. Example: price 98 with a 10 coupon gives 88; a 120 coupon with a 98 threshold
            // gives 0.
            price = maxDecimal(price.subtract(parseDecimal(selectedCoupon?.amount)), BigDecimal.ZERO)
        }
        binding.valueText3.text = if (applied) "券后合计 " else "应付 "
        binding.valueText2.text = "¥" + price.stripTrailingZeros().toPlainString()
        if (isNewUiEnabled) {
            val priceText = price.stripTrailingZeros().toPlainString()
            val action = if (vipStatus == 1) "立即续费" else "立即开通"
            // New UI puts the price and action on the button, for example 88元立即开通; with no plan,
            // only the action text.
            binding.titleText.text = if (plan != null) priceText + "元" + action else action
        } else {
            binding.titleText.text = payButtonText()
        }
        // Coupon views are refreshed on every price update, so they stay in step with the price
        // shown.
        updateCouponViews(plan)
    }

    fun updateCouponViews(plan: VipInfoBean?) {
        // Every mode derives three flags: hasCoupon (time left), usable (plan price meets the
        // threshold) and selected (token matches). Display-flag passes them to VipCardUi together
        // with the card countdown, record-card passes them to its helper, and the classic page
        // writes valueText6 and the new-UI hint.
        val coupon = selectedCoupon
        if (isDisplayFlagEnabled) {
            val hasCoupon = coupon != null && readCouponRemaining(coupon) > 0L
            val usable = hasCoupon && canUseCoupon(plan)
            val selected = usable && selectedCouponToken == coupon?.token
            var price = parseDecimal(plan?.price)
            if (isCouponApplied(plan)) {
                price = maxDecimal(price.subtract(parseDecimal(coupon?.amount)), BigDecimal.ZERO)
            }
            val template = vipTemplate
            if (template != null) {
                VipCardUi.updatePayButton(
                    template,
                    binding.titleText,
                    plan,
                    vipInfos,
                    price.stripTrailingZeros().toPlainString(),
                    vipStatus == 1,
                    hasCoupon,
                    usable,
                    selected,
                    formatAmount(coupon?.amount),
                    formatAmount(coupon?.useThreshold)
                )
                updateCardCountdown(plan)
            }
            return
        }
        if (isRecordCardEnabled) {
            val hasCoupon = coupon != null && readCouponRemaining(coupon) > 0L
            val usable = hasCoupon && canUseCoupon(plan)
            val selected = usable && selectedCouponToken == coupon?.token
            VipBlackGoldTemplateHelper.updateCouponText(
                binding.valueText6,
                hasCoupon,
                usable,
                selected,
                coupon?.couponName ?: "",
                formatAmount(coupon?.amount),
                formatAmount(coupon?.useThreshold)
            )
            return
        }
        if (coupon != null && readCouponRemaining(coupon) > 0L) {
            val defaultName = "会员礼券"
            val name = if (coupon.couponName.isBlank()) defaultName else coupon.couponName
            // Example: with a 68 threshold and a 30 plan, the row shows the 满68可用 text in the
            // normal color and the coupon is not applied.
            if (!canUseCoupon(plan)) {
                binding.valueText6.text = name + " 满" + formatAmount(coupon.useThreshold) + "可用 >"
                binding.valueText6.setTextColor(ContextCompat.getColor(this, MineR.color.vip_coupon_text_normal))
                updateMiddleAgeCouponHint(name + " 满" + formatAmount(coupon.useThreshold) + "元可用 >", false)
                return
            }
            val selected = selectedCouponToken == coupon.token
            binding.valueText6.text = if (selected) {
                name + " -¥" + formatAmount(coupon.amount) + " >"
            } else {
                "$name 可用 >"
            }
            binding.valueText6.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (selected) MineR.color.vip_coupon_text_selected else MineR.color.vip_coupon_text_normal
                )
            )
            val hint = if (selected) {
                "已使用" + name + "，优惠¥" + formatAmount(coupon.amount) + " >"
            } else {
                name + "可用 >"
            }
            updateMiddleAgeCouponHint(hint, selected)
            return
        }
        // No live coupon: placeholder row text, and the new-UI hint is hidden by
        // updateMiddleAgeCouponHint.
        binding.valueText6.text = "无可用红包 >"
        binding.valueText6.setTextColor(ContextCompat.getColor(this, MineR.color.vip_coupon_text_normal))
        updateMiddleAgeCouponHint("暂无可用优惠券", false)
    }

    fun updateMiddleAgeCouponHint(text: String, selected: Boolean) {
        // Only new UI has this hint, and it is visible only while the coupon has time left.
        if (!isNewUiEnabled) return
        val coupon = selectedCoupon
        val visible = coupon != null && readCouponRemaining(coupon) > 0L
        val view = findViewById<TextView>(MineR.id.tv_middle_age_coupon)
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            view.text = text
            view.setTextColor(Color.parseColor(if (selected) "#FFD27D" else "#B7A5A8"))
        }
    }

    fun updateCardCountdown(plan: VipInfoBean?) {
        val template = vipTemplate ?: return
        val coupon = selectedCoupon
        // 0 seconds is passed when there is no coupon.
        val seconds = if (coupon != null) readCouponRemaining(coupon) else 0L
        VipCardUi.updateCouponCountdown(
            template,
            seconds,
            formatAmount(coupon?.amount),
            plan,
            vipInfos
        )
    }

    fun dpToPx(dp: Int): Int {
        // Rounds half up: 12 dp at density 3.0 gives 36.5, which becomes 36; 12 dp at density 2.75
        // gives 33.5, which becomes 33.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    // ============================================================
    // 优惠券状态
    // ============================================================
    fun applyVipCoupon(vipCoupon: VipCouponBean?) {
        // Only a coupon with a non-blank token and time left is taken. Without one, a still-valid
        // pending coupon keeps the current coupon state and only the views are refreshed;
        // otherwise all coupon state is cleared.
        val coupon = vipCoupon?.takeIf { isCouponUsable(it) }
        if (coupon == null) {
            if (isPendingCouponValid()) {
                syncCouponSelection(vipAdapter.selectedItem)
                updateCouponViews(vipAdapter.selectedItem)
                updatePriceViews(vipAdapter.selectedItem)
                return
            }
            clearCoupon()
            return
        }
        selectedCoupon = coupon
        val pending = pendingCouponToken
        // A different coupon from the server drops the pending token left by an earlier payment.
        if (pending != null && pending != coupon.token) {
            clearPendingCoupon()
        }
        // A null or blank token is filled with the coupon's token, so after every load the coupon
        // is applied again unless syncCouponSelection finds the plan below the threshold.
        if (selectedCouponToken.isNullOrBlank()) {
            selectedCouponToken = coupon.token
        }
        syncCouponSelection(vipAdapter.selectedItem)
        updateCouponViews(vipAdapter.selectedItem)
        updatePriceViews(vipAdapter.selectedItem)
        // The popup is shown once per token per screen instance.
        if (coupon.showPopup == true && coupon.token != lastPopupToken) {
            lastPopupToken = coupon.token
            showNewCouponDialog(coupon)
        }
    }

    fun isCouponUsable(coupon: VipCouponBean?): Boolean {
        if (coupon == null) return false
        if (coupon.token.isBlank()) return false
        return readCouponRemaining(coupon) > 0L
    }

    fun hasValidCoupon(): Boolean {
        val coupon = selectedCoupon ?: return false
        return readCouponRemaining(coupon) > 0L
    }

    fun isPendingCouponValid(): Boolean {
        // True only when the pending token still names the current coupon, that coupon has time
        // left, and the user is not a member (vipStatus not 1 and the due time has passed). Expiry
        // or membership clears the pending token; with no coupon or a different token it returns
        // false and keeps the token.
        val targetToken = pendingCouponToken ?: return false
        val coupon = selectedCoupon ?: return false
        if (coupon.token != targetToken) return false
        if (readCouponRemaining(coupon) <= 0L) {
            clearPendingCoupon()
            return false
        }
        if (vipStatus != 1 && vipDueTime <= System.currentTimeMillis()) {
            return true
        }
        clearPendingCoupon()
        return false
    }

    fun consumePendingCoupon(): Boolean {
        // Returns true once per pending token while the coupon is live. After that, couponHandled
        // makes calls return false without clearing, so the next onResume reloads.
        val targetToken = pendingCouponToken ?: return false
        if (couponHandled) return false
        val coupon = selectedCoupon ?: return false
        if (coupon.token == targetToken && readCouponRemaining(coupon) > 0L) {
            couponHandled = true
            return true
        }
        clearPendingCoupon()
        return false
    }

    fun shouldShowExitRetain(): Boolean {
        // Offered only with no live coupon, a loaded profile and a user who has never been a
        // member, and at most once per stored day string.
        if (hasValidCoupon()) return false
        if (!vipInfoLoaded) return false
        if (!isNeverVip()) return false
        val today = CdxDateUtils.timestampToStr(
            System.currentTimeMillis().toString(),
            "yyyy-MM-dd"
        )
        // An empty day string disables the dialog rather than storing an empty key value.
        if (today.isEmpty()) return false
        // The day is stored per user id; a different or missing value allows one more dialog.
        return UserSession.getString(exitRetainKey()) != today
    }

    fun saveExitRetainDate() {
        val today = CdxDateUtils.timestampToStr(
            System.currentTimeMillis().toString(),
            "yyyy-MM-dd"
        )
        if (today.isNotEmpty()) {
            UserSession.putString(exitRetainKey(), today)
        }
    }

    fun exitRetainKey(): String {
        // Keyed by user id so that each account on the device has its own once-a-day record.
        return "vip_exit_retain_date_" + UserSession.getUserId()
    }

    fun isNeverVip(): Boolean {
        // Never a member means status 0 and no due time at all; an expired member, whose due time
        // is in the past, does not qualify.
        return vipStatus == 0 && vipDueTime <= 0L
    }

    private fun clearCoupon() {
        // Resets all coupon state, stops both tickers, closes the three coupon dialogs, and
        // re-renders price and coupon views with no coupon.
        selectedCoupon = null
        selectedCouponToken = null
        clearPendingCoupon()
        stopNewCouponCountdown()
        stopRetainCountdown()
        newCouponDialog?.dismiss()
        couponDialog?.dismiss()
        countdownDialog?.dismiss()
        updateCouponViews(vipAdapter.selectedItem)
        updatePriceViews(vipAdapter.selectedItem)
    }

    fun setPendingCoupon(couponToken: String?) {
        // A blank or null token clears the pending state instead of storing it.
        if (!couponToken.isNullOrBlank()) {
            pendingCouponToken = couponToken
            couponHandled = false
            return
        }
        clearPendingCoupon()
    }

    fun clearPendingCoupon() {
        pendingCouponToken = null
        couponHandled = false
    }

    fun syncCouponSelection(buyItem: VipInfoBean?) {
        // With no coupon, the token is left untouched. A usable plan opts in only if nothing is
        // chosen; an unusable plan drops the choice.
        val coupon = selectedCoupon ?: return
        if (canUseCoupon(buyItem)) {
            if (selectedCouponToken.isNullOrBlank()) selectedCouponToken = coupon.token
            return
        }
        selectedCouponToken = null
    }

    fun canUseCoupon(vipInfo: VipInfoBean?): Boolean {
        // Prices are compared as BigDecimal, so "68.00" equals "68"; an unparsable value counts as
        // 0.
        val coupon = selectedCoupon ?: return false
        vipInfo ?: return false
        if (readCouponRemaining(coupon) <= 0L) return false
        return parseDecimal(vipInfo.price).compareTo(parseDecimal(coupon.useThreshold)) >= 0
    }

    fun isCouponApplied(vipInfo: VipInfoBean?): Boolean {
        // Requires both the user's choice (matching token) and a plan that meets the threshold.
        val coupon = selectedCoupon ?: return false
        if (selectedCouponToken != coupon.token) return false
        return canUseCoupon(vipInfo)
    }

    fun couponTokenForPay(): String? {
        // The coupon token is sent only when it actually lowers the price of the selected plan.
        return if (isCouponApplied(vipAdapter.selectedItem)) selectedCouponToken else null
    }

    // ============================================================
    // 数据读取与转换
    // ============================================================
    fun isDefaultPlan(plan: VipInfoBean): Boolean {
        // Lifetime plans (permanent 1 or a name containing 终身) are excluded. Others pass with 30,
        // 90 or 360–365 days, or with a name containing 月, 季 or 年.
        if (plan.permanent == 1 || plan.vipName.contains("终身")) return false
        return plan.days == 30 || plan.days == 90 || plan.days in 360..365 ||
            plan.vipName.contains("月") || plan.vipName.contains("季") || plan.vipName.contains("年")
    }

    fun isTemplatePlan(plan: VipInfoBean): Boolean {
        // Non-lifetime plans pass with 7, 30, 90 or 360–365 days; lifetime plans pass in every
        // template except new UI.
        if (plan.permanent != 1 && !plan.vipName.contains("终身")) {
            return plan.days == 7 || plan.days == 30 || plan.days == 90 || plan.days in 360..365
        }
        return !isNewUiEnabled
    }

    fun planRank(plan: VipInfoBean): Int {
        // Order: 90 days, then 7, 30, 360–365, then lifetime plans; anything else goes last with
        // Int.MAX_VALUE.
        if (plan.days == 90) return 0
        if (plan.days == 7) return 1
        if (plan.days == 30) return 2
        if (plan.days in 360..365) return 3
        if (plan.permanent != 1 && !plan.vipName.contains("终身")) return Int.MAX_VALUE
        return 4
    }

    fun vipStatusText(status: Int, dueTime: Long): String {
        val now = System.currentTimeMillis()
        // With no due time, status 0 shows not-opened, and any other status shows the permanent
        // text once the profile has loaded; before that, the generic member text is shown.
        if (dueTime <= 0L) {
            return when (status) {
                0 -> "尚未开通会员"
                else -> if (vipInfoLoaded) "VIP永久有效" else "正在享受会员特权"
            }
        }
        // A past due time shows expired; a future one shows the date formatted by formatDueTime.
        return if (dueTime <= now) "会员已过期" else "VIP有效期至${formatDueTime(dueTime)}"
    }

    private fun buildRetainText(coupon: VipCouponBean, remainingSeconds: Long): CharSequence {
        // The text is amount, 将在, countdown, then the question line; both the amount part and the
        // countdown are colored red.
        val amount = "满" + formatAmount(coupon.useThreshold) + "元减" + formatAmount(coupon.amount) + "元优惠券"
        val countdown = formatCountdown(remainingSeconds)
        val fullText = StringBuilder(amount).append("将在").append(countdown)
            .append("\n后过期，确定不使用吗？").toString()
        // The offset skips the two characters of 将在 between the amount and the countdown.
        val start = amount.length + 2
        val end = countdown.length + start
        return SpannableString(fullText).apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#EA1F1F")), 0, amount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#EA1F1F")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun formatRemaining(coupon: VipCouponBean): String {
        return "剩余 " + formatCountdown(readCouponRemaining(coupon))
    }

    private fun formatCountdown(totalSeconds: Long): String {
        // Negative input shows 00:00:00, and hours are not capped: 3725 gives 01:02:05, and 90000
        // gives 25:00:00.
        val safeTotal = totalSeconds.coerceAtLeast(0L)
        val hours = safeTotal / 3600L
        val minutes = safeTotal % 3600L / 60L
        val seconds = safeTotal % 60L
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun formatDueTime(time: Long): String {
        // Expects milliseconds; callers pass vipDueTime after toMillis.
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time)
    }

    private fun readCouponRemaining(coupon: VipCouponBean): Long {
        val now = System.currentTimeMillis()
        val expireTime = coupon.expireTime
        // Rounds up to whole seconds, so 1500 ms left gives (1500 + 999) / 1000 = 2. When
        // expireTime is 0 or less, the server's remainingSeconds is used; the result is never
        // below 0.
        val expiredFromTime = if (expireTime > 0L) (expireTime - now + 999L) / 1000L else -1L
        var remaining = coupon.remainingSeconds
        if (expiredFromTime >= 0L) remaining = expiredFromTime
        return if (remaining > 0L) remaining else 0L
    }

    fun formatCouponPeriod(coupon: VipCouponBean): String {
        // Both ends go through toMillis. If either is 0 or less, an empty string is returned.
        val start = toMillis(coupon.issueTime.toLong())
        val end = toMillis(coupon.expireTime.toLong())
        if (start <= 0L || end <= 0L) return ""
        val dayFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
        val minuteFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA)
        val startDay = dayFormat.format(start)
        // On the same day, the start shows only its date and the end shows full time; across days,
        // both show full date and time.
        return if (startDay == dayFormat.format(end)) {
            "$startDay-${minuteFormat.format(end)}"
        } else {
            "${minuteFormat.format(start)}-${minuteFormat.format(end)}"
        }
    }

    // 秒级时间戳统一转为毫秒
    fun toMillis(time: Long): Long {
        // Values below 10^12 are taken as seconds: 1000000000 becomes 1000000000000, while a value
        // already in milliseconds passes through unchanged.
        if (time <= 0L) return 0L
        return if (time < 1000000000000L) time * 1000L else time
    }

    fun formatAmount(value: String?): String {
        // Blank or null gives "0". A value like "30.00" gives "30", and unparsable text is
        // returned trimmed as-is.
        if (value.isNullOrBlank()) return "0"
        return try {
            BigDecimal(value.trim()).stripTrailingZeros().toPlainString()
        } catch (e: Exception) {
            value.trim()
        }
    }

    fun formatDiscount(discount: BigDecimal?, defaultText: String): String {
        // The fraction is multiplied by ten: 0.7 gives 7折 and 0.95 gives 9.5折. Zero, negative or
        // null values return defaultText.
        if (discount != null && discount.compareTo(BigDecimal.ZERO) > 0) {
            return discount.multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString() + "折"
        }
        return defaultText
    }

    fun parseDecimal(value: String?): BigDecimal {
        // Blank, null or unparsable text gives zero, so price math never throws.
        if (value.isNullOrBlank()) return BigDecimal.ZERO
        return try {
            BigDecimal(value.trim())
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    fun maxDecimal(value: BigDecimal, min: BigDecimal): BigDecimal {
        // Used as a floor: for example, maxDecimal(-22, 0) returns 0.
        return if (value.compareTo(min) < 0) min else value
    }

    // ============================================================
    // 支付结果
    // ============================================================
    @Subscribe
    fun paySuccessEvent(event: PayResEvent) {
        // Only WeChat Pay and Alipay results are handled. The pending coupon is dropped, data is
        // reloaded at once, and a second reload is posted 1.5 s later.
        if (event.resTagEnum != RechargeConstant.RechargeEnum.WX_APP &&
            event.resTagEnum != RechargeConstant.RechargeEnum.ALIPAY_APP
        ) {
            return
        }
        clearPendingCoupon()
        refreshData()
        mainHandler.postDelayed({ refreshData() }, 1500L)
    }
}
