/*
 * Lets a user submit a WeChat ID for verification and shows the resulting status, the
 * official-account name and the message text they must send. The status is fetched through the
 * view model on start and again on every resume. Each fetch or successful submit replaces authInfo
 * and redraws everything through refreshViews. Typing in the input rebuilds the verification text
 * live, except while refreshViews writes the saved ID back into the field, which the updatingText
 * flag suppresses. The submitting flag keeps the button in its busy label and blocks a second
 * submit until the request's success or failure callback clears it.
 */
package com.torletor.module_minecenter.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.WechatAuthStatusBean
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.databinding.UserActWechatAuthLayBinding
import com.torletor.module_minecenter.viewmodule.UserDefViewModel
import unnamed.ClickGuard
import unnamed.Navigator

/**
 * 微信认证页。号码保存到后台后，用户关注公众号并发送认证文字完成认证。
 */
class WechatAuthActivity : BaseBindingActivity<UserActWechatAuthLayBinding>() {

    private val userDefViewModel: UserDefViewModel by viewModels()
    /**
     * Replaced as a whole by each status load or successful bind; until the first load it holds
     * the bean's default values.
     */
    private var authInfo = WechatAuthStatusBean()
    private var submitting = false
    /**
     * Set only around a programmatic setText, so the TextWatcher does not rebuild the verification
     * text from the echoed value.
     */
    private var updatingText = false

    override fun initContentView(): Int = MineCenterResources.MinecenterResourceIdsMain.userActWechatAuthLay

    override fun initData() {
        loadAuthInfo()
    }

    override fun initView() {
        binding.root.findViewById<TextView>(MineCenterResources.Id.toolbarTitle).text = "微信认证"
        binding.root.findViewById<ImageView>(MineCenterResources.Id.toolbarBack).setOnClickListener { finish() }
        binding.submitButton.setOnClickListener {
            // ClickGuard filters out rapid repeat taps before the submitting check inside
            // submitWechatNo is reached.
            if (ClickGuard.isBlocked()) return@setOnClickListener
            submitWechatNo()
        }
        binding.copyAccountName.setOnClickListener {
            copyToClipboard(authInfo.officialAccountName.ifBlank { "示例服务号" }, "公众号名称")
        }
        binding.copyVerifyText.setOnClickListener {
            copyToClipboard(buildVerifyText(), "认证文字")
        }
        binding.guideEntry.setOnClickListener {
            Navigator.openWechatAuthGuide()
        }
        binding.wechatNoInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!updatingText) {
                    binding.verifyContentText.text = buildVerifyText(s?.toString()?.trim().orEmpty())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading here picks up any status change made while the user was away sending the
        // message to the official account.
        loadAuthInfo()
    }

    /** 拉取认证状态，并回显已保存的微信号和认证文字。 */
    private fun loadAuthInfo() {
        userDefViewModel.loadWechatAuthStatus(object : CommonResCallback<WechatAuthStatusBean> {
            override fun onCommonCb(bean: WechatAuthStatusBean) {
                authInfo = bean
                refreshViews()
            }
        })
    }

    /** 刷新所有展示区域，包括按钮文字、认证文案和状态提示。 */
    private fun refreshViews() {
        setInputText(authInfo.wechatNo)
        binding.accountNameText.text = authInfo.officialAccountName.ifBlank { "示例服务号" }
        binding.verifyContentText.text = buildVerifyText()
        binding.statusText.text = when (authInfo.status) {
            1 -> "已认证"
            // Status 2 splits on messageReceived: 1 means the account has received the message,
            // and any other value means it has not yet.
            2 -> if (authInfo.messageReceived == 1) "公众号消息已收到，等待后台审核" else "审核中，请先发送认证文字到公众号"
            3 -> "认证未通过"
            else -> "未认证"
        }
        // While a request is in flight, the busy label stays until setSubmitting(false) restores
        // it.
        if (!submitting) {
            binding.submitButton.text = submitButtonLabel()
        }
        // The rejection reason shows only for status 3 with a non-blank reason. Otherwise the
        // reason is hidden and cleared, so a stale one cannot remain.
        if (authInfo.status == 3 && authInfo.reason.isNotBlank()) {
            binding.reasonLayout.visibility = View.VISIBLE
            binding.reasonText.text = authInfo.reason
        } else {
            binding.reasonLayout.visibility = View.GONE
            binding.reasonText.text = ""
        }
    }

