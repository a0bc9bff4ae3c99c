package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.torletor.lib_http.bean.FateAutoPromptStateBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The candidate core that FateVideoAutoPromptManager's pieces share (CandidatePollingCoroutine,
 * the two interceptors, ShowRescueWhenReadyCoroutine, ...): one candidate-prompt request per
 * signed-in session, the clients its calls go through, and the prompt itself.
 */
class CandidateRequest(val ownerUid: String, val token: String)

/** Holds the one active request: it belongs to the session (uid and token) that opened it. */
class CandidateRepository {
    private var active: CandidateRequest? = null

    /** The signed-in session's request, opened on first use; null when nobody is signed in. */
    @Synchronized
    fun priorityRequest(uid: String, token: String): CandidateRequest? {
        if (uid.isEmpty() || token.isEmpty()) return null
        val current = active
        if (current != null && current.ownerUid == uid && current.token == token) return current
        return CandidateRequest(uid, token).also { active = it }
    }

    @Synchronized
    fun isStillActive(request: CandidateRequest, uid: String, token: String): Boolean =
        active === request && request.ownerUid == uid && request.token == token

    /** A call belongs to the request's session when the session still holds it and the call carries its token. */
    fun isSameSession(request: CandidateRequest, currentUid: String, currentToken: String, headerToken: String?): Boolean =
        isStillActive(request, currentUid, currentToken) && (headerToken == null || headerToken == request.token)

    @Synchronized
    fun clearRequest(request: CandidateRequest) {
        if (active === request) active = null
    }
}

private val repository = CandidateRepository()
private val mainRepository = MainRepository()
private val handler = Handler(Looper.getMainLooper())
private val candidateScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

fun candidateRepository(): CandidateRepository = repository

fun mainRepository(): MainRepository = mainRepository

fun mainHandler(): Handler = handler

fun isCandidateActive(request: CandidateRequest): Boolean =
    repository.isStillActive(request, UserSession.userId(), UserSession.userToken())

/** Candidates are polled only while a page of the app is in the foreground. */
fun isPollingEnabled(): Boolean = FateVideoAutoPromptManager.currentActivity() != null

private fun apiWith(interceptor: Interceptor): ApiHolder {
    val base = RetrofitProvider.publicRetrofit()
    val client = (base.callFactory() as OkHttpClient).newBuilder().addInterceptor(interceptor).build()
    return base.newBuilder().client(client).build().create(ApiHolder::class.java)
}

/** The client for the request's polls: a call whose session changed fails before it is sent. */
fun apiFor(request: CandidateRequest): ApiHolder = apiWith(CandidatePollInterceptor(request))

/** Reports a prompt event (BEGIN with the lease asked for, SHOWN) and returns the server's answer; null when it failed. */
suspend fun requestState(
    request: CandidateRequest,
    event: String,
    leaseId: String,
    sessionId: String? = null,
    attempt: Long? = null
): FateAutoPromptStateBean? {
    val params = hashMapOf<String, Any?>("protocolVersion" to 1, "ownerUid" to request.ownerUid, "event" to event, "leaseId" to leaseId)
    sessionId?.let { params["sessionId"] = it }
    attempt?.let { params["attempt"] = it }
    return try {
        apiWith(CandidateRequestInterceptor(request)).autoCandidatePromptState(params)
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (_: Exception) {
        null
    }
}

/** The foreground page a prompt for this candidate may open on, while the request is active and the call can be placed. */
fun resolveActivity(
    request: CandidateRequest,
    bean: UserMainInfoResBean,
    packetSocketReady: Boolean,
    hostedPcOnline: Boolean
): Activity? {
    if (!isCandidateActive(request) || bean.id <= 0L || (!packetSocketReady && !hostedPcOnline)) return null
    return FateVideoAutoPromptManager.currentActivity()
}

/** The prompt: a video call to the candidate, applied for with the prompt's source as its call source. */
fun showPrompt(activity: Activity, user: UserMainInfoResBean, source: String, sessionId: String) {
    CallHelper.startCall(activity, user.id.toString(), source, user.userName, user.avatar)
}

/** Waits (up to 20 s) for a page the prompt can open on, then runs the lease and shows it. */
fun scheduleRescue(
    user: UserMainInfoResBean,
    request: CandidateRequest,
    callSource: String,
    hostedPcOnline: Boolean,
    sessionId: String,
    attempt: Long
) {
    candidateScope.launch {
        val until = SystemClock.elapsedRealtime() + 20_000L
        var activity = resolveActivity(request, user, false, hostedPcOnline)
        while (activity == null && isCandidateActive(request) && SystemClock.elapsedRealtime() < until) {
            delay(500L)
            activity = resolveActivity(request, user, false, hostedPcOnline)
        }
        if (activity == null) {
            repository.clearRequest(request)
            return@launch
        }
        showRescueWhenReady(callSource, request, sessionId, attempt, user, hostedPcOnline, activity)
    }
}

/** A polled candidate: loads the candidate's profile and schedules the prompt if its deadline has not passed. */
fun postCandidate(
    uid: Long,
    sessionId: String,
    attempt: Long,
    callSource: String,
    hostedPcOnline: Boolean,
    deadlineMillis: Long
) {
    val request = repository.priorityRequest(UserSession.userId(), UserSession.userToken()) ?: return
    candidateScope.launch {
        val user: UserMainInfoResBean? = mainRepository.getUserHomeByUid(hashMapOf<String, Any>("id" to uid))
        if (user == null || !isCandidateActive(request) || SystemClock.elapsedRealtime() >= deadlineMillis) return@launch
        scheduleRescue(user, request, callSource, hostedPcOnline, sessionId, attempt)
    }
}
