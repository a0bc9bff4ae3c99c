/*
 * Shows a security center screen whose status rows and entries open other screens or web pages. On
 * each resume, fetchStatus requests bind info and verification status in parallel on IO.
 * applyStatus then caches the two verification statuses and sets each row's icon, label and
 * background. All click handlers pass through isDoubleClick, which keeps one timestamp per key in
 * lastActionTimes. The real-name entry checks the cached statuses, so it sees the last completed
 * fetch, or 0 for both before any fetch finishes.
 */
package com.torletor.module_main.view.act

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper
import com.torletor.lib_http.bean.BindInfoBean
import com.torletor.lib_http.bean.ResRealStatusBean
import com.torletor.module_main.R
import com.torletor.module_main.databinding.MainActSecurityCenterLayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiServiceHolder
import unnamed.Navigator
import unnamed.RouteNavigator
import unnamed.ServerUrls
import unnamed.UserSession

/**
 * 安全中心页面
 */
class SecurityCenterActivity : BaseBindingActivity<MainActSecurityCenterLayBinding>() {

    /** 实名认证状态缓存 */
    private var realNameStatus = 0

    /** 真人认证状态缓存 */
    private var realPersonStatus = 0

    /** 各入口最近点击时间缓存（防重复点击） */
    private val lastActionTimes = mutableMapOf<String, Long>()

    override fun initContentView(): Int = R.layout.main_act_security_center_lay

    override fun initView() {
        SystemBarInsetHelper.apply(
            binding.root,
            SystemBarInsetHelper.padding(binding.r)
        )
        binding.s.setOnClickListener { onBackClicked() }
        bindListeners()
    }

