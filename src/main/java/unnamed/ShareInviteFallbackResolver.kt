/*
 * Resolves a share-invite code. A stored code is used first. Otherwise, if privacy consent is
 * given, it reads invite-tagged clipboard text, sends the parsed fields to the server and stores
 * any matched code. resolveAsync runs the network path on a background scope under a mutex. Each
 * callback is posted through ThreadExecutors.postOnMainThread and gets an empty string when
 * nothing is found.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import com.torletor.lib_common.commonbase.utils.defaultScope
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_http.bean.ShareInviteResolveBean
import java.net.URLDecoder
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ShareInviteFallbackResolver {

    private const val LOG_TAG = "ShareInviteFallback"

    private const val INVITE_PREFIX = "MIYUE_INVITE:"

    /**
     * Serializes background resolution so only one network request runs at a time, whoever the
     * caller is.
     */
    private val mutex = Mutex()


    @JvmStatic
    fun resolveAsync(scene: String = "app", callback: ((String) -> Unit)? = null) {

        if (!PrivacyPolicy.isAgreed()) {
            callback?.let { ThreadExecutors.postOnMainThread { notifyEmpty(it) } }
            return
        }

        val localCode = loadLocalInviteCode()
        if (localCode.isNotBlank()) {
            callback?.let { cb -> ThreadExecutors.postOnMainThread { notifyResult(cb, localCode) } }
            return
        }


        defaultScope.launch {
            val result = mutex.withLock {

                // A caller that held the lock earlier may have stored a code in the meantime, and
                // rechecking here avoids a second request.
                val raceCode = loadLocalInviteCode()
                if (raceCode.isNotBlank()) {
                    raceCode
                } else {
                    resolveInternal(scene)
                }
            }
            callback?.let { cb ->
                val code = result ?: ""
                ThreadExecutors.postOnMainThread { cb.invoke(code) }
            }
        }
    }

    @JvmStatic
    fun resolveFireAndForget(scene: String = "app_start") {
        resolveAsync(scene = scene, callback = null)
    }

    private fun notifyEmpty(callback: (String) -> Unit) {
        callback.invoke("")
    }

    private fun notifyResult(callback: (String) -> Unit, code: String) {
        callback.invoke(code)
    }

    private fun loadLocalInviteCode(): String {
        return normalizeInviteCode(UserSession.getString("localLinkInviteCode"))
    }

    private data class ClipboardPayload(
        val rawText: String,
        val inviteCode: String,
        val traceId: String,
    )

    /**
     * For example, "  ABC123 " becomes "abc123", and longer input is cut to its first 32
     * characters before lowercasing.
     */
    private fun normalizeInviteCode(value: String): String =
        value.trim().take(32).lowercase(Locale.ROOT)

    /**
     * Keeps only letters, digits, underscores and hyphens from the first 80 trimmed characters, so
     * "a b!c" becomes "abc".
     */
    private fun sanitizeTraceId(value: String): String =
        value.trim().take(80).replace(Regex("[^A-Za-z0-9_-]"), "")

    private fun parseQueryParams(query: String): Map<String, String> {
        if (query.isBlank()) return emptyMap()
        val result = HashMap<String, String>()
        query.split("&").forEach { pair ->
            val idx = pair.indexOf("=")
            // A pair without '=' or with an empty key (idx 0) is dropped, and a repeated key keeps
            // its last value.
            if (idx > 0) {
                val key = pair.substring(0, idx)
                val rawValue = pair.substring(idx + 1)
                result[key] = decodeUrlComponent(rawValue)
            }
        }
        return result
    }

    private fun decodeUrlComponent(value: String): String {
        // A malformed escape such as a lone '%' makes decode throw, so the raw value is kept
        // instead.
        return runCatching { URLDecoder.decode(value, Charsets.UTF_8.name()) }
            .getOrDefault(value)
    }

    private fun readClipboardPayload(): ClipboardPayload {
        val clipboardText = runCatching {
            // These early returns inside the inline runCatching leave the whole function with an
            // empty payload, not just the lambda.
            val context = GApplication.appContext ?: return ClipboardPayload("", "", "")
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return ClipboardPayload("", "", "")
            val primaryClip = clipboard.primaryClip ?: return ClipboardPayload("", "", "")
            if (primaryClip.itemCount <= 0) return ClipboardPayload("", "", "")
            primaryClip.getItemAt(0).coerceToText(context)?.toString().orEmpty().trim()
        }.getOrDefault("")

        // Text without the prefix is kept only as raw text, so resolveInternal sends neither it
        // nor a code.
        if (!clipboardText.startsWith(INVITE_PREFIX)) {
            return ClipboardPayload(clipboardText, "", "")
        }

        // For example, "MIYUE_INVITE:inviteCode=AB12&traceId=t-1" yields the code "ab12" and the
        // trace id "t-1".
        val query = clipboardText.substring(INVITE_PREFIX.length)
        val params = parseQueryParams(query)
        return ClipboardPayload(
            rawText = clipboardText,
            inviteCode = normalizeInviteCode(params["inviteCode"] ?: ""),
            traceId = sanitizeTraceId(params["traceId"] ?: ""),
        )
    }

    private suspend fun resolveInternal(scene: String): String? {
        // Consent is checked again because this runs after the caller may have waited on the lock.
        if (!PrivacyPolicy.isAgreed()) return null

        val payload = readClipboardPayload()

        val body = HashMap<String, Any>()
        if (payload.traceId.isNotBlank()) {
            body["traceId"] = payload.traceId
        }
        if (payload.inviteCode.isNotBlank()) {
            body["clipboardInviteCode"] = payload.inviteCode
        }
        if (payload.rawText.startsWith(INVITE_PREFIX)) {
            body["clipboardText"] = payload.rawText
        }
        body["scene"] = scene

        return runCatching {

            val response: ShareInviteResolveBean = ApiHolder.getInstance().resolveShareInvite(body)

            val recommendedCode = normalizeInviteCode(response.inviteCode)
            // The stored code is read again so that a code saved during the request is not
            // overwritten.
            if (response.matched && recommendedCode.isNotBlank() && loadLocalInviteCode().isBlank()) {
                UserSession.putString("localLinkInviteCode", recommendedCode)
                Logger.i(LOG_TAG, "resolve ok source=${response.source} confidence=${response.confidence}")
                recommendedCode
            } else {
                Logger.d(LOG_TAG, "resolve empty matched=${response.matched} reason=${response.reason}")
                null
            }
        }.getOrElse { error ->
            Logger.w(LOG_TAG, error.message.orEmpty())
            null
        }
    }
}
