package unnamed

/** Trace of the male register gift: the popup took the user's pending flag (MaleRegisterGiftDialog). */
object MaleRegisterGiftEvents {
    @JvmStatic
    fun onPendingConsumed(uid: String?) {
        Logger4.log("MaleRegisterGift", "pending_consumed|uid=$uid")
    }
}
