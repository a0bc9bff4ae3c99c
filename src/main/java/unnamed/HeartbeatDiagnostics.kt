package unnamed

import android.os.SystemClock
import org.json.JSONObject

/**
 * Times the call heartbeats. Each heartbeat opens an observation: its sequence number, the gap
 * since the previous heartbeat and the previous round trip go out with the request (toParams), and
 * the answer is recorded against it: round trip, status and the gap the server measured between
 * heartbeats. Results go to CallDiagnostics. stop() closes the series; results of observations
 * started before it are dropped, and the next heartbeat starts a new series.
 */
class HeartbeatDiagnostics {

    class Observation internal constructor(
        val seq: Int,
        val startedAt: Long,
        val clientGapMs: Long?,
        val previousRttMs: Long?
    ) {
        fun toParams(): Map<String, Any> {
            val params = HashMap<String, Any>()
            params["heartbeatDiagSeq"] = seq
            clientGapMs?.let { params["heartbeatDiagClientGapMs"] = it }
            previousRttMs?.let { params["heartbeatDiagLastRttMs"] = it }
            return params
        }
    }

    private var seq = 0
    private var lastStartedAt: Long? = null
    private var lastRttMs: Long? = null
    private val open = HashSet<Observation>()

    @Synchronized
    fun startObservation(): Observation {
        val now = SystemClock.elapsedRealtime()
        seq += 1
        val observation = Observation(seq, now, lastStartedAt?.let { now - it }, lastRttMs)
        lastStartedAt = now
        open.add(observation)
        return observation
    }

    /** Closes an observation that got no answer: the request failed or was canceled. */
    @Synchronized
    fun finishObservation(observation: Observation, canceled: Boolean) {
        if (!open.remove(observation)) return
        report(observation, if (canceled) "canceled" else "failed", JSONObject())
    }

    @Synchronized
    fun recordResult(
        diagnostics: Observation,
        statusCode: Int,
        responseStatus: Int?,
        responseRecordId: Long?,
        serverHeartbeatDiagGapMs: Long?,
        expectedSuccessCode: Int
    ) {
        if (!open.remove(diagnostics)) return
        val rttMs = SystemClock.elapsedRealtime() - diagnostics.startedAt
        lastRttMs = rttMs
        val payload = JSONObject()
            .put("rttMs", rttMs)
            .put("statusCode", statusCode)
            .put("responseStatus", responseStatus ?: JSONObject.NULL)
            .put("recordId", responseRecordId ?: JSONObject.NULL)
            .put("serverGapMs", serverHeartbeatDiagGapMs ?: JSONObject.NULL)
        // How much longer the server saw between heartbeats than the client took to send them.
        if (serverHeartbeatDiagGapMs != null && diagnostics.clientGapMs != null) {
            payload.put("gapDriftMs", serverHeartbeatDiagGapMs - diagnostics.clientGapMs)
        }
        report(diagnostics, if (statusCode == expectedSuccessCode) "ok" else "error", payload)
    }

    @Synchronized
    fun stop() {
        seq = 0
        lastStartedAt = null
        lastRttMs = null
        open.clear()
    }

    private fun report(observation: Observation, result: String, payload: JSONObject) {
        payload.put("seq", observation.seq)
        observation.clientGapMs?.let { payload.put("clientGapMs", it) }
        CallDiagnostics.report("CALL_HEARTBEAT", result, payload.toString())
    }
}
