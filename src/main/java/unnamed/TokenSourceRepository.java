/*
 * Token source contract in Kotlin's compiled suspend form, where each Continuation-taking method
 * returns Object: a validity check, fetch, clear and byte store, plus getSource. COMPANION exposes
 * the lone Companion instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import io.livekit.uniffi.ClientException;

public interface TokenSourceRepository {
    Companion COMPANION = Companion.INSTANCE;

    Frame getSource();

    Object isValid(Continuation<? super Boolean> continuation);

    Object fetch(String value, Continuation<? super Unit> continuation) throws ClientException;

    Object clear(Continuation<? super Unit> continuation) throws ClientException;

    Object store(byte[] value, Continuation<? super Unit> continuation) throws ClientException;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
