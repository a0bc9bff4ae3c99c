package com.torletor.lib_rtc

/** The media's WebRTC stats as its trackers read them: one row of a stats report each. */
class RtcStatsReporter {
    class Entry(val rowId: String, val rowType: String, val fieldMap: Map<String, Any?>)

    private val flowBytes = LongArray(2)

    /** The side's RTP byte count of its latest report; kept only with includeFlow and while not muted. */
    @Synchronized
    fun report(publisher: Boolean, entries: List<Entry>, muted: Boolean, includeFlow: Boolean) {
        if (!includeFlow || muted) return
        val key = if (publisher) "bytesSent" else "bytesReceived"
        flowBytes[if (publisher) 0 else 1] = entries.filter { it.rowType.endsWith("bound-rtp") }
            .sumOf { (it.fieldMap[key] as? Number)?.toLong() ?: 0L }
    }
}
