/*
 * Generated runtime functions of LiveKit's Rust-core bindings, written from their callers: the
 * check of a native call's status, and the await of a Rust future (poll it until ready, then
 * complete, free and lift it). The callers name the one check and the one await under several
 * names; each such name hands on to them.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.Job;
import unnamed.HandleMap;
import unnamed.InternalException;

public final class RustCallChecker {
    /**
     * resumeWith compares each poll result with this byte: a result of 0 makes the waiter complete
     * the future, and any other value, say 1, makes it poll again.
     */
    private static final byte POLL_READY = 0;
    /**
     * Maps the long handle given to each native poll back to the FutureWaiter that made it;
     * FutureWaiter.poll inserts itself here before every poll, so one future can hold several
     * entries over its life.
     */
    private static final HandleMap<Continuation<Byte>> continuationHandleMap = new HandleMap<>();
    /**
     * Stores coroutine Jobs by handle; as a static field, one map serves the whole process and is
     * reached through getForeignFutureHandleMap.
     */
    private static final HandleMap<Job> foreignFutureHandleMap = new HandleMap<>();

    /**
     * Only static members are used, so no instance is ever made.
     */
    private RustCallChecker() {
    }

    /**
     * Returns the same map that FutureWaiter.poll inserts into, so a caller that resolves a handle
     * sees the waiter registered for it.
     */
    public static HandleMap<Continuation<Byte>> getContinuationHandleMap() {
        return continuationHandleMap;
    }

    public static HandleMap<Job> getForeignFutureHandleMap() {
        return foreignFutureHandleMap;
    }

    /**
     * Checks run in a fixed order: success returns at once, an error status is lifted by the given
     * handler and thrown as E, a panic becomes an InternalException, and any other code ends in
     * the last throw. The error buffer goes to liftError untouched.
     */
    public static <E extends Exception> void checkCallStatus(ErrorHandler<E> errorHandler, UniffiRustCallStatus status) throws E {
        if (status.isSuccess()) {
            return;
        }
        if (status.isError()) {
            throw errorHandler.liftError(status.error_buf);
        }
        if (status.isPanic()) {
            // With len 0 the branch reads nothing and throws the fixed "Rust panic" message
            // instead.
            if (status.error_buf.len > 0) {
                // The view starts at offset 0 and spans len bytes, so remaining() equals len and
                // the whole message is copied.
                ByteBuffer buffer = status.error_buf.asByteBuffer();
                byte[] message = new byte[buffer.remaining()];
                buffer.get(message);
                // The bytes are copied out before this free because the view aliases the native
                // memory that the free releases.
                RustBuffer.Companion.free(status.error_buf);
                throw new InternalException(new String(message, StandardCharsets.UTF_8));
            }
            throw new InternalException("Rust panic");
        }
        // Any status that none of the three predicates accepts ends here, with its raw code in the
        // message.
        throw new InternalException("Unknown rust call status: " + status.code);
    }

    /**
     * Starts a waiter that polls the future at once, then returns COROUTINE_SUSPENDED so the
     * calling suspend function suspends. The value or failure reaches the caller later through
     * continuation.resumeWith. The type parameter F is not used in the body.
     */
    public static <T, F, E extends Exception> Object rustCallAsync(long future, Function3 poll, Function2 complete,
            Function1 free, Function1 lift, ErrorHandler<E> errorHandler, Continuation<? super T> continuation) {
        new FutureWaiter<T, F, E>(future, poll, complete, free, lift, errorHandler, continuation).poll();
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /**
     * Same as checkCallStatus, as are checkCall and checkStatus below; all three pass their
     * arguments through unchanged.
     */
    public static <E extends Exception> void check(ErrorHandler<E> errorHandler, UniffiRustCallStatus status) throws E {
        checkCallStatus(errorHandler, status);
    }

    public static <E extends Exception> void checkCall(ErrorHandler<E> errorHandler, UniffiRustCallStatus status) throws E {
        checkCallStatus(errorHandler, status);
    }

    public static <E extends Exception> void checkStatus(ErrorHandler<E> errorHandler, UniffiRustCallStatus status) throws E {
        checkCallStatus(errorHandler, status);
    }

    /**
     * Same as rustCallAsync, as are the four names after it, uniffiTraitInterfaceCallWithError
     * included, which also just awaits a Rust future.
     */
    public static <T, F, E extends Exception> Object awaitFuture(long future, Function3 poll, Function2 complete,
            Function1 free, Function1 lift, ErrorHandler<E> errorHandler, Continuation<? super T> continuation) {
        return rustCallAsync(future, poll, complete, free, lift, errorHandler, continuation);
    }

    public static <T, F, E extends Exception> Object awaitRustFuture(long future, Function3 poll, Function2 complete,
            Function1 free, Function1 lift, ErrorHandler<E> errorHandler, Continuation<? super T> continuation) {
        return rustCallAsync(future, poll, complete, free, lift, errorHandler, continuation);
    }

    public static <T, F, E extends Exception> Object callAsync(long future, Function3 poll, Function2 complete,
            Function1 free, Function1 lift, ErrorHandler<E> errorHandler, Continuation<? super T> continuation) {
        return rustCallAsync(future, poll, complete, free, lift, errorHandler, continuation);
    }

    public static <T, F, E extends Exception> Object callRustFuture(long future, Function3 poll, Function2 complete,
            Function1 free, Function1 lift, ErrorHandler<E> errorHandler, Continuation<? super T> continuation) {
        return rustCallAsync(future, poll, complete, free, lift, errorHandler, continuation);
    }

    public static <T, F, E extends Exception> Object rustCalls(long future, Function3 poll, Function2 complete,
            Function1 free, Function1 lift, ErrorHandler<E> errorHandler, Continuation<? super T> continuation) {
        return rustCallAsync(future, poll, complete, free, lift, errorHandler, continuation);
    }

    public static <T, F, E extends Exception> Object uniffiTraitInterfaceCallWithError(long future, Function3 poll, Function2 complete,
            Function1 free, Function1 lift, ErrorHandler<E> errorHandler, Continuation<? super T> continuation) {
        return rustCallAsync(future, poll, complete, free, lift, errorHandler, continuation);
    }

    /** Each poll hands the native side a fresh handle of this waiter; the continuation callback resumes it with the poll result. */
    private static final class FutureWaiter<T, F, E extends Exception> implements Continuation<Byte> {
        /**
         * Native future handle, passed unchanged to poll, complete and free.
         */
        private final long future;
        private final Function3 poll;
        private final Function2 complete;
        private final Function1 free;
        private final Function1 lift;
        private final ErrorHandler<E> errorHandler;
        /**
         * The caller's coroutine, resumed with the lifted value or a failure once the future
         * reports ready.
         */
        private final Continuation<? super T> continuation;

        FutureWaiter(long future, Function3 poll, Function2 complete, Function1 free, Function1 lift,
                ErrorHandler<E> errorHandler, Continuation<? super T> continuation) {
            this.future = future;
            this.poll = poll;
            this.complete = complete;
            this.free = free;
            this.lift = lift;
            this.errorHandler = errorHandler;
            this.continuation = continuation;
        }

        /**
         * Each call inserts this waiter into the shared map again, so every retry gives the native
         * side a new handle along with the continuation callback singleton.
         */
        void poll() {
            poll.invoke(future, uniffiRustFutureContinuationCallbackImpl.INSTANCE, continuationHandleMap.insert(this));
        }

        @Override
        public CoroutineContext getContext() {
            // Uses the caller's context, so this waiter runs with the same coroutine context as
            // the code that awaits it.
            return continuation.getContext();
        }

        /**
         * For ready, the order is complete, check, lift, then free, and only then resume. Example:
         * complete returns a value with an error status, checkCallStatus throws, lift is skipped,
         * the failure is kept, the future is freed, and the caller resumes by throwing.
         */
        @Override
        public void resumeWith(Object pollResult) {
            // The boxed poll result is unboxed and compared by value; a not-ready result only
            // re-polls and returns without touching complete or free.
            if ((Byte) pollResult != POLL_READY) {
                poll();
                return;
            }
            Object result;
            try {
                UniffiRustCallStatus status = new UniffiRustCallStatus();
                // complete fills the fresh status, which must be checked before lift runs, so a
                // failed call is never lifted.
                Object value = complete.invoke(future, status);
                checkCallStatus(errorHandler, status);
                result = lift.invoke(value);
            } catch (Throwable e) {
                // Any throwable from complete, the check or lift is wrapped here, so the caller's
                // resumeWith rethrows it at its suspension point.
                result = ResultKt.createFailure(e);
            } finally {
                // Runs on both paths, so the future is freed before the caller resumes; if free
                // itself throws, that exception leaves resumeWith and the continuation is not
                // resumed.
                free.invoke(future);
            }
            // Resuming outside the try keeps exceptions raised by the caller's own resumption from
            // being caught and wrapped as this future's failure.
            continuation.resumeWith(result);
        }
    }
}
