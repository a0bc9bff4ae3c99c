/*
 * Shows the page after a video call ends, choosing among three states from the call summary JSON
 * passed in the intent. One is an interrupted state with inline recharge tiers when the call
 * stopped for lack of coins. The others are an evaluation form when showJudge is 1 and an ended
 * summary with an optional redial. loadEvaluateInfo sets the state flags, showInterruptedState or
 * showEndedState fills the views, and handlePrimaryAction dispatches the main button by the same
 * flags. Tiers load in a coroutine from the first-recharge source, falling back to wallet cards,
 * and submitInlineRecharge requests the order and launches payment. A PayResEvent from EventBus
 * then marks payment done and schedules a redial that waits until this page is back in front.
 */
package com.torletor.module_main.view.act

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.PayResBean
import com.torletor.lib_http.bean.WalletCardResBean
import kotlinx.coroutines.CancellationException
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_common.bean.PayResEvent
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.constant.RechargeConstant
import com.torletor.lib_common.commonbase.utils.getAppContext
import com.torletor.lib_common.commonbase.utils.showToastText
import com.torletor.lib_common.commonui.panel.recharge.RechargeSuccessPopup
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_http.bean.RtcEvalItemBean
import com.torletor.lib_http.bean.RtcEvaluateBean
import com.torletor.module_main.R
import com.torletor.module_main.adapter.RtcEvalAdapter
import com.torletor.module_main.databinding.MainActRtcEvaluateLayBinding
import com.torletor.module_main.viewmodule.MineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.ApiService
import unnamed.UserSession
import unnamed.AppLifecycleTracker
import unnamed.Navigator
import unnamed.CallHelper
import unnamed.ClickGuard
import unnamed.MinorModeGuard
import unnamed.RechargePayHelper
import unnamed.PaymentUtils
import unnamed.FirstRechargeRepository
import unnamed.dpToPx

/**
 * 加载钱包充值档位，失败时返回 null（取消异常继续抛出）。
 */
private class WalletCardLoader(private val activity: RtcEvaluateActivity) {
        /**
         * Any failure other than cancellation becomes null, so the tier loader can fall back to an
         * empty list. CancellationException is rethrown so that cancelling tiersJob still stops
         * the coroutine.
         */
        suspend fun load(): WalletCardResBean? {
                return try {
                        val reqMap = emptyMap<String, Any?>()
                        activity.apiOf().coinRechargeConf()
                } catch (exception: CancellationException) {
                        throw exception
                } catch (_: Throwable) {
                        null
                }
        }
}

/**
 * 加载首充档位，失败时返回 null（取消异常继续抛出）。
 */
private class FirstRechargeLoader(private val activity: RtcEvaluateActivity) {
        /**
         * Same error rule as WalletCardLoader: null on failure, while cancellation passes through.
         */
        suspend fun load(): FirstRechargeBean? {
                return try {
                        activity.rechargeHelperOf().fetchFirstRecharge()
                } catch (exception: CancellationException) {
                        throw exception
                } catch (_: Throwable) {
                        null
                }
        }
}

/**
 * 有首充档位时走首充支付，否则走金币充值。
 */
private class PayResultLoader(
    private val tier: RtcEvaluateActivity.InlineRechargeTier,
    private val activity: RtcEvaluateActivity,
    private val reqMap: HashMap<String, Any>
) {
        /**
         * A tier built from a first-recharge bean goes to postRecharge, and any other tier goes to
         * coinRecharge with the same request map. Errors are not caught here, so
         * submitInlineRecharge's catch handles them.
         */
        suspend fun load(): PayResBean? {
                return if (tier.firstBean != null) {
                        activity.rechargeHelperOf().postRecharge(reqMap)
                } else {
                        activity.apiOf().coinRecharge(reqMap)
                }
        }
}

private class PriceDoubleComparator : Comparator<FirstRechargeBean.RechargeInfoBean> {
        override fun compare(
                left: FirstRechargeBean.RechargeInfoBean,
                right: FirstRechargeBean.RechargeInfoBean
        ): Int {
                // A price that does not parse counts as Double.MAX_VALUE, so unpriced items sort
                // after every priced one; for example, "6" and "abc" order as 6 then abc.
                val leftPrice = left.price.toDoubleOrNull() ?: Double.MAX_VALUE
                val rightPrice = right.price.toDoubleOrNull() ?: Double.MAX_VALUE
                return compareValues(leftPrice, rightPrice)
        }
}

private class WalletPriceComparator : Comparator<WalletCardResBean.RechargeInfoBean> {
        override fun compare(
                left: WalletCardResBean.RechargeInfoBean,
                right: WalletCardResBean.RechargeInfoBean
        ): Int {
                // Same ordering rule as PriceDoubleComparator, applied to wallet cards.
                val leftPrice = left.price.toDoubleOrNull() ?: Double.MAX_VALUE
                val rightPrice = right.price.toDoubleOrNull() ?: Double.MAX_VALUE
                return compareValues(leftPrice, rightPrice)
        }
}

private class WalletPriceComparatorAlt : Comparator<WalletCardResBean.RechargeInfoBean> {
        override fun compare(
                left: WalletCardResBean.RechargeInfoBean,
                right: WalletCardResBean.RechargeInfoBean
        ): Int {
                // Identical ordering to WalletPriceComparator.
                val leftPrice = left.price.toDoubleOrNull() ?: Double.MAX_VALUE
                val rightPrice = right.price.toDoubleOrNull() ?: Double.MAX_VALUE
                return compareValues(leftPrice, rightPrice)
        }
}

private class RtcViewModelFactoryGetter(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
                return activity.defaultViewModelProviderFactory
        }
}

private class RtcViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
                return activity.viewModelStore
        }
}

private class RtcCreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
                // A supplied extras producer wins; otherwise the activity's defaults are used.
                return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        }
}

/**
 * 视频通话结束页。
 *
 * 三种状态：
 *  - [insufficientBalance] = true：endReason 命中"余额不足 / 金币不足"，
 *    展示 TA 头像 + 计时 + 内联充值档位 + 充值按钮。
 *  - showJudge==1：需要用户给评价（正常 / 不露脸 / 其他问题）后提交。
 *  - 其它情况：展示「本次通话信息」（endReason 胶囊 + 收入 / 时间），可拨时主按钮为"重新拨打视频"。
 * 返回键直接关闭页面。
 */
class RtcEvaluateActivity : BaseBindingActivity<MainActRtcEvaluateLayBinding>() {

    /**
     * Both are created on first use. apiOf and rechargeHelperOf expose them to the loader classes
     * at the top of the file.
     */
    private val api by lazy { ApiService() }
    private val rechargeHelper by lazy { FirstRechargeRepository() }

    internal fun apiOf() = api

    internal fun rechargeHelperOf() = rechargeHelper
    /**
     * Shows the evaluation options; its picked item is read when the evaluation is submitted.
     */
    private val tierAdapter by lazy { RtcEvalAdapter(mutableListOf()) }
    /**
     * Starts empty and is replaced by loadEvaluateInfo for every intent, including ones from
     * onNewIntent.
     */
    private var evaluateBean: RtcEvaluateBean = RtcEvaluateBean()
    private var peerName: String = ""

    /** target 末尾括号中的密约号。 */
    private var peerCode: String = ""

    /** 当前用户性别为 1 且本次通话没有收入 / 钻石收入。 */
    private var showIncome: Boolean = false

    /** 通话因余额 / 金币不足结束，展示内联充值。 */
    private var insufficientBalance: Boolean = false

    /** 展示「重新拨打视频」主按钮。 */
    private var showRedial: Boolean = false

