/*
 * Wraps a native HTTP client handle and exposes its request method as a Kotlin suspend-style call
 * taking a Continuation. A reference counter starts at 1 for the object's own reference; each call
 * raises it while the handle is in use and lowers it afterward, and destroy drops the object's own
 * count once. Whichever decrement reaches zero runs the registered cleanable, whose action frees
 * the native handle, so a destroy during a running call defers the free until that call finishes.
 * request clones the handle, starts a native future, and hands it to uniffiRustCallAsync together
 * with the poll, complete, free and lift functions.
 */
package uniffi.livekit_net;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.coroutines.Continuation;
import unnamed.Destroyable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.Header3;
import unnamed.HttpClientInterface;
import unnamed.HttpResponse;
import unnamed.Logger6;
import unnamed.NoHandle;
import unnamed.NoHandleMarker;
import unnamed.NullArgumentException;
import kotlin.jvm.internal.InlineMarker;

public class HttpClient implements AutoCloseable, Destroyable, HttpClientInterface {
    public static final Companion COMPANION = new Companion(null);

    public final UniffiCleaner.Cleanable cleanable;
    /**
     * Makes repeated close or destroy calls give up the object's own count only once.
     */
    public final AtomicBoolean destroyed;
    /**
     * Zero means the handle has been released or is being released, and no new call may start.
     */
    public final AtomicLong refCount;
    /**
     * Zero only for objects built with NoHandleMarker, which have no cleanable and cannot clone a
     * handle.
     */
    public final long handle;

