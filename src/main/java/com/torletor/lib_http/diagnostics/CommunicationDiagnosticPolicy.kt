package com.torletor.lib_http.diagnostics

import java.util.Locale

/**
 * The rules CommunicationDiagnostics applies to its stored events: which to keep, which to send
 * next, what an upload answer means, how events are ranked, debounced and named in status keys.
 */
object CommunicationDiagnosticPolicy {

    /** Events older than this are dropped before an upload. */
    const val MAX_AGE_MS = 86_400_000L
    /** At most this many events are kept. */
    const val MAX_PENDING = 500

    /** One stored event: its position in the stored array, owner, time and priority. */
    data class Entry(val index: Int, val owner: Long, val clientTime: Long, val priority: Int)

    /** What to do with an uploaded batch. RETRY keeps it; the others remove it. */
    enum class Upload {
        /** Accepted by the server. */
        ACCEPTED,
        /** Refused for good: dropped. */
        REJECTED,
        /** Not taken now (network, overload, server failure): sent again later. */
        RETRY,
        /** Refused as a batch: dropped, and later batches go one event at a time. */
        ISOLATE
    }

    /**
     * Failures rank 2, media samples 0, everything else 1, so that a full queue or a capped store
     * gives up samples first.
     */
    fun classifyEventForSignal(stage: String?, result: String?, media: Boolean, detailStage: String?): Int = when {
        result == "failed" || stage.orEmpty().contains("FAILED") || detailStage.orEmpty().contains("FAILED") -> 2
        media -> 0
        else -> 1
    }

    /** Keeps events younger than MAX_AGE_MS, at most MAX_PENDING, by priority then newest; in stored order. */
    fun selectRecentIndices(entries: List<Entry>, now: Long): List<Int> =
        entries.filter { now - it.clientTime in 0..MAX_AGE_MS }
            .sortedWith(compareByDescending<Entry> { it.priority }.thenByDescending { it.clientTime })
            .take(MAX_PENDING)
            .map { it.index }
            .sorted()

    /** The owner's next batch: at most limit events, by priority then oldest; in stored order. */
    fun selectIndicesForOwner(entries: List<Entry>, owner: Long, limit: Int): List<Int> =
        entries.filter { it.owner == owner }
            .sortedWith(compareByDescending<Entry> { it.priority }.thenBy { it.clientTime })
            .take(limit.coerceAtLeast(0))
            .map { it.index }
            .sorted()

    /**
     * A 2xx answer with business code 200 is ACCEPTED. No answer body, HTTP 408/429/5xx and
     * business 429/5xx are RETRY. A refused batch of several events is ISOLATE, so the bad one
     * can be found; a refused single event is REJECTED.
     */
    fun resolveUpload(http: Int, business: Int?, accepted: Long?, batchSize: Int): Upload = when {
        http == 408 || http == 429 || http >= 500 -> Upload.RETRY
        http in 200..299 && business == null -> Upload.RETRY
        business == 200 -> Upload.ACCEPTED
        business != null && (business == 429 || business >= 500) -> Upload.RETRY
        batchSize > 1 -> Upload.ISOLATE
        else -> Upload.REJECTED
    }

    /** A count of at most nine digits, or null. */
    fun parseSmallIndex(text: String): Long? =
        if (text.length in 1..9 && text.all { it in '0'..'9' }) text.toLong() else null

    /** AREA_STAGE_EXCEPTIONNAME in capitals, at most 64 characters, e.g. UPLOAD_REQUEST_IOEXCEPTION. */
    fun buildErrorKey(area: String, stage: String, throwable: Throwable): String =
        "${area}_${stage}_${throwable.javaClass.simpleName}".uppercase(Locale.ROOT)
            .replace(Regex("[^A-Z0-9_]"), "_").take(64)

    /** The exception's class and the first place it was thrown from. */
    fun describeThrowable(throwable: Throwable): String {
        val frame = throwable.stackTrace.firstOrNull()
        return throwable.javaClass.name + if (frame == null) "" else " at ${frame.className}.${frame.methodName}:${frame.lineNumber}"
    }

    /** True when lastAt lies less than interval before now. */
    fun isWithinWindow(lastAt: Long?, now: Long, interval: Long): Boolean =
        lastAt != null && now - lastAt in 0 until interval

    private fun ids(list: String?): List<String> = list.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** Whether the comma-separated list holds id. */
    fun containsId(list: String?, id: Long): Boolean = id.toString() in ids(list)

    /** The list with id added once. */
    fun withId(list: String?, id: Long): String = (ids(list) + id.toString()).distinct().joinToString(",")

    /** The list without id. */
    fun removeId(list: String?, id: Long): String = ids(list).filter { it != id.toString() }.joinToString(",")
}
