package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.blankj.utilcode.util.AppUtils

/**
 * The server's screenshot policy for the signed-in user (ScreenshotPolicyCoordinator fetches it):
 * kept only while it names this app, this version and the user it was fetched for, valid for
 * validForMillis from the fetch, and fetched again after refreshAfterMillis.
 */
object ScreenshotPolicy {
    /** The user and token a fetch was started for. */
    data class PolicyOwner(val userId: String, val token: String)

    class Policy(
        val owner: PolicyOwner,
        val base: Map<String, Boolean>,
        val allowedPages: Set<String>,
        val validUntil: Long,
    )

    private val handler = Handler(Looper.getMainLooper())
    private val refreshListeners = mutableListOf<() -> Unit>()
    private val refreshTask = Runnable { refreshListeners.toList().forEach { it() } }

    @Volatile
    var policy: Policy? = null
        private set

    fun addRefreshListener(listener: () -> Unit) {
        refreshListeners += listener
    }

    fun currentOwner(): PolicyOwner? {
        val uid = UserSession.getUserId()
        val token = UserSession.getToken()
        return if (uid.isBlank() || token.isBlank()) null else PolicyOwner(uid, token)
    }

    fun isOwnerValid(owner: PolicyOwner?): Boolean = owner != null && owner == currentOwner()

    fun applyPolicy(
        owner: PolicyOwner?,
        started: Long,
        packageName: String?,
        versionName: String?,
        versionCode: Long?,
        userId: String?,
        base: Map<String, Boolean>?,
        allowedPages: Set<String>?,
        validForMillis: Long,
        refreshAfterMillis: Long,
    ) {
        if (owner == null || !isOwnerValid(owner)) return
        if (packageName != AppUtils.getAppPackageName() || versionName != AppUtils.getAppVersionName() ||
            versionCode != AppUtils.getAppVersionCode().toLong() || userId != owner.userId
        ) return
        policy = Policy(owner, base.orEmpty(), allowedPages.orEmpty(), started + validForMillis)
        handler.removeCallbacks(refreshTask)
        if (refreshAfterMillis > 0) {
            handler.postAtTime(refreshTask, started - SystemClock.elapsedRealtime() + SystemClock.uptimeMillis() + refreshAfterMillis)
        }
    }
}
