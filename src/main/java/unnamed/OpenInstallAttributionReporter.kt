/*
 * Reports install-attribution data cached in KeyValueStore2 to the backend once per logged-in uid.
 * tryBindIfPending runs cheap checks on the caller's thread, then launches a coroutine in which
 * bindInternal repeats them while holding bindMutex. buildAttributionMap sends the raw channel,
 * data and scene, plus fields picked from the data JSON and a platform normalised by
 * resolvePlatform. The pending flag is cleared on a successful send, when this uid is already
 * bound, or when there is nothing to send; a failed send leaves it set so a later call retries.
 */
package unnamed

import com.torletor.lib_common.commonbase.utils.getDefaultScope
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

// ── OpenInstallAttributionReporter ──
// OpenInstall 归因上报: 若缓存中有待上报的 channel/data/scene,
// 把 channel/campaign/adgroup/creative/clickId/媒体平台拆分后与当前账号 UID 一起上报; 同一 uid 只上报一次.
object OpenInstallAttributionReporter {

    /**
     * Serialises bindInternal runs, so a second launch sees the pending flag or bound uid written
     * by the first and returns without sending twice.
     */
    private val bindMutex = Mutex()

    @JvmStatic
    // ─── 若缓存了待上报的归因数据,异步上报账号 UID 与归因字段.
    fun tryBindIfPending() {
        // These early returns repeat bindInternal's checks to skip launching a coroutine when
        // nothing can be sent; they do not replace the checks made under the lock.
        if (!KeyValueStore2.getBoolean("openinstall_attr_pending")) return
        val uid = UserSession.getUid().trim()
        val token = UserSession.getToken().trim()
        if (uid.isEmpty() || token.isEmpty()) return
        val lastBoundUid = KeyValueStore2.getString("openinstall_attr_bound_uid")
        if (uid == lastBoundUid) {
            KeyValueStore2.putBoolean("openinstall_attr_pending", false)
            return
        }

        getDefaultScope().launch {
            bindMutex.withLock {
                bindInternal()
            }
        }
    }

    private suspend fun bindInternal() {
        // Checked again because another run may have cleared the flag between launch and getting
        // the lock.
        if (!KeyValueStore2.getBoolean("openinstall_attr_pending")) return

        val uid = UserSession.getUid().trim()
        val token = UserSession.getToken().trim()
        if (uid.isEmpty() || token.isEmpty()) return

        val lastBoundUid = KeyValueStore2.getString("openinstall_attr_bound_uid")
        if (uid == lastBoundUid) {
            KeyValueStore2.putBoolean("openinstall_attr_pending", false)
            return
        }

        val channel = KeyValueStore2.getString("openinstall_attr_channel").trim()
        val data = KeyValueStore2.getString("openinstall_attr_data").trim()
        val scene = KeyValueStore2.getString("openinstall_attr_scene").trim()
        // With neither channel nor data there is nothing to attribute, so pending is dropped
        // instead of retried.
        if (channel.isEmpty() && data.isEmpty()) {
            KeyValueStore2.putBoolean("openinstall_attr_pending", false)
            return
        }

        val request = buildAttributionMap(channel, data, scene)
        if (request.isEmpty()) {
            KeyValueStore2.putBoolean("openinstall_attr_pending", false)
            return
        }

        // The flag is cleared and the uid recorded only after attributionBind returns without
        // throwing, so the bound uid always names an account whose report went through.
        runCatching {
            ApiHolder.getInstance().attributionBind(request)
            KeyValueStore2.putBoolean("openinstall_attr_pending", false)
            KeyValueStore2.putString("openinstall_attr_bound_uid", uid)
            Logger4.info("OpenInstall_attr_bind_ok", "uid=$uid channel=$channel")
        }.onFailure {
            Logger4.error("OpenInstall_attr_bind_err", it.message.orEmpty())
            // 失败时不改 pending.
        }
    }

