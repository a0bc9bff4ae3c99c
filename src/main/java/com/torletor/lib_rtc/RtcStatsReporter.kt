package com.torletor.lib_rtc

/** The media's WebRTC stats as its trackers read them: one row of a stats report each. */
class RtcStatsReporter {
    class Entry(val rowId: String, val rowType: String, val fieldMap: Map<String, Any?>)
}