    /** 对端 uid 有效（>0）且不是自己，决定能否重拨 / 跳转对端页面。 */
    private var canCallPeer: Boolean = false

    /** 内联充值档位。 */
    private var rechargeTiers: List<InlineRechargeTier> = emptyList()
    /**
     * Index into rechargeTiers, or -1 when nothing is selected. The getOrNull lookups treat -1 as
     * having no tier.
     */
    private var selectedTier: Int = -1

    /** 充值方式：默认微信，可被用户切换为支付宝。 */
    private var payWay: RechargeConstant.RechargeEnum = RechargeConstant.RechargeEnum.WX_APP

    /** 正在创建订单 / 拉起支付。 */
    private var paying: Boolean = false

    /** 等待支付成功回调。 */
    private var awaitingPay: Boolean = false

    /** 支付成功过，按钮文案改成「立即继续视频通话」（或「完成返回」）。 */
    private var paySucceeded: Boolean = false

    /** 是否已选择评价项。 */
    private var tierSelected: Boolean = false

    /**
     * 充值成功后等待本页回到前台再自动重拨；超过 [autoRedialDeadline] 则放弃。
     */
    private var autoRedialPending: Boolean = false
    /**
     * Measured in elapsedRealtime, so wall-clock changes cannot move the deadline.
     */
    private var autoRedialDeadline: Long = 0L
    /**
     * Runs on mainHandler and posts itself again every 120 ms until the page is resumed, the app
     * is in the foreground and this activity is the tracker's current one; then it redials once.
     * Clearing autoRedialPending, the page finishing, or passing the deadline ends the loop.
     */
    private val autoRedialTask = object : Runnable {
        override fun run() {
            if (!autoRedialPending || isFinishing || isDestroyed) return
            // Example: if payment succeeded at 10000 ms, the deadline is 13500, and a check at
            // 13600 gives up without redialing.
            if (SystemClock.elapsedRealtime() > autoRedialDeadline) {
                autoRedialPending = false
                return
            }
            val canShow = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                && AppLifecycleTracker.isForeground()
                && AppLifecycleTracker.activityTracker.currentActivity() === this@RtcEvaluateActivity
            if (canShow) {
                autoRedialPending = false
                // The pending success popup is restored just before the call starts, as is also
                // done in onResume and onPaySuccess.
                RechargeSuccessPopup.restorePendingPopup()
                startRedial("rtc_end_balance_continue", needRemain = true)
            } else {
                mainHandler.postDelayed(this, 120L)
            }
        }
    }

    /** target 形如「昵称（密约号）」，拆出昵称与密约号。 */
    private val priceSuffixRegex = Regex("^(.*?)[（(](\\d+)[)）]$")

    /**
     * One rendered recharge card. Each builder fills exactly one of firstBean or ordinaryBean, and
     * later steps check which one is non-null to choose the order type, the endpoint and the
     * recharge scene.
     */
    internal data class InlineRechargeTier(
        val id: String,
        val priceText: String,
        val priceValue: Double,
        val baseCoin: Long,
        val bonusTag: String,
        val badgeLabel: String,
        val supportsWx: Boolean,
        val supportsAli: Boolean,
        val firstBean: FirstRechargeBean.RechargeInfoBean? = null,
        val ordinaryBean: WalletCardResBean.RechargeInfoBean? = null
    )

    /**
     * Kept so that a new tier load, leaving the interrupted state, or onDestroy can cancel a
     * request still running.
     */
    private var tiersJob: Job? = null
    /**
     * Non-null only while a pulse runs; stopCtaPulse clears it.
     */
    private var pulseAnimator: ObjectAnimator? = null

    private val mineViewModel: MineViewModel by viewModels()

    override fun initContentView(): Int = R.layout.main_act_rtc_evaluate_lay

    override fun initData() {}

    /**
     * Restores the pay type saved in UserSession. Any stored value other than the Alipay ordinal
     * falls back to WeChat.
     */
    override fun initView() {
        setupWindowInsets()
        payWay = if (UserSession.getPayType() == RechargeConstant.RechargeEnum.ALIPAY_APP.ordinal) {
            RechargeConstant.RechargeEnum.ALIPAY_APP
        } else {
            RechargeConstant.RechargeEnum.WX_APP
        }
        LayoutManagerUtils.setRvLayoutVer(getAppContext(), binding.rvEval)
        binding.rvEval.itemAnimator = null
        binding.rvEval.adapter = tierAdapter

        binding.btnBack.setOnClickListener { finish() }

        // 底部「关闭」一律走 finish()，不触发充值 / 再拨
        binding.tvSecondary.setOnClickListener { finish() }

        // TA 头像：仅当对端 uid 有效且通话功能未受限时跳个人主页
        binding.avatarLayout.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (!canCallPeer || UserSession.isCallRestricted()) return@setOnClickListener
            Navigator.openPersonalCenter(evaluateBean.peerUid)
            finish()
        }

