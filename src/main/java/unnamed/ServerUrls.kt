package unnamed

import com.torletor.lib_common.commonui.utils.CdxConfigUtils

/**
 * The app's server addresses. BASE_URL is the bootstrap address (CdxConfigUtils.getBootstrapUrl:
 * the app's own host, or the one the RuntimeGuard setting names); baseUrl is the address
 * in use, which initConfig's apiBaseUrl can switch (ApiBaseUrlManager, reset, reload).
 */
object ServerUrls {

    const val defaultEnv = "urlConfig_online"

    @JvmField
    val BASE_URL: String = CdxConfigUtils.INSTANCE.getBootstrapUrl()

    /** BASE_URL without its trailing slash, for the H5 pages (…/yhxy.html). */
    @JvmField
    val WEB_BASE_URL: String = BASE_URL.trimEnd('/')

    @JvmField
    val H5_BASE_URL: String = WEB_BASE_URL

    @JvmField
    var baseUrl: String = CdxConfigUtils.INSTANCE.getConfigUrl()

    @JvmField
    var webBaseUrl: String? = WEB_BASE_URL

    @JvmField
    var policyH5Url: String = ""

    @JvmField
    var environmentName: String? = defaultEnv

    init {
        refresh()
    }

    /** Re-reads the stored URL settings (policy page, environment). */
    @JvmStatic
    fun refresh() {
        val policy = KeyValueStore2.getString("policyH5UrlOverride").trim().trimEnd('/')
        policyH5Url = policy
        webBaseUrl = policy.ifBlank { WEB_BASE_URL }
        environmentName = KeyValueStore2.getString("urlConfig").ifEmpty { defaultEnv }
    }

    /** Re-reads the base URL, e.g. after initConfig stored apiBaseUrlOverride. */
    @JvmStatic
    fun reload() {
        baseUrl = CdxConfigUtils.INSTANCE.getConfigUrl()
        refresh()
    }

    @JvmStatic
    fun reset() {
        reload()
    }
}
