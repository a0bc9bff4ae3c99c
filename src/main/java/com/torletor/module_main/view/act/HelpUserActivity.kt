package com.torletor.module_main.view.act

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_common.R as CommonR
import com.torletor.lib_common.bean.KfNewMsgEvent
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import unnamed.RouteNavigator
import unnamed.Navigator
import unnamed.UserSession
import unnamed.ClickGuard
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper
import com.torletor.lib_common.commonui.utils.SystemMediaPicker
import com.torletor.lib_common.commonui.utils.cosutils.picture.Matisse
import com.torletor.lib_common.commonui.utils.cosutils.picture.MimeType
import com.torletor.lib_common.commonui.utils.cosutils.picture.imageEngine.impl.GlideEngine
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils
import unnamed.ApiClient
import com.torletor.module_main.R
import com.torletor.module_main.adapter.HelpBotAdapter
import com.torletor.module_main.adapter.HelpTopAdapter
import com.torletor.module_main.bean.MineHelpBean
import com.torletor.module_main.databinding.MainActHelpLayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 帮助与反馈
 *
 * - 登录态：原生帮助列表
 * - 未登录态：配置了 h5 地址时展示反馈 WebView
 */
class HelpUserActivity : BaseBindingActivity<MainActHelpLayBinding>() {

    /**
     * lastRefreshTime sits in the companion, so it is shared by every instance of this activity in
     * the process. Zero means no fetch has happened yet, so `now - 0` always exceeds the interval
     * and the first visit refetches.
     */
    companion object {
        /**
         * Both image pickers use this one request code, so onActivityResult can handle a result
         * from either.
         */
        private const val REQUEST_CODE_IMAGE = 9201
        /**
         * Page scripts reach JsBridge under this name, and onDestroy removes the bridge by the
         * same name.
         */
        private const val JS_BRIDGE_NAME = "AndroidHelp"
        /**
         * This is the minimum age before the config is fetched again, and it applies only while a
         * usable H5 URL is already stored.
         */
        private const val REFRESH_INTERVAL_MS = 5 * 60 * 1000L // 5分钟

        // 帮助反馈数据刷新时间戳（毫秒）
        @Volatile
        private var lastRefreshTime: Long = 0L
    }

    /**
     * Keeps initWebView from installing settings, clients and the bridge more than once when
     * showWebView runs repeatedly.
     */
    private var webViewInitialized = false
    /**
     * Holds the normalized URL from the last refreshView that did not return early. isHelpPage
     * compares page hosts against it.
     */
    private var cachedH5Url: String? = null
    /**
     * Null means no mode has been chosen yet.
     */
    private var cachedLoggedIn: Boolean? = null
    /**
     * Tab name reported by the page through onTabChanged. The value "feedback" hides the title-bar
     * feedback entry.
     */
    private var currentTab: String = "home"
    /**
     * Pending WebView file-chooser callback. It is answered with a URI array or null and then
     * cleared, whether that happens on a new chooser, a denied permission, onActivityResult or
     * onDestroy.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The adapters are created on the first `.value` access in initView, then reused by
     * showNativeList.
     */
    private val topAdapterLazy = lazy { HelpTopAdapter(arrayListOf()) }
    private val botAdapterLazy = lazy { HelpBotAdapter(arrayListOf()) }

    override fun initContentView() = R.layout.main_act_help_lay

    override fun initData() {

    }

