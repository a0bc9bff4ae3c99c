/*
 * Caches business presentation data per login owner, keeping one in-memory snapshot backed by a
 * JSON copy in the user session store. current() reads memory first, then the stored copy;
 * install() validates data and writes both. refresh() runs on the main dispatcher, merges
 * concurrent callers into one network fetch and runs their callbacks when it ends. range, options
 * and serverNow all read through current().
 */
package com.torletor.lib_common.commonui.utils

import android.os.SystemClock
import com.google.gson.Gson
import com.torletor.lib_http.bean.BusinessPresentationBean
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.ApiService
import unnamed.ServerUrls
import unnamed.UserSession

/** 经用户、token和环境隔离的业务展示数据缓存 */
object BusinessPresentationStore {
    /**
     * Equality of all three fields decides whether a snapshot or request belongs to the active
     * session, so a token change alone counts as a new owner.
     */
    data class Owner(val uid: String, val token: String, val environment: String)
    /**
     * received is elapsedRealtime when the data was taken in; fresh is true only for data
     * installed in this process, false when reloaded from storage.
     */
    data class Snapshot(
        val owner: Owner,
        val data: BusinessPresentationBean,
        val received: Long,
        val fresh: Boolean,
    )

    private const val ROOT = "app_business_presentation"
    /**
     * Stored strings longer than this are skipped without parsing.
     */
    private const val MAX = 256 * 1024
    private const val ERROR_TTL = 30_000L

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val gson = Gson()
    private val callbacks = mutableListOf<Runnable>()

    @Volatile private var snapshot: Snapshot? = null
    private var request: Job? = null
    private var requestOwner: Owner? = null
    /**
     * Starting at -ERROR_TTL makes elapsedRealtime minus lastStarted at least ERROR_TTL, so the
     * first refresh always fetches.
     */
    private var lastStarted = -ERROR_TTL

    private fun owner() = Owner(UserSession.uid(), UserSession.token(), ServerUrls.environmentName!!)
    /**
     * The token is left out of the key, so a new token for the same uid and environment reloads
     * the same stored entry.
     */
    private fun key(owner: Owner) = "$ROOT|${owner.environment}|${owner.uid}"

    /**
     * Rejects data for another user, a version not exactly 64 characters long, or a non-positive
     * server time.
     */
    private fun valid(owner: Owner, data: BusinessPresentationBean) =
        data.userId.toString() == owner.uid && data.version.length == 64 && data.serverTimeMillis > 0L

    @JvmStatic
    fun current(): BusinessPresentationBean? {
        if (!UserSession.isLoggedIn()) return null
        val current = owner()
        // A snapshot belonging to a different owner is dropped below before the stored copy is
        // tried.
        snapshot?.takeIf { it.owner == current }?.let { return it.data }
        snapshot = null
        try {
            val raw = UserSession.getStringByKey(key(current))
            if (raw.isNotBlank() && raw.length <= MAX) {
                gson.fromJson(raw, BusinessPresentationBean::class.java)?.takeIf { valid(current, it) }?.let {
                    // Reloaded data is marked not fresh, so serverNow ignores it and refresh
                    // fetches again.
                    snapshot = Snapshot(current, it, SystemClock.elapsedRealtime(), false)
                }
            }
        } catch (e: Exception) {
        }
        return snapshot?.data
    }

    @JvmStatic
    fun install(data: BusinessPresentationBean?) {
        data ?: return
        if (!UserSession.isLoggedIn()) return
        val current = owner()
        if (!valid(current, data)) return
        snapshot = Snapshot(current, data, SystemClock.elapsedRealtime(), true)
        UserSession.putString(key(current), gson.toJson(data))
    }

    @JvmStatic
    fun range(name: String, unit: String): ArrayList<String> {
        val profile = current()?.profile ?: return ArrayList()
        val range = when (name) {
            "age" -> profile.age
            "height" -> profile.height
            "weight" -> profile.weight
            else -> return ArrayList()
        }
        // Rejects inverted or wider-than-200 spans and minimums below 18 for age or 1 otherwise;
        // height 150..200 with unit "cm" yields 51 entries "150cm".."200cm".
        if (range.min > range.max || range.max - range.min > 200 || range.min < if (name == "age") 18 else 1) {
            return ArrayList()
        }
        return ArrayList((range.min..range.max).map { "$it$unit" })
    }

    @JvmStatic
    fun options(name: String): ArrayList<String> = ArrayList(current()?.profile?.options?.get(name).orEmpty())

    @JvmStatic
    @JvmOverloads
    fun refresh(onUpdated: Runnable? = null) {
        scope.launch {
            if (!UserSession.isLoggedIn()) return@launch
            val current = owner()
            // An owner change cancels the old fetch, discards its waiting callbacks and resets the
            // throttle.
            if (requestOwner != current) {
                request?.cancel()
                request = null
                requestOwner = current
                callbacks.clear()
                lastStarted = -ERROR_TTL
            }
            if (request?.isActive == true) {
                onUpdated?.let(callbacks::add)
                return@launch
            }
            val cached = snapshot?.takeIf { it.owner == current }
            // With a fresh snapshot, a start at 100000 and now 120000 gives 20000 < 30000, so the
            // callback runs at once and nothing is fetched.
            if (cached?.fresh == true && SystemClock.elapsedRealtime() - lastStarted < ERROR_TTL) {
                onUpdated?.run()
                return@launch
            }
            lastStarted = SystemClock.elapsedRealtime()
            onUpdated?.let(callbacks::add)
            request = scope.launch {
                try {
                    val data = ApiClient.getInstance().fetchPresentation()
                    // The owner is checked again after the suspension, because the login may have
                    // changed meanwhile.
                    if (owner() == current && UserSession.isLoggedIn()) install(data)
                } catch (error: CancellationException) {
                    // Cancellation is rethrown so cancel() takes effect; other failures are
                    // ignored, and callbacks still run in finally.
                    throw error
                } catch (e: Exception) {
                } finally {
                    if (owner() == current && requestOwner == current) {
                        // The list is copied and cleared before running, so callbacks that add
                        // entries do not change the loop.
                        callbacks.toList().also { callbacks.clear() }.forEach(Runnable::run)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun serverNow(): Long? {
        // Called to drop or reload the snapshot for the current owner.
        current()
        return snapshot?.takeIf { it.owner == owner() && it.fresh }?.let {
            // Server time 1000000 received at 5000, read at 8000, gives 1003000.
            it.data.serverTimeMillis + (SystemClock.elapsedRealtime() - it.received).coerceAtLeast(0L)
        }
    }
}
