/*
 * Runs a quick real-name check: the user accepts the agreement and enters a name and ID number,
 * then submitAuth validates them and asks the view model for a liveness token. handleTokenResult
 * saves the token, name and ID in fields and launches the tip activity through activityLauncher.
 * The returned result goes from onAuthResult to handleResultJson, which either opens the result
 * page with a failure or sends the data to verifyRealName and ends in handleAuthCallback. The
 * three fields must be set before launch because the result branches read them, and they fall back
 * to the input fields when blank.
 */
package com.torletor.module_minecenter.view.frag

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.databinding.UserFragRealAuthQuickLayBinding
import com.torletor.module_minecenter.view.RealAuthNewActivity
import com.torletor.module_minecenter.view.RealAuthResultActivity
import com.torletor.module_minecenter.view.RealNameChuanglanTipActivity
import com.torletor.module_minecenter.viewmodule.UserDefViewModel
import org.json.JSONObject
import unnamed.UserSession
import unnamed.Navigator
import unnamed.ClickGuard
import unnamed.IdCardRuleChecker
import unnamed.IdCardValidator
import unnamed.ServerUrls

/**
 * 快捷认证：身份证+姓名 → 获取创蓝Token → 活体页
 */
class RealAuthQuickFragment : BaseFragment<UserFragRealAuthQuickLayBinding>() {
    /**
     * Both network calls (token request and verification) go through this view model and report
     * back by callback lambdas.
     */
    private val viewModel by viewModels<UserDefViewModel>()
    override fun initContentView(): Int =MineCenterResources.MinecenterResourceIdsMain.user_frag_real_auth_quick_lay

    override fun initView() {
        SystemBarInsetHelper.apply(binding.root, SystemBarInsetHelper.padding(binding.secondLayout))
        setupAgreementText()
        setupServiceLink()
        // Submit goes through onSubmitClick so rapid repeat taps are dropped before any validation
        // runs.
        binding.thirdText.setOnClickListener { onSubmitClick(it) }
    }

    override fun initData() {

    }

    /** 创蓝 authToken，活体认证成功后调用 verifyRealName 上报 */
    private var authToken = ""
    /** 暂存用户输入，回调时上报 */
    private var realName = ""
    /**
     * Holds the trimmed, uppercased ID exactly as validated in submitAuth, so verification uses
     * the checked value and not later edits.
     */
    private var idCardNumber = ""

