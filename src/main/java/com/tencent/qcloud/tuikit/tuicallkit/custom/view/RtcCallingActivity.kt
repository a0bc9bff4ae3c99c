package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.opensource.svgaplayer.SVGAImageView
import com.torletor.lib_http.bean.GroupBuyEntryEffectBean
import com.torletor.lib_common.bean.GiftFloatScreenSelfGiftEvent
import com.torletor.lib_common.bean.PlayGiftAnima
import com.torletor.lib_common.databinding.CommonDialogRtcWarningLayBinding
import com.torletor.module_chat.view.viewmodel.ChatViewModel
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.Observer
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl
import com.tencent.qcloud.tuikit.tuicallkit.R
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import com.tencent.qcloud.tuikit.tuicallkit.custom.listener.TUICallingStatusListener
import com.tencent.qcloud.tuikit.tuicallkit.custom.view.vm.CommViewModule
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallUi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.QuickRechargeDialog
import unnamed.RechargeDialog
import unnamed.UserSession

/**
 * The call screen of a 1v1 call: the other party and the call's state while it rings, the
 * hang-up button and the gift effects of the call's conversation (RtcGiftEffectsController, fed
 * the gifts sent and received while the screen is up). Its actions go through TUICallingAction;
 * hanging up, or leaving the screen while the call is still on, ends the call (on the kit line the
 * end is reported with the call's talk time). A callee answers a ringing call here; a self-hosted
 * call's state drives the screen's views (the call clock, a balance warning with its countdown and
 * the in-call recharge sheet with the other party's preloaded avatar), and the other party's
 * group-buy entry effects play one after another. The media views are not here (the call engine
 * renders nothing in this build).
 */
class RtcCallingActivity : AppCompatActivity(), SelfRtcCallUi.CallViews {
    /** The other party's user id. */
    var targetId: String = ""

    /** The warning countdown dialog's timer while one is shown. */
    var warnRtcTimer: CountDownTimer? = null

    /** Each entry effect played takes a new token; a finished effect whose token is stale moves nothing on. */
    var entryEffectPlayToken = 0

    /** The recharge prompt's preloaded avatar of the other party and the load that fills it. */
    var rechargeAvatarDrawable: Drawable? = null
    var rechargeAvatarTarget: RtcCallingActivityRechargeAvatarTarget? = null

    /** The self-hosted call this screen shows, when the call is one. */
    private var selfRtc: SelfRtcCallUi? = null
    private var targetAvatarUrl = ""
    private var warnDialog: Dialog? = null
    /** The seconds the coins still pay for, from the last balance warning (-1: none). */
    private var warnSeconds = -1
    private var paidMinutes = 0L
    private val entryEffects = ArrayDeque<GroupBuyEntryEffectBean.EffectItem>()
    private val viewModel by ViewModelLazy(
        CommViewModule::class, RtcCallingActivityViewModelStoreLambda(this),
        RtcCallingActivityViewModelFactoryLambda(this), RtcCallingActivityCreationExtrasLambda(null, this)
    )
    private lateinit var callingAction: TUICallingAction
    private lateinit var giftEffects: RtcGiftEffectsController

    /** The self-hosted call's id, for the logs. */
    val selfRtcCallId: String?
        get() = selfRtc?.view?.owner?.callId

    fun isSelfRtc(): Boolean = selfRtc != null

