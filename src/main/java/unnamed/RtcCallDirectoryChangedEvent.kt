package unnamed

/** Posted on EventBus when the RTC call directory of this user id changes. */
class RtcCallDirectoryChangedEvent(val callId: Long) {
    /** The directory is kept per user, so its call id is the user id. */
    val uid: Long get() = callId
}