    private fun setupAgreementText() {
        // Syncs the button with the checkbox's initial state, because the change listener fires
        // only on later toggles.
        binding.thirdText.isEnabled = binding.checkBox.isChecked
        binding.thirdText.alpha = if (binding.checkBox.isChecked) 1f else 0.6f
        (binding.firstLayout as View).setOnClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            binding.thirdText.isEnabled = checked
            binding.thirdText.alpha = if (checked) 1f else 0.6f
        }
        val fullText = "我已阅读并同意《实名认证协议》"
        val keyword = "《实名认证协议》"
        // indexOf returns -1 if the keyword is missing, which the check below guards against. Here
        // the prefix is 7 characters and the keyword 8, so the span covers 7 to 15.
        val start = fullText.indexOf(keyword)
        val end = start + keyword.length
        val spannable = SpannableString(fullText)
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openAgreement()
                }
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    // Overriding updateDrawState drops the default link underline and colour and
                    // applies the resource colour instead.
                    ds.color = ContextCompat.getColor(requireContext(), com.torletor.lib_resources.R.color.color_282828)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.firstText.text = spannable
        // Without LinkMovementMethod the ClickableSpan never gets taps, and a highlightColor of 0
        // hides the pressed-state highlight.
        binding.firstText.movementMethod = LinkMovementMethod.getInstance()
        binding.firstText.highlightColor = 0
    }

    /** 打开实名认证协议 H5 页 */
    private fun openAgreement() {
        val url = ServerUrls.baseUrl + "api/h5/protocol/realname"
        Navigator.openWebPageWithTop(url, true)
    }

    fun setupServiceLink() {
        val fullText = "如有疑问请联系在线客服"
        val keyword = "在线客服"
        // The keyword is a literal substring of fullText, so start is 7 and the span covers 7 to
        // 11.
        val start = fullText.indexOf(keyword)
        val end = start + keyword.length
        val spannable = SpannableString(fullText)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Throttled the same way as the submit button so repeated taps do not open several
                // pages.
                if (ClickGuard.isFastClick()) return
                Navigator.openCustomerService()
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(requireContext(), com.torletor.lib_resources.R.color.color_282828)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.secondText.text = spannable
        binding.secondText.movementMethod = LinkMovementMethod.getInstance()
        binding.secondText.highlightColor = 0
    }

    //创蓝认证回调
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onAuthResult(result)
        }

    private fun onAuthResult(result: ActivityResult) {
        // Any non-OK result code, such as a back press returning RESULT_CANCELED, is treated as an
        // unfinished liveness check.
        if (result.resultCode != Activity.RESULT_OK) {
            // 用户退回页面 → 跳结果页失败
            val rName = realName.ifBlank { binding.secondEditText.text?.toString()?.trim() ?: "" }
            val rId = idCardNumber.ifBlank { binding.firstEditText.text?.toString()?.trim()?.uppercase() ?: "" }
            activity?.let { RealAuthResultActivity.companion.start(it, false, "活体认证未完成，请重新认证", rName, rId, true) }
            return
        }
        // A missing intent or missing extra both become "", which the else branch treats as
        // failure.
        val resultJson = result.data?.getStringExtra("extra_result_json") ?: ""
        if (resultJson.isNotBlank()) {
            handleResultJson(resultJson)
        } else {
            // resultCode == OK 但 json 为空，也按失败处理
            val rName = realName.ifBlank { binding.secondEditText.text?.toString()?.trim() ?: "" }
            val rId = idCardNumber.ifBlank { binding.firstEditText.text?.toString()?.trim()?.uppercase() ?: "" }
            activity?.let { RealAuthResultActivity.companion.start(it, false, "活体认证回调为空，请重新认证", rName, rId, true) }
        }
    }

    /** 解析活体认证结果：成功时提交后台校验，否则跳结果页 */
    fun handleResultJson(resultJson: String) {
        // Malformed JSON gives a null object, so code becomes "" and ends in the else branch with
        // its default message.
        val json = try { JSONObject(resultJson) } catch (_: Exception) { null }
        val code = json?.optString("code") ?: ""
        // Prefers "message" and uses "msg" only when the first is blank or absent.
        val message = (json?.optString("message") ?: "").ifBlank { json?.optString("msg") ?: "" }
        when (code) {
            "000900" -> {
                // 用户主动退出
                val rName = realName.ifBlank { binding.secondEditText.text?.toString()?.trim() ?: "" }
                val rId = idCardNumber.ifBlank { binding.firstEditText.text?.toString()?.trim()?.uppercase() ?: "" }
                activity?.let {
                    RealAuthResultActivity.companion.start(it, false, "已取消认证", rName, rId, true)
                }
            }
            "000903" -> {
                // 获取相机权限失败
                val rName = realName.ifBlank { binding.secondEditText.text?.toString()?.trim() ?: "" }
                val rId = idCardNumber.ifBlank { binding.firstEditText.text?.toString()?.trim()?.uppercase() ?: "" }
                activity?.let {
                    RealAuthResultActivity.companion.start(it, false, message.ifBlank { "获取相机权限失败" }, rName, rId, true)
                }
            }
            "200", "201", "000902", "000720" -> {
                // 调用接口成功
                val token = authToken
                val rName = realName.ifBlank { binding.secondEditText.text?.toString()?.trim() ?: "" }
                val rId = idCardNumber.ifBlank { binding.firstEditText.text?.toString()?.trim()?.uppercase() ?: "" }
                // Verification needs the token plus a non-blank name and ID; otherwise a
                // parameter-error result page opens.
                if (token.isNotBlank() && rName.isNotBlank() && rId.isNotBlank()) {
                    showLoading(true, "认证中…")
                    viewModel.verifyRealName(token, code.ifBlank { "000500" }, message.ifBlank { "活体检测失败" }, rName, rId) { success, msg ->
                        handleAuthCallback(rName, rId, message, success, msg)
                    }
                } else {
                    // The toast runs only when the fragment is detached and activity is null.
                    activity?.let { RealAuthResultActivity.companion.start(it, false, "参数错误，请重新认证", rName, rId, true) } ?: ToastUtils.showLong("参数错误，请重试")
                }
            }
            "000901" -> {
                // 活体检测超时
                val rName = realName.ifBlank { binding.secondEditText.text?.toString()?.trim() ?: "" }
                val rId = idCardNumber.ifBlank { binding.firstEditText.text?.toString()?.trim()?.uppercase() ?: "" }
                val failMsg = "活体检测超时，请重新认证"
                activity?.let { RealAuthResultActivity.companion.start(it, false, failMsg, rName, rId, true) }
            }
            else -> {
                // 其他失败
                val rName = realName.ifBlank { binding.secondEditText.text?.toString()?.trim() ?: "" }
                val rId = idCardNumber.ifBlank { binding.firstEditText.text?.toString()?.trim()?.uppercase() ?: "" }
                // The message from the JSON is used when present, otherwise the default text.
                val failMsg = message.ifBlank { "活体检测启动失败，请重新认证" }
                activity?.let { RealAuthResultActivity.companion.start(it, false, failMsg, rName, rId, true) }
            }
        }
    }

    /** verifyRealName 回调：跳转结果页，成功时关闭实名认证页面 */
    private fun handleAuthCallback(name: String, idNumber: String, activityMsg: String, success: Boolean, msg: String) {
        // Hides the loading shown before verifyRealName was called.
        showLoading(false)
        if (success) {
            // On success the result page opens and the host activity finishes, so going back does
            // not return to the form. The last argument is false here, unlike the liveness-stage
            // failures, which pass true.
            RealAuthResultActivity.companion.start(requireActivity(), true, "实名认证已通过", name, idNumber, false)
            activity?.finish()
        } else {
            // Failure text precedence: the server's msg, then the liveness message, then a
            // default.
            val failMsg = msg.ifBlank { activityMsg.ifBlank { "实名认证失败" } }
            RealAuthResultActivity.companion.start(requireActivity(), false, failMsg, name, idNumber, false)
        }
    }

    private fun onSubmitClick(view: View) {
        if (ClickGuard.isFastClick()) return
        submitAuth()
    }

    /** 校验输入后获取创蓝活体 Token */
    fun submitAuth() {
        // 1. 协议勾选
        if (!binding.checkBox.isChecked) {
            ToastUtils.showLong("请阅读并同意实名认证协议")
            return
        }
        // 2. 姓名非空
        val name = binding.secondEditText.text?.toString()?.trim() ?: ""
        if (name.isBlank()) {
            ToastUtils.showLong("请填写真实姓名")
            return
        }
        // 3. 身份证格式（18位）
        val idCard = binding.firstEditText.text?.toString()?.trim()?.uppercase() ?: ""
        if (!IdCardValidator.isValid(idCard)) {
            ToastUtils.showLong("请输入正确的18位身份证号码")
            return
        }
        // 4. 身份证校验规则（禁止规则）
        if (IdCardRuleChecker.isRestricted(UserSession.getIdCardBlockRule(), idCard)) {
            ToastUtils.showLong("你不符合实名认证规则，实名认证失败，请联系客服。")
            return
        }
        val appId = UserSession.getChuanglanAppId()

        // The app ID is checked before the request because handleTokenResult passes it to the tip
        // activity.
        if (appId.isBlank()) { ToastUtils.showLong("创蓝AppId未配置，请联系管理员"); return }
        showLoading(true,"获取活体Token…")
        // 获取创蓝 authToken
        viewModel.sendAccostRequest(name, idCard) { useChuanglan, chuanglanToken, errorMsg ->
            handleTokenResult(name, idCard, appId, useChuanglan, chuanglanToken, errorMsg)
        }
    }

    /** 创蓝Token获取回调：成功打开创蓝活体提示页 / 失败提示 */
    private fun handleTokenResult(name: String, idCard: String, appId: String, useChuanglan: Boolean, chuanglanToken: String, errorMsg: String) {
        showLoading(false)
        // The flag and a non-blank token are both required; anything else takes the error path.
        if (useChuanglan && chuanglanToken.isNotBlank()) {
            // Stored before launching so that onAuthResult and handleResultJson can read them when
            // the activity returns.
            authToken = chuanglanToken
            realName = name
            idCardNumber = idCard
            val intent = Intent(requireContext(), RealNameChuanglanTipActivity::class.java).apply {
                putExtra("extra_app_id", appId)
                putExtra("extra_auth_token", chuanglanToken)
            }
            activityLauncher.launch(intent)
        } else {
            val msg = errorMsg.ifBlank { "获取活体Token失败" }
            // Quota errors are detected by substring in the message. The host switches to manual
            // mode only if it is a RealAuthNewActivity; other hosts just show the toast.
            if (msg.contains("次数已达上限") || msg.contains("快捷认证限额")) {
                ToastUtils.showLong("今日已达到快捷认证限额 请走人工认证通道")
                (activity as? RealAuthNewActivity)?.resetToManual()
            } else {
                ToastUtils.showLong(msg)
            }
        }
    }
}
