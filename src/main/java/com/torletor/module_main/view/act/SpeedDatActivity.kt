/*
 * Runs the speed-match waiting screen. It reads the match type and price extras, shows the
 * matching animation and asks SpeedDatModule for a match. A 200 result sets matched, starts a
 * looping ringtone and a per-second elapsed timer. While matched, an accepted match can arrive two
 * ways: through the "ACCEPT" handler registered with MatchInboxManager in onResume, or through an
 * EventBus VideoMatchingAnswerEvent. Both paths set handlingAccept, fetch call details on IO, dial
 * through AppCallKitFacade and then finish the activity. The flags matched, matchRequesting,
 * handlingAccept and callConnected decide whether a new request is allowed, whether the ringtone
 * resumes and whether onDestroy cancels the match, and every ViewModel callback is reposted to the
 * main thread before it touches views.
 */
package com.torletor.module_main.view.act

import android.app.Dialog
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.lib_center.call.AppCallKitFacade
import com.torletor.lib_common.bean.VideoMatchingAnswerEvent
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.baseview.BasePop
import com.torletor.lib_common.commonbase.utils.showToastText
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import com.torletor.lib_http.bean.VerCodePopEvent2
import com.torletor.module_main.R
import com.torletor.module_main.databinding.MainActSpeedDatLayBinding
import com.torletor.module_main.viewmodule.SpeedDatModule
import com.tencent.qcloud.tuicore.CusSpUtils
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import com.torvavio.lib_middle.databinding.MiddleVerificationPopBinding
import com.torvavio.lib_middle.view.pop.VerificationPop
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.UserSession
import unnamed.AppLifecycleTracker
import unnamed.ClickGuard
import unnamed.Logger4
import unnamed.MatchInboxManager
import unnamed.RtcMatchEvent
import unnamed.SpeedTraceReporter
import unnamed.SvgaLoader
import unnamed.ThreadExecutors.postOnMainThread

/**
 * 速配匹配页（语音/视频速配）。
 * 页面职责：
 * 1. 调用速配匹配接口，展示匹配动画与匹配计时；
 * 2. 管理拨号铃声，收到接听消息后发起呼叫；
 * 3. 接入价格展示、权益展示与用户信息刷新；
 * 4. 统一承载“规则说明”“退出确认”“匹配失败提示”等交互。
 */
class SpeedDatActivity : BaseBindingActivity<MainActSpeedDatLayBinding>() {
    // 匹配请求已成功，页面处于等待接听阶段。
    var matched = false
    // 接口是否处于请求中，防止用户连续点击导致多次匹配请求。
    var matchRequesting = false
    // 匹配动画界面是否已展示，避免重复切换。
    var speedConnected = false
    // ACCEPT 消息监听的注销句柄，onPause 时释放。
    var acceptSubscription: (() -> Unit)? = null
    // 是否正在处理接听/拨号回调，避免重复并发。
    var handlingAccept = false
    // 呼叫是否已成功发起。
    var callConnected = false
    // 会员卡标记：== 1 表示视频速配可免费拨打。
    var hasCard = 0
    // 速配体验券剩余次数。
    var speedCouponCount = 0
    // 拨号铃声播放器。
    var ringtonePlayer: MediaPlayer? = null
    // 退出确认弹窗，正在显示时不重复弹出。
    var exitDialog: Dialog? = null
    // 匹配计时的开始时间（elapsedRealtime）。
    var startTime = 0L

    /**
     * Built lazily on first dial, so the facade is created only when an accept path actually
     * places a call.
     */
    private val callKitFacade: AppCallKitFacade by lazy { createCallKitFacade(this@SpeedDatActivity) }

    /**
     * Read once from the intent; readSpeedType lets only 2 (voice) or 3 (video) through, so every
     * later speedType branch sees one of those two values.
     */
    val speedType: Int by lazy { readSpeedType(this@SpeedDatActivity) }

    val speedDatModel: SpeedDatModule by viewModels()

    /**
     * These three texts come from intent extras first, then are overwritten by the match result or
     * a user-info refresh; updateMatchPriceUi treats blank values as "use the local fallback".
     */
    var matchPriceText = ""
    var benefitText = ""
    var benefitType = ""

    // 铃声开关：true=开启铃声，false=静音模式
    var ringtoneEnabled = true

    // UI计时器：用于匹配阶段更新计时展示。
    private val mainHandler2 = Handler(Looper.getMainLooper())

    /**
     * Reschedules itself every second only while matched is true and the page is alive, so
     * clearing matched or finishing stops the loop without a removeCallbacks call.
     */
    private val timerRunnable =
        object : Runnable {
            override fun run() {
                if (isFinishing || isDestroyed) return
                if (!matched) return

                // Elapsed time is measured from startTime on the monotonic clock and clamped at
                // zero; for example 125000 ms elapsed gives 125 s, shown as "02:05".
                val totalSeconds = ((SystemClock.elapsedRealtime() - startTime) / 1000L).coerceAtLeast(0L)
                val timeFormat = String.format(Locale.CHINA, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
                binding.tvMatchTime.text = timeFormat
                mainHandler2.postDelayed(this, 1000)
            }
        }

    override fun initContentView(): Int = R.layout.main_act_speed_dat_lay

