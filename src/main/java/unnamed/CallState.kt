package unnamed

import com.torletor.lib_rtc.RtcCallView

/** The RTC call directory's state for one user id (RtcCallDirectoryManager). */
data class CallState(
    val callId: Long,
    val enabled: Boolean,
    val members: List<RtcCallView>,
    val label: String = "",
)
