package unnamed

import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The aux side channel of a secure call: each side seals its camera state and the time for the
 * other with AES-GCM under a key drawn from the session's script and descriptor, the two user ids
 * (sender first) as associated data. It expires when nothing was sealed for 5 s, and for good on
 * close.
 */
class RtcAuxVideoContinuation(
    script: ByteArray,
    descriptor: String,
    private val userId: String,
    private val remoteUserId: String,
    private val clock: () -> Long,
) {
    private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").run {
        update(script)
        digest(descriptor.toByteArray())
    }, "AES")
    private val random = SecureRandom()
    private var sealedAt: Long? = null
    private var decoded: Boolean? = null
    private var remoteSealedAt: Long? = null
    private var closed = false

    val isExpired: Boolean
        @Synchronized get() = closed || sealedAt.let { it != null && clock() - it > 5_000L }

    /** The camera state sealed for the peer, or null after close. */
    fun encode(cameraOn: Boolean): ByteArray? = encrypt(cameraOn)

    @Synchronized
    fun encrypt(isCamera: Boolean): ByteArray? {
        if (closed) return null
        val now = clock()
        val nonce = ByteArray(NONCE).also(random::nextBytes)
        val sealed = cipher(Cipher.ENCRYPT_MODE, nonce, userId, remoteUserId)
            .doFinal(ByteBuffer.allocate(9).putLong(now).put(if (isCamera) 1 else 0).array())
        sealedAt = now
        return nonce + sealed
    }

    /** Opens a packet of the peer; true keeps its camera state for decodedValue. */
    @Synchronized
    fun accepts(message: ByteArray): Boolean {
        if (closed || message.size <= NONCE) return false
        val plain = try {
            cipher(Cipher.DECRYPT_MODE, message.copyOf(NONCE), remoteUserId, userId)
                .doFinal(message, NONCE, message.size - NONCE)
        } catch (e: GeneralSecurityException) {
            return false
        }
        if (plain.size != 9) return false
        val sentAt = ByteBuffer.wrap(plain).long
        if (remoteSealedAt.let { it != null && sentAt <= it }) return false
        remoteSealedAt = sentAt
        decoded = plain[8] == 1.toByte()
        return true
    }

    @Synchronized
    fun decodedValue(): Boolean? = decoded

    @Synchronized
    fun close() {
        closed = true
        decoded = null
    }

    private fun cipher(mode: Int, nonce: ByteArray, from: String, to: String): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(mode, key, GCMParameterSpec(128, nonce))
            updateAAD((from + "\n" + to).toByteArray())
        }

    private companion object {
        const val NONCE = 12
    }
}
