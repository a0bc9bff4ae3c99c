package unnamed

import android.content.Context
import android.util.AtomicFile
import com.torletor.lib_rtc.RtcIdentityStore
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Makes RtcTrustDialogs' TrustStore for the signed-in user: its owner card is this device's RTC
 * identity (lib_rtc's RtcIdentityStore for the user, its signer's fingerprint), its records are kept
 * in a file of the no-backup folder, and it stays usable while isAvailable holds.
 */
internal class TrustStoreFactory(
    private val context: Context,
    private val ownerUid: Long,
    private val isAvailable: () -> Boolean,
) {
    fun create(): TrustStore {
        val identity = RtcIdentityStore(context, ownerUid)
        val file = AtomicFile(File(context.applicationContext.noBackupFilesDir, "rtc-trust-v1-$ownerUid.json"))
        val storage = object : TrustStore.TrustStorage {
            override fun read(): ByteArray? =
                try {
                    file.readFully()
                } catch (missing: FileNotFoundException) {
                    null
                }

            override fun write(bytes: ByteArray) {
                val out = file.startWrite()
                try {
                    out.write(bytes)
                    file.finishWrite(out)
                } catch (error: IOException) {
                    file.failWrite(out)
                    throw error
                }
            }
        }
        return TrustStore(ownerUid, { identity.signer.fingerprint }, storage, isAvailable)
    }
}

/** Closes a dialog's closer, ignoring what closing throws. */
internal fun closeQuietly(closeable: AutoCloseable) {
    try {
        closeable.close()
    } catch (ignored: Exception) {
    }
}