    public HttpClient(NoHandle noHandle, long j) {
        this.destroyed = new AtomicBoolean(false);
        this.refCount = new AtomicLong(1L);
        this.handle = j;
        // The cleanup action captures only the handle value, not this object.
        this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new HandleFree(j));
    }

    @Override
    public Object request(HttpMethod httpMethod, String str, List<Header3> list, byte[] bArr, Continuation<? super HttpResponse> continuation) throws HttpError {
        return requestInner(this, httpMethod, str, list, bArr, continuation);
    }

    @Override
    public synchronized void close() {
        destroy();
    }

    @Override
    public void destroy() {
        // A second destroy fails the compareAndSet and does nothing. If a call is running, the
        // count goes from 2 to 1 here, and that call's own decrement to 0 performs the cleanup.
        if (this.destroyed.compareAndSet(false, true) &&
            this.refCount.decrementAndGet() == 0L
        ) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) cleanable.clean();
        }
    }

    /**
     * Runs function1 with a fresh clone of the handle while holding an extra count. It returns
     * null, without calling function1, if the object is destroyed or the counter is at
     * Long.MAX_VALUE.
     */
    public final <R> R withHandle(Function1<? super Long, ? extends R> function1) {
        // Loops because another thread may change the count between get and compareAndSet.
        while (true) {
            long j = this.refCount.get();
            if (j != 0L) {
                // Incrementing Long.MAX_VALUE would wrap to a negative count, so the call is
                // refused instead.
                if (j == Long.MAX_VALUE) {
                    Logger6.log(getClass().getSimpleName() + " call counter would overflow");
                    return null;
                }
                if (this.refCount.compareAndSet(j, 1L + j)) {
                    try {
                        Object invoke = function1.invoke(Long.valueOf(cloneHandle()));
                        InlineMarker.finallyStart(1);
                        // Reaching zero here means destroy ran during the call, so the cleanup
                        // falls to this call.
                        if (this.refCount.decrementAndGet() == 0L) {
                            UniffiCleaner.Cleanable cleanable = this.cleanable;
                            if (cleanable != null) cleanable.clean();
                        }
                        InlineMarker.finallyEnd(1);
                        return (R) invoke;
                    } catch (Throwable th) {
                        InlineMarker.finallyStart(1);
                        // Releases the count on failure as well, so a throwing call cannot keep
                        // the handle alive forever.
                        if (this.refCount.decrementAndGet() == 0L) {
                            UniffiCleaner.Cleanable cleanable2 = this.cleanable;
                            if (cleanable2 != null) cleanable2.clean();
                        }
                        InlineMarker.finallyEnd(1);
                        throw th;
                    }
                }
            } else {
                Logger6.log(getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
        }
    }

    public static final AtomicLong refCountOf(HttpClient httpClient) {
        return httpClient.refCount;
    }

    public static final UniffiCleaner.Cleanable cleanableOf(HttpClient httpClient) {
        return httpClient.cleanable;
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    public final long getHandle() {
        return this.handle;
    }

    /**
     * Uses the same counting loop as withHandle, but a destroyed object makes it throw
     * IllegalStateException instead of returning null. Otherwise it returns whatever
     * uniffiRustCallAsync returns for the continuation.
     */
    public static Object requestInner(HttpClient httpClient, HttpMethod httpMethod, String str, List<Header3> list, byte[] bArr, Continuation<? super HttpResponse> continuation) throws HttpError {
        while (true) {
            long j = refCountOf(httpClient).get();
            if (j != 0) {
                if (j == Long.MAX_VALUE) {
                    Logger6.log(httpClient.getClass().getSimpleName() + " call counter would overflow");
                    return null;
                }
                if (refCountOf(httpClient).compareAndSet(j, 1L + j)) {
                    long requestFuture;
                    try {
                        // Cloning under the raised count means the cleanup cannot run between the
                        // count check and the native call.
                        long clonedHandle = httpClient.cloneHandle();
                        requestFuture = UniffiLib.INSTANCE.uniffi_livekit_net_fn_method_httpclient_request(
                            clonedHandle,
                            ((FfiConverter) FfiConverterHttpMethod.INSTANCE).lower((Object) httpMethod),
                            StringConverter.INSTANCE.lower(str),
                            ((FfiConverter) PairListConverter.INSTANCE).lower((Object) list),
                            ((FfiConverter) ByteArrayConverter.INSTANCE).lower((Object) bArr)
                        );
                    } finally {
                        // The count is released as soon as the native call that starts the future
                        // returns, before the future is awaited below.
                        if (refCountOf(httpClient).decrementAndGet() == 0) {
                            UniffiCleaner.Cleanable cleanableOf = cleanableOf(httpClient);
                            if (cleanableOf != null) cleanableOf.clean();
                        }
                    }
                    // The four function objects poll, complete, free and lift the future by its
                    // handle; error results are routed to HttpError.ErrorHandler.
                    return LivekitNetKt.uniffiRustCallAsync(
                        requestFuture,
                        RustFuturePoll.INSTANCE,
                        RustFutureComplete.INSTANCE,
                        RustFutureFree.INSTANCE,
                        RustFutureLift.INSTANCE,
                        HttpError.ErrorHandler,
                        continuation
                    );
                }
            } else {
                Logger6.log(httpClient.getClass().getSimpleName() + " object has already been destroyed");
                throw new IllegalStateException(httpClient.getClass().getSimpleName() + " object has already been destroyed");
            }
        }
    }

    /**
     * Asks the native side for a new handle to the same client, then checks the call status with
     * NullRustCallErrorHandler.
     */
    public final long cloneHandle() {
        try {
            if (this.handle != 0L) {
                NullRustCallErrorHandler throwErrorHandler = NullRustCallErrorHandler.INSTANCE;
                UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
                long uniffiCloneHandle = UniffiLib.INSTANCE.uniffi_livekit_net_fn_clone_httpclient(
                    this.handle,
                    uniffiRustCallStatus
                );
                LivekitNetKt.checkRustCall(throwErrorHandler, uniffiRustCallStatus);
                return uniffiCloneHandle;
            }
            // A zero handle marks an object with no native client, so there is nothing to clone.
            throw new NullArgumentException("uniffiCloneHandle() called on NoHandle object");
        } catch (Throwable th) {
            // Rethrows any failure unchanged, including the status check's, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds an object with no handle and no cleanable, so destroy and the final count release
     * only change counters.
     */
    public HttpClient(NoHandleMarker noHandleMarker) {
        this.destroyed = new AtomicBoolean(false);
        this.refCount = new AtomicLong(1L);
        this.handle = 0L;
        this.cleanable = null;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public static final class HandleFree implements Runnable {
        public final long handle;

        public HandleFree(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            // A zero handle has no native object to free.
            if (handle == 0L) return;
            NullRustCallErrorHandler throwErrorHandler = NullRustCallErrorHandler.INSTANCE;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            // Frees the native client, then checks the status like any other native call.
            UniffiLib.INSTANCE.uniffi_livekit_net_fn_free_httpclient(this.handle, uniffiRustCallStatus);
            LivekitNetKt.checkRustCall(throwErrorHandler, uniffiRustCallStatus);
        }
    }
}
