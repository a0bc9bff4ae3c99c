package com.torletor.lib_common.selfim

import com.torletor.lib_http.bean.ChatAccostResultBean
import com.torletor.lib_http.bean.SelfImAccostReceiptBean
import com.torletor.lib_http.net.ResultBean.ResponseMsg
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiResult
import unnamed.ApiHolder
import unnamed.AuthenticatedSession
import unnamed.GreetingNotifyStore
import unnamed.KeyValueStore2
import unnamed.UserSession

/**
 * The receipts of accosts sent to many users at once: the task keys still pending are kept per
 * user, and when the app comes back (sync) their receipts are asked for; the finished ones are
 * applied to the accost state, announced once and forgotten.
 */
object SelfImPublicAccostReceipts {
    private const val PENDING_PREFIX = "selfImAccostPendingKeys:"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun isCurrentSession(owner: String, token: String): Boolean =
        owner.isNotBlank() && token.isNotBlank() && owner == UserSession.getUserId() && token == UserSession.getToken()

    fun pendingKeys(owner: String): List<String> =
        KeyValueStore2.getString(PENDING_PREFIX + owner).split(',').filter { it.isNotBlank() }

    @JvmStatic
    fun markTaskKeysPending(owner: String, keys: List<String>) {
        synchronized(lock) {
            KeyValueStore2.putString(PENDING_PREFIX + owner, (pendingKeys(owner) + keys).distinct().joinToString(","))
        }
    }

    @JvmStatic
    fun clearPendingKeys(owner: String, keys: List<String>) {
        synchronized(lock) {
            KeyValueStore2.putString(PENDING_PREFIX + owner, (pendingKeys(owner) - keys.toSet()).joinToString(","))
        }
    }

    /** The receipts of taskKeys, or null when the request fails or the session changed. */
    suspend fun fetchBatchReceipts(owner: String, token: String, taskKeys: List<String>): List<SelfImAccostReceiptBean>? {
        if (!isCurrentSession(owner, token)) return null
        return runCatching {
            val response = ApiHolder.getInstance().fetchBatch(mapOf("taskKeys" to taskKeys), AuthenticatedSession(owner, token))
            if (response.code == 200) response.data else null
        }.getOrNull()?.takeIf { isCurrentSession(owner, token) }
    }

    fun applyConfirmed(owner: String, token: String, receipt: SelfImAccostReceiptBean) {
        ApplyConfirmedCoroutine(owner, token, receipt)()
    }

    /** One accost; when the server answers pending, its task keys wait for their receipts (sync). */
    @Suppress("UNCHECKED_CAST")
    suspend fun chatAccost(map: Map<String, Any>): ResponseMsg<ChatAccostResultBean?> {
        val owner = UserSession.getUserId()
        val response = ApiHolder.getInstance().chatAccost(map, AuthenticatedSession(owner, UserSession.getToken()))
        val data = response.data
        if (response.code == 200 && data != null && data.pending) markTaskKeysPending(owner, data.taskKeys.orEmpty())
        return response as ResponseMsg<ChatAccostResultBean?>
    }

    /** One accost to each of uids in turn, each answer with the uid it went to; a failed request answers -1000. */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryUserStatus(uids: List<String>): List<ApiResult<String, ResponseMsg<ChatAccostResultBean>>> =
        uids.map { uid ->
            val response = try {
                chatAccost(mapOf("toUid" to uid))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResponseMsg<ChatAccostResultBean?>().apply { code = -1000; msg = e.message ?: "" }
            }
            ApiResult(uid, response as ResponseMsg<ChatAccostResultBean>)
        }

    /** Accosts the users of map at once as one batch under notifyKey (SendBatchCoroutine); a non-blank notifyKey goes along with the map. */
    @Suppress("UNCHECKED_CAST")
    suspend fun sendByUids(map: Map<String, Any>, notifyKey: String): ResponseMsg<Any?> =
        SendBatchCoroutine(
            UserSession.getUserId(), UserSession.getToken(),
            if (notifyKey.isBlank()) map else map + ("notifyKey" to notifyKey), notifyKey,
        )() as ResponseMsg<Any?>

