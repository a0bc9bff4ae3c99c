package unnamed

/** SelfRtcIncomingCalls' name for the directory event that RtcCallDirectoryManager posts. */
typealias DirectoryChanged = RtcCallDirectoryChangedEvent
