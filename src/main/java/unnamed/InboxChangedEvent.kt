package unnamed

import com.torletor.lib_http.bean.SelfImSystemMessageBean

/** Posted when the system inbox of userId changed (ImSystemMessageManager); onlineNotify is the latest online notice in it. */
class InboxChangedEvent(val userId: Long, val onlineNotify: SelfImSystemMessageBean?)
