/*
 * Wraps a native connection handle and lets suspending callers close it, send bytes and receive
 * bytes. refCount starts at 1 for the owner's reference. Each call raises it with compareAndSet,
 * clones the handle, starts the native call and lowers it again, and destroy drops the owner's
 * reference once. Whichever decrement reaches 0 calls clean on the cleanable registered with
 * FreeHandleAction. Each async method hands uniffiRustCallAsync a matched set of poll, complete,
 * free and lift functions plus an error handler, or returns null after logging.
 */
package uniffi.livekit_net;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.WsConnectionInterface;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Destroyable;
import kotlin.jvm.functions.Function1;
import unnamed.Logger6;
import unnamed.NoHandle;
import unnamed.NullArgumentException;
import unnamed.Owner;
import kotlin.jvm.internal.InlineMarker;
import kotlin.Unit;

public class WsConnection implements Destroyable, AutoCloseable, WsConnectionInterface {
  public static final Companion Companion = new Companion(null);
  /**
   * Set once by destroy, so the owner's reference is released only one time.
   */
  public final AtomicBoolean destroyed;
  /**
   * A value of 0 means no reference remains, and every accessor then refuses to run.
   */
  public final AtomicLong refCount;
  public final long handle;
  public final UniffiCleaner.Cleanable cleanable;

  /**
   * A NoHandle instance has handle 0 and no cleanable. cloneHandle throws for it, and reaching a
   * count of 0 frees nothing.
   */
  public WsConnection(NoHandle noHandle) {
    this.destroyed = new AtomicBoolean(false);
    this.refCount = new AtomicLong(1);
    this.handle = 0L;
    this.cleanable = null;
  }

