package unnamed

import java.security.MessageDigest

/** The request signature headers: tsign for the timestamp, sign over token, tsign and request id. */
object SignUtils {

    /** SHA-1 hex of the timestamp between the fixed prefix and suffix digits. */
    @JvmStatic
    fun signTimestamp(timestamp: String): String = hex("SHA-1", "111111" + timestamp + "222222")

    /** MD5 hex of token + "champion" + tsign + "r_id" + requestId; a null token counts as "". */
    @JvmStatic
    fun sign(requestId: Int, token: String?, timestamp: String): String =
        hex("MD5", token.orEmpty() + "champion" + signTimestamp(timestamp) + "r_id" + requestId)

    private fun hex(algorithm: String, text: String): String =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray())
            .joinToString("") { String.format("%02x", it.toInt() and 0xff) }
}
