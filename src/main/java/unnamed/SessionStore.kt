package unnamed

/**
 * Holds the call session a media connection may join and the continuation script that session
 * carries; attach hands the script on, close drops both.
 */
class SessionStore(private var session: Options2?, private var script: ByteArray?) {
    @Synchronized
    fun get(): Options2? = session

    /** Hands the script to onScript at once; nothing is handed after close. */
    fun attach(onScript: (ByteArray) -> Unit) {
        synchronized(this) { script?.copyOf() }?.let(onScript)
    }

    @Synchronized
    fun close() {
        session = null
        script?.fill(0)
        script = null
    }
}
