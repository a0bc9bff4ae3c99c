package com.torletor.lib_rtc

/** A media connection whose capture wishes change over time: RtcMediaSession re-applies capture when its revision moves. */
interface ClockedConnection {
    fun currentRevision(): Long
}
