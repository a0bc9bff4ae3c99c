/*
 * Drives a group greeting flow: it builds a preview of greeting material, picks greeting text,
 * reads the current user's charm level and sends a greeting to a list of user ids. Each public
 * method launches work in the inherited scope, calls ChatRepository, and delivers its result to a
 * callback inside withContext(Dispatchers.Main). The only early exits that call back directly on
 * the caller's thread are a blank user id and an empty uid list. The accost helpers share one
 * selection rule per type: prefer status 1, otherwise accept status 0 or 1, skip blank info, and
 * shuffle when more than one entry remains.
 */
package com.torletor.module_chat.view.viewmodel

import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChatRepository
import unnamed.LevelHelper
import unnamed.UserSession

/**
 * Greeting ViewModel
 * Handles accost preview, greeting text, charm level loading and group greeting sending.
 */
class GroupGreetingViewModel : BaseViewModel() {

    /**
     * In the server path every string is trimmed and missing keys become empty strings. hasVoice
     * is true only when voiceUrl is non-blank.
     */
    data class AccostPreview(
        val albumImg: String,
        val voiceUrl: String,
        val hasVoice: Boolean,
        val voiceSeconds: Int,
        val materialToken: String,
        val materialText: String
    )

    /**
     * success requires code 200 and a positive sent count. code and data are the raw response
     * values and may be null.
     */
    data class SendResult(
        val success: Boolean,
        val code: Int?,
        val msg: String,
        val data: Any?
    )

    private val repository = ChatRepository()

    /**
     * Rejects text containing any of three fixed phrases; this filter is applied to accost and
     * recommend texts, not to voice or photo entries.
     */
    private fun containsSpecialPhrase(text: String): Boolean {
        return text.contains("\u6708\u8001\u7275\u7ebf") ||
                text.contains("\u6708\u8001\u53d1\u73b0\u4f60\u4eec") ||
                text.contains("\u4eca\u65e5\u7f18\u5206")
    }

    /**
     * Loads the accost preview from the server; if that fails, falls back to a random
     * accost photo and the picked accost voice.
     */
    fun loadAccostPreview(
        greetingText: String? = null,
        callback: (AccostPreview) -> Unit
    ) {
        scope.launch {
            try {
                // greetingText is added only when non-blank, so a null or blank argument sends an
                // empty map.
                val preview = repository.previewGroupGreeting(HashMap<String, Any>().apply {
                    if (!greetingText.isNullOrBlank()) put("greetingText", greetingText)
                })
                // A null response or non-map data still takes this success branch, producing empty
                // strings and 0 seconds rather than the local fallback.
                val previewData = preview?.data as? Map<*, *>
                val previewToken = previewData?.get("materialToken")?.toString()?.trim().orEmpty()
                val previewText = previewData?.get("materialText")?.toString()?.trim().orEmpty()
                val previewImg = previewData?.get("materialImageUrl")?.toString()?.trim().orEmpty()
                val previewVoice = previewData?.get("materialVoiceUrl")?.toString()?.trim().orEmpty()
                val previewVoiceSecond = toIntValue(previewData?.get("materialVoiceSeconds"))
                withContext(Dispatchers.Main) {
                    callback(
                        AccostPreview(
                            albumImg = previewImg,
                            voiceUrl = previewVoice,
                            hasVoice = previewVoice.isNotBlank(),
                            voiceSeconds = previewVoiceSecond,
                            materialToken = previewToken,
                            materialText = previewText
                        )
                    )
                }
                // Returning keeps the fallback from running after a server preview; only an
                // exception thrown in the try block reaches the code below.
                return@launch
            } catch (e: Exception) {
                // Falls through to the local accost material below
            }
            // The fallback uses the user's own accost entries of types 3 and 1, leaves the token
            // empty and reuses the caller's text, so a later send built from it carries no
            // materialToken.
            val fallbackPhoto = loadRandomAccostPhotoImg()
            val (fallbackVoice, fallbackVoiceSecond) = loadPickedAccostVoice()
            withContext(Dispatchers.Main) {
                callback(
                    AccostPreview(
                        albumImg = fallbackPhoto.orEmpty(),
                        voiceUrl = fallbackVoice,
                        hasVoice = fallbackVoice.isNotBlank(),
                        voiceSeconds = fallbackVoiceSecond,
                        materialToken = "",
                        materialText = greetingText.orEmpty()
                    )
                )
            }
        }
    }

    /** Load charm level only. */
    fun loadCharmLevelNumber(callback: (Int) -> Unit) {
        // Without a user id the callback fires at once with level 0 on the calling thread, and no
        // request is made.
        val myUid = UserSession.getUserId()
        if (myUid.isBlank()) {
            callback(0)
            return
        }
        scope.launch {
            val detail = repository.getUserHomeByUid(hashMapOf<String, Any>("id" to myUid))
            // realCharm wins when positive, otherwise charm is used. For example, realCharm 0 with
            // charm 500 gives 500, and a null detail gives 0, before LevelHelper maps the value to
            // a level.
            val charm = when {
                detail != null && detail.realCharm > 0L -> detail.realCharm
                detail != null -> detail.charm
                else -> 0L
            }
            withContext(Dispatchers.Main) { callback(LevelHelper.INSTANCE.getLevel(charm)) }
        }
    }

