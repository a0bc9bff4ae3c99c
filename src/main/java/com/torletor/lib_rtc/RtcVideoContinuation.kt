package com.torletor.lib_rtc

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The video side channel of a call: numbered packets (a kind byte, the number, the time) signed
 * with HMAC-SHA256 under the session's script over the descriptor, the sender and the receiver.
 * The peer answers each frame packet with an acknowledgement of its number; an acknowledgement
 * counts as fresh for 3 s. Nothing is sent or taken after close.
 */
class RtcVideoContinuation(
    script: ByteArray,
    private val descriptor: String,
    private val userId: String,
    private val remoteUserId: String,
    private val onAcknowledged: () -> Unit,
    private val clock: () -> Long,
) {
    private val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(script, "HmacSHA256")) }
    private var sequence = 0L
    private var acknowledgedAt: Long? = null
    private var acknowledged = 0L
    private var closed = false

    val isAckFresh: Boolean
        @Synchronized get() = !closed && acknowledgedAt.let { it != null && clock() - it in 0..3_000L }

    /** The first packet sent once the peer is present. */
    fun openingMessage(): ByteArray? = nextFrame()

    @Synchronized
    fun nextFrame(): ByteArray? = if (closed) null else seal(FRAME, ++sequence)

    /**
     * Takes a packet of the peer: a frame is answered with its acknowledgement, an acknowledgement
     * of one of ours is recorded. Forged or foreign packets are dropped.
     */
    @Synchronized
    fun respondTo(message: ByteArray): ByteArray? {
        if (closed || message.size != HEADER + MAC_SIZE) return null
        val header = message.copyOf(HEADER)
        if (!sign(remoteUserId, userId, header).contentEquals(message.copyOfRange(HEADER, message.size))) return null
        val packet = ByteBuffer.wrap(header)
        return when (packet.get()) {
            FRAME -> seal(ACK, packet.getLong())
            ACK -> {
                val number = packet.getLong()
                if (number in (acknowledged + 1)..sequence) {
                    acknowledged = number
                    acknowledgedAt = clock()
                    onAcknowledged()
                }
                null
            }
            else -> null
        }
    }

    @Synchronized
    fun close() {
        closed = true
        mac.reset()
    }

    private fun seal(kind: Byte, number: Long): ByteArray {
        val header = ByteBuffer.allocate(HEADER).put(kind).putLong(number).putLong(clock()).array()
        return header + sign(userId, remoteUserId, header)
    }

    private fun sign(from: String, to: String, header: ByteArray): ByteArray {
        mac.update((descriptor + "\n" + from + "\n" + to + "\n").toByteArray())
        return mac.doFinal(header)
    }

    private companion object {
        const val FRAME: Byte = 0
        const val ACK: Byte = 1
        const val HEADER = 17
        const val MAC_SIZE = 32
    }
}
