package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TokenSourceRepository {
    /**
     * COMPANION always refers to the one shared Companion instance.
     */
    Companion COMPANION = Companion.INSTANCE;

    ds0 getState();

    Object isAvailable(Continuation<? super Boolean> continuation);

    Object storeText(String value, Continuation<? super Unit> continuation);

    Object clear(Continuation<? super Unit> continuation);

    Object storeBytes(byte[] value, Continuation<? super Unit> continuation);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
