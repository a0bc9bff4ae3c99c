/*
 * Declares setters for a shared key and a base key, which may throw DataTrackError, and a ratchet
 * step. Two calls take a Continuation and return Object, the Kotlin suspend form: one yields the
 * key list, and the other turns an EncryptedPacket into a LocalDataTrack and may throw
 * CryptoException. COMPANION exposes the companion singleton.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import io.livekit.uniffi.LocalDataTrack;
import uniffi.livekit_datatrack.CryptoException;
import uniffi.livekit_datatrack.DataTrackError;

public interface EncryptionKeyProvider {
    public static final Companion COMPANION = Companion.INSTANCE;

    void setSharedKey(byte[] key) throws DataTrackError;

    void setBaseKey(byte[] key) throws DataTrackError;

    Object getKeys(Continuation<? super List<byte[]>> continuation);

    void ratchetKey();

    Object decryptPacket(EncryptedPacket packet, Continuation<? super LocalDataTrack> continuation) throws CryptoException;

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
