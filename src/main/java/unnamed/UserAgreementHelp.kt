/*
 * Gates app entry on agreement to the user agreement and privacy policy, then reports whether a
 * permission prompt is due. Construction reads the stored agreement flag and, once the activity is
 * resumed, either shows the policy dialog or goes straight to the 48-hour permission check.
 * Declining the first dialog shows a second dialog, and declining that one finishes the activity.
 * Both agree buttons persist consent and then run the same permission check, whose outcome goes to
 * resultCallback. The policy base URL is fetched in the background so that tapping a link in
 * either dialog can open the matching page.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.torletor.lib_common.commonbase.baseview.BasePop
import com.torletor.lib_common.commonbase.utils.defaultScope
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.utils.CdxConfigUtils
import com.torletor.lib_http.bean.AppConfigBean
import com.torletor.module_login.R
import com.torletor.module_login.databinding.UserAgreementPopBinding
import com.torletor.module_login.databinding.UserAgreementTwoPopBinding
import com.torletor.module_login.view.NativePolicyActivity
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * resultCallback receives true when a permission prompt is due and false otherwise; it runs on the
 * main thread, only while the activity is resumed and neither finishing nor destroyed.
 */
class UserAgreementHelp(
    private val activity: AppCompatActivity,
    private val resultCallback: (Boolean) -> Unit
) {

    /**
     * Volatile because the OkHttp callback thread writes these flags while the main thread reads
     * them in ensureUrl.
     */
    @Volatile
    private var urlReady = false
    /**
     * Stops a second initConfig request from starting while one is in flight; it is cleared on
     * both failure and response.
     */
    @Volatile
    private var requesting = false
    private val httpClient by lazy { OkHttpClient() }

    /**
     * Lazy, so the dialog is only built when it is first shown.
     */
    private val policyPop by lazy {
        BasePop<UserAgreementPopBinding>(
            R.layout.user_agreement_pop,
            false,
            ::styleDialogParams,
            ::bindPolicyDialog
        )
    }

    /**
     * Second dialog, shown only after the first one is declined.
     */
    private val userPop by lazy {
        BasePop<UserAgreementTwoPopBinding>(
            R.layout.user_agreement_two_pop,
            false,
            ::styleUserDialogParams,
            ::bindUserDialog
        )
    }

    init {
        // 启动时先预取一次协议地址
        ensureUrl()

        // The stored flag is read once with first() and defaults to false, so with nothing stored
        // the policy dialog is shown.
        activity.lifecycleScope.launch {
            val status =
                DataStoreUtil.instance.getValueFlow(userAgreementKey, false).first()
            // withResumed waits until the activity reaches RESUMED before a dialog is shown, and
            // the finishing check covers an activity closed while waiting.
            activity.lifecycle.withResumed {
                if (activity.isFinishing || activity.isDestroyed) return@withResumed

                // 未同意协议，展示协议弹窗
                if (!status) {
                    policyPop.show(activity.supportFragmentManager)
                    // 已同意协议，直接检查权限提示
                } else  {
                    addPermission()
                }
            }
        }
    }

    /**
     * Centers the dialog window and sizes it to its content.
     */
    private fun styleDialogParams(params: WindowManager.LayoutParams) {
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Back press and outside touch cannot close the dialog, so the user has to press one of its
     * two buttons.
     */
    private fun bindPolicyDialog(binding: UserAgreementPopBinding, fragment: DialogFragment) {
        fragment.dialog?.setCancelable(false)
        binding.summaryText.setAgreementText()
        binding.agreeBut.setOnClickListener {
            onPolicyAgree(fragment, it)
        }
        binding.cancelBut.setOnClickListener {
            onPolicyDisagree(fragment, it)
        }
        // Retries the URL prefetch when the dialog binds, in case the request started in init
        // failed; the requesting flag prevents a duplicate if that request is still running.
        ensureUrl()
    }

    /**
     * Consent is recorded in memory before the dialog closes, so the permission check that follows
     * runs after agreement is set.
     */
    private fun onPolicyAgree(fragment: DialogFragment, view: View) {
        saveUserAgreement()
        fragment.dismiss()
        addPermission()
    }

    private fun onPolicyDisagree(fragment: DialogFragment, view: View) {
        fragment.dismiss()
        userPop.show(activity.supportFragmentManager)
    }

    /**
     * 确保协议地址已加载；地址为空且没有请求进行中时，异步请求 initConfig 获取，
     * 成功后在主线程回调
     */
    private fun ensureUrl(callback: (() -> Unit)? = null) {
        // urlReady alone is not enough, so the blank check on ServerUrls.baseUrl is repeated.
        if (urlReady && ServerUrls.baseUrl.isNotBlank()) {
            callback?.invoke()
            return
        }
        // A base URL that is already available is accepted without any network call.
        if (ServerUrls.baseUrl.isNotBlank()) {
            urlReady = true
            callback?.invoke()
            return
        }
        if (requesting) return
        requesting = true
        // One timestamp feeds the tsign, sign and timestamp headers, so all three are built from
        // the same value.
        val timestamp = System.currentTimeMillis().toString()
        val url = CdxConfigUtils.INSTANCE.bootstrapUrl + "api/app/initConfig"
        val request = Request.Builder()
            .url(url)
            .header("userToken", "")
            .header("tsign", SignUtils.signTimestamp(timestamp))
            .header("sign", SignUtils.sign(1, "", timestamp))
            .header("requestId", 1.toString())
            .header("timestamp", timestamp)
            .header("platform", "1")
            .header("version", AppInfo.versionName(activity))
            .header("comeFrom", AppConfigManager.INSTANCE.channel.orEmpty())
            .header("Content-Type", "application/json")
            .build()
        httpClient.newCall(request).enqueue(object : Callback {
            // On failure the callback is not invoked; the flag is reset so that a later call can
            // retry.
            override fun onFailure(call: Call, e: IOException) {
                requesting = false
                activity.runOnUiThread {
                    Logger4.log("UserAgreementHelp_policy", "prefetch_fail|${e.message}")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                requesting = false
                response.use {
                    // A body that cannot be read becomes an empty string instead of throwing.
                    val body = runCatching { response.body?.string().orEmpty() }.getOrDefault("")
                    val data = AppConfigBean.convert(body)
                    if (data.code == 200) {
                        // Whitespace and trailing slashes are stripped, for example " abc/ "
                        // becomes "abc", because openAgreement appends paths that begin with "/".
                        val newUrl = data.data.policyH5Url.trim().trimEnd('/')
                        if (newUrl.isNotBlank()) {
                            KeyValueStore2.putString("policyH5UrlOverride", newUrl)
                            // reload runs after the override is stored, and the callback is posted
                            // to the main thread because it may start an activity.
                            ServerUrls.reload()
                            urlReady = true
                            activity.runOnUiThread { callback?.invoke() }
                            return
                        }
                    }
                    // Reached for a non-200 code or a blank URL; only a log entry is written.
                    activity.runOnUiThread {
                        Logger4.log("UserAgreementHelp_policy", "prefetch_empty|code=${data.code}")
                    }
                }
            }
        })
    }

    /**
     * 保存权限提示时间
     */
    private fun savePermissionPrompt() {
        defaultScope.launch {
            dataStore.edit {
                it[permissionPromptKey] = System.currentTimeMillis()
            }
        }
    }

    /**
     * The consent flag and the SDK init take effect synchronously, while the DataStore write is
     * launched on defaultScope and not awaited.
     */
    private fun saveUserAgreement() {
        PrivacyPolicy.setAgreed(true)
        GApplication.getInstance2().onPrivacyResult(true)
        ActivitySdkInit.init(activity)
        defaultScope.launch {
            dataStore.edit {
                it[userAgreementKey] = true
            }
        }
    }

    /**
     * 距上次提示超过 48 小时时回调 true 并记录本次提示时间，否则回调 false
     */
    private fun addPermission() {
        activity.lifecycleScope.launch {
            val now = System.currentTimeMillis()
            // 48 hours in milliseconds: 48 × 60 × 60 × 1000 = 172,800,000.
            val threshold = 48 * 60 * 60 * 1000L
            // The default of now - threshold makes a missing record count as exactly due, because
            // now - (now - threshold) equals threshold and so passes the >= test.
            val lastPrompt = DataStoreUtil.instance.getValueFlow(
                permissionPromptKey,
                now - threshold
            ).first()
            // Example: a last prompt 47 hours ago gives 169,200,000, which is below 172,800,000,
            // so result is false and no new time is stored.
            val result = now - lastPrompt >= threshold
            activity.lifecycle.withResumed {
                if (activity.isFinishing || activity.isDestroyed) return@withResumed
                resultCallback.invoke(result)
            }
            // Runs after the resumed block returns; the time is recorded whenever result is true,
            // including when the finishing check skipped the callback.
            if (result) {
                savePermissionPrompt()
            }
        }
    }

    /**
     * Each occurrence of each bracketed title in the summary string becomes a link.
     * LinkMovementMethod is required for ClickableSpan taps to register, and the transparent
     * highlight hides the pressed background.
     */
    private fun TextView.setAgreementText() {
        val spannable = SpannableString(activity.getString(R.string.user_agreement_summary))

        spannable.linkSpan("《用户协议》") {
            openUserAgreement()
        }
        spannable.linkSpan("《隐私政策》") {
            openPrivacyPolicy()
        }
        text = spannable
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    private fun openPrivacyPolicy() {
        openAgreement("/yszc.html")
    }

    private fun openUserAgreement() {
        openAgreement("/yhxy.html")
    }

    /**
     * 打开协议页。地址为空时先提示，异步预取成功后再打开
     */
    private fun openAgreement(path: String) {
        // With a known base URL the page opens at once; otherwise the user is told to retry, and
        // the page opens after a successful fetch.
        val base = ServerUrls.baseUrl
        if (base.isNotBlank()) {
            openWebPage(base + path)
            return
        }
        showToast("协议地址加载中，请稍后重试")
        // The deferred path goes through openUrl because the activity may have finished by the
        // time the fetch completes.
        ensureUrl { openUrl(path) }
    }

    private fun openUrl(path: String) {
        val startUrl = ServerUrls.baseUrl
        if (startUrl.isNotBlank() && !activity.isFinishing && !activity.isDestroyed) {
            openWebPage("${startUrl}${path}")
        }
    }

    private fun openWebPage(url: String) {
        // Any URL that does not end in "/yszc.html" gets the user agreement title.
        val policy = if (url.endsWith("/yszc.html")) "隐私政策" else "用户协议"
        NativePolicyActivity.start(activity, policy, url)
    }

    /**
     * Same centered, content-sized window as the first dialog.
     */
    private fun styleUserDialogParams(params: WindowManager.LayoutParams) {
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun bindUserDialog(binding: UserAgreementTwoPopBinding, fragment: DialogFragment) {
        fragment.dialog?.setCancelable(false)

        binding.agreeBut.setOnClickListener {
            onUserAgree(fragment, it)
        }
        binding.cancelBut.setOnClickListener {
            onUserDisagree(it)
        }
        // The spans below use fixed character offsets into this text: 5 to 13 covers 《用户服务协议》 and
        // 14 to 20 covers 《隐私协议》, with the end exclusive, so changing the text means recomputing
        // both ranges.
        val spannable = SpannableStringBuilder()
        spannable.append("您需要同意《用户服务协议》及《隐私协议》才能继续使用中年速聊APP；若您不同意，很遗憾将无法使用中年速聊APP")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF4A8F")
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF4A8F")
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.contentView.apply {
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            text = spannable
        }
    }

    /**
     * Same consent path as the agree button in the first dialog.
     */
    private fun onUserAgree(fragment: DialogFragment, view: View) {
        saveUserAgreement()
        fragment.dismiss()
        addPermission()
    }

    /**
     * Declining here closes the activity without saving consent, so the stored flag stays false.
     */
    private fun onUserDisagree(view: View) {
        activity.finish()
    }

    /**
     * 找出 needle 的所有出现位置，逐段设置可点击样式
     */
    private fun SpannableString.linkSpan(needle: String, onClick: () -> Unit) {
        // Each search resumes at the end of the previous match, so matches never overlap, and the
        // loop ends when indexOf returns -1.
        var start = indexOf(needle)
        while (start >= 0) {
            val end = start + needle.length
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FF4A8F")
                    ds.isUnderlineText = false
                    ds.isFakeBoldText = true
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = indexOf(needle, end)
        }
    }
}