    override fun initData() = Unit

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so the rows update after the user returns from a screen
        // opened here.
        fetchStatus()
    }

    private fun bindListeners() {
        binding.i.setOnClickListener { openCommunicationAgreement() }
        binding.e.setOnClickListener { openAntiFraudSpecial() }
        binding.h.setOnClickListener { openNotice() }
        binding.k.setOnClickListener { openHelpCenter() }
        binding.q.setOnClickListener { openTeenagerMode() }
        binding.p.setOnClickListener { openReportedRecord() }
        binding.m.setOnClickListener { openAccountSecurity() }
        // Each pair of views shares one handler and therefore one double-click key, so a tap on
        // either view within a second of an accepted tap on the other is ignored.
        binding.t.setOnClickListener { openAccountSecurity() }
        binding.n.setOnClickListener { openRealNameAuth() }
        binding.u.setOnClickListener { openRealNameAuth() }
        binding.o.setOnClickListener { openRealPersonAuth() }
        binding.v.setOnClickListener { openRealPersonAuth() }
        binding.l.setOnClickListener { openPayNotice() }
        binding.g.setOnClickListener { openMinorProtectionAgreement() }
        binding.j.setOnClickListener { openCompanionAgreement() }
        binding.f.setOnClickListener { openAudioVideoAgreement() }
    }

    private fun onBackClicked() {
        if (isDoubleClick("back")) return
        finish()
    }

    /** 是否重复点击 */
    private fun isDoubleClick(key: String, intervalMs: Long = 1000): Boolean {
        // Negative intervals clamp to 0, and 0 turns the check off: every tap passes and nothing
        // is recorded.
        val safeInterval = intervalMs.coerceAtLeast(0L)
        if (safeInterval == 0L) return false
        val now = System.currentTimeMillis()
        val last = lastActionTimes[key] ?: 0L
        // With the last accepted tap at 10000 and now at 10400, the difference of 400 falls in
        // 1..999, so the tap is blocked and the timestamp is left alone. The window therefore runs
        // from the last accepted tap. A difference of 0 or less, as in the same millisecond or
        // after a clock change, is not blocked. The first tap reads 0 as last and always passes.
        if (now - last in 1..<safeInterval) return true
        lastActionTimes[key] = now
        return false
    }

    /** 加载安全状态 */
    private fun fetchStatus() {
        lifecycleScope.launch {
            val bindInfoTask = async(Dispatchers.IO) {
                // A failed request becomes null instead of throwing, so one failure neither
                // cancels the other task nor crashes the screen.
                runCatching { ApiServiceHolder.getService().getBindInfo() }.getOrNull()
            }
            val realStatusTask = async(Dispatchers.IO) {
                runCatching { ApiServiceHolder.getService().getRealStatus() }.getOrNull()
            }
            // Both tasks start before either await, so the requests overlap; applyStatus then runs
            // on lifecycleScope's main dispatcher.
            val bindInfo = bindInfoTask.await()
            val realStatus = realStatusTask.await()
            applyStatus(bindInfo, realStatus)
        }
    }

    private fun applyStatus(bindInfo: BindInfoBean?, realStatus: ResRealStatusBean?) {
        // A missing status becomes 0, which openRealNameAuth treats as not done.
        realNameStatus = realStatus?.realNameStatus ?: 0
        realPersonStatus = realStatus?.realPersonStatus ?: 0

        val phoneBound = bindInfo?.mobile?.isNotBlank() == true
        // A phone counts as bound only if the mobile is non-blank; both icons are the same, so
        // only the label and background change.
        updateStatus(
            phoneBound,
            R.mipmap.aqszsjrz,
            R.mipmap.aqszsjrz,
            binding.b,
            binding.t
        )
        // Only the value 1 counts as verified; null or any other value shows the verify state.
        updateStatus(
            realStatus?.realNameStatus == 1,
            R.mipmap.aqszsmrz,
            R.mipmap.aqszwsmrz,
            binding.c,
            binding.u
        )
        updateStatus(
            realStatus?.realPersonStatus == 1,
            R.mipmap.aqszzrrz,
            R.mipmap.aqszwrzrz,
            binding.d,
            binding.v
        )
    }

    private fun updateStatus(
        isBound: Boolean,
        boundIcon: Int,
        unboundIcon: Int,
        iconView: ImageView,
        statusView: TextView
    ) {
        iconView.setImageResource(if (isBound) boundIcon else unboundIcon)
        // Bound rows read "已绑定", and all others read "去认证".
        statusView.text = if (isBound) "已绑定" else "去认证"
        statusView.setBackgroundResource(
            if (isBound) R.drawable.main_bg_security_status_bound
            else R.drawable.main_bg_security_status_verify
        )
    }

    /** 打开社区公约 */
    private fun openCommunicationAgreement() {
        openUrlWithToast(UserSession.communityAgreementUrl(), "社区公约")
    }

    /** 打开反诈专栏 */
    private fun openAntiFraudSpecial() {
        openUrlWithToast(UserSession.antiFraudUrl(), "反诈专栏")
    }


    /** 打开帮助中心 */
    private fun openHelpCenter() {
        if (isDoubleClick("help_center")) return
        Navigator.openHelpUser()
    }

    /** 打开平台公告列表 */
    private fun openNotice() {
        if (isDoubleClick("clean_net_action")) return
        RouteNavigator.navigate("/usercenter/AnnouncedActivity")
    }

    /** 打开举报记录 */
    private fun openReportedRecord() {
        if (isDoubleClick("report_record")) return
        Navigator.openReportRecord()
    }

    /** 打开青少年模式 */
    private fun openTeenagerMode() {
        if (isDoubleClick("teen_mode")) return
        Navigator.openTeenager()
    }

    /** 打开账号安全 */
    private fun openAccountSecurity() {
        if (isDoubleClick("account_security")) return
        RouteNavigator.navigate("/usercenter/AccountSecurityActivity")
    }

    /** 打开实名认证 */
    private fun openRealNameAuth() {
        if (isDoubleClick("real_name_auth")) return
        // Order matters: a verified user gets the toast first, and anyone else needs real-person
        // status 1 before the real-name flow opens.
        if (realNameStatus == 1) {
            showToast("您已完成实名认证，无需重复提交")
            return
        }
        if (realPersonStatus != 1) {
            showToast("请先通过真人认证")
            return
        }
        Navigator.openAuthSmOrRealAuth()
    }

    /** 打开真人认证 */
    private fun openRealPersonAuth() {
        if (isDoubleClick("real_person_auth")) return
        // This entry has no status check and opens Navigator.openRealNameAuth directly.
        Navigator.openRealNameAuth()
    }

    /** 打开缴费须知 */
    private fun openPayNotice() {
        openSecurityProtocol("/api/h5/protocol/security/payNotice")
    }

    /** 打开用户陪玩协议 */
    private fun openCompanionAgreement() {
        openSecurityProtocol("/api/h5/protocol/security/companionAgreement")
    }

    /** 打开语音/视频通话协议 */
    private fun openAudioVideoAgreement() {
        openSecurityProtocol("/api/h5/protocol/security/audioVideoAgreement")
    }

    /** 打开未成年保护协议 */
    private fun openMinorProtectionAgreement() {
        openSecurityProtocol("/api/h5/protocol/security/childProtection")
    }

    /** 拼接安全协议地址 */
    private fun buildProtocolUrl(path: String): String {
        val baseUrl = ServerUrls.baseUrl.trim().removeSuffix("/")
        return if (path.startsWith("/")) "$baseUrl$path" else "$baseUrl/$path"
    }

    /** 打开安全协议页面 */
    private fun openSecurityProtocol(path: String) {
        // The key includes the path, so each protocol page has its own throttle.
        if (isDoubleClick("security_protocol_$path")) return
        Navigator.openDefWebPage(buildProtocolUrl(path), hasTop = true)
    }

    /** 打开网页 */
    private fun openWebPage(url: String, title: String? = null) {
        // The key includes the URL, so each page is throttled on its own.
        if (isDoubleClick("web_url_$url")) return
        Navigator.openDefWebPage(url, hasTop = true, title = title)
    }

    /** 打开URL并在空白时提示 */
    private fun openUrlWithToast(url: String?, title: String) {
        val normalized = url.normalizeUrl()
        // Blank covers null, whitespace and single-slash relative paths, which normalizeUrl turns
        // into "".
        if (normalized.isBlank()) {
            showToast("链接暂未配置，请稍后重试")
            return
        }
        openWebPage(normalized, title)
    }

    /** 标准化链接地址 */
    private fun String?.normalizeUrl(): String {
        val raw = this?.trim().orEmpty()
        if (raw.isBlank()) return ""
        // The scheme match ignores case, and the URL is returned unchanged.
        if (raw.startsWith("http://", true) || raw.startsWith("https://", true)) return raw
        if (raw.startsWith("//")) return "https:$raw"
        // A path relative to no host can't be opened, so it is treated as not configured.
        if (raw.startsWith("/")) return ""
        return "https://$raw"
    }
}
