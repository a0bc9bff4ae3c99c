package unnamed

/** Posted on EventBus when the self-IM connection of ownerUid changes its verified device (RetireEventFactory). */
class RetireEvent(val ownerUid: Long, val deviceId: String?)