    /**
     * The order matters here. Adapters and the EventBus registration are in place before
     * refreshView(true) chooses the first mode. The config refresh starts last, so its
     * asynchronous result can only re-run refreshView after that.
     */
    override fun initView() {
        // Applies system bar insets to the root, with padding for the bottom customer-service bar.
        SystemBarInsetHelper.apply(binding.root, SystemBarInsetHelper.padding(binding.llBottomKfBar))

        binding.ivBack.setOnClickListener {
            // ClickGuard drops rapid repeat taps.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            handleBack()
        }
        binding.tvTopFeedback.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // This entry only acts in signed-out WebView mode. The `&&` guard makes the script do
            // nothing if the page has not defined the function.
            if (!isLoggedIn()) {
                binding.helpWebView.evaluateJavascript(
                    "window.__ZZ_OPEN_FEEDBACK__ && window.__ZZ_OPEN_FEEDBACK__()",
                    null
                )
            }
        }
        binding.llHelpKf.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            openKefu()
        }

        // Account topics use a four-column grid, and feedback topics below them use a vertical
        // list.
        LayoutManagerUtils.setRvLayoutGrid_v_4(com.torletor.lib_common.commonbase.utils.getApplication(), binding.topRecyclerView)
        topAdapterLazy.value.apply {
            setListener(createTopListener())
            binding.topRecyclerView.adapter = this
        }

        LayoutManagerUtils.setRvLayoutVer(com.torletor.lib_common.commonbase.utils.getApplication(), binding.botRecyclerView)
        botAdapterLazy.value.apply {
            setListener(createBotListener())
            binding.botRecyclerView.adapter = this
        }

        // 按本地保存的客服未读状态初始化红点
        setUnreadVisible(UserSession.hasKfUnread())
        EventBus.getDefault().register(this)

        // Passing true skips the cache comparison, so the first call always applies a mode.
        refreshView(true)

        refreshHelpFeedbackConfig()
    }

    private fun createTopListener(): HelpTopAdapter.OnHelpTopItemClickListener {
        return object : HelpTopAdapter.OnHelpTopItemClickListener {
            /**
             * Null items are ignored. The item's functionType becomes the helpType of the detail
             * route.
             */
            override fun onItemClick(item: MineHelpBean?) {
                item?.let {
                    openHelpDetail(it.functionType)
                }
            }
        }
    }

    private fun createBotListener(): HelpBotAdapter.OnHelpBotItemClickListener {
        return object : HelpBotAdapter.OnHelpBotItemClickListener {
            override fun onItemClick(item: MineHelpBean?) {
                if (item != null) {
                    openHelpDetail(item.functionType)

                }
            }
        }
    }

    private fun isLoggedIn(): Boolean = UserSession.isUserLoggedIn()

    /**
     * 刷新帮助反馈配置
     * 
     * 数据存储在 UserSession，展示层统一从 UserSession 读取。
     * 本地时间作为刷新依据：
     * - 本地有数据 且 时间 < 5分钟 → 跳过刷新
     * - 本地无数据(首次) → 不考虑时间，直接刷新
     * - 本地有数据 且 时间 > 5分钟 → 刷新
     */
    private fun refreshHelpFeedbackConfig() {
        val now = System.currentTimeMillis()
        // A stored value that normalizes to blank counts as no data, so it forces a fetch. For
        // example, with a stored URL and a last fetch 3 minutes ago, 180000 < 300000 and the
        // method returns. At 6 minutes, 360000 fails that test and a fetch starts.
        val hasLocalData = normalizeUrl(UserSession.getHelpFeedbackH5Url()).isNotBlank()
        
        // 本地有数据且未过期，跳过刷新
        if (hasLocalData && now - lastRefreshTime < REFRESH_INTERVAL_MS) {
            return
        }

        lifecycleScope.launch {
            val config = withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher. Any exception becomes null, and the coroutine then
                // ends without changing the timestamp or the stored values, so the next visit
                // tries again.
                runCatching { ApiClient.apiService.getInitConfig() }.getOrNull()
            } ?: return@launch

            // The timestamp moves only after a successful response.
            lastRefreshTime = System.currentTimeMillis()

            // A null field leaves the stored value unchanged. Any nonzero number is stored as
            // enabled.
            config.helpFeedbackNativeEnable?.let {
                UserSession.setHelpFeedbackNativeEnabled(it != 0)
            }
            // A blank or missing URL never overwrites the stored one.
            config.helpFeedbackH5Url?.trim()?.takeIf { it.isNotBlank() }?.let {
                UserSession.setHelpFeedbackH5Url(it)
            }
            // This call is not forced, so the screen changes only if the login state or the
            // normalized URL differs from the cache.
            refreshView(false)
        }
    }

    private fun refreshView(force: Boolean = false) {
        val loggedIn = isLoggedIn()
        val h5Url = normalizeUrl(UserSession.getHelpFeedbackH5Url())
        // For signed-in users only the login flag matters, because the URL is unused in native
        // mode. For example, if the user is signed out and the URL is unchanged, the method
        // returns. If the stored URL has changed, the WebView reloads with the new URL.
        if (!force && cachedLoggedIn == loggedIn && (loggedIn || cachedH5Url == h5Url)) {
            return
        }
        cachedLoggedIn = loggedIn
        cachedH5Url = h5Url

        // The WebView is used only when the user is signed out and the normalized URL is
        // non-blank. Every other case gets the native lists.
        if (!loggedIn && h5Url.isNotBlank()) {
            showWebView(h5Url)
        } else {
            showNativeList()
        }
    }

    private fun showWebView(h5Url: String) {
        binding.llHelpWebContainer.visibility = View.VISIBLE
        // 反馈 Tab 下隐藏标题栏的反馈入口
        binding.tvTopFeedback.visibility = if (currentTab == "feedback") View.GONE else View.VISIBLE
        binding.topRecyclerView.visibility = View.GONE
        binding.viewLine.visibility = View.GONE
        binding.tvTitleHint.visibility = View.GONE
        binding.nsvNativeBot.visibility = View.GONE

        // This must run before loadUrl, so the clients and the bridge already handle the first
        // page.
        initWebView()
        val finalUrl = buildWebUrl(h5Url)
        if (finalUrl.isBlank()) {
            showNativeList()
            return
        }
        // Progress starts at 10 to show activity straight away. The chrome client then takes over
        // the updates.
        binding.pbHelpWebLoading.progress = 10
        binding.pbHelpWebLoading.visibility = View.VISIBLE
        binding.helpWebView.loadUrl(finalUrl)
    }

    private fun showNativeList() {
        binding.llHelpWebContainer.visibility = View.GONE
        binding.tvTopFeedback.visibility = View.GONE
        binding.llBottomKfBar.visibility = View.VISIBLE
        binding.topRecyclerView.visibility = View.VISIBLE
        binding.viewLine.visibility = View.VISIBLE
        binding.tvTitleHint.visibility = View.VISIBLE
        binding.nsvNativeBot.visibility = View.VISIBLE
        // setNewInstance replaces the adapter data with the fixed lists each time native mode is
        // shown.
        topAdapterLazy.value.setNewInstance(getAccountHelpItems())
        botAdapterLazy.value.setNewInstance(getFeedbackHelpItems())
    }

    /**
     * 初始化 WebView 设置、客户端与 JS 桥，只执行一次。
     */
    private fun initWebView() {
        if (webViewInitialized) return
        // The flag is set before setup runs, so a failure inside runCatching is not retried on
        // later calls. If setup fails, showWebView still loads the URL.
        webViewInitialized = true
        val webView = binding.helpWebView
        runCatching {
            webView.setBackgroundColor(Color.parseColor("#F4F5F8"))

            val settings = webView.settings
            // JavaScript must be enabled for the page to call the bridge and for this class's
            // evaluateJavascript calls to run.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            // A textZoom of 100 keeps page text from following the system font scale.
            settings.textZoom = 100
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(webView, true)

            // The bridge is added before any loadUrl, so the first page can already call it.
            webView.addJavascriptInterface(JsBridge(), JS_BRIDGE_NAME)
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.pbHelpWebLoading.visibility = View.GONE
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url?.toString().orEmpty()
                    if (url.isBlank()) return false
                    return if (url.startsWith("app://", ignoreCase = true)) {
                        if (isHelpPage(view?.url)) {
                            handleAppUrl(url)
                        }
                        true
                    } else {
                        false
                    }
                }

                // Same rule for the older, string-based callback.
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    val targetUrl = url.orEmpty()
                    return if (targetUrl.startsWith("app://", ignoreCase = true)) {
                        if (isHelpPage(view?.url)) {
                            handleAppUrl(targetUrl)
                        }
                        true
                    } else {
                        false
                    }
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    binding.pbHelpWebLoading.progress = newProgress
                    // The bar hides at 85% instead of waiting for onPageFinished.
                    if (newProgress >= 85) {
                        binding.pbHelpWebLoading.visibility = View.GONE
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // A previous pending callback is answered with null before it is replaced.
                    // Returning true tells the WebView the app supplies the result.
                    fileCallback?.onReceiveValue(null)
                    fileCallback = filePathCallback
                    requestImagePermission()
                    return true
                }
            }
        }.onFailure {
            binding.pbHelpWebLoading.visibility = View.GONE
        }
    }

    /**
     * Bridge methods run off the main thread. Each one posts to the UI thread and checks that the
     * activity is still alive before touching views.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun openAppUrl(url: String?) {
            val targetUrl = url?.trim().orEmpty()
            if (targetUrl.isBlank()) return
            runOnUiThread {
                // The host is checked again on the UI thread against the WebView's current URL.
                if (!isFinishing && !isDestroyed && isHelpPage(binding.helpWebView.url)) {
                    handleAppUrl(targetUrl)
                }
            }
        }

        @JavascriptInterface
        fun onInputFocus(focused: Boolean) {
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                // Signed-in users see native mode, so focus changes only toggle the bottom bar in
                // WebView mode.
                if (isLoggedIn()) return@runOnUiThread
                binding.llBottomKfBar.visibility = if (focused) View.GONE else View.VISIBLE
            }
        }

        @JavascriptInterface
        fun onTabChanged(tab: String?) {
            // A null or blank tab is treated as "home".
            val targetTab = tab?.trim().orEmpty().ifBlank { "home" }
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                if (isLoggedIn()) return@runOnUiThread
                currentTab = targetTab
                binding.tvTopFeedback.visibility =
                    if (targetTab == "feedback") View.GONE else View.VISIBLE
                // The feedback tab leaves the bottom bar as it is. Every other tab shows it again.
                if (targetTab != "feedback") {
                    binding.llBottomKfBar.visibility = View.VISIBLE
                }
            }
        }
    }

    /** 当前页面是否属于已配置的帮助反馈 h5 站点。 */
    private fun isHelpPage(url: String?): Boolean {
        // Returns true only for http or https pages whose lowercased host equals the cached URL's
        // host. The path and port are not compared. A parse failure, a missing host or an empty
        // cached URL all give false.
        val pageUri = url?.let { runCatching { Uri.parse(it) }.getOrNull() } ?: return false
        val scheme = pageUri.scheme?.lowercase()
        if (scheme != "https" && scheme != "http") return false
        val pageHost = pageUri.host?.lowercase() ?: return false
        val baseHost = runCatching { Uri.parse(cachedH5Url.orEmpty()).host?.lowercase() }
            .getOrNull() ?: return false
        return pageHost == baseHost
    }

    /** app:// 跳转入口统一分发。 */
    private fun handleAppUrl(rawUrl: String) {
        runCatching {
            val uri = Uri.parse(rawUrl)
            when (uri.host?.lowercase()) {
                "kefu" -> {
                    val chatUrl = uri.getQueryParameter("url").orEmpty()
                    openKefu(chatUrl)
                }
                "yields" -> Navigator.openIncomeOrYields()
                "wallet" -> Navigator.openWallet(
                    uri.getQueryParameter("type")?.toIntOrNull() ?: 0
                )
                "vipcenter" -> Navigator.openVipCenter()
                "authcenter" -> Navigator.openAuthCenter()
                "taskcenter" -> Navigator.openUserTaskCenter()
                "security" -> Navigator.openSecurityCenter()
                "authsm" -> Navigator.openAuthSmOrRealAuth()
                "realname" -> Navigator.openRealNameAuth()
                "reportrecord" -> Navigator.openReportRecord()
                "deposit" -> Navigator.openDeposit()
                "compileself" -> Navigator.openCompileSelfInfo(
                    uri.getQueryParameter("type")?.toIntOrNull() ?: 0
                )
                "closewebview" -> finish()
                else -> Unit
            }
        }
    }

    private fun buildWebUrl(rawUrl: String): String {
        // Returns an empty string for blank input. If anything throws, the raw URL comes back
        // unchanged.
        if (rawUrl.isBlank()) return ""
        return runCatching {
            val baseUri = Uri.parse(rawUrl)
            val builder = baseUri.buildUpon().clearQuery()
            // These names are stripped from the configured query, and the session values are
            // appended afresh below. Other parameters keep all their repeated values. For example,
            // a query of `lang=en&uid=9` with no login session becomes `lang=en&bridge=2`.
            val safeReserved = listOf("bridge", "userSex", "s", "uid", "userToken", "userNumber")
            baseUri.queryParameterNames
                .filter { name -> name !in safeReserved }
                .forEach { name ->
                    baseUri.getQueryParameters(name).forEach { value ->
                        builder.appendQueryParameter(name, value)
                    }
                }

            builder.appendQueryParameter("bridge", "2")
            if (UserSession.hasLoginSession()) {
                UserSession.getUid()?.trim()?.takeIf { it.isNotBlank() }?.let {
                    builder.appendQueryParameter("uid", it)
                }
                UserSession.getUserNumber()?.trim()?.takeIf { it.isNotBlank() }?.let {
                    builder.appendQueryParameter("userNumber", it)
                }
                UserSession.getUserToken()?.trim()?.takeIf { it.isNotBlank() }?.let {
                    builder.appendQueryParameter("userToken", it)
                }
                // A stored value of 2 is sent as 0. The values 0 and 1 are sent as they are, and
                // anything else is left out.
                val userSex = UserSession.getUserSex().let { sex -> if (sex == 2) 0 else sex }
                if (userSex == 0 || userSex == 1) {
                    builder.appendQueryParameter("userSex", userSex.toString())
                }
            }
            builder.build().toString()
        }.getOrElse {
            rawUrl
        }
    }

    private fun normalizeUrl(rawUrl: String?): String {
        val trimmed = rawUrl?.trim().orEmpty()
        if (trimmed.isBlank()) return ""
        if (trimmed.startsWith("http", ignoreCase = true)) return trimmed
        if (trimmed.startsWith("/")) return ""
        return if (trimmed.contains(".")) {
            "https://$trimmed"
        } else {
            ""
        }
    }

    private fun requestImagePermission() {
        // If permission is denied, the pending chooser is answered with null. Otherwise the picker
        // chosen by MediaPermissionCompat opens, limited to one image, and its result arrives in
        // onActivityResult.
        PermissionPicUtils.requestAllWithNotice(
            this,
            MediaPermissionCompat.readImages(),
            false,
            "需要获取您的相册权限，授权后可以选择截图上传反馈哦~"
        ) { granted ->
            if (!granted) {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            } else if (MediaPermissionCompat.shouldUseCustomImagePicker(this)) {
                Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .showSingleMediaType(true)
                    .countable(false)
                    .maxSelectable(1)
                    .thumbnailScale(0.5f)
                    .imageEngine(GlideEngine())
                    .theme(CommonR.style.Matisse_Dracula)
                    .forResult(REQUEST_CODE_IMAGE)
            } else {
                SystemMediaPicker.pickImages(this, REQUEST_CODE_IMAGE, 1)
            }
        }
    }

    private fun openHelpDetail(type: Int) {
        // The topic's functionType travels to the detail route as helpType.
        val params = HashMap<String, Any>()
        params["helpType"] = type
        RouteNavigator.navigate("/main/HelpUserDetailsActivity", params)
    }

    private fun openKefu(url: String = "") {
        // 点击进入客服后立即清掉整页红点
        EventBus.getDefault().post(KfNewMsgEvent(false))
        // 同步清除本地保存的客服未读状态
        UserSession.setKfUnread(false)
        setUnreadVisible(false)
        Navigator.openKeFuWeb(url)
    }
    
    private fun setUnreadVisible(visible: Boolean) {
        binding.tvKfRedDot.visibility = if (visible) View.VISIBLE else View.GONE
    }
    
    /**
     * Delivered on the main thread, so the dot can be set directly from the event.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun kfMsgUnReadEvent(event: KfNewMsgEvent) {
        setUnreadVisible(event.hasUnRead)
    }


    private fun handleBack() {
        // In native mode, back simply finishes. In WebView mode, the page is asked first.
        if (isLoggedIn()) {
            finish()
            return
        }
        val webView = binding.helpWebView
        webView.evaluateJavascript(
            "(function(){return !!(window.__ZZ_GO_HOME__ && window.__ZZ_GO_HOME__());})()"
        ) { result ->
            if (isFinishing || isDestroyed) return@evaluateJavascript
            // evaluateJavascript returns a JSON-encoded result. The script's `!!` makes that
            // result "true" only when the page function exists and returns a truthy value.
            // Otherwise the WebView steps back through its history, or the activity finishes when
            // there is none.
            val handled = result == "true"
            if (!handled) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        }
    }

    private fun getFeedbackHelpItems(): MutableList<MineHelpBean> {
        val titles = arrayListOf<MineHelpBean>()
        // Fixed feedback topics. The functionType values are passed on unchanged as helpType.
        titles.add(MineHelpBean().apply { functionType = 257;desc  = "1、如何获得心仪对象的联系方式"})
        titles.add(MineHelpBean().apply { functionType = 258;desc  = "2、心动值是什么？" })
        titles.add(MineHelpBean().apply { functionType = 259; desc = "3、拉黑如何解除？" })
        titles.add(MineHelpBean().apply { functionType = 260; desc = "4、消息无法发送或者被屏蔽？" })
        titles.add(MineHelpBean().apply { functionType = 261; desc = "5、消息接收不完全？" })
        titles.add(MineHelpBean().apply { functionType = 262;desc  = "6、真人认证无法通过/一直被拒绝？" })
        titles.add(MineHelpBean().apply { functionType = 263; desc = "7、为什么聊天需要金币？" })
        return titles
    }


    private fun getAccountHelpItems(): MutableList<MineHelpBean> {
        val titles = arrayListOf<MineHelpBean>()
        // Fixed account topics for the top grid.
        titles.add(MineHelpBean().apply { functionType = 1;desc = "账号问题" })
        titles.add(MineHelpBean().apply { functionType = 2;desc = "认证问题" })
        titles.add(MineHelpBean().apply { functionType = 3;desc = "金币问题" })
        titles.add(MineHelpBean().apply { functionType = 4;desc = "充值问题" })
        titles.add(MineHelpBean().apply { functionType = 5;desc = "会员问题" })
        return titles
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_IMAGE) {
            // The callback is taken and cleared first, so it is answered only once. The Matisse
            // result is tried first, and the system picker result is used if that is empty. Only
            // the first URI is delivered. A cancel, missing data or a parse failure all give null.
            val callback = fileCallback
            fileCallback = null
            callback?.let { uploadCallback ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val selectedUris = runCatching {
                        Matisse.obtainResult(data).orEmpty().ifEmpty {
                            SystemMediaPicker.obtainResult(this, data)
                        }
                    }.getOrDefault(emptyList())
                    val singleUri = selectedUris.firstOrNull()
                    uploadCallback.onReceiveValue(singleUri?.let { arrayOf(it) })
                } else {
                    uploadCallback.onReceiveValue(null)
                }
            }
        }
    }

    override fun onDestroy() {
        // The pending chooser is answered before teardown. The WebView then stops, loses the
        // bridge, is detached from its parent and is destroyed, all inside runCatching.
        fileCallback?.onReceiveValue(null)
        fileCallback = null
        EventBus.getDefault().unregister(this)
        runCatching {
            val webView = binding.helpWebView
            webView.stopLoading()
            webView.removeJavascriptInterface(JS_BRIDGE_NAME)
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // In signed-out mode the back key goes through handleBack and is consumed. Signed-in users
        // get the default behaviour.
        if (!isLoggedIn() && keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
