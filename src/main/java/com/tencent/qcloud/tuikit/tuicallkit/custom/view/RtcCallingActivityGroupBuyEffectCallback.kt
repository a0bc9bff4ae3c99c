/*
 * Timer listener that acts only when the timer finishes. It starts the next group-buy entry
 * effect, but only if its token still equals the activity's current play token, so a stale timer
 * does nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import unnamed.TimerListener

class RtcCallingActivityGroupBuyEffectCallback(
    private val token: Int,
    private val activity: RtcCallingActivity
) : TimerListener {

    override fun onStep(stepIndex: Int, factor: Double) {
    }

    override fun onFinished() {
        if (token == activity.entryEffectPlayToken) {
            activity.playNextGroupBuyEntryEffect()
        }
    }

    override fun onPause() {
    }

    override fun onRepeat() {
    }
}
