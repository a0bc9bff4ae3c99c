package unnamed

/**
 * Makes a RetireEvent only when the owner or its verified device differs from the last event it
 * made, so a steady connection posts nothing and each change posts once.
 */
class RetireEventFactory {
    private var lastOwner = 0L
    private var lastDevice: String? = null

    @Synchronized
    fun create(ownerUid: Long, deviceId: String?): RetireEvent? {
        if (ownerUid == lastOwner && deviceId == lastDevice) return null
        lastOwner = ownerUid
        lastDevice = deviceId
        return RetireEvent(ownerUid, deviceId)
    }
}