    /** True while this screen is up and its call is on. */
    fun callPageCurrent(): Boolean = !isFinishing && !isDestroyed &&
        TUICallingStatusManager.sharedInstance(this).callStatus != TUICallDefine.Status.None

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetId = intent.getStringExtra(EXTRA_TARGET_ID).orEmpty()
        setContentView(R.layout.tuicalling_activity_rtc_calling)
        selfRtc = SelfRtcCallUi.current()
        callingAction = TUICallingAction(this, selfRtc)
        selfRtc?.listener = callStatus
        selfRtc?.manager = this
        findViewById<TextView>(R.id.btn_calling_hangup).setOnClickListener {
            endCall()
            finish()
        }
        findViewById<View>(R.id.btn_calling_accept).setOnClickListener { answer() }
        showCallState()
        viewModel.getUserInfoByUid(targetId) { user ->
            targetAvatarUrl = user.avatar
            findViewById<TextView>(R.id.tv_calling_target).text = user.userName
        }
        viewModel.groupBuyEntryEffects(targetId) { effects ->
            val idle = entryEffects.isEmpty()
            entryEffects.addAll(effects.list.filter { it.svgaUrl.isNotEmpty() })
            if (idle) playNextGroupBuyEntryEffect()
        }
        giftEffects = RtcGiftEffectsController(
            window.decorView, { targetId }, { targetId to "" }, { !isFinishing && !isDestroyed }
        )
        EventBus.getDefault().register(this)
        if (selfRtc == null) TUICallEngine.createInstance(this).addObserver(kitLine)
    }

    /** The kit line as the engine tells it: the other side's answer puts the call on (通话中, with its clock), its end closes the screen. */
    private val kitLine = Observer { state ->
        val line = state as TUICallEngine.Line
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            if (line.status == TUICallDefine.Status.Accept) {
                TUICallingStatusManager.sharedInstance(this).updateCallStatus(TUICallDefine.Status.Accept)
                showCallState()
                tickKitClock(line.acceptedAtMs)
            } else {
                callingAction.hangup(null)
                callStatus.onStatusCallHung()
            }
        }
    }

    /** The kit line's call clock, counted from the answer each second while the screen is up. */
    private fun tickKitClock(acceptedAtMs: Long) {
        if (isFinishing || isDestroyed) return
        val seconds = (SystemClock.elapsedRealtime() - acceptedAtMs) / 1_000L
        userCallingTimeStr("%02d:%02d".format(seconds / 60, seconds % 60))
        window.decorView.postDelayed({ tickKitClock(acceptedAtMs) }, 1_000L)
    }

    /**
     * The call's state as its line reports it (a self-hosted call's from the thread that sets it, so the views are
     * touched on the main thread); on the kit line this screen's hang-up ends the call.
     */
    private val callStatus = object : TUICallingStatusListener {
        override fun onStatusCallEnter() = runOnUiThread { showCallState() }
        override fun onStatusCallHung() = finish()

        /** The kit line's end reaches the server (api/videoChat/callEnd) with the talk time in seconds. */
        override fun onStatusCallEnd(duration: Long) {
            if (selfRtc == null) ChatViewModel().videoChatCallEnd(duration, targetId, if (kitLineVideo) "video" else "audio") {}
            finish()
        }

        override fun onBalanceWarning(i: Int) = runOnUiThread { showBalanceWarning(i) }

        /** Only the payer (the call's payer uid) is shown the minutes paid. */
        override fun onPaidMinutesChanged(minutes: Long) {
            if (selfRtc?.view?.epoch?.toString() == UserSession.getUserId()) paidMinutes = minutes
        }
    }
    private var kitLineVideo = true

    /** Ends the call: a self-hosted one through its UI; on the kit line the engine's hang-up reports the call's end. */
    private fun endCall() {
        if (selfRtc != null) return callingAction.hangup(null)
        TUICallEngine.createInstance(this).removeObserver(kitLine)
        val line = TUICallEngine.currentLine()
        kitLineVideo = line?.mediaType != TUICallDefine.MediaType.Audio
        val talked = if (line == null || line.acceptedAtMs == 0L) 0L else (SystemClock.elapsedRealtime() - line.acceptedAtMs) / 1_000L
        callingAction.hangup(object : TUICommonDefine.Callback {
            override fun onSuccess() = callStatus.onStatusCallEnd(talked)
            override fun onError(errCode: Int, errMsg: String?) = callStatus.onStatusCallEnd(talked)
        })
    }

    override fun userCallingTimeStr(text: String) = runOnUiThread {
        findViewById<TextView>(R.id.tv_calling_time).apply {
            visibility = View.VISIBLE
            this.text = if (paidMinutes > 0) getString(R.string.tuicalling_calling_time_paid, text, paidMinutes) else text
        }
    }

    override fun disposeCallingView() = runOnUiThread { finish() }

    /** No local preview: the call's media are not rendered in this build. */
    override fun prepareLocalPreview() = Unit

    override fun userEnter(userId: String) = runOnUiThread { showCallState() }

    /**
     * A low balance: the warning counts down while the call may still be kept (its 保持通话 opens the
     * recharge sheet, its 挂断 ends the call); -1 takes the warning away.
     */
    private fun showBalanceWarning(seconds: Int) {
        warnSeconds = seconds
        if (seconds < 0 || isFinishing || isDestroyed) {
            warnRtcTimer?.cancel()
            warnRtcTimer = null
            warnDialog?.dismiss()
            return
        }
        if (warnDialog?.isShowing == true) return
        val binding = CommonDialogRtcWarningLayBinding.inflateRtcWarningLay(layoutInflater)
        val dialog = Dialog(this).apply { setContentView(binding.root) }
        binding.warningTitleText.setText(R.string.tuicalling_calling_balance_low)
        binding.warningContentText.text = getString(R.string.tuicalling_calling_balance_seconds, seconds)
        binding.closeCallText.setText(R.string.tuicalling_calling_hangup)
        binding.closeCallText.setOnClickListener {
            dialog.dismiss()
            endCall()
            finish()
        }
        binding.keepCallText.setOnClickListener {
            dialog.dismiss()
            showRechargePrompt()
        }
        dialog.setOnDismissListener { warnRtcTimer?.cancel() }
        warnDialog = dialog
        dialog.show()
        warnRtcTimer = RtcCallingActivityWarnCountDownTimer(binding.keepCallText, this, dialog).start()
    }

    /** Ringing at this callee, the screen offers the answer; once the call is on, it says so. */
    private fun showCallState() {
        val status = TUICallingStatusManager.sharedInstance(this).callStatus
        val incoming = if (selfRtc != null) selfRtc?.view?.sequence?.toString() == UserSession.getUserId()
            else TUICallKitImpl.createInstance(this).isRecentIncomingCallActive()
        val ringing = incoming && status == TUICallDefine.Status.Waiting
        findViewById<View>(R.id.btn_calling_accept).visibility = if (ringing) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_calling_status).setText(
            when {
                status == TUICallDefine.Status.Accept -> R.string.tuicalling_calling_connected
                ringing -> R.string.tuicalling_calling_incoming
                else -> R.string.tuicalling_calling_waiting
            }
        )
    }

    /** Answers the ringing call; an answer without the camera (the no-face answer) keeps its flag only while the answer holds. */
    private fun answer() {
        val speedTraceId = intent.getStringExtra(EXTRA_SPEED_TRACE_ID).orEmpty()
        val speedCallType = if (TUICallEngine.currentLine()?.mediaType == TUICallDefine.MediaType.Audio) 2 else 3
        callingAction.accept(
            if (TUICallingStatusManager.sharedInstance(this).isNoFaceAnswerCameraDisabled)
                RtcCallingActivityAnswerCallback1(speedTraceId, this, speedCallType)
            else RtcCallingActivityAnswerCallback2(speedTraceId, this, speedCallType)
        )
        showCallState()
    }

    /** A failed answer ends the call: the screen says so and closes. */
    fun handleAcceptCallError(errorCode: Int, errorMessage: String?) {
        TUILog.w("RtcCallingActivity", "accept failed code=$errorCode msg=$errorMessage call=$selfRtcCallId")
        Toast.makeText(this, R.string.tuicalling_calling_accept_failed, Toast.LENGTH_SHORT).show()
        endCall()
        finish()
    }

    /** The no-face answer keeps the local camera closed. */
    fun closeLocalCameraForNoFaceAnswer() {
        callingAction.closeCamera()
    }

    /** Opens the in-call recharge sheet once the other party's avatar is loaded (or its load failed). */
    private fun showRechargePrompt() {
        if (rechargeAvatarTarget != null) return
        if (targetAvatarUrl.isEmpty()) return finishRechargeAvatarLoad()
        val target = RtcCallingActivityRechargeAvatarTarget(
            resources.getDimensionPixelSize(android.R.dimen.app_icon_size), this, targetId, UserSession.currentUserId()
        )
        rechargeAvatarTarget = target
        Glide.with(this).load(targetAvatarUrl).into(target)
    }

    /** The sheet shows the stored avatar and the warning's countdown; its 更多档位 opens the full recharge panel. */
    fun finishRechargeAvatarLoad() {
        rechargeAvatarTarget = null
        QuickRechargeDialog(this) { RechargeDialog(this, getString(R.string.tuicalling_calling_recharge)).show() }
            .setPeerAvatar(rechargeAvatarDrawable).setCountdownSeconds(warnSeconds).show()
    }

    /** Plays the next of the other party's group-buy entry effects; the last one hides the effect view. */
    fun playNextGroupBuyEntryEffect() {
        val view = findViewById<SVGAImageView>(R.id.entryEffectSvga)
        val next = entryEffects.removeFirstOrNull()
        if (next == null || isFinishing || isDestroyed) {
            view.visibility = View.GONE
            return
        }
        val callback = RtcCallingActivityGroupBuyEffectCallback(++entryEffectPlayToken, this)
        view.visibility = View.VISIBLE
        view.loops = 1
        Glide.with(this).load(next.svgaUrl).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, first: Boolean): Boolean {
                callback.onFinished()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, source: DataSource, first: Boolean): Boolean {
                view.post {
                    view.callback = callback
                    view.startAnimation()
                }
                return false
            }
        }).into(view)
    }

    override fun onResume() {
        super.onResume()
        giftEffects.onResume()
    }

    override fun onPause() {
        giftEffects.onPause()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftReceived(event: PlayGiftAnima) = giftEffects.onPlayGiftAnima(event)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftSent(event: GiftFloatScreenSelfGiftEvent) = giftEffects.onSelfGiftSent(event)

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        TUICallEngine.createInstance(this).removeObserver(kitLine)
        giftEffects.onDestroy()
        warnRtcTimer?.cancel()
        warnRtcTimer = null
        entryEffectPlayToken++
        warnDialog?.dismiss()
        selfRtc?.listener = null
        if (selfRtc?.manager === this) selfRtc?.manager = null
        if (TUICallingStatusManager.sharedInstance(this).callStatus != TUICallDefine.Status.None) endCall()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TARGET_ID = "targetId"
        const val EXTRA_SPEED_TRACE_ID = "speedTraceId"

        /** Opens the call screen for the call to (or from) `targetId`, or brings it back to the front. */
        @JvmStatic
        fun start(context: Context, targetId: String) {
            context.startActivity(
                Intent(context, RtcCallingActivity::class.java)
                    .putExtra(EXTRA_TARGET_ID, targetId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
        }
    }
}