    private fun buildAttributionMap(
        channel: String,
        data: String,
        scene: String,
    ): Map<String, Any> {
        // Only non-blank values become keys, so the backend never receives empty strings.
        val request = HashMap<String, Any>()
        putIfNotBlank(request, "openinstallChannel", channel)
        putIfNotBlank(request, "openinstallData", data)
        putIfNotBlank(request, "bindScene", scene)

        val parsed = parseData(data)
        // Each list of keys is tried in order and the first non-empty value wins; when data is not
        // a JSON object, every lookup yields "".
        val rawPlatform = optFirstString(parsed, "adPlatform", "platform", "media", "source", "comeFrom", "utm_source")
        val platform = resolvePlatform(rawPlatform, channel)
        val adChannelCode = optFirstString(parsed, "adChannelCode", "channelCode", "channel", "subChannel")
        val campaignId = optFirstString(parsed, "campaignId", "campaign_id", "campaign")
        val adgroupId = optFirstString(parsed, "adgroupId", "adgroup_id", "adGroupId")
        val creativeId = optFirstString(parsed, "creativeId", "creative_id")
        val clickId = optFirstString(parsed, "clickId", "click_id", "clid", "callback")

        putIfNotBlank(request, "adPlatform", platform)
        // When the JSON has no channel code, the raw channel string is used instead.
        putIfNotBlank(request, "adChannelCode", adChannelCode.ifBlank { channel })
        putIfNotBlank(request, "marketChannel", UserSession.getMarketChannel().trim())
        putIfNotBlank(request, "campaignId", campaignId)
        putIfNotBlank(request, "adgroupId", adgroupId)
        putIfNotBlank(request, "creativeId", creativeId)
        putIfNotBlank(request, "clickId", clickId)
        return request
    }

    // 统一把不同投放 SDK 传回的媒体/来源字段收敛到 douyin / kuaishou / toutiao;未知来源不上传.
    private fun resolvePlatform(platform: String, channel: String): String {
        // The channel is the fallback source. For example, platform "" and channel "DY_spring"
        // become "dy_spring", split to "dy", and resolve to "douyin".
        val raw = platform.ifBlank { channel }.lowercase(Locale.ROOT)
        if (raw.isBlank()) return ""
        // The fallback to raw only matters for inputs made of separators, such as "_", which then
        // match nothing and give "".
        val firstPart = raw.split("_", ":", "-", "/", "|", ".").firstOrNull { it.isNotBlank() } ?: raw

        // Branches are tried in order, so a first part that contains both "douyin" and "toutiao"
        // resolves to "douyin"; the two-letter codes must match exactly, while the other words
        // match as substrings.
        return when {
            firstPart == "dy" ||
                firstPart.contains("douyin") ||
                firstPart.contains("抖音") ||
                firstPart.contains("oceanengine") -> "douyin"
            firstPart == "ks" ||
                firstPart.contains("kuaishou") ||
                firstPart.contains("快手") -> "kuaishou"
            firstPart == "tt" ||
                firstPart.contains("toutiao") ||
                firstPart.contains("头条") -> "toutiao"
            else -> ""
        }
    }

    private fun parseData(data: String): JSONObject? {
        if (data.isBlank()) return null
        val trimmed = data.trim()
        // Only text that looks like a JSON object is parsed; a malformed object is caught and
        // treated like no data.
        if (!trimmed.startsWith("{")) return null
        return runCatching { JSONObject(trimmed) }.getOrNull()
    }

    private fun putIfNotBlank(target: MutableMap<String, Any>, key: String, value: String?) {
        if (!value.isNullOrBlank()) {
            target[key] = value
        }
    }

    private fun optFirstString(json: JSONObject?, vararg keys: String): String {
        json ?: return ""
        keys.forEach { key ->
            val value = json.optString(key).trim()
            if (value.isNotEmpty()) return value
        }
        return ""
    }

}
