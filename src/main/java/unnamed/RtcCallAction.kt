package unnamed

import com.torletor.lib_rtc.RtcCallView
import com.torletor.lib_rtc.invalidated
import com.torletor.lib_rtc.state

/** What the call screen does by itself with an incoming call it opens. */
object RtcCallAction {
    /** A call already answered here (CONNECTING, not elsewhere) is acknowledged as soon as its screen opens. */
    fun autoAcknowledges(view: RtcCallView): Boolean = view.state == "CONNECTING" && !view.invalidated
}
