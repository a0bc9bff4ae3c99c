/*
 * Loads the init config on the IO dispatcher, stores the support URL and any non-blank route
 * settings in the user session, then reports the URL to the callback on the main thread.
 */
package com.torvavio.lib_middle.view.kf

import com.torletor.lib_http.bean.InitConfigBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiClient
import unnamed.UserSession

object KfUrlFetchHelper {
    interface ResultCallback {
        fun onResult(kfUrl: String?)
    }

    @JvmStatic
    fun fetchAndCache(callback: ResultCallback) {
        CoroutineScope(Dispatchers.Main).launch {
            // Failures while loading the config are treated as "no config"
            val result: InitConfigBean? = withContext(Dispatchers.IO) {
                runCatching { ApiClient.service().getInitConfig() }.getOrNull()
            }
            val kfUrl = result?.kfUrl
            // A null or blank URL leaves the stored value untouched, but that raw value, null or
            // blank, is still passed to the callback.
            if (!kfUrl.isNullOrBlank()) {
                UserSession.setKfUrl(kfUrl)
            }
            // Route values are trimmed before storing, and blank ones are skipped so existing
            // session values stay.
            result?.kfRouteMode?.trim()?.takeIf { it.isNotBlank() }?.let { UserSession.setKfRouteMode(it) }
            result?.kfRouteOldUrl?.trim()?.takeIf { it.isNotBlank() }?.let { UserSession.setKfRouteOldUrl(it) }
            result?.kfRouteNewUrl?.trim()?.takeIf { it.isNotBlank() }?.let { UserSession.setKfRouteNewUrl(it) }
            result?.kfRouteTargetUrl?.trim()?.takeIf { it.isNotBlank() }?.let { UserSession.setKfRouteTargetUrl(it) }
            callback.onResult(kfUrl)
        }
    }
}
