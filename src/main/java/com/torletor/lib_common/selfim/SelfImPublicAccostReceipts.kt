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
        KeyValueStore2.putString(PENDING_PREFIX + owner, (pendingKeys(owner) + keys).distinct().joinToString(","))
    }

    @JvmStatic
    fun clearPendingKeys(owner: String, keys: List<String>) {
        KeyValueStore2.putString(PENDING_PREFIX + owner, (pendingKeys(owner) - keys.toSet()).joinToString(","))
    }

    /** The receipts of taskKeys, or null when the request fails or the session changed. */
    suspend fun fetchBatchReceipts(owner: String, token: String, taskKeys: List<String>): List<SelfImAccostReceiptBean>? {
        if (!isCurrentSession(owner, token)) return null
        return runCatching {
            val response = ApiHolder.getInstance().accostStatus(mapOf("taskKeys" to taskKeys), AuthenticatedSession(owner, token))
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

    /** Accosts the users of map at once; a non-blank notifyKey goes along with the map. */
    @Suppress("UNCHECKED_CAST")
    suspend fun sendByUids(map: Map<String, Any>, notifyKey: String): ResponseMsg<Any?> =
        sendReceipts(if (notifyKey.isBlank()) map else map + ("notifyKey" to notifyKey)) as ResponseMsg<Any?>

    suspend fun sendReceipts(map: Map<String, Any>): ResponseMsg<Any> =
        ApiHolder.getInstance().fetchBatch(map, AuthenticatedSession(UserSession.getUserId(), UserSession.getToken()))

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