        // 「聊天」快捷入口：对端 uid 无效时不响应
        binding.btnChat.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            if (!canCallPeer) return@setOnClickListener
            Navigator.openChat(
                uid = evaluateBean.peerUid,
                name = peerName
            )
            finish()
        }

        binding.wxPayOption.setOnClickListener { setPayWay(RechargeConstant.RechargeEnum.WX_APP) }
        binding.aliPayOption.setOnClickListener { setPayWay(RechargeConstant.RechargeEnum.ALIPAY_APP) }

        binding.tvMoreRecharge.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            showCoinNotEnoughDialog()
        }

        binding.ctaButton.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            handlePrimaryAction()
        }

        // Runs last, after every listener and the adapter are in place, because it fills views and
        // may start the tier load.
        loadEvaluateInfo()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice; onPaySuccess is the subscribed method.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Stops everything that could still touch views after destruction: the animator, the tier
        // coroutine, the queued redial and event delivery.
        stopCtaPulse()
        tiersJob?.cancel()
        mainHandler.removeCallbacks(autoRedialTask)
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // setIntent comes first so loadEvaluateInfo reads the new extras. The evaluation pick
            // and the payment and redial flags are cleared so a previous call's state does not
            // carry into this one.
            setIntent(intent)
            tierSelected = false
            awaitingPay = false
            paySucceeded = false
            autoRedialPending = false
            loadEvaluateInfo()
        }
    }

    /** 回到前台时按状态恢复 CTA 呼吸动画，并在等待自动重拨时重新调度。 */
    override fun onResume() {
        // After a successful payment, the success popup is restored before super.onResume.
        if (autoRedialPending || paySucceeded) RechargeSuccessPopup.restorePendingPopup()
        super.onResume()
        updateCtaPulse()
        if (autoRedialPending) {
            // Removing the task first keeps at most one copy of autoRedialTask queued when
            // onResume runs repeatedly.
            mainHandler.removeCallbacks(autoRedialTask)
            mainHandler.postDelayed(autoRedialTask, 80L)
        }
    }

    override fun onStop() {
        // The pulse stops whenever the page is not visible, and onResume restarts it through
        // updateCtaPulse.
        stopCtaPulse()
        super.onStop()
    }

    // ============================== 加载与状态判定 ==============================

    private fun loadEvaluateInfo() {
        // When convert yields null the page uses an empty bean, so every later check sees default
        // fields instead of failing.
        val evaluateStr = intent?.getStringExtra("evaluateInfoStr")
        evaluateBean = RtcEvaluateBean.convert(evaluateStr) ?: RtcEvaluateBean()
        val parsed = parseTargetName(evaluateBean.target)
        peerName = parsed.first
        peerCode = parsed.second
        // 对端 uid 须 >0 且不是自己
        val peerUidLong = evaluateBean.peerUid.orEmpty().trim().toLongOrNull() ?: 0L
        // Example: peerUid " 42 " trims and parses to 42 and is callable unless the session user
        // id is "42". A blank or non-numeric uid becomes 0 and disables calling, the avatar link
        // and chat.
        canCallPeer = peerUidLong > 0L && peerUidLong.toString() != UserSession.getUserId()
        // showIncome gates both the insufficient-balance and the redial states below. For any
        // other gender, or a call with income, the page can only show the ended summary or the
        // evaluation.
        showIncome = UserSession.getGender() == 1
            && evaluateBean.income.isBlank()
            && evaluateBean.incomeDiamonds.isBlank()

        val reason = evaluateBean.endReason.orEmpty().trim()
        // Substring match: any reason that contains either phrase counts as a lack of coins.
        val lackOfCoin = reason.contains("余额不足") || reason.contains("金币不足")
        // 命中「违规 / 审核 / 封禁 / 人脸」视为账户异常类结束，不再展示重拨
        val isAccountState = reason.contains("违规") ||
            reason.contains("审核") ||
            reason.contains("封禁") ||
            reason.contains("人脸")
        // The interrupted state also needs calling to be unrestricted. showRedial then excludes
        // it, so the two states never apply together.
        insufficientBalance = showIncome && lackOfCoin && !UserSession.isCallRestricted()
        // 底部「重新拨打视频」CTA：非余额不足、对端可拨、未受限、非账户异常类、且不需评价时展示
        showRedial = showIncome
            && !insufficientBalance
            && canCallPeer
            && !UserSession.isCallRestricted()
            && !isAccountState
            && evaluateBean.showJudge != 1

        // The header is filled first because both state methods read avatarLayout's visibility to
        // decide on the online dot.
        updatePeerHeader()
        if (insufficientBalance) {
            showInterruptedState()
            loadInlineRechargeTiers()
        } else {
            // Leaving the interrupted state cancels a tier request still running, so its result
            // cannot refill the hidden recharge panel.
            tiersJob?.cancel()
            binding.rechargeLayout.visibility = View.GONE
            showEndedState()
        }
        // The pulse is recomputed after every flag change, including reloads from onNewIntent.
        updateCtaPulse()
    }

    private fun updatePeerHeader() {
        // The header hides only when the avatar and the name are both blank and the peer cannot be
        // called; any one of these keeps it visible.
        if (evaluateBean.avatar.isNullOrBlank() && peerName.isNullOrBlank() && !canCallPeer) {
            // 头像、昵称都没有且不可拨：隐藏头像区
            binding.avatarLayout.visibility = View.GONE
            binding.tvPeerName.visibility = View.GONE
            binding.tvPeerCode.visibility = View.GONE
            return
        }
        binding.avatarLayout.visibility = View.VISIBLE
        val placeholder = if (UserSession.getGender() == 1) R.mipmap.login_userinfo_def_head_female
        else R.mipmap.login_userinfo_def_head
        GlideHelper.load(getAppContext(), evaluateBean.avatar, placeholder, binding.ivAvatar)
        binding.tvPeerName.visibility = View.VISIBLE
        // A blank name shows a default label.
        binding.tvPeerName.text = peerName.ifNullOrBlank("通话对象")
        if (!peerCode.isNullOrBlank()) {
            binding.tvPeerCode.visibility = View.VISIBLE
            binding.tvPeerCode.text = "密约号：$peerCode"
        } else {
            binding.tvPeerCode.visibility = View.GONE
        }
    }

    // ============================== TA 标题解析 ==============================

    private fun parseTargetName(raw: String?): Pair<String, String> {
        // The regex wants a lazy prefix followed by digits in full-width or ASCII brackets at the
        // very end. "  Ann(42) " trims and splits into ("Ann", "42"). "Ann" alone returns ("Ann",
        // ""), and null or blank input returns two empty strings.
        val text = raw?.trim().orEmpty()
        if (text.isEmpty()) return Pair("", "")
        val match = priceSuffixRegex.matchEntire(text) ?: return Pair(text, "")
        return Pair(
            match.groupValues[1].trim(),
            match.groupValues[2].trim()
        )
    }

    // ============================== 中断态充值引导 ==============================

    private fun showInterruptedState() {
        binding.tvTitle.text = "视频通话中断"
        showBanner(
            "⚡ 金币余额不足 · 视频暂时中断",
            "#FFF7E8", "#FFE4BA", "#D46B08"
        )
        // The online dot follows the header: it shows only if updatePeerHeader left the avatar
        // visible.
        binding.avatarOnlineDot.visibility =
            if (binding.avatarLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.tvOnlineStatus.visibility = View.VISIBLE
        binding.tvOnlineStatus.text = "● 在线 · TA还在等您继续视频"
        binding.hintLayout.visibility = View.VISIBLE
        binding.tvHintTitle.text = "正聊得投缘，充点金币接着和TA视频"
        // The hint depends on canCallPeer, matching whether onPaySuccess will redial or just close
        // the page.
        binding.tvHintDesc.text = if (canCallPeer) "充值秒到账 · 自动为您重新接通视频"
        else "充值秒到账 · 立享赠送金币福利"

        // 收入行隐藏
        binding.incomeLayout.visibility = View.GONE
        binding.incomeDivider.visibility = View.GONE
        binding.tvDuration.text = evaluateBean.duration.ifNullOrBlank("00:00")
        binding.tvDurationLabel.text = "刚才已聊"

        // The continue tip and its divider appear only when a redial can follow payment.
        binding.continueTipLayout.visibility = if (canCallPeer) View.VISIBLE else View.GONE
        binding.continueTipDivider.visibility = if (canCallPeer) View.VISIBLE else View.GONE
        binding.endDetailLayout.visibility = View.GONE
        binding.evalLayout.visibility = View.GONE

        // 充值 UI
        binding.rechargeLayout.visibility = View.VISIBLE
        // Pay options and button text are drawn from the current tiers, which may still be empty
        // while loading. With no tier, both pay methods count as available.
        updatePayMethodUi()
        binding.ctaButton.setBackgroundResource(R.drawable.main_rtc_end_cta_pink_r28)
        binding.ctaIcon.visibility = View.VISIBLE
        refreshPayButton()

        // 底部操作区（中断态次级按钮文案「暂不继续」）
        binding.bottomActionLayout.visibility = View.VISIBLE
        if (canCallPeer) {
            binding.btnChat.visibility = View.VISIBLE
            binding.bottomActionDivider.visibility = View.VISIBLE
        } else {
            binding.btnChat.visibility = View.GONE
            binding.bottomActionDivider.visibility = View.GONE
        }
        binding.tvSecondary.visibility = View.VISIBLE
        binding.tvSecondary.text = "暂不继续"
    }

    // ============================== 通话结束态总览 ==============================

    private fun showEndedState() {
        // The title names the evaluation only when judging is needed and there is no end detail to
        // show alongside it.
        val needJudge = evaluateBean.showJudge == 1
        val hasDetail = hasEndDetail()
        binding.tvTitle.text = if (needJudge && !hasDetail) "通话评价" else "本次通话信息"
        binding.tvOnlineStatus.visibility = View.GONE
        binding.avatarOnlineDot.visibility = if (showRedial && binding.avatarLayout.visibility == View.VISIBLE)
            View.VISIBLE else View.GONE

        // 异常结束（超时 / 余额不足 / 异常 / 中断 / 离线）用琥珀色提示
        val reason = normalizeEndReason(evaluateBean.endReason)
        // Abnormal reasons get the amber banner and reason color. "超时" and "离线" additionally pick
        // the reconnect hint below.
        val isAbnormal = reason.contains("超时") || reason.contains("余额不足")
            || reason.contains("金币不足") || reason.contains("异常")
            || reason.contains("中断") || reason.contains("离线")
        if (hasDetail) {
            if (isAbnormal) showBanner(reason, "#FFF7E8", "#FFE4BA", "#D46B08")
            else showBanner(reason, "#E8F3FF", "#BEDAFF", "#165DFF")
        } else {
            showBanner("通话已结束", "#F2F4F8", "#E5E6EB", "#4E5969")
        }

        // 可重拨时按结束原因区分引导文案
        if (showRedial) {
            binding.hintLayout.visibility = View.VISIBLE
            if (reason.contains("超时") || reason.contains("离线")) {
                binding.tvHintTitle.text = "连接暂时中断，可重新拨打视频"
                binding.tvHintDesc.text = "点击下方主按钮一键重拨，或先发消息联系TA"
            } else {
                binding.tvHintTitle.text = "意犹未尽？可继续和TA视频通话"
                binding.tvHintDesc.text = "点击下方按钮随时续拨视频或发消息聊"
            }
        } else {
            binding.hintLayout.visibility = View.GONE
        }

        // 收入行：优先钻石收入，其次收入（元）
        val hasBeanOnly = evaluateBean.incomeDiamonds.isNullOrBlank() && !evaluateBean.income.isNullOrBlank()
        // Diamonds take priority: when incomeDiamonds is present, income is not shown even if set.
        // The row hides only when both are blank.
        val showIncomeRow = !evaluateBean.incomeDiamonds.isNullOrBlank() || hasBeanOnly
        binding.incomeLayout.visibility = if (showIncomeRow) View.VISIBLE else View.GONE
        binding.incomeDivider.visibility = if (showIncomeRow) View.VISIBLE else View.GONE
        if (!evaluateBean.incomeDiamonds.isNullOrBlank()) {
            binding.tvIncome.text = evaluateBean.incomeDiamonds
            binding.tvIncomeLabel.text = "本次砖石"
        } else if (hasBeanOnly) {
            binding.tvIncome.text = evaluateBean.income
            binding.tvIncomeLabel.text = "本次收入（元）"
        }
        binding.tvDuration.text = evaluateBean.duration.ifNullOrBlank("00:00")
        binding.tvDurationLabel.text = "通话时间"

        binding.continueTipLayout.visibility = View.GONE
        binding.continueTipDivider.visibility = View.GONE

        // 结束详情（时间 + reason + reasonDesc）
        if (hasDetail) {
            binding.endDetailLayout.visibility = View.VISIBLE
            val timeText = evaluateBean.time
            if (!timeText.isNullOrBlank()) {
                binding.timeLayout.visibility = View.VISIBLE
                binding.tvTime.text = timeText
            } else {
                binding.timeLayout.visibility = View.GONE
            }
            binding.tvEndReason.text = reason
            binding.tvEndReason.setTextColor(Color.parseColor(if (isAbnormal) "#D46B08" else "#1D2129"))
            val desc = formatEndReasonDesc(evaluateBean.endReasonDesc)
            binding.tvEndReasonDesc.text = desc.ifBlank { "本次通话已结束。" }
        } else {
            binding.endDetailLayout.visibility = View.GONE
        }

        // 需要评价
        if (needJudge) {
            // Evaluation returns early with the bottom actions hidden. The button looks disabled
            // until an option is picked, but a tap still reaches handlePrimaryAction, which shows
            // a toast instead of submitting.
            showEvalOptions()
            binding.ctaIcon.visibility = View.GONE
            binding.tvCta.text = "提交评价"
            binding.ctaButton.setBackgroundResource(
                if (tierSelected) R.drawable.main_rtc_end_cta_pink_r28
                else R.drawable.main_rtc_end_cta_disabled_r28
            )
            binding.bottomActionLayout.visibility = View.GONE
            return
        }
        binding.evalLayout.visibility = View.GONE

        if (showRedial) {
            binding.ctaButton.setBackgroundResource(R.drawable.main_rtc_end_cta_pink_r28)
            binding.ctaIcon.visibility = View.VISIBLE
            binding.tvCta.text = "重新拨打视频"
            binding.bottomActionLayout.visibility = View.VISIBLE
            binding.btnChat.visibility = View.VISIBLE
            binding.bottomActionDivider.visibility = View.VISIBLE
            binding.tvSecondary.visibility = View.VISIBLE
            binding.tvSecondary.text = "关闭页面"
        } else {
            // Without a redial, the main button just closes the page. The chat shortcut stays only
            // when the peer is callable, calling is unrestricted and showIncome is set, which
            // happens when an account-related reason ruled out the redial.
            binding.ctaButton.setBackgroundResource(R.drawable.main_rtc_end_cta_pink_r28)
            binding.ctaIcon.visibility = View.GONE
            binding.tvCta.text = "关闭页面"
            if (showIncome && canCallPeer && !UserSession.isCallRestricted()) {
                binding.bottomActionLayout.visibility = View.VISIBLE
                binding.btnChat.visibility = View.VISIBLE
                binding.bottomActionDivider.visibility = View.GONE
                binding.tvSecondary.visibility = View.GONE
            } else {
                binding.bottomActionLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 结束原因说明：去掉首尾空白，并把半角连字符（-）替换为破折号（—）。
     */
    private fun formatEndReasonDesc(raw: String?): String =
        raw?.trim()?.replace('-', '—')?.trim().orEmpty()

    /**
     * Any non-blank summary field, or showEndDetail set to 1, turns on the detail. Example: with
     * only endReasonDesc set, hasDetail is true, and the banner shows the normalized reason, which
     * for a blank endReason is the fixed fallback text.
     */
    private fun hasEndDetail(): Boolean {
        return evaluateBean.showEndDetail == 1
            || !evaluateBean.income.isNullOrBlank()
            || !evaluateBean.incomeDiamonds.isNullOrBlank()
            || !evaluateBean.endReason.isNullOrBlank()
            || !evaluateBean.endReasonDesc.isNullOrBlank()
    }

    // ============================== 评价选项 ==============================

    private fun showEvalOptions() {
        binding.evalLayout.visibility = View.VISIBLE
        if (!evaluateBean.coin.isNullOrBlank()) {
            binding.tvEvalCoin.visibility = View.VISIBLE
            binding.tvEvalCoin.text = evaluateBean.coin
        } else {
            binding.tvEvalCoin.visibility = View.GONE
        }
        // The type codes 1 to 3 are what voiChatJudge receives through pickedItem.type.
        val models = arrayListOf(
            RtcEvalItemBean().apply { evalDesc = "正常"; type = 1 },
            RtcEvalItemBean().apply { evalDesc = "不露脸"; type = 2 },
            RtcEvalItemBean().apply { evalDesc = "其他问题"; type = 3 },
        )
        tierAdapter.setList(models)
        // Picking an option only marks it and restyles the button; the evaluation is submitted
        // from the main button.
        tierAdapter.setOnItemClickListener { _, _, position ->
            if (ClickGuard.isFastClick()) return@setOnItemClickListener
            tierAdapter.setPickedPosition(position)
            tierSelected = true
            binding.ctaButton.setBackgroundResource(R.drawable.main_rtc_end_cta_pink_r28)
        }
    }

    // ============================== 充值加载 ==============================

    private fun loadInlineRechargeTiers() {
        // A new load cancels the previous one, clears the old cards and shows the spinner until a
        // result or an error arrives.
        tiersJob?.cancel()
        binding.tierLoading.visibility = View.VISIBLE
        binding.tierContainer.removeAllViews()
        // 记录发起请求时的账号；返回时账号已变则丢弃结果
        val ownerUid = UserSession.getUserId()
        // The token is compared too, so a new login under the same uid also discards the result.
        val ownerToken = UserSession.getToken()
        tiersJob = lifecycleScope.launch {
            try {
                var tiers: List<InlineRechargeTier> = emptyList()
                var selectedIndex = 0
                var isFirstPrice = true
                // First-recharge tiers are tried only when the session allows them. An empty
                // result, whether from failure, a missing list or only blank ids, falls through to
                // wallet cards, and isFirstPrice records which source won so the title can follow
                // it.
                val canTryFirst = UserSession.canFirstRecharge()
                if (canTryFirst) {
                    val first = withContext(Dispatchers.IO) { FirstRechargeLoader(this@RtcEvaluateActivity).load() }
                    tiers = buildFirstRechargeTiers(first)
                }
                if (tiers.isEmpty()) {
                    val wallet = withContext(Dispatchers.IO) { WalletCardLoader(this@RtcEvaluateActivity).load() }
                    val (tierList, selIdx) = buildWalletTiers(wallet)
                    tiers = tierList; selectedIndex = selIdx
                    isFirstPrice = false
                }
                // These checks run back on the main dispatcher, before any view is touched.
                if (isFinishing || isDestroyed) return@launch
                if (ownerUid != UserSession.getUserId() || ownerToken != UserSession.getToken()) return@launch
                binding.tierLoading.visibility = View.GONE
                binding.tvRechargeTitle.text = if (isFirstPrice) "首充特惠" else "多充多送"
                rechargeTiers = tiers
                // With tiers present, the index is clamped into range; for example, index 5 with 3
                // tiers selects index 2. First-recharge tiers keep index 0, which is the cheapest
                // after sorting.
                if (tiers.isEmpty()) { selectedTier = -1; refreshPayButton() }
                else selectTier(selectedIndex.coerceIn(0, tiers.lastIndex))
            } catch (ce: CancellationException) {
                throw ce
            } catch (_: Throwable) {
                // Any other failure ends with no tiers and no selection, and the button text falls
                // back to the generic recharge text.
                if (!isFinishing && !isDestroyed) {
                    binding.tierLoading.visibility = View.GONE
                    rechargeTiers = emptyList(); selectedTier = -1
                    refreshPayButton()
                }
            }
        }
    }

    private fun buildFirstRechargeTiers(raw: FirstRechargeBean?): List<InlineRechargeTier> {
        // Items with a blank id are dropped, and the three cheapest remain. A price that does not
        // parse counts as 0.0 and sorts first. Only the first card shown gets the first-recharge
        // badge.
        val valid = raw?.list?.filter { it.id.isNotBlank() }.orEmpty()
        if (valid.isEmpty()) return emptyList()
        return valid.sortedBy { it.price.toDoubleOrNull() ?: 0.0 }.take(3).mapIndexed { idx, item ->
            val bonuses = mutableListOf<String>()
            // Bonus texts are collected in a fixed order and at most two are joined. The generic
            // gift text is added only when none of the other three applies.
            if (item.giveAmount > 0) bonuses.add("+送${item.giveAmount}金币")
            if (item.chatCardNum > 0) bonuses.add("+送${item.chatCardNum}聊天卡")
            if (item.vipDays > 0) bonuses.add("+送${item.vipDays}天VIP")
            if (bonuses.isEmpty() && item.giftNum > 0) bonuses.add("+送专属好礼")
            InlineRechargeTier(
                id = item.id,
                priceText = formatPrice(item.price),
                priceValue = item.price.toDoubleOrNull() ?: 0.0,
                baseCoin = item.coin.toLong(),
                bonusTag = bonuses.take(2).joinToString(" "),
                badgeLabel = if (idx == 0) "首充特惠" else "",
                supportsWx = true, supportsAli = true,
                firstBean = item
            )
        }
    }

    private fun buildWalletTiers(raw: WalletCardResBean?): Pair<List<InlineRechargeTier>, Int> {
        // A wallet card is offered only if it is non-null, has a non-blank id and has a positive
        // amount or totalCount.
        val all = raw?.list?.filter {
            it != null && it.id.isNotBlank() && (it.amount > 0L || it.totalCount > 0L)
        }.orEmpty()
        if (all.isEmpty()) return Pair(emptyList(), -1)
        val list = all.sortedBy { it.price.toDoubleOrNull() ?: 0.0 }
        // nextId becomes the default tier id only when positive. Otherwise it is empty, and since
        // every remaining card has a non-blank id, nothing matches it.
        val defaultTierId = raw?.nextId?.takeIf { it > 0 }?.toString().orEmpty()
        // With more than three cards, three are picked: the cheapest, the one priced nearest 39,
        // then a default or recommended card priced at most 198, or else the one nearest 98. The
        // three are then sorted by price. Example: prices 6, 30, 68, 128, 328 with nothing
        // recommended give 6, 30 and 68, because 68 and 128 are both 30 away from 98 and
        // minByOrNull keeps the first.
        val final = if (list.size > 3) {
            val picked = linkedMapOf<String, WalletCardResBean.RechargeInfoBean>()
            list.first().let { picked[it.id] = it }
            // 价格最接近 39 的一档
            list.filter { it.id !in picked }.minByOrNull {
                Math.abs((it.price.toDoubleOrNull() ?: 39.0) - 39.0)
            }?.let { picked[it.id] = it }
            // 推荐档（不超过 198），否则价格最接近 98 的一档
            (list.firstOrNull {
                it.id !in picked
                    && (it.id == defaultTierId || it.recommend == 1)
                    && (it.price.toDoubleOrNull() ?: 999.0) <= 198.0
            } ?: list.filter { it.id !in picked }.minByOrNull {
                Math.abs((it.price.toDoubleOrNull() ?: 98.0) - 98.0)
            })?.let { picked[it.id] = it }
            for (item in list) { if (picked.size >= 3) break; picked.putIfAbsent(item.id, item) }
            picked.values.sortedBy { it.price.toDoubleOrNull() ?: 0.0 }
        } else list

        // A card that flags neither WeChat nor Alipay is treated as supporting both methods.
        val tiers = final.mapIndexed { idx, item ->
            val zeroPayFallback = item.wxPay == 0 && item.aliPay == 0
            val bonuses = mutableListOf<String>()
            if (item.giveAmount > 0L) bonuses.add("+送${item.giveAmount}金币")
            if (item.chatCardNum > 0L) bonuses.add("+送${item.chatCardNum}聊天卡")
            if (item.vipDaysReward > 0) bonuses.add("+送${item.vipDaysReward}天VIP")
            if (bonuses.isEmpty()) item.tagText.trim().takeIf { it.isNotBlank() }?.let { bonuses.add(it) }
            // The server's badge text wins. Otherwise a default or recommended card gets the
            // recommended label, and when at least two cards show, the second one gets the other
            // label.
            val badge = item.badgeText.trim().takeIf { it.isNotBlank() }
                ?: when {
                    item.recommend == 1 || item.id == defaultTierId -> "推荐续聊"
                    final.size >= 2 && idx == 1 -> "畅聊优选"
                    else -> ""
                }
            // baseCoin prefers amount and uses totalCount only when amount is not positive; for
            // example, amount 0 with totalCount 300 shows 300 coins.
            InlineRechargeTier(
                id = item.id,
                priceText = formatPrice(item.price),
                priceValue = item.price.toDoubleOrNull() ?: 0.0,
                baseCoin = if (item.amount > 0L) item.amount else item.totalCount,
                bonusTag = bonuses.take(2).joinToString(" "),
                badgeLabel = badge,
                supportsWx = zeroPayFallback || item.wxPay == 1,
                supportsAli = zeroPayFallback || item.aliPay == 1,
                ordinaryBean = item
            )
        }
        // The default is the first card matching nextId or flagged recommended. Failing that, it
        // is the second card when there are two or more, else the first; for example, three
        // unflagged cards select index 1.
        val defaultIndex = tiers.indexOfFirst { it.id == defaultTierId || it.ordinaryBean?.recommend == 1 }
            .takeIf { it >= 0 }
            ?: if (tiers.size >= 2) 1 else 0
        return Pair(tiers, defaultIndex)
    }

    // ============================== 选择 / 渲染充值档 ==============================

    private fun selectTier(index: Int) {
        // Out-of-range indexes, including -1 from an empty list, are ignored.
        if (index !in rechargeTiers.indices) return
        selectedTier = index
        val tier = rechargeTiers[index]
        // The pay method switches only when the chosen tier lacks the current one but supports the
        // other. Unlike setPayWay, this switch is not saved to UserSession.
        if (payWay == RechargeConstant.RechargeEnum.WX_APP && !tier.supportsWx && tier.supportsAli) {
            payWay = RechargeConstant.RechargeEnum.ALIPAY_APP
        } else if (payWay == RechargeConstant.RechargeEnum.ALIPAY_APP && !tier.supportsAli && tier.supportsWx) {
            payWay = RechargeConstant.RechargeEnum.WX_APP
        }
        renderTierList()
        updatePayMethodUi()
        refreshPayButton()
    }

    /**
     * 按 rechargeTiers 重建档位卡片：左侧单选圈，中间金币数 + 徽标 + 赠送说明，右侧价格；
     * 选中时描边 #FF4A8F 1.5dp。
     */
    private fun renderTierList() {
        val container = binding.tierContainer
        // Every selection rebuilds all cards from scratch, so each row's click listener holds its
        // own index and the selection styling comes only from selectedTier.
        container.removeAllViews()
        rechargeTiers.forEachIndexed { index, tier ->
            val selected = index == selectedTier

            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setBackground(
                    createRoundedBackground(
                        bgColor = if (selected) "#FFF5F8" else "#F7F8FA",
                        strokeColor = if (selected) "#FF4A8F" else "#E5E6EB",
                        dp = if (selected) 1.5f else 1f,
                        radiusDp = 12f
                    )
                )
                setPadding(13f.dpToPx(), 11f.dpToPx(), 14f.dpToPx(), 11f.dpToPx())
                minimumHeight = 54f.dpToPx()
                isClickable = true
                isFocusable = true
                setOnClickListener { selectTier(index) }
            }
            val rowLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Cards are spaced 8 dp apart, with no gap above the first one.
            if (index > 0) rowLp.topMargin = 8f.dpToPx()

            val radio = TextView(this).apply {
                val sz = 20f.dpToPx()
                layoutParams = LinearLayout.LayoutParams(sz, sz)
                gravity = Gravity.CENTER
                includeFontPadding = false
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    if (selected) setColor(Color.parseColor("#FF4A8F"))
                    else {
                        setColor(Color.WHITE)
                        setStroke(1.5f.dpToPx(), Color.parseColor("#C9CDD4"))
                    }
                }
                if (selected) {
                    text = "✓"
                    setTextColor(Color.WHITE)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    setTypeface(typeface, Typeface.BOLD)
                } else text = ""
            }
            row.addView(radio)

            val topGroup = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                ).apply {
                    setMarginStart(11f.dpToPx())
                    setMarginEnd(8f.dpToPx())
                }
            }
            val titleRow = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val titleText = TextView(this).apply {
                includeFontPadding = false
                text = "${tier.baseCoin}金币"
                setTextColor(Color.parseColor("#1D2129"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setTypeface(typeface, Typeface.BOLD)
            }
            titleRow.addView(titleText)
            if (tier.badgeLabel.isNotBlank()) {
                val tagView = TextView(this).apply {
                    includeFontPadding = false
                    text = tier.badgeLabel
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    setTypeface(typeface, Typeface.BOLD)
                    if (selected) {
                        setTextColor(Color.WHITE)
                        background = createRoundedBackground("#FF4A8F", null, 0f, 6f)
                    } else {
                        setTextColor(Color.parseColor("#165DFF"))
                        background = createRoundedBackground("#E8F3FF", "#BEDAFF", 0.8f, 6f)
                    }
                    setPadding(6f.dpToPx(), 2f.dpToPx(), 6f.dpToPx(), 2f.dpToPx())
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { setMarginStart(7f.dpToPx()) }
                }
                titleRow.addView(tagView)
            }
            topGroup.addView(titleRow)

            if (tier.bonusTag.isNotBlank()) {
                val bonus = TextView(this).apply {
                    includeFontPadding = false
                    text = tier.bonusTag
                    setTextColor(Color.parseColor("#D46B08"))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f)
                    setTypeface(typeface, Typeface.BOLD)
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = 3f.dpToPx() }
                }
                topGroup.addView(bonus)
            }
            row.addView(topGroup)

            val priceText = TextView(this).apply {
                includeFontPadding = false
                text = "¥${tier.priceText}"
                setTextColor(Color.parseColor(if (selected) "#FF4A8F" else "#1D2129"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 21f else 19.5f)
                setTypeface(typeface, Typeface.BOLD)
            }
            row.addView(priceText)

            container.addView(row, rowLp)
        }
    }

    private fun updatePayMethodUi() {
        val tier = rechargeTiers.getOrNull(selectedTier)
        // With no selected tier, both methods count as available.
        val wxAvailable = tier?.supportsWx ?: true
        val aliAvailable = tier?.supportsAli ?: true
        binding.wxPayOption.visibility = if (wxAvailable) View.VISIBLE else View.GONE
        binding.aliPayOption.visibility = if (aliAvailable) View.VISIBLE else View.GONE
        // The divider between the options shows only when both are visible.
        binding.payOptionDivider.visibility = if (wxAvailable && aliAvailable) View.VISIBLE else View.GONE

        val wxSelected = payWay == RechargeConstant.RechargeEnum.WX_APP
        binding.wxPayOption.background = createRoundedBackground(
            if (wxSelected) "#ECFDF5" else "#F7F8FA",
            if (wxSelected) "#07C160" else "#E5E6EB",
            if (wxSelected) 1.5f else 1f, 10f
        )
        binding.wxPayOption.setPadding(10f.dpToPx(), 0, 10f.dpToPx(), 0)
        binding.tvWxPayName.setTextColor(Color.parseColor(if (wxSelected) "#065F46" else "#4E5969"))
        binding.tvWxPayName.setTypeface(null, if (wxSelected) Typeface.BOLD else Typeface.NORMAL)
        binding.tvWxPayCheck.text = if (wxSelected) "●" else "○"
        binding.tvWxPayCheck.setTextColor(Color.parseColor(if (wxSelected) "#07C160" else "#C9CDD4"))

        val aliSelected = payWay == RechargeConstant.RechargeEnum.ALIPAY_APP
        binding.aliPayOption.background = createRoundedBackground(
            if (aliSelected) "#E8F3FF" else "#F7F8FA",
            if (aliSelected) "#1677FF" else "#E5E6EB",
            if (aliSelected) 1.5f else 1f, 10f
        )
        binding.aliPayOption.setPadding(10f.dpToPx(), 0, 10f.dpToPx(), 0)
        binding.tvAliPayName.setTextColor(Color.parseColor(if (aliSelected) "#0958D9" else "#4E5969"))
        binding.tvAliPayName.setTypeface(null, if (aliSelected) Typeface.BOLD else Typeface.NORMAL)
        binding.tvAliPayCheck.text = if (aliSelected) "●" else "○"
        binding.tvAliPayCheck.setTextColor(Color.parseColor(if (aliSelected) "#1677FF" else "#C9CDD4"))
    }

    // ============================== 主按钮文案 / 状态 ==============================

    private fun refreshPayButton() {
        // Only the interrupted state sets the button text here; the other states set tvCta in
        // showEndedState. The order of precedence is paid, then paying, then the selected tier's
        // price.
        if (!insufficientBalance) return
        if (paySucceeded) {
            binding.tvCta.text = if (canCallPeer) "立即继续视频通话" else "完成返回"
            return
        }
        if (paying) {
            binding.tvCta.text = "正在拉起支付…"
            return
        }
        val tier = rechargeTiers.getOrNull(selectedTier)
        binding.tvCta.text = when {
            tier != null && tier.priceText.isNotBlank() -> {
                // Example: priceText "30" with a callable peer shows the continue text ending in
                // (¥30); with no callable peer it shows the plain recharge text with ¥30.
                if (canCallPeer) "点击充值 · 继续视频（¥${tier.priceText}）"
                else "立即充值 ¥${tier.priceText}"
            }
            else -> {
                if (canCallPeer) "点击充值 · 继续视频" else "立即充值金币"
            }
        }
    }

    // ============================== 主按钮分发 ==============================

    private fun handlePrimaryAction() {
        // Branch order follows loadEvaluateInfo: the insufficient-balance flow comes before
        // evaluation, and evaluation before redial, so the button always acts on the state on
        // screen.
        when {
            insufficientBalance -> {
                if (paySucceeded) {
                    if (canCallPeer) {
                        startRedial("rtc_end_balance_continue", needRemain = false)
                    } else {
                        finish()
                    }
                    return
                }
                val tier = rechargeTiers.getOrNull(selectedTier)
                // With no tier, because loading is unfinished, failed or came back empty, the full
                // recharge dialog opens instead.
                if (tier == null) {
                    showCoinNotEnoughDialog()
                    return
                }
                submitInlineRecharge(tier)
            }
            evaluateBean.showJudge == 1 -> {
                if (!tierSelected) { showToastText("请选择评价"); return }
                // pickedItem is read only after an option click has set tierSelected. The view
                // model's message callback shows the toast and closes the page.
                val item = tierAdapter.pickedItem
                mineViewModel.voiChatJudge(evaluateBean.recordId, item.type) { msg ->
                    showToastAndFinish(msg)
                }
            }
            showRedial -> startRedial("rtc_end_redial", needRemain = false)
            else -> finish()
        }
    }

    private fun showToastAndFinish(msg: String) {
        if (msg.isNotEmpty()) showToastText(msg)
        finish()
    }

    private fun showCoinNotEnoughDialog() {
        // Minor mode blocks the dialog. Otherwise awaitingPay is set so that a payment made
        // through the dialog also reaches onPaySuccess here.
        if (MinorModeGuard.showMinorModeToast()) return
        awaitingPay = true
        CoinNotEnoughRechargeDialogHelper.show(
            activity = this,
            targetAvatarUrl = evaluateBean.avatar,
            targetUserName = peerName,
            peerUid = evaluateBean.peerUid,
            explicitScene = "rtc_end_popup"
        )
    }

    private fun startRedial(dialogFrom: String, needRemain: Boolean) {
        // Does nothing for a peer that cannot be called or a finishing page; the call helper's
        // completion closes this page.
        if (!canCallPeer || isFinishing || isDestroyed) return
        CallHelper.startCall(
            activity = this,
            targetUid = evaluateBean.peerUid,
            fromPage = dialogFrom,
            targetName = peerName,
            targetAvatar = evaluateBean.avatar,
            startCompat = true,
            needRemain = needRemain
        ) {
            finishActivitySafely()
        }
    }

    private fun finishActivitySafely() {
        if (!isFinishing && !isDestroyed) finish()
    }

    // ============================== 充值提交 ==============================

    private fun submitInlineRecharge(tier: InlineRechargeTier) {
        // Checks run in order: payment already under way, minor mode, recharge limit, then a
        // positive numeric tier id. A non-numeric or zero id opens the dialog instead.
        if (paying) return
        if (MinorModeGuard.showMinorModeToast()) return
        if (UserSession.isRechargeLimitReached()) {
            showToastText("充值已达到上限，请联系客服")
            return
        }
        val id = tier.id.toIntOrNull()
        if (id == null || id <= 0) {
            showCoinNotEnoughDialog()
            return
        }

        val choice = payWay
        // The choice is read once, so the installation check, the order and the request all use
        // the same method even if the user switches during the request.
        if (choice == RechargeConstant.RechargeEnum.ALIPAY_APP && !PaymentUtils.isAlipayInstalled()) {
            showToastText("您尚未安装支付宝应用")
            return
        }
        // The local order object comes from the tier's bean; a tier with neither bean falls back
        // to the dialog.
        val order = when {
            tier.firstBean != null -> RechargePayHelper.createFirstRechargeOrder(tier.firstBean, choice)
            tier.ordinaryBean != null -> RechargePayHelper.createWalletCardOrder(tier.ordinaryBean, choice)
            else -> {
                showCoinNotEnoughDialog()
                return
            }
        }

        Analytics.trackEvent(
            if (choice == RechargeConstant.RechargeEnum.WX_APP) "click_wechatpay"
            else "click_Alipaypay", null
        )

        // The scene string follows the tier's source and goes to the server in the request map
        // along with the id and the pay type ordinal.
        val scene = if (tier.firstBean != null) "rtc_end_first" else "rtc_end_popup"
        val params = hashMapOf<String, Any>(
            "id" to id,
            "payType" to choice.ordinal,
            "rechargeScene" to scene
        )
        // paying is set before the coroutine starts, so a second tap returns at the first check
        // and the button shows the launching text. finally clears it on every outcome.
        paying = true
        refreshPayButton()
        showLoading(true)
        lifecycleScope.launch {
            try {
                val payData = withContext(Dispatchers.IO) { PayResultLoader(tier, this@RtcEvaluateActivity, params).load() }
                if (isFinishing || isDestroyed) return@launch

                // Payment launches only when the response carries non-blank data. awaitingPay is
                // set first so the later success event is accepted, and the chosen method is saved
                // for next time.
                if (payData != null && !payData.data.isNullOrBlank()) {
                    awaitingPay = true
                    UserSession.setPayType(choice.ordinal)
                    RechargePayHelper.requestPayment(this@RtcEvaluateActivity, order, payData) { }
                } else {
                    showToastText("订单创建失败，请重试")
                }
            } catch (ce: CancellationException) {
                throw ce
            } catch (t: Throwable) {
                if (!isFinishing && !isDestroyed) showToastText("支付拉起失败，请稍后重试")
            } finally {
                paying = false
                if (!isFinishing && !isDestroyed) { showLoading(false); refreshPayButton() }
            }
        }
    }

    // ============================== 支付成功回调 ==============================

    private fun setPayWay(way: RechargeConstant.RechargeEnum) {
        // The user's choice is saved, unlike the automatic switch in selectTier.
        payWay = way
        UserSession.setPayType(way.ordinal)
        updatePayMethodUi()
    }

    /**
     * Delivered on the main thread, so the view updates below need no dispatcher switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PayResEvent) {
        // Accepted only while the interrupted state waits for a payment started here or through
        // the dialog. awaitingPay is cleared below, so a repeated event is ignored.
        if (!insufficientBalance || !awaitingPay || isFinishing || isDestroyed) return
        // 当前前台页不是本页时，只接受来自支付页（微信 / 支付宝 / H5 支付）的回调
        val currentActivity = AppLifecycleTracker.activityTracker.currentActivity()
        // A null current activity passes this check. Otherwise a foreground page whose simple name
        // contains WXPayEntry, Alipay or H5Pay is accepted, and any other foreground page drops
        // the event.
        if (currentActivity != null && currentActivity !== this) {
            val simpleName = currentActivity.javaClass.simpleName
            val payEntry = simpleName.contains("WXPayEntry", ignoreCase = true)
                || simpleName.contains("Alipay", ignoreCase = true)
                || simpleName.contains("H5Pay", ignoreCase = true)
            if (!payEntry) return
        }
        // 特惠包 / 拼团 / 装扮商城订单不在此处理
        val orderKey = UserSession.getPayScene()
        if (orderKey in listOf("PAY_SPECIAL_PACK", "PAY_GROUP_BUY", "PAY_DECORATION_MALL")) return

        awaitingPay = false
        paySucceeded = true
        paying = false
        RechargeSuccessPopup.restorePendingPopup()

        // 刷新账户余额
        lifecycleScope.launch(Dispatchers.IO) {
            // runCatching discards both the result and any failure, so a failed balance refresh
            // does not break this coroutine.
            runCatching { api.userAccountBalance() }
        }

        showBanner(
            "✓ 充值已到账 · 正在为您重连视频",
            "#E8FFEA", "#AFF0B5", "#009A29"
        )
        binding.rechargeLayout.visibility = View.GONE
        binding.tvHintTitle.text = if (canCallPeer) "充值成功！正在为您继续接通视频…"
        else "充值成功！金币已为您到账"
        binding.tvHintDesc.text = if (canCallPeer) "若未自动跳转，请点击下方按钮立即接通"
        else "即将返回上一页"
        refreshPayButton()
        stopCtaPulse()

        // A callable peer gets a scheduled redial. Otherwise the page closes itself 600 ms later
        // unless it is already finishing.
        if (canCallPeer) {
            // 自动重拨：等本页回到前台后再拨，最多等待 3.5s
            autoRedialPending = true
            // Example: success at 20000 ms of elapsed realtime allows redialing until 23500, and
            // the first check runs 100 ms later.
            autoRedialDeadline = SystemClock.elapsedRealtime() + 3500
            mainHandler.removeCallbacks(autoRedialTask)
            mainHandler.postDelayed(autoRedialTask, 100)
        } else {
            // 对端不可拨，成功后直接返回
            mainHandler.postDelayed({ if (!isFinishing) finish() }, 600)
        }
    }

    // ============================== CTA 脉冲 ==============================

    /**
     * 余额不足未支付或可重拨时，页面在前台则主 CTA 做轻量缩放呼吸，否则停止。
     */
    private fun updateCtaPulse() {
        // The pulse runs for an unpaid interrupted state or for a redial. Evaluation and the plain
        // close button never pulse, because showRedial is false when showJudge is 1.
        val shouldPulse = (insufficientBalance && !paySucceeded) || showRedial
        if (shouldPulse && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            startCtaPulse()
        } else {
            stopCtaPulse()
        }
    }

    private fun startCtaPulse() {
        // A running pulse is kept, so repeated onResume calls do not stack animators.
        if (pulseAnimator?.isRunning == true) return
        val sx = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.022f)
        val sy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.022f)
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.ctaButton, sx, sy).apply {
            // Scale runs from 1 to 1.022 over 900 ms and reverses forever, which makes a full
            // grow-and-shrink cycle take 1.8 s.
            duration = 900L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun stopCtaPulse() {
        // Scale is reset because cancel leaves the view at whatever mid-animation value it had
        // reached.
        pulseAnimator?.cancel()
        pulseAnimator = null
        binding.ctaButton.scaleX = 1f
        binding.ctaButton.scaleY = 1f
    }

    // ============================== 工具 ==============================

    /** 顶部状态胶囊（文字 + 背景 / 描边 / 文字色）。 */
    private fun showBanner(text: String, bgHex: String, strokeHex: String, textHex: String) {
        binding.tvBanner.visibility = View.VISIBLE
        binding.tvBanner.text = text
        binding.tvBanner.setTextColor(Color.parseColor(textHex))
        // A 99 dp radius gives the banner a pill shape.
        binding.tvBanner.background = createRoundedBackground(bgHex, strokeHex, 1f, 99f)
        val hPad = 12f.dpToPx()
        val vPad = 5f.dpToPx()
        binding.tvBanner.setPadding(hPad, vPad, hPad, vPad)
    }

    private fun formatPrice(value: String?): String {
        val raw = value?.trim().orEmpty()
        // Non-numeric text comes back trimmed and unchanged. Numbers lose their trailing zeros
        // without switching to exponent form; for example, "30.00" becomes "30" and "6.50" becomes
        // "6.5".
        val bd = raw.toBigDecimalOrNull() ?: return raw
        return bd.stripTrailingZeros().toPlainString()
    }

    /**
     * reason 兜底：为空或以「审核疑似 / 审核违规 / 审核黑屏」开头时，
     * 统一展示为「挂断方未确认」。
     */
    private fun normalizeEndReason(raw: String?): String {
        val text = raw.orEmpty().trim()
        if (text.isBlank()) return "挂断方未确认"
        if (text.startsWith("审核疑似") || text.startsWith("审核违规") || text.startsWith("审核黑屏")) {
            return "挂断方未确认"
        }
        return text
    }

    /** 顶部栏与底部面板按系统栏 inset 调整高度和 padding。 */
    private fun setupWindowInsets() {
        val topBarHeightPx = 52f.dpToPx()
        val cardBottomPaddingPx = 16f.dpToPx()
        val topHPaddingPx = 16f.dpToPx()
        val cardHPaddingPx = 20f.dpToPx()
        val cardTopPaddingPx = 12f.dpToPx()

        // The listener runs on every inset change. Sizes are recomputed from the fixed dp values
        // plus the current insets, so repeated calls do not accumulate; for example, a 24 px
        // status bar makes the top bar 52 dp in pixels plus 24.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, windowInsets ->
            val sysBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 顶部栏高度包含状态栏
            binding.topBar.layoutParams = binding.topBar.layoutParams.apply {
                height = topBarHeightPx + sysBars.top
            }
            binding.topBar.setPadding(topHPaddingPx, sysBars.top, topHPaddingPx, 0)

            // 底部 padding 包含导航栏 inset
            binding.bottomPanel.setPadding(cardHPaddingPx, cardTopPaddingPx,
                cardHPaddingPx, cardBottomPaddingPx + sysBars.bottom)

            // The insets are returned unchanged, so child views still receive them.
            windowInsets
        }
    }

    /**
     * 创建带圆角、可选描边的 [GradientDrawable]。
     * @param bgColor 背景色 hex（如 "#FFF5F8"）
     * @param strokeColor 描边色 hex；为空则不画描边
     * @param dp 描边宽度（dp），0 不画描边
     * @param radiusDp 圆角（dp），99 接近胶囊
     */
    private fun createRoundedBackground(
        bgColor: String,
        strokeColor: String?,
        dp: Float,
        radiusDp: Float
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radiusDp.dpToPx().toFloat()
            setColor(Color.parseColor(bgColor))
            // A stroke needs both a color and a positive width. For example, the selected badge
            // passes null and 0 and gets a plain fill.
            if (!strokeColor.isNullOrBlank() && dp > 0f) {
                setStroke(dp.dpToPx(), Color.parseColor(strokeColor))
            }
        }
    }

    private fun String?.ifNullOrBlank(default: String): String {
        return if (this.isNullOrBlank()) default else this
    }
}
