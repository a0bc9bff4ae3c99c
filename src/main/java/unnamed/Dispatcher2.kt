/*
 * Fetches the signed-in user's recent chat conversations through Retrofit and hands one chosen
 * conversation to a Java-callable callback. A Session records the uid and token when it is
 * created, then compares them with the live pair from tokenSource before requests and on results.
 * A change of account therefore surfaces as an exception or a skipped callback, not as another
 * account's data. awaitResponse turns Retrofit's enqueue into a suspending call, recent pages
 * through results with SelfImConversations, and latestPeer and latestUnread run recent on the main
 * dispatcher.
 */
package unnamed

import com.google.gson.JsonObject
import com.torletor.lib_http.bean.SelfImSendBean
import com.torletor.lib_http.net.ResultBean.ResponseMsg
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object Dispatcher2 {
    class Session(
        private val uid: String,
        private val token: String,
        private val tokenSource: () -> Pair<String, String>,
    ) {
        /**
         * Records UserSession's values once; each isCurrent call reads them again through
         * currentUidAndToken.
         */
        constructor() : this(UserSession.currentUid(), UserSession.currentToken(), { currentUidAndToken() })

        /**
         * createApi calls requireCurrent, so the first apiService() on a stale session throws
         * IllegalStateException; a Kotlin lazy whose initializer throws stays uninitialized and
         * tries again on the next access.
         */
        private val api = kotlin.lazy { createApi(this) }

        fun apiService() = api.value
        fun currentUid(): String = uid

        /**
         * Only isClosed reads this flag; isCurrent and the request paths do not check it.
         */
        private var closed = false

        /** Marks the session as done; isClosed() reports it. */
        fun close() {
            closed = true
        }

        fun isClosed(): Boolean = closed

        /**
         * uid must parse as a positive Long and the token must be non-empty before the live pair
         * is compared, so uid "0" or "abc" is never current even when it matches.
         */
        fun isCurrent(): Boolean {
            val parsedUid = uid.toLongOrNull()
            return parsedUid != null && parsedUid > 0 && token.isNotEmpty() &&
                tokenSource.invoke() == (uid to token)
        }


        /**
         * The isActive guards ignore callbacks after cancellation. onReady resumes with
         * hasPeerBootstrap only if the session is still current, and otherwise throws
         * IllegalStateException; onUnavailable throws IOException.
         */
        suspend fun awaitAvailable(): Boolean = suspendCancellableCoroutine { cont ->
            Environment2.requestConfig(object : Environment2.ConfigCallback {
                override fun onReady(hasPeerBootstrap: Boolean) {
                    if (!cont.isActive) return
                    if (isCurrent()) cont.resume(hasPeerBootstrap)
                    else cont.resumeWithException(IllegalStateException("聊天账号已变化"))
                }

                override fun onUnavailable() {
                    if (cont.isActive) cont.resumeWithException(
                        IOException("聊天服务配置暂不可用")
                    )
                }
            })
        }

        fun requireCurrent() {
            check(isCurrent()) { "聊天账号已变化" }
        }

        /**
         * A non-2xx status, a null body, a body code other than 200 or null data all become
         * IOException, and a transport failure passes its throwable through. Cancelling the
         * coroutine cancels the Retrofit call.
         */
        suspend fun <T> awaitResponse(call: Call<ResponseMsg<T>>): T {
            requireCurrent()
            return suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation { call.cancel() }
                call.enqueue(object : Callback<ResponseMsg<T>> {
                    override fun onResponse(
                        call: Call<ResponseMsg<T>>,
                        response: Response<ResponseMsg<T>>,
                    ) {
                        if (!cont.isActive) return
                        val body = response.body()
                        if (isCurrent() && response.isSuccessful && body != null && body.code == 200) {
                            val data = body.data
                            if (data != null) {
                                cont.resume(data)
                                return
                            }
                        }
                        cont.resumeWithException(IOException("聊天数据暂不可用"))
                    }

                    override fun onFailure(call: Call<ResponseMsg<T>>, e: Throwable) {
                        if (cont.isActive) cont.resumeWithException(e)
                    }
                })
            }
        }


        /**
         * Page 0 is requested with cursor 0,0 and later pages with the state's cursors, 100 items
         * each. Example: with minimumSentAtMillis 1000, a cursor of 900 after a page stops the
         * loop, and the filter then drops items sent before 1000. maxPages 0 makes no request.
         */
        suspend fun recent(
            minimumSentAtMillis: Long = 0L, maxPages: Int = 10,
        ): List<SelfImConversations.Conversation> {
            val uid = currentUid().toLong()
            val state = SelfImConversations(uid)
            for (index in 0 until maxPages) {
                val response: JsonObject = awaitResponse(
                    apiService().getRecentConversations(
                        if (index == 0) 0 else state.nextBeforeSentAtMillis,
                        if (index == 0) 0 else state.nextBeforePeerUid, 100,
                    )
                )
                // Checks the account again after resuming, since it may change between the
                // response callback and this point.
                requireCurrent()
                state.mergePage(response, index == 0)
                if (!state.hasMore || (minimumSentAtMillis > 0L
                        && state.nextBeforeSentAtMillis < minimumSentAtMillis)
                ) break
            }
            return state.conversations.filter { it.sentAtMillis >= minimumSentAtMillis }
        }

        /**
         * check throws IllegalStateException unless the id matches, status is "ROUTED" and the
         * sender and receiver are exactly self and peer in some order; the result is true when the
         * peer sent it.
         */
        suspend fun sentByPeer(item: SelfImConversations.Conversation): Boolean {
            val peerUid = item.peerUid
            val messageId = item.lastMessageId
            val status: SelfImSendBean = awaitResponse(apiService().getMessage(messageId))
            requireCurrent()
            val selfUid = currentUid().toLong()
            check(
                status.messageId == messageId && status.status == "ROUTED"
                        && setOf(status.fromUid, status.toUid) == setOf(selfUid, peerUid)
            )
            return status.fromUid == peerUid
        }

        companion object {
            // Returns the current uid and token as a pair.
            fun currentUidAndToken(): Pair<String, String> = UserSession.currentUid() to UserSession.currentToken()

            /**
             * Builds from the shared client with an added interceptor; the cast throws
             * ClassCastException if the call factory is not an OkHttpClient.
             */
            private fun createApi(session: Session): ApiHolder {
                session.requireCurrent()
                val retrofit = checkNotNull(RetrofitProvider.getClientRetrofit())
                // Reuse the shared Retrofit setup, rejecting requests once the session is no longer current.
                val client = (retrofit.callFactory() as OkHttpClient).newBuilder().addInterceptor { chain ->
                    if (session.isCurrent() && chain.request()
                            .header("userToken") == session.token
                    ) chain.proceed(
                        chain.request()
                    ) else throw IOException("chat session changed")
                }.build()
                return retrofit.newBuilder().client(client).build().create(ApiHolder::class.java)
            }
        }
    }

    /**
     * Fetches one page, drops deleted, banned and non-positive peers, then takes the first unread
     * item or else the last one. Any failure other than cancellation yields null, and the callback
     * runs only if the session is still current.
     */
    @JvmStatic
    fun latestPeer(callback: ConversationCallback) {
        val session = Session()
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            val peers = try {
                session.recent(maxPages = 1).filter { !it.peerDeleted && !it.peerBanned && it.peerUid > 0L }
                    .let { items -> items.firstOrNull { it.unreadCount > 0L } ?: items.lastOrNull() }
            } catch (ex: CancellationException) {
                throw ex
            } catch (_: Exception) {
                null
            }
            if (session.isCurrent()) callback.onResult(peers)
        }
    }

    /**
     * Unlike latestPeer, this does not filter on peerUid and gives null when no listed item has
     * unread messages.
     */
    @JvmStatic
    fun latestUnread(callback: ConversationCallback) {
        val session = Session()
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            val item = try {
                session.recent(maxPages = 1)
                    .firstOrNull { it.unreadCount > 0L && !it.peerDeleted && !it.peerBanned }
            } catch (ex: CancellationException) {
                throw ex
            } catch (_: Exception) {
                null
            }
            if (session.isCurrent()) callback.onResult(item)
        }
    }

    interface ConversationCallback {
        fun onResult(conversation: SelfImConversations.Conversation?)
    }
}