    /**
     * 入口准备：男用户入页时刷新一份最新信息（体验券/卡、价格、权益）。
     */
    override fun initData() {
        // Only male users (gender 1) refresh, and only before a match exists; applyUserInfo also
        // ignores the result once a request is in flight, so late data cannot overwrite
        // match-result pricing.
        if (UserSession.getGender() == 1 && !matched) speedDatModel.getUserMainInfo(
            CusSpUtils.getSelfUid(activity),
            ::onUserInfoLoaded
        )
    }

    /**
     * 初始化页面状态。
     * 说明：
     * 1. 读取入参（价格、权益、体验券/卡）；
     * 2. 加载头像与顶部状态栏安全区；
     * 3. 统一绑定按钮行为（返回、静音、规则、头像）；
     * 4. 按速配类型切换视频/语音的文案与匹配图标；
     * 5. 启动匹配请求。
     */
    override fun initView() {
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers receive
        // events for the whole lifetime of the page.
        EventBus.getDefault().register(this)
        SystemBarInsetHelper.apply(binding.root, SystemBarInsetHelper.margin(binding.llMatchStatus))
        // 44dp minimum and 10dp extra are converted to pixels once and captured by the inset
        // listener; applyInsets uses them to place the back button and title area.
        val minimumTopMarginPx = (44F * resources.displayMetrics.density).toInt()
        val topInsetExtraPx = (10F * resources.displayMetrics.density).toInt()
        ViewCompat.setOnApplyWindowInsetsListener(binding.ivBack) { view, insets ->
            applyInsets(minimumTopMarginPx, topInsetExtraPx, this@SpeedDatActivity, view, insets)
        }
        // Intent values give an initial price and benefit display before the match result or
        // user-info refresh replaces them.
        hasCard = intent.getIntExtra("hasCard", 0)
        speedCouponCount = intent.getIntExtra("speedCouponCount", 0)
        matchPriceText = intent.getStringExtra("speedMatchPriceText") ?: ""
        benefitText = intent.getStringExtra("speedMatchBenefitText") ?: ""
        benefitType = intent.getStringExtra("speedMatchBenefitType") ?: ""
        binding.layoutAvatars.translationX = 0F
        binding.ivBack.setOnClickListener { view -> onBackClick(this@SpeedDatActivity, view) }
        binding.ivSound.setOnClickListener { view -> onSoundToggleClick(this@SpeedDatActivity, view) }
        binding.tvRule.setOnClickListener { view -> onRuleClick(this@SpeedDatActivity, view) }
        // Every section starts hidden; showConnectedUi below decides which ones become visible.
        binding.layoutSpeedAnim.visibility = View.GONE
        binding.llMatchStatus.visibility = View.GONE
        binding.tvStartMatch.visibility = View.GONE
        binding.layoutMatchTip.visibility = View.GONE
        GlideHelper.load(
            com.torletor.lib_common.commonbase.utils.getApplication(),
            UserSession.getAvatar(),
            binding.ivAvatar
        )
        // The avatar click ignores the view and only calls ClickGuard.onClick.
        binding.ivAvatar.setOnClickListener(Companion::onAvatarClick)
        updateMatchingText()
        updateMatchPriceUi()
        // The animation is shown before requestMatch, so the user sees the matching state while
        // the request is pending; speedConnected makes later calls no-ops.
        showConnectedUi()
        requestMatch()
        // Because readSpeedType yields only 2 or 3, exactly one of these icons is set.
        if (speedType == 3) {
            binding.ivMatchingIcon.setImageResource(R.mipmap.call_icon_call_matching_video_img)
        } else if (speedType == 2) {
            binding.ivMatchingIcon.setImageResource(R.mipmap.call_icon_call_matching_img)
        }
        // 初始化铃声图标
        updateSoundIcon()
    }

    /**
     * 发起匹配请求：
     * - 当已在请求中或已匹配成功时直接返回；
     * - 请求结果在主线程交给 handleMatchResult 处理。
     */
    fun requestMatch() {
        // Guards against repeated taps on the start button: a request in flight or an existing
        // match both block a new request.
        if (matchRequesting || matched) return
        matchRequesting = true
        // The start button is dimmed and disabled until showStartMatchUi re-enables it after a
        // failed result.
        binding.tvStartMatch.isEnabled = false
        binding.tvStartMatch.alpha = 0.6f
        // The callback arrives off the UI flow and is reposted to the main thread by
        // onMatchRequestResult before handleMatchResult runs.
        speedDatModel.startSpeedMatch(speedType, ::onMatchRequestResult)
    }

    fun updateMatchingText() {
        binding.tvMatchingTitle.text =
            when (speedType) {
                2 -> "语音匹配中"
                3 -> "视频匹配中"
                else -> "匹配中"
            }
        // Gender 0 gets the neutral wording; any other value gets the wording aimed at male users.
        binding.tvMatchingDesc.text =
            if (UserSession.getGender() == 0) {
                "正在为你连线有缘人，请耐心等待~"
            } else {
                "正在为你连线缘分小姐姐，请耐心等待~"
            }
    }

    /**
     * The three wrappers below exist so ViewModel callbacks always reach views on the main thread
     * via postOnMainThread.
     */
    private fun onUserInfoLoaded(bean: UserMainInfoResBean) {
        postOnMainThread {
            applyUserInfo(this@SpeedDatActivity, bean)
        }
    }

    private fun onMatchRequestResult(bean: CallResBean) {
        postOnMainThread {
            handleMatchResult(bean)
        }
    }

