package unnamed

/** The server's clock as last seen in a response's timestamp header (TimestampSyncInterceptor). */
object ServerTimeSync {
    /** Server time in ms from the last response that carried it; 0 before any. */
    @Volatile
    @JvmStatic
    var serverTime: Long = 0L

    /** serverTime less the local elapsed-realtime clock at that moment. */
    @Volatile
    @JvmStatic
    var timeOffset: Long = 0L
}
