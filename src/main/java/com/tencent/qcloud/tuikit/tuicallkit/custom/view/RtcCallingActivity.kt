package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torletor.lib_common.bean.GiftFloatScreenSelfGiftEvent
import com.torletor.lib_common.bean.PlayGiftAnima
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.R
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The call screen of a 1v1 call: the other party and the call's state while it rings, the
 * hang-up button and the gift effects of the call's conversation (RtcGiftEffectsController, fed
 * the gifts sent and received while the screen is up). Its actions go through TUICallingAction;
 * hanging up, or leaving the screen while the call is still on, ends the call. The media views are
 * not here (the call engine renders nothing in this build).
 */
class RtcCallingActivity : AppCompatActivity() {
    /** The other party's user id. */
    var targetId: String = ""

    /** The warning countdown dialog's timer while one is shown. */
    var warnRtcTimer: CountDownTimer? = null

    private lateinit var callingAction: TUICallingAction
    private lateinit var giftEffects: RtcGiftEffectsController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetId = intent.getStringExtra(EXTRA_TARGET_ID).orEmpty()
        setContentView(R.layout.tuicalling_activity_rtc_calling)
        callingAction = TUICallingAction(this)
        findViewById<TextView>(R.id.tv_calling_target).text = targetId
        findViewById<TextView>(R.id.btn_calling_hangup).setOnClickListener {
            callingAction.hangup(null)
            finish()
        }
        giftEffects = RtcGiftEffectsController(
            window.decorView, { targetId }, { targetId to "" }, { !isFinishing && !isDestroyed }
        )
        EventBus.getDefault().register(this)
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
        giftEffects.onDestroy()
        warnRtcTimer?.cancel()
        warnRtcTimer = null
        if (TUICallingStatusManager.sharedInstance(this).callStatus != TUICallDefine.Status.None) {
            callingAction.hangup(null)
        }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TARGET_ID = "targetId"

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
