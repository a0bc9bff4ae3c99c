/*
 * Resumes the coroutine that is waiting on a Rust future poll. data is the key of that coroutine's
 * Continuation in the continuation handle map. The entry is removed, so the same key is not
 * resumed from the map again, and is resumed with the poll result byte.
 */
package io.livekit.uniffi;

import kotlin.coroutines.Continuation;
import kotlin.Result;

public final class uniffiRustFutureContinuationCallbackImpl implements UniffiRustFutureContinuationCallback {

    public static final uniffiRustFutureContinuationCallbackImpl INSTANCE = new uniffiRustFutureContinuationCallbackImpl();

    private uniffiRustFutureContinuationCallbackImpl() {
    }

    @Override // io.livekit.uniffi.UniffiRustFutureContinuationCallback
    public void callback(long data, byte pollResult) {
        Byte result = Byte.valueOf(pollResult);
        Continuation<Byte> continuation = (Continuation) RustCallChecker.getContinuationHandleMap().remove(data);
        Result.Companion companion = Result.Companion;
        // Kotlin's Result is an inline class, so passing the boxed byte directly resumes the
        // continuation with a successful value.
        continuation.resumeWith(result);
    }
}