    private fun onAvatarListReceived(list: List<String>) {
        postOnMainThread {
            onListLoaded(this@SpeedDatActivity, list)
        }
    }

    /**
     * 匹配接口返回时的分发入口：
     * - 200：标记匹配成功，刷新价格并开始响铃与计时；
     * - -1：弹出余额不足充值弹窗并回收状态；
     * - 其他：回收请求锁并提示异常信息。
     */
    fun handleMatchResult(bean: CallResBean) {
        // A result that arrives after the page is closing is dropped, so no timer, ringtone or
        // dialog starts on a dead activity.
        if (isFinishing || isDestroyed) return
        when (bean.code) {
            200 -> {
                matched = true
                // Values from the match response replace the intent and user-info values, which is
                // why applyUserInfo refuses to run once matched is set.
                hasCard = bean.hasCard
                speedCouponCount = bean.speedCouponCount
                matchPriceText = bean.speedMatchPriceText
                benefitText = bean.speedMatchBenefitText
                benefitType = bean.benefitType
                updateMatchPriceUi()
                showConnectedUi()
                playRingtone()
                // firstTime forces a fresh startTime, so the displayed clock restarts at 00:00 for
                // each successful match.
                startTimer(firstTime = true)
                // The request lock is cleared last; matched is already true, so requestMatch still
                // refuses to run again.
                matchRequesting = false
            }
            -1 -> {
                matchRequesting = false
                stopTimer()
                releaseRingtone()
                showStartMatchUi()
                // An empty server message falls back to a default insufficient-balance text before
                // the recharge dialog opens.
                val errorMessage = bean.errorMsg.ifEmpty { "余额不足" }
                CoinNotEnoughRechargeDialogHelper.show(
                    this@SpeedDatActivity,
                    errorMessage
                )
            }
            else -> {
                matchRequesting = false
                stopTimer()
                releaseRingtone()
                // Any other code returns to the start button, so the user can retry with
                // requestMatch.
                showStartMatchUi()
                if (bean.errorMsg.isNotEmpty()) showToastText(bean.errorMsg)
            }
        }
    }

    /** Leaves the matching animation for the start button, which requests a new match. */
    fun showStartMatchUi() {
        binding.tvStartMatch.isEnabled = true
        binding.tvStartMatch.alpha = 1f
        speedConnected = false
        binding.layoutSpeedAnim.visibility = View.GONE
        binding.llMatchStatus.visibility = View.GONE
        binding.tvStartMatch.visibility = View.VISIBLE
        // The listener is re-set on each failure; requestMatch itself still blocks double
        // requests.
        binding.tvStartMatch.setOnClickListener { requestMatch() }
    }

    /**
     * 切换到速配动画界面（只执行一次）：
     * - 隐藏开始按钮、头像与匹配图标等；
     * - 展示人数文案与匹配状态区；
     * - 播放 SVGA 动画。
     */
    fun showConnectedUi() {
        // Runs at most once until showStartMatchUi clears speedConnected, so a retry shows the
        // animation again.
        if (speedConnected) return
        speedConnected = true
        binding.tvStartMatch.visibility = View.GONE
        binding.layoutMatchTip.visibility = View.GONE
        binding.layoutSpeedAnim.visibility = View.VISIBLE
        binding.llMatchStatus.visibility = View.VISIBLE
        // A count of zero or below falls back to 2000; for example -5 becomes 0 and then 2000,
        // while 350 stays 350.
        val matchedCount = UserSession.getOnlineCount().toLong().coerceAtLeast(0L).let { if (it <= 0L) 2000L else it }
        binding.tvOnlineCount.text = "这里有${matchedCount}位男男女女"
        binding.tvMatchSuccess.text = "在这里速配成功"
        // The SVGA file loads asynchronously, so the rest of this method hides the static views
        // without waiting for it.
        showSvgaAnimation()
        binding.layoutAvatars.visibility = View.GONE
        binding.ivAvatar.visibility = View.GONE
        binding.ivMatchingIcon.visibility = View.GONE
        binding.layoutMatchingBottom.visibility = View.GONE
        binding.tvMatchingTip.visibility = View.GONE
    }

    /**
     * 加载速配背景 SVGA 动画。
     */
    fun showSvgaAnimation() {
        try {
            // Failures are only logged, both through onError and the catch, so a missing animation
            // leaves the page usable.
            val svgaLoader = SvgaLoader(this)
            svgaLoader.loadFromAssets("speed.svga", object : SvgaLoader.LoadListener {
                override fun onSuccess(entity: SVGAVideoEntity) {
                    postOnMainThread {
                        // The load callback can land after the activity closed, so the drawable is
                        // attached only while the page is still alive.
                        if (isFinishing || isDestroyed) return@postOnMainThread
                        val drawable = SVGADrawable(entity)
                        binding.svgaSpeed.setImageDrawable(drawable)
                        binding.svgaSpeed.startAnimation()
                        binding.svgaSpeed.loops = 0
                    }
                }

                override fun onError() {
                    Logger4.log("SVGA", "加载SVGA动画失败")
                }
            })
        } catch (e1: Exception) {
            Logger4.log("SVGA", "加载SVGA动画异常: ${e1.message}")
        }
    }