    /** 根据认证状态生成提交按钮文案，审核通过后也允许重新提交。 */
    private fun submitButtonLabel(): String {
        return when (authInfo.status) {
            1 -> "重新提交微信号"
            2 -> "更新认证申请"
            3 -> "重新提交认证"
            else -> "提交认证"
        }
    }

    /** 根据当前输入框或服务端返回内容生成用户需要发送到公众号的认证文字。 */
    private fun buildVerifyText(typed: String = binding.wechatNoInput.text?.toString()?.trim().orEmpty()): String {
        // The order of precedence is the typed ID, then the server text, then a template with an
        // empty ID. For example, empty input with verifyText "X" yields "X".
        if (typed.isNotBlank()) return buildWechatMessage(typed)
        if (authInfo.verifyText.isNotBlank()) return authInfo.verifyText
        return buildWechatMessage("")
    }

    /** 按微信号、用户编号和固定提示组合认证文本。 */
    private fun buildWechatMessage(wechatNo: String): String =
            "我的微信号：$wechatNo\n" +
                    "我的示例ID：${authInfo.userNumber}\n" +
                    "请审核微信认证。"

    /** 复制文本到系统剪贴板，内容为空时只提示。 */
    private fun copyToClipboard(text: String, label: String) {
        if (text.isBlank()) {
            "${label}为空".showToast()
            return
        }
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(label, text))
        "${label}已复制".showToast()
    }

    /** 切换提交按钮忙碌态，避免请求期间用户重复提交。 */
    private fun setSubmitting(isSubmitting: Boolean) {
        submitting = isSubmitting
        binding.submitButton.isEnabled = !isSubmitting
        binding.submitButton.alpha = if (isSubmitting) 0.7f else 1f
        binding.submitButton.text = if (isSubmitting) "提交中..." else submitButtonLabel()
    }

    /** 校验微信号格式后提交到后端绑定，并在成功后刷新展示的认证信息。 */
    private fun submitWechatNo() {
        val wechatNo = binding.wechatNoInput.text?.toString()?.trim().orEmpty()
        // Accepts 6 to 20 letters, digits, underscores or hyphens after trimming. For example,
        // "ab_12" has 5 characters and is rejected with a toast.
        if (!wechatNo.matches(Regex("^[A-Za-z0-9_-]{6,20}$"))) {
            "请输入6-20位字母、数字、下划线或减号组成的微信号".showToast()
            return
        }
        // Validation runs before this guard, so an invalid ID still gets its toast while a request
        // is pending.
        if (submitting) return
        setSubmitting(true)
        userDefViewModel.bindWechat(wechatNo, object : CommonResCallback<WechatAuthStatusBean> {
            override fun onCommonCb(bean: WechatAuthStatusBean) {
                // If the server echoes back a blank ID, the submitted one is kept, so the input
                // and the message stay filled.
                authInfo = bean.copy(wechatNo = bean.wechatNo.ifBlank { wechatNo })
                setSubmitting(false)
                refreshViews()
                "提交成功，请关注公众号并发送认证文字".showToast()
            }
        }, {
            // A failure only restores the button; authInfo and the views stay as they were.
            setSubmitting(false)
        })
    }

    /** 仅在值非空且与输入框内容不同时回填输入框，回填期间不刷新认证文字。 */
    private fun setInputText(value: String) {
        if (value.isNotBlank() && (binding.wechatNoInput.text?.toString()?.trim() ?: "") != value) {
            updatingText = true
            binding.wechatNoInput.setText(value)
            binding.wechatNoInput.setSelection(binding.wechatNoInput.text?.length ?: 0)
            updatingText = false
        }
    }
}