    suspend fun sendReceipts(map: Map<String, Any>): ResponseMsg<Any> =
        ApiHolder.getInstance().sendByUids(map, AuthenticatedSession(UserSession.getUserId(), UserSession.getToken()))

    // The batch receipts per "owner:key"; recoveries in flight and the time each may run again, by the same identity.
    private val batches = HashMap<String, SelfImAccostBatchReceipt>()
    val lock = Any()
    val inFlight = HashSet<String>()
    val cooldowns = HashMap<String, Long>()

    /** Sends one batch; any answer is kept as the batch's receipt under sourceKey (sent and skipped from its counts). */
    suspend fun sendBatchRequest(body: Map<String, Any>, sourceKey: String, owner: String, token: String): ResponseMsg<Any> {
        val response = ApiHolder.getInstance().sendByUids(body, AuthenticatedSession(owner, token))
        if (sourceKey.isNotBlank()) {
            val data = response.data as? Map<*, *>
            val sent = (data?.get("sent") as? Number)?.toInt() ?: 0
            val pending = (data?.get("pending") as? Number)?.toInt() ?: 0
            val taskKeys = (data?.get("taskKeys") as? List<*>).orEmpty().map { it.toString() }
            val skipped = ((body["uids"] as? List<*>)?.size ?: 0) - sent - pending
            saveBatchReceipt(owner, token, sourceKey,
                SelfImAccostBatchReceipt(sourceKey, taskKeys, sent, pending, maxOf(skipped, 0), emptyList(), false))
            markTaskKeysPending(owner, taskKeys)
        }
        return response
    }

    /** The current user's batch receipt under key, or null. */
    fun findReceipt(key: String): SelfImAccostBatchReceipt? =
        synchronized(lock) { batches[UserSession.getUserId() + ":" + key] }

    fun saveBatchReceipt(owner: String, token: String, key: String, receipt: SelfImAccostBatchReceipt) {
        if (key.isBlank() || !isCurrentSession(owner, token)) return
        synchronized(lock) { batches["$owner:$key"] = receipt }
    }

    /** Merges receipts into the owner's batches that hold their task keys. */
    fun saveReceipts(owner: String, token: String, receipts: List<SelfImAccostReceiptBean>) {
        if (!isCurrentSession(owner, token)) return
        synchronized(lock) {
            batches.entries.filter { it.key.startsWith("$owner:") }.forEach { it.setValue(it.value.mergeReceipts(receipts)) }
        }
    }

    /** Stores each of the current user's batch states as its greeting notice's status. */
    fun refreshState() {
        val prefix = UserSession.getUserId() + ":"
        val states = synchronized(lock) { batches.filterKeys { it.startsWith(prefix) } }
        states.forEach { (k, batch) -> GreetingNotifyStore.INSTANCE.setStatus(k.removePrefix(prefix), GreetingNotifyStore.statusOf(batch)) }
    }

    /** Asks for the receipts of a batch the app holds no certain receipt for, unless one such query runs or ran in the last 15 s. */
    @JvmStatic
    fun recoverBatch(key: String, peers: List<Long>, sourceTs: Long) {
        val owner = UserSession.getUserId()
        val token = UserSession.getToken()
        val identity = "$owner:$key"
        synchronized(lock) {
            if (identity in inFlight || (cooldowns[identity] ?: 0L) > System.currentTimeMillis()) return
            inFlight.add(identity)
        }
        scope.launch { RecoverForgottenBatchCoroutine(owner, token, peers, sourceTs, key, identity)() }
    }

    @JvmStatic
    fun syncOnResume() {
        sync()
    }

    @JvmStatic
    fun sync() {
        val owner = UserSession.getUserId()
        val token = UserSession.getToken()
        if (!isCurrentSession(owner, token)) return
        val keys = pendingKeys(owner)
        if (keys.isEmpty()) return
        scope.launch {
            val done = fetchBatchReceipts(owner, token, keys)?.filter { !it.pending && it.taskKey in keys }
            if (done.isNullOrEmpty()) return@launch
            withContext(Dispatchers.Main) { RestorePendingCoroutine(owner, token, done)() }
        }
    }
}