    /**
     * 启动匹配计时：
     * - firstTime 为 true 或尚未计时时初始化开始时间并清零展示；
     * - 通过 mainHandler2 每秒刷新，直到 stopTimer 或页面结束。
     */
    fun startTimer(firstTime: Boolean) {
        // startTime is reset for a first run or when it was never set; onResume passes false, so
        // an existing startTime is kept and the clock continues from the original match time.
        if (firstTime || startTime <= 0L) {
            startTime = SystemClock.elapsedRealtime()
            binding.tvMatchTime.text = "00:00"
        }
        // Removing any pending run before posting keeps exactly one timer loop alive, even if
        // startTimer is called twice in a row.
        mainHandler2.removeCallbacks(timerRunnable)
        mainHandler2.post(timerRunnable)
    }

    fun stopTimer() {
        mainHandler2.removeCallbacks(timerRunnable)
    }

    fun playRingtone() {
        // When muted, no player is created or started; toggleSound calls this again once sound is
        // turned back on.
        if (!ringtoneEnabled) return
        if (ringtonePlayer == null) {
            // MediaPlayer.create returns null on failure, in which case ringtonePlayer stays null
            // and the safe calls below skip playback.
            ringtonePlayer = MediaPlayer.create(this, com.tencent.qcloud.tuikit.tuicallkit.R.raw.phone_ringing)?.apply {
                isLooping = true
                setVolume(1f, 1f)
            }
        }
        try {
            // Starting an already playing player is avoided, so repeated calls from onResume and
            // toggleSound do not restart the tone.
            if (ringtonePlayer?.isPlaying == true) return
            ringtonePlayer?.start()
        } catch (e: Exception) {
            Logger4.log("SpeedDatActivity", "拨号音播放失败: ${e.message}")
        }
    }

    /**
     * 释放铃声播放器（页面退出/销毁时必须调用）。
     */
    fun releaseRingtonePlayer() {
        try {
            ringtonePlayer?.release()
        } catch (e: Exception) {
            Logger4.log("SpeedDatActivity", "拨号音释放失败: ${e.message}")
        } finally {
            // Cleared in finally, so even a failed release leaves null and the next playRingtone
            // builds a new player.
            ringtonePlayer = null
        }
    }

    fun pauseRingtone() {
        try {
            // Pausing keeps the player, so onResume or toggleSound can continue it with start
            // without rebuilding.
            if (ringtonePlayer?.isPlaying == true) {
                ringtonePlayer?.pause()
            }
        } catch (e: Exception) {
            Logger4.log("SpeedDatActivity", "拨号音暂停失败: ${e.message}")
        }
    }

    /**
     * Used on every path that ends waiting for an answer, which frees the player rather than
     * pausing it.
     */
    fun releaseRingtone() {
        releaseRingtonePlayer()
    }

    /**
     * 更新铃声图标
     */
    fun updateSoundIcon() {
        val soundIcon = if (ringtoneEnabled) R.mipmap.spyy else R.mipmap.spspjy
        binding.ivSound.setImageResource(soundIcon)
    }

    /**
     * 切换铃声开关
     */
    fun toggleSound() {
        ringtoneEnabled = !ringtoneEnabled
        updateSoundIcon()
        if (ringtoneEnabled) {
            // Sound resumes only while still waiting, meaning matched with no accept being handled
            // and no call placed.
            if (matched && !handlingAccept && !callConnected) playRingtone()
        } else {
            // 静音时暂停铃声
            pauseRingtone()
        }
    }

    /**
     * 免费接通时只展示“免费接通”，不输出价格；
     * 否则根据速配类型输出“语音/视频”价格与优惠文案。
     */
    fun updateMatchPriceUi() {
        // The match tip is hidden on every refresh; gender 0 sees a free-connect line and no
        // benefit row.
        binding.layoutMatchTip.visibility = View.GONE
        if (UserSession.getGender() == 0) {
            binding.tvMatchPrice.text = if (speedType == 3) "视频速配免费接通" else "语音速配免费接通"
            binding.layoutBenefit.visibility = View.GONE
            return
        }
        val priceText =
            matchPriceText.trim().ifEmpty {
                if (speedType == 3 && speedCouponCount > 0) {
                    "视频速配免费拨打"
                } else if (speedType == 3 && hasCard == 1) {
                    "视频速配免费拨打"
                } else {
                    // getMatchTimeoutSeconds returns the per-minute coin price for the current
                    // type, not a duration.
                    val matchPriceNum = getMatchTimeoutSeconds().toString()
                    when (speedType) {
                        2 -> "语音聊天${matchPriceNum}金币/分钟"
                        3 -> "视频聊天${matchPriceNum}金币/分钟"
                        else -> "速配${matchPriceNum}金币/分钟"
                    }
                }
            }
        binding.tvMatchPrice.text = priceText
        val benefitRaw = benefitText.trim()
        // The benefit row appears only for video: server benefit text first, then a coupon count
        // such as 2 giving "剩余2次免费体验机会".
        if (speedType == 3 && benefitRaw.isNotEmpty()) {
            binding.layoutBenefit.visibility = View.VISIBLE
            binding.tvBenefit.text = benefitRaw
        } else if (speedType == 3 && speedCouponCount > 0) {
            binding.layoutBenefit.visibility = View.VISIBLE
            binding.tvBenefit.text = "剩余${speedCouponCount}次免费体验机会"
        } else {
            binding.layoutBenefit.visibility = View.GONE
        }
    }

