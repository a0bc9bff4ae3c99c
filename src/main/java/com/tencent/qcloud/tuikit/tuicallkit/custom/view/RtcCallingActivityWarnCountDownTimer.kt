/*
 * Runs a six-second countdown on a warning dialog. It updates the keep-call label once a second
 * and dismisses the dialog when the countdown ends.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import android.app.Dialog
import android.os.CountDownTimer
import android.widget.TextView

class RtcCallingActivityWarnCountDownTimer(
    private val conCallKeep: TextView,
    private val activity: RtcCallingActivity,
    private val dialog: Dialog
    ) : CountDownTimer(6000L, 1000L) {
    // CountDownTimer(totalMillis, intervalMillis) totalMillis 总时长，intervalMillis 倒计时间隔
    override fun onTick(millis: Long) {//倒计时过程中调用
        // Integer division drops the fraction, so 4,800 ms left shows as 4S.
        conCallKeep.setText("保持通话(${millis / 1000}S)")
    }

    override fun onFinish() {
        activity.warnRtcTimer?.cancel()
        dialog.dismiss()
    }
}
