package unnamed

/** Names one subscribed track of a media connection by its track id. */
data class TrackHandle(val trackId: String)