    /**
     * 点击“规则”弹出规则说明。
     */
    fun showRuleDialog() {
        // Title and text depend only on speedType; type 2 gets the voice version.
        val title = if (speedType == 3) "视频速配规则" else "语音速配规则"
        val content =
            if (speedType == 3) {
                "1，视频速配能帮您快速匹配有缘人，使用过程中需提高自我保护意识；\n" +
                    "2，通话过程中严禁漫骂、涉黄、广告、讨论敏感话题行为，若遇不良体验请立即挂断并举报；\n" +
                    "3，体验券前1分钟免费。"
            } else {
                "1，语音速配能帮您快速匹配有缘人，使用过程中需提高自我保护意识；\n" +
                    "2，通话过程中严禁漫骂、涉黄、广告、讨论敏感话题行为，若遇不良体验请立即挂断并举报；\n" +
                    "3，体验券前1分钟免费。"
            }
        val ruleDialog = Dialog(this, R.style.ShareDialog)
        ruleDialog.setContentView(R.layout.main_dialog_speed_rule)
        ruleDialog.window?.setGravity(Gravity.CENTER)

        val screenWidth = resources.displayMetrics.widthPixels
        // The dialog takes 80% of the screen width; for example 1080 px gives 864 px.
        val dialogWidth = (screenWidth * 0.80f).toInt()
        ruleDialog.window?.setLayout(
            dialogWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        ruleDialog.findViewById<TextView>(R.id.tv_speed_rule_title)?.text = title
        ruleDialog.findViewById<TextView>(R.id.tv_speed_rule_content)?.text = content
        // The confirm button only dismisses the dialog; the rule dialog is not stored, so each tap
        // creates a new one.
        ruleDialog.findViewById<View>(R.id.tv_speed_rule_confirm)?.setOnClickListener { v -> onRuleConfirmClick(ruleDialog, v) }
        ruleDialog.show()
    }

    /**
     * 返回时提示用户“继续匹配/退出匹配”。
     */
    fun showExitDialog() {
        if (isFinishing || isDestroyed) return
        // The stored exitDialog keeps back presses from stacking several confirmation dialogs.
        if (exitDialog?.isShowing == true) return
        val dialogTitle = if (speedType == 3) "确定退出视频速配？" else "确定退出语音速配？"
        val dialogContent =
            if (speedType == 3) {
                "正在为你匹配缘分，退出将结束本次视频速配。"
            } else {
                "正在为你匹配缘分，退出将结束本次语音速配。"
            }
        // The local exitDialog shadows the field inside this block; the field is assigned after
        // the dialog is built.
        val exitDialog = Dialog(this, R.style.ShareDialog).apply {
            setContentView(R.layout.main_dialog_speed_exit_lay)
            window?.setGravity(Gravity.CENTER)
            val screenWidth = resources.displayMetrics.widthPixels
            val dialogWidth = (screenWidth * 0.80f).toInt()
            window?.setLayout(
                dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Touching outside dismisses the dialog, which runs the dismiss listener and clears
            // the stored reference.
            setCanceledOnTouchOutside(true)
            findViewById<TextView>(R.id.tv_speed_exit_title)?.text = dialogTitle
            findViewById<TextView>(R.id.tv_speed_exit_desc)?.text = dialogContent
            findViewById<TextView>(R.id.tv_speed_exit_cancel)?.let { cancelView ->
                cancelView.text = "退出匹配"
                // "退出匹配" dismisses the dialog first and then runs exitMatch, which cancels the
                // match and finishes the page.
                cancelView.setOnClickListener { v -> onExitMatchClick(this, this@SpeedDatActivity, v) }
            }
            findViewById<TextView>(R.id.tv_speed_exit_confirm)?.let { confirmView ->
                confirmView.text = "继续匹配"
                // "继续匹配" only dismisses the dialog, leaving the timer, ringtone and match
                // untouched.
                confirmView.setOnClickListener { v -> onContinueMatchClick(this, v) }
            }
            findViewById<View>(R.id.iv_speed_exit_close)?.setOnClickListener { v -> onCloseClick(this, v) }
            // Clearing the field on dismiss lets showExitDialog open the dialog again on the next
            // back press.
            setOnDismissListener { dialogInterface -> onExitDialogDismissed(this@SpeedDatActivity, dialogInterface) }
        }
        this@SpeedDatActivity.exitDialog = exitDialog
        exitDialog.show()
    }

    /**
     * 手动退出时统一收尾：
     * - 释放铃声；
     * - 若匹配请求中或已匹配成功，通知服务端取消本次速配；
     * - finish 页面。
     */
    fun exitMatch() {
        releaseRingtone()
        // The cancel call goes out only if a request was started or a match exists; onDestroy
        // repeats the same check but also skips it when a call was placed.
        if (matched || matchRequesting) {
            speedDatModel.cancelSpeedMatch(speedType)
        }
        finish()
    }

    /**
     * The result only reaches hideListView, which hides the avatar list whatever the list holds.
     */
    fun loadAvatarList() {
        speedDatModel.getAvatarList(::onAvatarListReceived)
    }

    /**
     * Converts dp to pixels with the screen density; for example 8 dp at density 3.0 is 24 px.
     */
    fun dp2px(value: Float): Float = value * resources.displayMetrics.density

    /**
     * 处理自建 IM 下发的 ACCEPT 消息：
     * - 仅在已匹配、类型一致且未在处理接听时消费；
     * - 申请通话成功后发起呼叫，返回是否已消费。
     */
    suspend fun consumeSelfImMatchAccept(control: RtcMatchEvent): Boolean {
        // Returns false for events this page does not own, so MatchInboxManager can treat them as
        // not consumed.
        val content = control.message.content

        // Each check rejects one case: a different match, another message type, another call type,
        // no match yet, an accept already in progress, or a closing page.
        if (!speedDatModel.isCurrentMatch(control)) return false
        if (control.message.type != "ACCEPT") return false
        if (content.callType != speedType) return false
        if (!matched) return false
        if (handlingAccept) return false
        if (isFinishing || isDestroyed) return false

        // Set before the first suspension point, so a second ACCEPT or an answer event arriving
        // during the network call is rejected; finally always clears it.
        handlingAccept = true
        try {
            val detail =
                withContext(Dispatchers.IO) {
                    speedDatModel.requestAcceptCall(control)
                }

            // The same match, page and top-activity checks run again after the IO call, because
            // state can change while it suspends.
            if (detail == null) return false
            if (!speedDatModel.isCurrentMatch(control)) return false
            if (isFinishing || isDestroyed) return false
            // Dialing happens only when this activity is the top activity; otherwise the event is
            // reported as not consumed.
            if (AppLifecycleTracker.activityTracker.getTopActivity() !== this) return false

            // A non-200 detail ends the page and still reports the event as consumed.
            if (detail.code != 200) {
                finish()
                return true
            }

            // The ringtone stops before dialing so it does not overlap the call screen.
            releaseRingtone()
            val params =
                TUICallDefine.CallParams().apply {
                    userData =
                        JSONObject()
                            .put("speedMatch", 1)
                            .put("speedType", content.callType)
                            .put("speedTraceId", content.speedTraceId)
                            .put("pcAnswerOnly", content.pcAnswerOnly)
                            .toString()
                }

            // If neither dial callback arrives within 95 s, withTimeout throws a cancellation
            // exception that reaches the caller, and finally still clears handlingAccept.
            return withTimeout(95_000L) {
                suspendCancellableCoroutine<Boolean> { cont ->
                    val applicationContext = applicationContext
                    TUICallingStatusManager.sharedInstance(applicationContext).updateNoFaceAnswerCameraDisabled(false)
                    // Video media is used only for callType 3; every other type dials as audio,
                    // with the match details passed as JSON userData.
                    callKitFacade.withBean(detail).dialWithParams(
                        content.uid.toString(),
                        if (content.callType == 3) TUICallDefine.MediaType.Video else TUICallDefine.MediaType.Audio,
                        params,
                        object : TUICommonDefine.Callback {
                            override fun onError(code: Int, msg: String?) {
                                // Toast and finish run only when the event still reports itself
                                // current; the coroutine resumes with true in either case.
                                if (control.isCurrent()) {
                                    if (!isFinishing && !isDestroyed && !msg.isNullOrBlank()) {
                                        showToastText(msg)
                                    }
                                }
                                // The isActive check stops a second resume if the timeout has
                                // already cancelled the continuation.
                                if (cont.isActive) cont.resume(true)
                                if (control.isCurrent()) {
                                    if (!isFinishing && !isDestroyed) finish()
                                }
                            }

                            override fun onSuccess() {
                                // Setting callConnected makes onDestroy skip cancelSpeedMatch and
                                // keeps onResume and toggleSound from restarting the ringtone.
                                callConnected = true
                                if (cont.isActive) cont.resume(true)
                                if (control.isCurrent()) {
                                    if (!isFinishing && !isDestroyed) finish()
                                }
                            }
                        }
                    )
                }
            }
        } finally {
            handlingAccept = false
        }
    }

    override fun onBackPressed() {
        // Back does not close the page directly; it only opens the exit confirmation.
        showExitDialog()
    }

    /**
     * 页面销毁时：未发起呼叫则取消本次速配，并释放铃声、计时器、弹窗和动画。
     */
    override fun onDestroy() {
        stopTimer()
        // The match is cancelled only while no call has been placed and a request or match exists,
        // so a page that finishes after dialing leaves the match alone.
        if (!callConnected && (matched || matchRequesting)) speedDatModel.cancelSpeedMatch(speedType)
        super.onDestroy()
        // Unregistered after super.onDestroy; the SVGA, player and dialog cleanup that follows
        // still uses binding.
        EventBus.getDefault().unregister(this)
        binding.svgaSpeed.stopAnimation()
        binding.svgaSpeed.clearAnimation()
        releaseRingtonePlayer()
        // Dismissing here keeps the dialog from outliving its activity window.
        exitDialog?.dismiss()
        exitDialog = null
    }

    override fun onPause() {
        // The ACCEPT handler is removed while paused, so an accept cannot dial from a background
        // page; timer and ringtone stop too.
        acceptSubscription?.invoke()
        acceptSubscription = null
        pauseRingtone()
        stopTimer()
        super.onPause()
    }

    /**
     * 恢复时重新注册 ACCEPT 监听；仍在等待接听时恢复铃声与计时。
     */
    override fun onResume() {
        super.onResume()
        // Any leftover subscription is released before re-registering, so one host callback is
        // registered at a time.
        acceptSubscription?.invoke()
        // The handler is consumeSelfImMatchAccept, whose Boolean tells the inbox whether the
        // message was consumed.
        acceptSubscription = MatchInboxManager.registerHost("ACCEPT", ::consumeSelfImMatchAccept)
        // Ringtone and timer resume only while still waiting; startTimer(false) keeps the original
        // startTime, so the clock reflects total waiting time.
        if (matched && !handlingAccept && !callConnected) {
            playRingtone()
            startTimer(false)
        }
    }

    /**
     * 验证码弹窗事件：
     * - 若有会话数据且非一键登录，则切到主线程弹出验证弹窗；
     * - 避免在非主线程触发弹窗操作。
     */
    @Subscribe
    fun showVerCodePop(event: VerCodePopEvent2) {
        // Shown only when the event carries chat info and one-key mode is off; showVerificationPop
        // checks one-key mode again on the main thread.
        if (event.hasChatInfo && !GApplication.isOneKeyEnabled()) {
            postOnMainThread {
                showVerificationPop(this@SpeedDatActivity)
            }
        }
    }

    /**
     * 当匹配中（非接听中）收到对端“已接听”事件后：
     * - 仅在当前速配页存在时触发；
     * - 在 IO 触发业务调用；
     * - 做类型校验、页面态校验、当前页面栈校验后再拨号。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoMatchingAnswerEvent(event: VideoMatchingAnswerEvent) {
        // The same gates as the inbox path apply, and the subscriber runs on the main thread, so
        // these flags are read without racing the UI.
        if (!matched) return
        if (handlingAccept) return
        if (event.callType != speedType) return
        // answerUid must parse as a positive Long; "abc" gives null and "0" gives false, and both
        // return early.
        if (event.answerUid.toLongOrNull()?.let { it > 0L } != true) return
        if (isFinishing || isDestroyed) return

        // The flag is set before launching so a second event in the same frame is rejected;
        // finally clears it on every exit.
        handlingAccept = true
        // lifecycleScope cancels this work when the activity is destroyed, which ends a pending
        // dial wait.
        lifecycleScope.launch {
            try {
                val detail =
                    withContext(Dispatchers.IO) {
                        speedDatModel.requestAnswerCall(event.answerUid, event.callType)
                    }
                // A null detail ends quietly, leaving the page waiting and the ringtone state
                // unchanged.
                if (detail == null) return@launch
                if (!matched || isFinishing || isDestroyed) return@launch
                // Dialing happens only when this activity is the top activity.
                if (AppLifecycleTracker.activityTracker.getTopActivity() !== this@SpeedDatActivity) return@launch

                if (detail.code == 200) {
                    releaseRingtone()
                    // Trace events mark the invite start, then either sent or failed, keyed by
                    // speedTraceId.
                    SpeedTraceReporter.report(
                        event.speedTraceId,
                        "male_start_call_invite",
                        event.answerUid,
                        event.callType,
                        null
                    )
                    val params =
                        TUICallDefine.CallParams().apply {
                            userData =
                                JSONObject()
                                    .put("speedMatch", 1)
                                    .put("speedType", event.callType)
                                    .put("speedTraceId", event.speedTraceId)
                                    .put("pcAnswerOnly", detail.pcAnswerOnly)
                                    .toString()
                        }
                    // Unlike the inbox path, the coroutine resumes with Unit on both error and
                    // success, and finish runs after the wait.
                    withTimeout(95_000L) {
                        suspendCancellableCoroutine<Unit> { cont ->
                            val applicationContext = applicationContext
                            TUICallingStatusManager.sharedInstance(applicationContext).updateNoFaceAnswerCameraDisabled(false)
                            callKitFacade.withBean(detail).dialWithParams(
                                event.answerUid,
                                if (event.callType == 3) TUICallDefine.MediaType.Video else TUICallDefine.MediaType.Audio,
                                params,
                                object : TUICommonDefine.Callback {
                                    override fun onError(code: Int, msg: String?) {
                                        SpeedTraceReporter.report(
                                            event.speedTraceId,
                                            "male_call_invite_failed",
                                            event.answerUid,
                                            event.callType,
                                            msg
                                        )
                                        // After a timeout the continuation is inactive, so the
                                        // error is still traced but no toast is shown.
                                        if (!cont.isActive) return
                                        if (!msg.isNullOrBlank()) showToastText(msg)
                                        cont.resume(Unit)
                                    }

                                    override fun onSuccess() {
                                        callConnected = true
                                        SpeedTraceReporter.report(
                                            event.speedTraceId,
                                            "male_call_invite_sent",
                                            event.answerUid,
                                            event.callType,
                                            null
                                        )
                                        if (!cont.isActive) return
                                        cont.resume(Unit)
                                    }
                                }
                            )
                        }
                    }
                    // Reached after success or error; a timeout instead throws and goes to the
                    // CancellationException branch.
                    if (!isFinishing && !isDestroyed) finish()
                } else {
                    val errorMsg = detail.errorMsg
                    // A blank server message is replaced by the default "session ended" text
                    // before the page closes.
                    val showErrorMsg = if (errorMsg.isNullOrBlank()) "本次速配已结束，请重新匹配" else errorMsg
                    showToastText(showErrorMsg)
                    finish()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure shows a generic message and closes the page, unless it is
                // already closing.
                if (isFinishing || isDestroyed) return@launch
                showToastText("发起速配失败，请重新匹配")
                finish()
            } finally {
                // Cleared in every case so a later event can be processed if the page stays open.
                handlingAccept = false
            }
        }
    }

    // 速配每分钟金币价格，未配置时取默认值。
    fun getMatchTimeoutSeconds(): Int {
        // A stored price of zero or below uses the default: voice 20, video 30; any other type
        // gives 0.
        return when (speedType) {
            2 -> UserSession.getVoiceMatchPrice().takeIf { it > 0 } ?: 20
            3 -> UserSession.getVideoMatchPrice().takeIf { it > 0 } ?: 30
            else -> 0
        }
    }

    /**
     * The list argument is not read; the avatar list is always hidden.
     */
    fun hideListView(list: List<String>) {
        binding.layoutAvatarList.visibility = View.GONE
    }

    companion object {
        private fun applyUserInfo(
            activity: SpeedDatActivity,
            bean: UserMainInfoResBean,
        ) {
            // Skipped once a request or match exists, so the refresh cannot overwrite pricing
            // taken from the match response.
            if (activity.matched || activity.matchRequesting) return
            activity.hasCard = bean.hasCard
            activity.speedCouponCount = bean.speedCouponCount
            activity.matchPriceText = bean.speedMatchPriceText
            activity.benefitText = bean.speedMatchBenefitText
            activity.benefitType = bean.speedMatchBenefitType
            activity.updateMatchPriceUi()
        }

        /**
         * 安全区上边距：
         * - 返回按钮顶部取 minimumTopMarginPx 与 状态栏高度 + topInsetExtraPx 的较大值；
         * - 标题区比返回按钮上移 8dp，且不小于状态栏高度。
         */
        private fun applyInsets(
            minimumTopMarginPx: Int,
            topInsetExtraPx: Int,
            activity: SpeedDatActivity,
            systemBarsView: View,
            insets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            // Top inset is the larger of status bar and display cutout, combined through the type
            // mask.
            val systemBarTopPx = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()).top
            // For example at density 3.0 the minimum is 132 px and the extra is 30 px: a 90 px bar
            // gives max(132, 120) = 132, and a 110 px bar gives 140.
            val targetTopPx = maxOf(minimumTopMarginPx, systemBarTopPx + topInsetExtraPx)
            val viewParams = systemBarsView.layoutParams as? ViewGroup.MarginLayoutParams
            // Layout params are reassigned only when the margin changes, which avoids a new layout
            // on every inset dispatch.
            if (viewParams != null && viewParams.topMargin != targetTopPx) {
                viewParams.topMargin = targetTopPx
                systemBarsView.layoutParams = viewParams
            }
            val headerParams = activity.binding.layoutTitle.layoutParams as? ViewGroup.MarginLayoutParams
            if (headerParams != null) {
                val headerTopMarginPx = (8F * activity.resources.displayMetrics.density).toInt()
                // The title sits 8dp above the back button but never above the bar: 140 minus 24
                // gives 116, and max(116, 110) = 116.
                val targetHeaderTopMarginPx = maxOf(targetTopPx - headerTopMarginPx, systemBarTopPx)
                if (headerParams.topMargin != targetHeaderTopMarginPx) {
                    headerParams.topMargin = targetHeaderTopMarginPx
                    activity.binding.layoutTitle.layoutParams = headerParams
                }
            }
            // Insets are returned unchanged, so other listeners still receive them.
            return insets
        }

        private fun onExitDialogDismissed(activity: SpeedDatActivity, dialogInterface: DialogInterface) {
            activity.exitDialog = null
        }

        private fun onAvatarClick(view: View) {
            // The avatar tap only calls ClickGuard.onClick; the view is not read.
            ClickGuard.onClick()
        }

        private fun onSoundToggleClick(activity: SpeedDatActivity, view: View) {
            activity.toggleSound()
        }

        private fun onRuleClick(activity: SpeedDatActivity, view: View) {
            activity.showRuleDialog()
        }

        private fun onRuleConfirmClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        private fun onBackClick(activity: SpeedDatActivity, view: View) {
            activity.showExitDialog()
        }

        private fun onCloseClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        private fun onExitMatchClick(dialog: Dialog, activity: SpeedDatActivity, view: View) {
            dialog.dismiss()
            // The dialog is dismissed before exitMatch finishes the activity, so its dismiss
            // listener still clears exitDialog.
            activity.exitMatch() }

        private fun onContinueMatchClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        private fun onListLoaded(activity: SpeedDatActivity, list: List<String>) {
            activity.hideListView(list)
        }

        private fun showVerificationPop(activity: SpeedDatActivity) {
            // Showing the pop after state is saved would fail the fragment transaction, so it is
            // skipped then, as well as on a closing page or in one-key mode.
            if (!activity.isFinishing && !activity.isDestroyed && !activity.supportFragmentManager.isStateSaved &&
                !GApplication.isOneKeyEnabled()
            ) {
                val pop: BasePop<MiddleVerificationPopBinding> = VerificationPop()
                pop.show(activity.supportFragmentManager)
            }
        }

        private fun readSpeedType(activity: SpeedDatActivity): Int {
            // A missing extra defaults to 3, and any value other than 2 or 3, such as 5, also
            // becomes 3.
            return when (val rawType = activity.intent.getIntExtra("speedType", 3)) {
                3, 2 -> rawType
                else -> 3
            }
        }

        private fun createCallKitFacade(activity: SpeedDatActivity): AppCallKitFacade {
            return AppCallKitFacade.from(activity)
        }
    }
}