  public WsConnection(Owner owner, long handle) {
    this.destroyed = new AtomicBoolean(false);
    this.refCount = new AtomicLong(1);
    this.handle = handle;
    // FreeHandleAction holds only the long handle, so the registered action keeps no reference
    // back to this object.
    this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new FreeHandleAction(handle));
  }

  public final long cloneHandle() {
    try {
      if (this.handle == 0) {
        throw new NullArgumentException("uniffiCloneHandle() called on NoHandle object");
      }
      NullRustCallErrorHandler errorHandler = NullRustCallErrorHandler.INSTANCE;
      UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
      long uniffi_livekit_net_fn_clone_wsconnection = UniffiLib.INSTANCE.uniffi_livekit_net_fn_clone_wsconnection(this.handle, uniffiRustCallStatus);
      LivekitNetKt.checkRustCall(errorHandler, uniffiRustCallStatus);
      return uniffi_livekit_net_fn_clone_wsconnection;
    } catch (Throwable thrown) {
      // Any failure, checked exceptions included, is rethrown unchanged without being declared.
      throw sneakyThrow(thrown);
    }
  }

  /* Holds a reference while the block runs; the native object is freed once the count reaches zero. */
  public final <R> R callWithHandle(Function1<? super Long, ? extends R> block) {
    while (true) {
      long count = this.refCount.get();
      // Returns null after logging rather than throwing, so callers must handle a null result.
      if (count == 0) {
        Logger6.error(((Object) getClass().getSimpleName()) + " object has already been destroyed");
        return null;
      }
      if (count == Long.MAX_VALUE) {
        Logger6.error(((Object) getClass().getSimpleName()) + " call counter would overflow");
        return null;
      }
      // If another thread changed the count since get, compareAndSet fails and the loop reads it
      // again. Example: a count of 1 becomes 2 while the block runs and drops back to 1
      // afterwards.
      if (this.refCount.compareAndSet(count, 1 + count)) {
        try {
          return block.invoke(Long.valueOf(cloneHandle()));
        } finally {
          InlineMarker.finallyStart(1);
          // The count reaches 0 here only after destroy has dropped the owner's reference while
          // the block ran, so the last caller frees the native object.
          if (this.refCount.decrementAndGet() == 0) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) {
                cleanable.clean();
            }
          }
          InlineMarker.finallyEnd(1);
        }
      }
    }
  }

  public final UniffiCleaner.Cleanable getCleanable() {
    return this.cleanable;
  }

  public final long getHandle() {
    return this.handle;
  }

  /**
   * Unlike callWithHandle, this holds the reference only while it clones the handle and starts the
   * native close. The reference is released before the future is awaited.
   */
  public static Object closeAsync(WsConnection wsConnection, Continuation<? super Unit> continuation) {
    while (true) {
      long count = wsConnection.refCount.get();
      if (count == 0L) {
        break;
      }
      if (count == Long.MAX_VALUE) {
        Logger6.error(wsConnection.getClass().getSimpleName().concat(" call counter would overflow"));
        return null;
      }
      if (wsConnection.refCount.compareAndSet(count, 1L + count)) {
        long future;
        try {
          long clonedHandle = wsConnection.cloneHandle();
          future = UniffiLib.INSTANCE.uniffi_livekit_net_fn_method_wsconnection_close(clonedHandle);
        } finally {
          if (wsConnection.refCount.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = wsConnection.cleanable;
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
        // The Void poll, complete and free functions match a future with no result. The RustBuffer
        // set would call the native functions for a different result type.
        Object result = LivekitNetKt.uniffiRustCallAsync(
                future,
                PollVoidFn.INSTANCE,
                CompleteVoidFn.INSTANCE,
                FreeVoidFn.INSTANCE,
                UnitIdentityFn.INSTANCE,
                NullRustCallErrorHandler.INSTANCE,
                continuation);
        // The suspension marker is returned unchanged so the caller suspends. Any other outcome is
        // reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
          return result;
        }
        return Unit.INSTANCE;
      }
    }
    Logger6.error(wsConnection.getClass().getSimpleName().concat(" object has already been destroyed"));
    return null;
  }

  public static Object recvAsync(WsConnection wsConnection, Continuation<? super byte[]> continuation) throws HttpError {
    while (true) {
      long count = wsConnection.refCount.get();
      if (count == 0L) {
        break;
      }
      if (count == Long.MAX_VALUE) {
        Logger6.error(wsConnection.getClass().getSimpleName().concat(" call counter would overflow"));
        return null;
      }
      if (wsConnection.refCount.compareAndSet(count, 1L + count)) {
        long future;
        try {
          long clonedHandle = wsConnection.cloneHandle();
          future = UniffiLib.INSTANCE.uniffi_livekit_net_fn_method_wsconnection_recv(clonedHandle);
        } finally {
          if (wsConnection.refCount.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = wsConnection.cleanable;
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
        // The result is returned directly: either the suspension marker or the byte array lifted
        // by LiftBytesFn. HttpError.ErrorHandler handles failures.
        return LivekitNetKt.uniffiRustCallAsync(
                future,
                PollRustBufferFn.INSTANCE,
                CompleteRustBufferFn.INSTANCE,
                FreeRustBufferFn.INSTANCE,
                LiftBytesFn.INSTANCE,
                HttpError.ErrorHandler,
                continuation);
      }
    }
    Logger6.error(wsConnection.getClass().getSimpleName().concat(" object has already been destroyed"));
    return null;
  }

  public static Object sendAsync(WsConnection wsConnection, byte[] data, Continuation<? super Unit> continuation) throws HttpError {
    while (true) {
      long count = wsConnection.refCount.get();
      if (count == 0L) {
        break;
      }
      if (count == Long.MAX_VALUE) {
        Logger6.error(wsConnection.getClass().getSimpleName().concat(" call counter would overflow"));
        return null;
      }
      if (wsConnection.refCount.compareAndSet(count, 1L + count)) {
        long future;
        try {
          long clonedHandle = wsConnection.cloneHandle();
          // data is lowered inside try, so if lowering throws, finally still releases the
          // reference taken above.
          future = UniffiLib.INSTANCE.uniffi_livekit_net_fn_method_wsconnection_send(clonedHandle, BytesConverter.INSTANCE.lower(data));
        } finally {
          if (wsConnection.refCount.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = wsConnection.cleanable;
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
        // Uses the Send variants, which call the same native void functions as the close path, and
        // HttpError.ErrorHandler for failures.
        Object result = LivekitNetKt.uniffiRustCallAsync(
                future,
                PollVoidSendFn.INSTANCE,
                CompleteVoidSendFn.INSTANCE,
                FreeVoidSendFn.INSTANCE,
                UnitSendIdentityFn.INSTANCE,
                HttpError.ErrorHandler,
                continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
          return result;
        }
        return Unit.INSTANCE;
      }
    }
    Logger6.error(wsConnection.getClass().getSimpleName().concat(" object has already been destroyed"));
    return null;
  }

  @Override
  public Object closeAsync(Continuation<? super Unit> continuation) {
    return closeAsync(this, continuation);
  }

  @Override
  public Object sendAsync(byte[] data, Continuation<? super Unit> continuation) throws HttpError {
    return sendAsync(this, data, continuation);
  }

  @Override
  public Object recvAsync(Continuation<? super byte[]> continuation) throws HttpError {
    return recvAsync(this, continuation);
  }

  @Override
  public synchronized void close() {
    destroy();
  }

  @Override
  public void destroy() {
    // compareAndSet lets only the first call drop the owner's reference, and later calls do
    // nothing. If calls are still running, the count stays above 0 and the last one to finish
    // frees the native object.
    if (this.destroyed.compareAndSet(false, true) && this.refCount.decrementAndGet() == 0) {
      UniffiCleaner.Cleanable cleanable2 = this.cleanable;
      if (cleanable2 != null) {
          cleanable2.clean();
      }
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {
    }
  }

  public static final class FreeHandleAction implements Runnable {
    public final long handle;

    public FreeHandleAction(long handle) {
      this.handle = handle;
    }

    @Override
    public void run() {
      // A handle of 0 has no native object, so there is nothing to free.
      if (this.handle == 0) {
        return;
      }
      NullRustCallErrorHandler errorHandler = NullRustCallErrorHandler.INSTANCE;
      UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
      UniffiLib.INSTANCE.uniffi_livekit_net_fn_free_wsconnection(this.handle, uniffiRustCallStatus);
      LivekitNetKt.checkRustCall(errorHandler, uniffiRustCallStatus);
    }
  }
}
