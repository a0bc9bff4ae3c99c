package unnamed

/** Posted on EventBus when the RTC call directory of this user id changes. */
class RtcCallDirectoryChangedEvent(val callId: Long)
