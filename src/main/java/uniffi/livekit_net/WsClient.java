/*
 * A WebSocket client that lives in Rust, held by its handle (FfiConverterWsClient lifts even
 * handles to it). Written from its callers: the handle constructor, cloneHandle for lowering,
 * connect, and destroy, which frees the native object through the cleaner once.
 */
package uniffi.livekit_net;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import unnamed.Destroyable;
import unnamed.Handle;
import unnamed.Header3;
import unnamed.NoHandle;
import unnamed.WsClientInterface;

public class WsClient implements AutoCloseable, Destroyable, WsClientInterface {
    public final UniffiCleaner.Cleanable cleanable;
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    public final long handle;

    /**
     * The cleaner task captures the handle parameter, not this; capturing the object would keep it
     * reachable, and the cleaner would never run it before destroy.
     */
    public WsClient(NoHandle noHandle, long handle) {
        this.handle = handle;
        this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, () -> {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_net_fn_free_wsclient(handle, status);
            // A failed free goes through NullRustCallErrorHandler, whose lift frees the error
            // buffer and returns InternalException.
            LivekitNetKt.checkRustCall(NullRustCallErrorHandler.INSTANCE, status);
        });
    }

    public final long cloneHandle() {
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        // The clone is a fresh native handle that the caller hands on, so this object's own handle
        // stays valid for later calls and for the final free.
        long clone = UniffiLib.INSTANCE.uniffi_livekit_net_fn_clone_wsclient(handle, status);
        LivekitNetKt.checkRustCall(NullRustCallErrorHandler.INSTANCE, status);
        return clone;
    }

    @Override
    public Object connect(String url, List<Header3> headers, long timeoutMs, Continuation<? super Handle> continuation)
            throws HttpError {
        // The call returns a future handle at once; the receiver goes in as a clone, and timeoutMs
        // is passed on unchanged.
        long future = UniffiLib.INSTANCE.uniffi_livekit_net_fn_method_wsclient_connect(cloneHandle(),
                StringConverter.INSTANCE.lower(url), PairListConverter.INSTANCE.lower(headers), timeoutMs);
        // uniffiRustCallAsync drives the future with the rust_buffer poll, complete and free
        // functions, lifts the buffer as a Handle record, and maps declared errors through
        // HttpError; the Object return is Kotlin's suspend convention.
        return LivekitNetKt.uniffiRustCallAsync(future, PollRustBufferFn.INSTANCE, CompleteRustBufferFn.INSTANCE,
                FreeRustBufferFn.INSTANCE, FfiConverterRecordHandle.INSTANCE::lift, HttpError.ErrorHandler, (Continuation) continuation);
    }

    @Override
    public void destroy() {
        // compareAndSet lets only the first destroy or close run clean; later calls do nothing.
        if (destroyed.compareAndSet(false, true)) {
            cleanable.clean();
        }
    }

    @Override
    public synchronized void close() {
        destroy();
    }
}
