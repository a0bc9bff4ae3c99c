/*
 * Runs a two-step check before account cancellation. The send button asks the view model for an
 * SMS, and a successful send result starts a 60-second countdown. The confirm button submits the
 * typed code with the apply request. countDownTimer doubles as the resend lock, and submitting
 * blocks a second apply until a callback returns. A separate delivery-failure LiveData shows its
 * message in fifthText, which each new send hides again.
 */
package com.torletor.module_minecenter.view

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.UserCancelApplyBean
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.databinding.UserActAccCancelVerifyLayBinding
import com.torletor.module_minecenter.view.setting.AccCancelActivity
import com.torletor.module_minecenter.viewmodule.UserDefViewModel
import unnamed.ClickGuard
import unnamed.UserSession

/**
 * 注销验证 (route /usercenter/AccCancelVerifyActivity, opened for a result by AccCancelActivity
 * with the bound mobile under AccCancelActivity.BOUND_MOBILE_KEY): sends the cancellation SMS code
 * to the bound mobile (UserDefViewModel.sendCancelSms, resend after 60 s), then submits the code
 * with the cancellation apply (userCancelApply). A successful apply returns RESULT_OK, on which
 * AccCancelActivity reloads the cancellation status.
 */
class AccCancelVerifyActivity : BaseBindingActivity<UserActAccCancelVerifyLayBinding>() {

    private val userDefViewModel: UserDefViewModel by viewModels()
    /**
     * Non-null from a successful send until the countdown finishes; the send click refuses to run
     * while it is set.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set before userCancelApply and cleared in both callbacks, so only one apply request is in
     * flight at a time.
     */
    private var submitting = false

    override fun initContentView(): Int = MineCenterResources.MinecenterResourceIdsMain.user_act_acc_cancel_verify_lay

    override fun initView() {
        title = "注销验证"
        // A missing or blank extra falls back to the session's mobile, which is trimmed before
        // masking.
        val mobile = (intent.getStringExtra(AccCancelActivity.BOUND_MOBILE_KEY) ?: "")
            .ifBlank { UserSession.getUserMobile() }.trim()
        binding.firstText.text = "验证身份"
        binding.secondText.text = "验证码将发送至 " + maskMobile(mobile)
        binding.fourthText.text = "获取验证码"
        binding.fourthText.setOnClickListener {
            // Ignores fast repeat taps and taps while the countdown runs.
            if (ClickGuard.isFastClick() || countDownTimer != null) return@setOnClickListener
            // Hides any earlier delivery-failure message before a new send.
            binding.fifthText.visibility = View.GONE
            userDefViewModel.sendCancelSms()
        }
        binding.sixthText.text = "确认注销"
        binding.sixthText.setOnClickListener { if (!ClickGuard.isFastClick()) submit() }
    }

    override fun initData() {
        userDefViewModel.cancelSmsSendResult.observe(this) { result ->
            if (result.success) {
                "验证码已发送".showToast()
                startCountDown()
            } else {
                // A blank server message becomes the generic failure text; no countdown starts, so
                // the user can retry at once.
                result.msg.ifBlank { "验证码发送失败，请稍后重试" }.showToast()
            }
        }
        userDefViewModel.cancelSmsDeliveryFailure.observe(this) { message ->
            binding.fifthText.visibility = View.VISIBLE
            binding.fifthText.text = message
        }
    }

    private fun submit() {
        // A null code becomes empty and is then caught by the length check.
        val code = binding.msgCodeBox.codeText?.trim() ?: ""
        // Only the length is checked: fewer than 4 characters after trimming, such as "123", is
        // rejected before any request.
        if (code.length < 4) {
            "请输入验证码".showToast()
            return
        }
        // Checked after validation, so a rejected short code never sets the flag.
        if (submitting) return
        submitting = true
        userDefViewModel.userCancelApply(code, { submitting = false }, CommonResCallback<UserCancelApplyBean> {
            submitting = false
            // RESULT_OK is the signal on which the opener reloads its status.
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    private fun startCountDown() {
        // Runs 60 000 ms in 1 000 ms steps. onTick shows whole seconds by integer division, so 59
        // 400 ms left displays 59s.
        countDownTimer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.fourthText.text = "${millisUntilFinished / 1000}s后重新获取"
            }

            override fun onFinish() {
                // Clearing the field reopens the send button.
                countDownTimer = null
                binding.fourthText.text = "重新获取"
            }
        }.start()
    }

    override fun onDestroy() {
        // Stops ticks that would otherwise keep writing to the binding after destroy.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Only an 11-character number is masked, keeping the first 3 and last 4, so 12345678901
     * becomes 123****8901. Other lengths, including empty, are shown unchanged.
     */
    private fun maskMobile(mobile: String): String =
        if (mobile.length == 11) mobile.substring(0, 3) + "****" + mobile.substring(7) else mobile
}
