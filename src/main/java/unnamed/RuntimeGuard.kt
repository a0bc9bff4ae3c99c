package unnamed

/**
 * The isolated run mode: when the system property API_BASE_URL names a server (the backend
 * stand-in on this machine, set by the start harness and the tests), the app talks to that server
 * alone. It is then both the bootstrap (initConfig) and the API address, names are resolved by the
 * system, and the SDKs that reach outside services (push, crash report, attribution, one-key
 * login, WeChat) are not started. Without the property the app's own hosts stay in force.
 */
object RuntimeGuard {

    const val API_BASE_URL = "pei.api.baseUrl"

    @JvmStatic
    fun isEnabled(): Boolean = !System.getProperty(API_BASE_URL).isNullOrBlank()

    @JvmStatic
    fun isIsolated(): Boolean = isEnabled()

    @JvmStatic
    fun isRestricted(): Boolean = isEnabled()

    @JvmStatic
    fun isBlocked(): Boolean = isEnabled()

    @JvmStatic
    fun useSystemDns(): Boolean = isEnabled()

    @JvmStatic
    fun getBootstrapUrl(): String = System.getProperty(API_BASE_URL).orEmpty().trim().let {
        if (it.endsWith("/")) it else "$it/"
    }

    /** initConfig's apiBaseUrl (the stored override) when there is one, else the bootstrap URL. */
    @JvmStatic
    fun getConfigUrl(override: String): String =
        if (override.isBlank()) getBootstrapUrl() else if (override.endsWith("/")) override else "$override/"
}
