/*
 * Polls the room's WebRTC statistics for as long as its coroutine runs, timing everything from
 * connectStarted on the elapsed-realtime clock. Each loop pass may request publisher stats and
 * always requests subscriber stats. It then waits 250 ms, or 1000 ms when the connection reports
 * itself degraded. Both callbacks feed the connection's transport tracker, flowTrace and
 * startupTrace, and write periodic log rows. The subscriber callback also logs the chosen
 * transport once and records audio samples for a single registered track. The loop has no exit of
 * its own, and its schedule counters are locals shared with the callbacks.
 */
package com.torletor.lib_rtc

import android.os.SystemClock
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import unnamed.TrackHandle

class ConnectStatsJob(
    private val connectStarted: Long,
    private val startupTrace: MediaStartupTracker,
    private val media: Room,
    private val connection: LiveKitMediaConnection,
    private val flowTrace: RtcStatsReporter,
) {
    suspend fun collectStats() {
        // The first publisher log row is due 1000 ms after connect, and each later one is due 5000
        // ms after the previous row was written.
        var nextPublisherLog = 1000L
        // This starts at 1000 and advances by a fixed 5000, so rows stay on a 1000, 6000, 11000
        // grid. If a callback first arrives at 12000, the next three callbacks each log and step
        // the counter forward until it passes the clock.
        var nextSubscriberSample = 1000L
        // Set while a publisher stats request is in flight, so requests do not pile up.
        val publisherSamplePending = AtomicBoolean(false)
        // Zero makes the first pass request publisher stats immediately.
        var nextPublisherSample = 0L
        while (true) {
            val elapsed = SystemClock.elapsedRealtime() - connectStarted
            // The time test comes first, so the flag is only claimed when a sample is due;
            // compareAndSet skips the request while one is still pending.
            if (elapsed >= nextPublisherSample && publisherSamplePending.compareAndSet(false, true)) {
                // Sample the publisher more often until the first media has been seen.
                val publisherSampleDelay = when {
                    startupTrace.isStartupPending() -> 250L
                    else -> 5000L
                }
                // The next request is scheduled from the request time, not the reply time: at
                // elapsed 1200 with startup pending, the next one is due at 1450.
                nextPublisherSample = SystemClock.elapsedRealtime() - connectStarted + publisherSampleDelay
                media.getPublisherRTCStats { report ->
                    connection.run {
                        // The flag is cleared before the isClosed checks, so a reply that arrives
                        // after closing still frees the next request.
                        publisherSamplePending.set(false)
                        // isClosed is rechecked before each step because the connection can close
                        // between steps.
                        if (!isClosed) {
                            transportTracker.recordTransportState(
                                true,
                                report.statsMap.values.map { RtcStatsReporter.Entry(it.id, it.type, it.members) },
                            )
                        }
                        if (!isClosed) {
                            flowTrace.report(
                                publisher = true,
                                entries = report.statsMap.values.map { RtcStatsReporter.Entry(it.id, it.type, it.members) },
                                muted = mutedProvider(),
                                includeFlow = debugLogging,
                            )
                        }
                        if (!isClosed) {
                            startupTrace.checkFirstMedia(
                                true,
                                report.statsMap.values.map { MediaStartupTracker.Entry(it.type, it.members) },
                            )
                        }
                        if (!isClosed && SystemClock.elapsedRealtime() - connectStarted >= nextPublisherLog) {
                            nextPublisherLog =
                                SystemClock.elapsedRealtime() - connectStarted + 5000L
                            report.statsMap.values.filter {
                                it.type == "outbound-rtp" && (it.members["kind"] == "video" || it.members["mediaType"] == "video")
                            }.forEach { stats -> logStatsRow("publisher", stats.members) }
                            // If there is not exactly one audio outbound-rtp entry, audio is null,
                            // so the counters log -1 and the codec logs "none".
                            val audio = report.statsMap.values.singleOrNull {
                                it.type == "outbound-rtp" && (it.members["kind"] == "audio" || it.members["mediaType"] == "audio")
                            }
                            // Follows the audio entry's codecId to its codec entry and reads that
                            // entry's mimeType.
                            val codec = (report.statsMap[audio?.members?.get("codecId") as? String])?.members?.get("mimeType")
                            // For example, "audio/opus" gives opus, "audio/red" gives red, any
                            // other value gives other, and a missing codec gives none.
                            val mime = if (codec == null) {
                                "none"
                            } else when (codec) {
                                "audio/opus" -> "opus"
                                "audio/red" -> "red"
                                else -> "other"
                            }
                            // This is null, and is logged as such, unless exactly one publication
                            // has the microphone source.
                            val muted = media.localParticipant.trackPublications.values
                                .singleOrNull { it.source == Track.Source.MICROPHONE }
                                ?.muted
                            logLine(
                                "publisher audio " +
                                        "packets=${(audio?.members?.get("packetsSent") as? Number)?.toLong() ?: -1L} " +
                                        "bytes=${(audio?.members?.get("bytesSent") as? Number)?.toLong() ?: -1L} " +
                                        "codec=$mime muted=$muted",
                            )
                        }
                    }
                }
            }
            media.getSubscriberRTCStats { report ->
                connection.run {
                    if (!isClosed) {
                        transportTracker.recordTransportState(
                            false,
                            report.statsMap.values.map { RtcStatsReporter.Entry(it.id, it.type, it.members) },
                        )
                    }
                    if (!isClosed) {
                        flowTrace.report(
                            publisher = false,
                            entries = report.statsMap.values.map { RtcStatsReporter.Entry(it.id, it.type, it.members) },
                            muted = mutedProvider(),
                            includeFlow = debugLogging,
                        )
                    }
                    if (!isClosed) {
                        startupTrace.checkFirstMedia(
                            false,
                            report.statsMap.values.map { MediaStartupTracker.Entry(it.type, it.members) },
                        )
                    }
                    if (!isClosed && SystemClock.elapsedRealtime() - connectStarted >= nextSubscriberSample) {
                        nextSubscriberSample += 5000L
                        report.statsMap.values.filter {
                            it.type == "inbound-rtp" && (it.members["kind"] == "video" || it.members["mediaType"] == "video")
                        }.forEach { stats -> logStatsRow("subscriber", stats.members) }
                    }
                    // The selected transport is logged only once per connection.
                    if (!isClosed && !transportReported.get()) {
                        // Walks from the transport entry to its selected candidate pair, then to
                        // the pair's local candidate, to find the protocol and candidate type.
                        val pair = report.statsMap.values
                            .firstOrNull { it.type == "transport" && it.members["selectedCandidatePairId"] is String }
                            ?.members
                            ?.get("selectedCandidatePairId")
                            .let { report.statsMap[it as? String] }
                        val local = pair?.members?.get("localCandidateId")
                            .let { report.statsMap[it as? String] }
                        // An unknown protocol or candidate type leaves transportReported false, so
                        // the next subscriber reply tries again.
                        val protocol = (local?.members?.get("protocol") as? String)
                            ?.takeIf { it in arrayOf("udp", "tcp") }
                        val candidate = (local?.members?.get("candidateType") as? String)
                            ?.takeIf { it in arrayOf("host", "srflx", "prflx", "relay") }
                        // compareAndSet lets only one callback write the line if two replies get
                        // here at once.
                        if (protocol != null && candidate != null &&
                            transportReported.compareAndSet(false, true)
                        ) {
                            // The round-trip time is read in seconds and kept only in the range 0
                            // to 60; for example, 0.0425 becomes 42 ms, because toLong truncates.
                            // Anything else logs -1.
                            val rtt = (pair?.members?.get("currentRoundTripTime") as? Number)
                                ?.toDouble()
                                ?.takeIf { it.isFinite() && it in 0.0..60.0 }
                                ?.times(1000.0)
                                ?.toLong()
                            logLine(
                                "subscriber transport " +
                                        "protocol=$protocol candidate=$candidate rttMs=${rtt ?: -1L}",
                            )
                        }
                    }
                    // Audio is sampled only when exactly one TrackHandle key is registered. The
                    // registry's lock also guards the label lookup below.
                    val id = synchronized(trackRegistry) {
                        trackRegistry.keys.filterIsInstance<TrackHandle>().singleOrNull()
                    }
                    if (id != null && !isClosed) {
                        val label = synchronized(trackRegistry) { trackLabels[id] }
                        if (label != null) {
                            // buildSnapshot can return null, and only a non-null sample is bound
                            // to the track and recorded.
                            RtcAudioStats.INSTANCE.buildSnapshot(
                                report.statsMap.values.map {
                                    RtcAudioStats.Entry(it.id, it.type, it.members)
                                },
                                label,
                            )?.also { sample ->
                                bindTrack(media, id, sample)
                                metricsSink.record(id, sample)
                            }
                        }
                    }
                }
            }
            // Subscriber stats are requested on every pass, so this delay sets how often they are
            // requested.
            delay(
                if (connection.isDegraded()) {
                    1000L
                } else {
                    250L
                },
            )
        }
    }
}
