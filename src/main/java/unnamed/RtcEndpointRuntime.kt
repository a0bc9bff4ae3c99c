package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.qcloud.tuikit.tuicallkit.custom.view.RtcCallingActivity
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallLauncher
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallUi
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcIncomingCalls
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_rtc.RtcCallView
import com.torletor.lib_rtc.RtcPublicCallClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The self-RTC endpoint of one call, owned by the activity that places or answers it. It stays
 * current while the user, token and verified self-IM device that it was made for are unchanged
 * and it has not been released.
 */
class RtcEndpointRuntime(val activity: Activity) {
    private val ownerUid = UserSession.getUserId()
    private val ownerToken = UserSession.getToken()
    private val ownerDevice = SelfImConnectionManager.instance.getVerifiedDeviceId()

    @Volatile
    private var released = false

    private val client by lazy {
        RtcPublicCallClient(ownerUid.toLong(), ApiTransport, ::sessionCurrent, System::currentTimeMillis)
    }

    fun sessionCurrent(): Boolean =
        !released && ownerDevice != null &&
            UserSession.getUserId() == ownerUid && UserSession.getToken() == ownerToken &&
            SelfImConnectionManager.instance.getVerifiedDeviceId() == ownerDevice

    fun isCurrent(): Boolean = sessionCurrent()

    /** The RTC API client of this endpoint; its requests fail once the runtime is no longer current. */
    internal fun client(): RtcPublicCallClient = client

    /** Where this endpoint's call control requests go (the app's API). */
    internal fun transport(): Transport = ApiTransport

    /**
     * Prepares the endpoint with the server and registers the call capabilities while `ready`
     * waits for the caller's own checks; the runtime must still be the directory's current one.
     */
    suspend fun prepare(
        endpoint: String,
        capabilities: Map<String, Any>,
        current: RtcEndpointRuntime,
        ready: suspend () -> Boolean
    ): RtcEndpointRuntime {
        check(current === this && sessionCurrent() && endpoint == ownerDevice)
        checkNotNull(client.prepare(endpoint)) { "RTC endpoint unavailable" }
        checkNotNull(client.registerCapabilities(capabilities)) { "RTC capabilities refused" }
        check(ready() && sessionCurrent())
        return this
    }

    /**
     * Hands the confirmed incoming call over to a new call UI. Returns whether the UI took the
     * runtime; a runtime that is no longer current is not handed over.
     */
    /** Prepares this runtime's endpoint, the owner's, for an incoming invitation to it (SelfRtcIncomingCallsPresent). */
    suspend fun prepare(owner: SelfRtcIncomingCalls.Owner, ticket: InvitationGate.Ticket) {
        check(owner.endpoint == ownerDevice && ticket.session().invitation().endpoint() == UserSession.getEndpoint())
        checkNotNull(client.prepare(owner.endpoint)) { "RTC endpoint unavailable" }
    }

    suspend fun enterExclusiveCommunication(
        ticket: InvitationGate.Ticket,
        confirmed: suspend () -> RtcCallView
    ): Boolean {
        check(ticket.session().expiresAt() > System.currentTimeMillis())
        val confirmedView = confirmed()
        // The invitation as this runtime's endpoint, prepared for it, sees it.
        val view = client.incoming()?.singleOrNull { it.owner.callId == confirmedView.owner.callId } ?: return false
        if (!sessionCurrent()) return false
        return withContext(Dispatchers.Main) {
            val ui = SelfRtcCallUi.open(activity as FragmentActivity, this@RtcEndpointRuntime, view, SelfRtcCallLauncher.capabilities)
            RtcCallingActivity.start(activity, ui.peer)
            true
        }
    }

    fun release() {
        released = true
    }

    fun close() {
        release()
        if (RtcCallDirectoryManager.activeSessionIfReady() === this) RtcCallDirectoryManager.setActiveSession(null)
    }

    companion object {
        /** A runtime for answering the invitation of `ticket` in `activity`, prepared on its endpoint. */
        suspend fun create(activity: FragmentActivity, ticket: InvitationGate.Ticket): RtcEndpointRuntime {
            val runtime = RtcEndpointRuntime(activity)
            val endpoint = checkNotNull(runtime.ownerDevice) { "RTC signaling unavailable" }
            check(ticket.session().invitation().endpoint() == UserSession.getEndpoint())
            checkNotNull(runtime.client.prepare(endpoint)) { "RTC endpoint unavailable" }
            return runtime
        }
    }

    /** Posts RTC API requests as JSON to the app's API base and returns the reply's data object. */
    private object ApiTransport : Transport {
        override suspend fun send(path: String, body: Map<String, Any?>): Map<String, Any?> =
            withContext(Dispatchers.IO) {
                val retrofit = RetrofitProvider.publicRetrofit()
                val request = Request.Builder().url(retrofit.baseUrl().resolve(path)!!)
                    .post(Gson().toJson(body).toRequestBody("application/json".toMediaType())).build()
                retrofit.callFactory().newCall(request).execute().use { response ->
                    check(response.isSuccessful) { "RTC request failed ${response.code}" }
                    val reply: Map<String, Any?> = Gson().fromJson(
                        response.body!!.string(), object : TypeToken<Map<String, Any?>>() {}.type
                    )
                    @Suppress("UNCHECKED_CAST")
                    (reply["data"] as? Map<String, Any?>) ?: error("RTC reply without data")
                }
            }
    }
}

/** A runtime whose endpoint is prepared for a dial (dialPrepareStep). */
typealias PreparedEndpoint = RtcEndpointRuntime