    /** Load accost text: picked accost text first, then recommend-info fallback. */
    fun loadGreetingText(callback: (String) -> Unit) {
        scope.launch {
            // The user's own picked text is preferred; recommend-info is queried only when none is
            // usable.
            val picked = loadPickedAccostText()
            if (!picked.isNullOrBlank()) {
                withContext(Dispatchers.Main) { callback(picked) }
                return@launch
            }
            val info = repository.getRecommendInfo()
            val list = info?.list ?: emptyList()
            // Drops blank and special-phrase entries, then picks one at random. An empty or null
            // list leads to the fixed default text below.
            val candidate = list.filter { !it.isBlank() && !containsSpecialPhrase(it) }.shuffled().firstOrNull()
            val text = candidate ?: "\u6700\u597d\u7684\u76f8\u9047\u5c31\u662f\u4ece\u8ba4\u8bc6\u5f00\u59cb"
            withContext(Dispatchers.Main) { callback(text) }
        }
    }

    /** Accost type=2 picked text. */
    private suspend fun loadPickedAccostText(): String? {
        // A null response or null list returns null, which sends loadGreetingText to its
        // recommend-info path.
        val bean = repository.getUserAccost(hashMapOf<String, Any>("type" to 2)) ?: return null
        val list = bean.list ?: return null
        // First: status=1 picked
        val picked = list.filter { it.type == 2 && it.status == 1 && !it.info.isBlank() && !containsSpecialPhrase(it.info) }
        if (picked.isNotEmpty()) return picked.shuffled().firstOrNull()?.info
        // Fallback: any text with status 0 or 1
        return list.filter { it.type == 2 && (it.status == 0 || it.status == 1) && !it.info.isBlank() && !containsSpecialPhrase(it.info) }
            .shuffled().firstOrNull()?.info
    }

    /** Accost type=1 voice URL and its length in seconds. */
    private suspend fun loadPickedAccostVoice(): Pair<String, Int> {
        // Any exception yields an empty URL and 0 seconds, which the preview turns into hasVoice
        // false.
        return try {
            val bean = repository.getUserAccost(hashMapOf<String, Any>("type" to 1))
            val list = bean?.list ?: emptyList()
            // ifEmpty applies the wider status filter only when no status 1 entry exists; a single
            // candidate is taken without shuffling.
            val pool = list.filter { it.type == 1 && it.status == 1 && !it.info.isBlank() }
                .ifEmpty { list.filter { it.type == 1 && (it.status == 0 || it.status == 1) && !it.info.isBlank() } }
            val picked = when (pool.size) {
                0 -> null
                1 -> pool[0]
                else -> pool.shuffled().firstOrNull()
            }
            val voiceUrl = picked?.info.orEmpty()
            // A missing or negative length becomes 0; for example, -5 gives 0.
            val second = (picked?.second ?: 0).coerceAtLeast(0)
            voiceUrl to second
        } catch (e: Exception) {
            "" to 0
        }
    }

    /** Accost type=3 random photo album URL. */
    private suspend fun loadRandomAccostPhotoImg(): String? {
        // Uses the same two-step status rule as the voice helper. An exception or an empty pool
        // yields null, which the preview maps to an empty album image.
        return try {
            val bean = repository.getUserAccost(hashMapOf<String, Any>("type" to 3))
            val list = bean?.list ?: emptyList()
            val picked = list.filter { it.type == 3 && it.status == 1 && !it.info.isBlank() }
            val pool = picked.ifEmpty { list.filter { it.type == 3 && (it.status == 0 || it.status == 1) && !it.info.isBlank() } }
            when (pool.size) {
                0 -> null
                1 -> pool[0].info
                else -> pool.shuffled().firstOrNull()?.info
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Send greeting to uids.
     */
    fun sendGroupGreeting(
        uids: List<Long>,
        greetingText: String? = null,
        materialToken: String? = null,
        sourceTsMs: Long? = null,
        notifyKey: String = "",
        callback: (SendResult) -> Unit
    ) {
        // An empty list is rejected synchronously with success false and null code and data.
        if (uids.isEmpty()) {
            callback(SendResult(false, null, "uids\u4e3a\u7a7a", null))
            return
        }
        scope.launch {
            // scene is fixed. sourceTs is added only when positive, and greetingText and
            // materialToken only when non-blank.
            val bean = repository.callApi(HashMap<String, Any>().apply {
                put("uids", uids)
                put("scene", "online_notify")
                if (sourceTsMs != null && sourceTsMs > 0L) {
                    put("sourceTs", sourceTsMs)
                }
                if (!greetingText.isNullOrBlank()) {
                    put("greetingText", greetingText)
                }
                if (!materialToken.isNullOrBlank()) {
                    put("materialToken", materialToken)
                }
            }, notifyKey)

            val data = bean?.data as? Map<*, *>
            // sent may be a number or a string; for example, "3.0" gives 3, while a null or
            // unparsable value counts as 0.
            val sent = when (val v = data?.get("sent")) {
                is Number -> v.toInt()
                else -> v?.toString()?.toDoubleOrNull()?.toInt() ?: 0
            }
            // A 200 code alone is not enough: zero recipients counts as failure.
            val ok = bean != null && bean.code == 200 && sent > 0
            val serverMsg = bean?.msg
            // A non-blank server message other than success is passed through even when ok is
            // true; otherwise ok selects between success and the fixed failure text.
            val messageText = when {
                !serverMsg.isNullOrBlank() && serverMsg != "success" -> serverMsg
                ok -> "success"
                else -> "\u6253\u62db\u547c\u53d1\u9001\u5931\u8d25"
            }
            val result = SendResult(
                success = ok,
                code = bean?.code,
                msg = messageText,
                data = bean?.data
            )
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    /**
     * Truncates loose values: 12.7 or "12.7" gives 12, and null or "abc" gives 0.
     */
    private fun toIntValue(value: Any?): Int {
        return when (value) {
            is Number -> value.toInt()
            null -> 0
            else -> value.toString().toDoubleOrNull()?.toInt() ?: 0
        }
    }
}
