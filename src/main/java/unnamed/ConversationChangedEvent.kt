package unnamed

/** A self-IM conversation of ownerUid with peerUid changed by action (ChatMessageDispatcher). */
class ConversationChangedEvent(val ownerUid: Long, val peerUid: Long, val action: String)
