/*
 * Reports whether a media session status is CLOSED or RELEASE_FAILED.
 */
package com.torletor.lib_rtc

internal suspend fun TerminalPhaseCheck(status: RtcMediaSession.Status): Boolean = status.phase == RtcMediaSession.Phase.CLOSED || status.phase == RtcMediaSession.Phase.RELEASE_FAILED
