package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface EncryptionKeyProvider {
    /**
     * Shared access to the single Companion instance.
     */
    public static final Companion COMPANION = Companion.INSTANCE;

    void setSharedKey(byte[] key);

    void setBaseKey(byte[] key);

    /**
     * Object return plus Continuation is the compiled form of a Kotlin suspend function. The
     * result may come through the continuation instead of the return value.
     */
    Object getKeys(Continuation<? super List<byte[]>> continuation);

    void ratchetKey();

    Object decryptPacket(EncryptedPacket packet, Continuation<? super io.livekit.uniffi.y2> continuation);

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
