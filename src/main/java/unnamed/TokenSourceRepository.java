package unnamed;

import io.livekit.uniffi.ClientException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TokenSourceRepository {
    /**
     * COMPANION always refers to the one shared Companion instance.
     */
    Companion COMPANION = Companion.INSTANCE;

    Frame getState();

    Object isAvailable(Continuation<? super Boolean> continuation);

    Object storeText(String value, Continuation<? super Unit> continuation) throws ClientException;

    Object clear(Continuation<? super Unit> continuation) throws ClientException;

    Object storeBytes(byte[] value, Continuation<? super Unit> continuation) throws ClientException;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
