package unnamed

/** SelfRtcIncomingCalls' name for the directory event that RtcCallDirectoryManager posts. */
typealias DirectoryChanged = RtcCallDirectoryChangedEvent

val DirectoryChanged.uid: Long get() = callId
