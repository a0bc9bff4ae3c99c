/*
 * Merges overlapping requests for a fresh user signature into one background fetch. Each caller
 * queues a callback, and only a call that finds no refresh running launches the coroutine. The
 * fetched value is trimmed and stored under a key. Every queued callback then gets either the new
 * signature or an error on the main thread. Callers and the coroutine share the atomic flag and
 * the copy-on-write callback list.
 */
package unnamed

import com.torletor.lib_common.commonbase.utils.getDefaultScope
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

internal object IMUserSigRefresher {
    const val TAG = "IMUserSigRefresher"
    /**
     * compareAndSet on this flag lets only one fetch run at a time; it is cleared before callbacks
     * are snapshotted.
     */
    private val refreshing = AtomicBoolean(false)
    private val callbacks = CopyOnWriteArrayList<Callback>()

    interface Callback {
        fun onSuccess(sig: String)
        fun onError(code: Int, message: String)
    }

    @JvmStatic
    fun refreshUserSig(callback: Callback?) {
        // A null callback still starts a refresh but receives no result.
        if (callback != null) {
            callbacks.add(callback)
        }
        if (!refreshing.compareAndSet(false, true)) {
            Logger.info(TAG, "refresh skip: already running")
            return
        }

        getDefaultScope().launch {
            var newSig: String? = null
            // This code stays -1 on every failure; only the message tells an empty result apart
            // from an exception.
            var errorCode = -1
            var errorMessage = "刷新UserSig失败"
            try {
                val fetched = ApiHolder.instance.fetchUserSig()
                val trimmed = fetched.trim()
                if (trimmed.isNotEmpty()) {
                    KeyValueStore2.put("userLocal_UserSig", trimmed)
                    newSig = trimmed
                    Logger.info(TAG, "refresh success, sigPrefix=${truncateSig(trimmed)}")
                } else {
                    errorMessage = "刷新UserSig为空"
                    Logger.warn(TAG, "refresh failed: empty sig")
                }
            } catch (e: Exception) {
                val msg = e.message
                // Falls back to the exception's class name when its message is null or blank.
                errorMessage = if (msg.isNullOrBlank()) {
                    "刷新UserSig异常(${e.javaClass.simpleName})"
                } else {
                    msg
                }
                Logger.error(TAG, "refresh failed: $errorMessage", e.stackTraceToString())
            }
            // Hand the result to every callback queued while this refresh was running
            refreshing.set(false)
            val snapshot = ArrayList(callbacks)
            // Only the snapshotted callbacks are removed, so callbacks queued afterwards belong to
            // the next refresh.
            snapshot.forEach { callbacks.remove(it) }
            ThreadExecutors.postOnMainThread {
                if (newSig != null) {
                    // newSig is a captured var, so it needs the non-null assertion inside the
                    // lambda.
                    snapshot.forEach { it.onSuccess(newSig!!) }
                } else {
                    snapshot.forEach { it.onError(errorCode, errorMessage) }
                }
            }
        }
    }

    private fun truncateSig(sig: String): String {
        // Only a prefix is logged: a 40-character signature logs its first 12 characters.
        val maxLen = 12
        return if (sig.length <= maxLen) sig else sig.substring(0, maxLen)
    }
}
