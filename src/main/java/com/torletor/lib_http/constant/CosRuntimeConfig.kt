/*
 * Caches one STS response process-wide and serves bucket, region and base URL from it, falling
 * back to the trimmed caller default when a cached field is null or blank. getValidSts hands the
 * cache out only while its credentials are complete and not about to expire.
 */
package com.torletor.lib_http.constant

import com.torletor.lib_http.bean.CosStsResBean

object CosRuntimeConfig {
    /**
     * Volatile makes a response stored on one thread visible to readers on other threads.
     */
    @Volatile
    private var cachedSts: CosStsResBean? = null

    @JvmStatic
    fun getBucket(default: String? = null): String {
        return (cachedSts?.bucket?.trim().takeUnless { it.isNullOrEmpty() } ?: default?.trim().orEmpty())
    }

    @JvmStatic
    fun getRegion(default: String? = null): String {
        return (cachedSts?.region?.trim().takeUnless { it.isNullOrEmpty() } ?: default?.trim().orEmpty())
    }

    @JvmStatic
    fun getBaseUrl(default: String? = null): String {
        val fromSts = cachedSts?.baseUrl?.trim()
        if (!fromSts.isNullOrEmpty()) {
            return normalizeBaseUrl(fromSts)
        }
        val fallback = default?.trim().orEmpty()
        return if (fallback.isEmpty()) "" else normalizeBaseUrl(fallback)
    }

    @JvmStatic
    fun updateFromSts(response: CosStsResBean?) {
        // A null response keeps the previous cache; only clear removes it.
        if (response == null) return
        cachedSts = response
    }

    @JvmStatic
    fun getValidSts(skewSeconds: Long = 60): CosStsResBean? {
        val sts = cachedSts ?: return null
        val tmpSecretId = sts.tmpSecretId
        val sessionToken = sts.sessionToken
        val expiredTime = sts.expiredTime
        if (
            tmpSecretId.isNullOrBlank() ||
            sts.tmpSecretKey.isNullOrBlank() ||
            sessionToken.isNullOrBlank() ||
            expiredTime == null ||
            expiredTime <= 0
        ) return null
        val now = System.currentTimeMillis() / 1000
        // With expiredTime 1000 and skew 60, null is returned once now reaches 940.
        return if (now + skewSeconds >= expiredTime) null else sts
    }

    @JvmStatic
    fun clear() {
        cachedSts = null
    }

    private fun normalizeBaseUrl(url: String): String = if (url.endsWith("/")) url else "$url/"
}
