package unnamed

/**
 * What a media connection has received: the peer's audio and video, the peer's acknowledgements
 * and whether the stream is paused. update answers whether the call counts as publishing.
 */
class StreamState(private val secure: Boolean, private val clock: () -> Long) {
    private var audioAt: Long? = null
    private var frameAt: Long? = null
    private var acknowledgedAt: Long? = null
    private var paused = false
    private var ended = false

    @Synchronized fun markAudio() { audioAt = clock() }

    @Synchronized fun markFrame() { frameAt = clock() }

    /** Records an acknowledgement from the peer; one that came while timing was stale counts as none. */
    @Synchronized fun acknowledge(fresh: Boolean) { acknowledgedAt = if (fresh) clock() else null }

    @Synchronized fun setPaused(value: Boolean) { paused = value }

    /** The peer left: what was heard and seen of it no longer counts. */
    @Synchronized fun setRemotePresent(present: Boolean) { if (!present) { audioAt = null; frameAt = null } }

    @Synchronized fun setRemoteVideo(available: Boolean) { if (!available) frameAt = null }

    @Synchronized fun setRemoteAudio(available: Boolean) { if (!available) audioAt = null }

    /** A measured audio bitrate above zero counts as audio heard. */
    @Synchronized fun reportAudioBitrate(kbps: Int) { if (kbps > 0) audioAt = clock() }

    @Synchronized fun release() { ended = true }

    @Synchronized fun fail() { ended = true }

    /**
     * Publishing: not ended or paused, the aux sender alive on a secure call, timing fresh, the
     * sender acknowledged, audio heard lately and, on a secure call, video frames seen lately.
     */
    @Synchronized
    fun update(auxExpired: Boolean, fresh: Boolean, senderReady: Boolean): Boolean {
        val now = clock()
        return !ended && !paused && fresh && senderReady && (!secure || !auxExpired) &&
            recent(audioAt, now) && recent(acknowledgedAt, now) && (!secure || recent(frameAt, now))
    }

    private fun recent(at: Long?, now: Long): Boolean = at != null && now - at in 0..RECENT_MILLIS

    private companion object {
        const val RECENT_MILLIS = 5_000L
    }
}
