/*
 * Holds a native delegate handle and forwards onSignalRequest and onPacketsAvailable to the Rust
 * library, lowering their byte arguments first. A call counter starts at one for the object's own
 * reference and goes up by one for each call in flight. Each call raises the counter before it
 * touches the handle and lowers it afterwards, and destroy() or close() removes the initial one.
 * Whichever step brings the counter to zero runs the cleanable, whose HandleReleaser frees the
 * native handle, so the handle stays valid until the last running call finishes. Each native call
 * works on a fresh clone obtained through cloneHandle().
 */
package io.livekit.uniffi;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Disposable;
import unnamed.InternalException;
import unnamed.NoHandle;
import unnamed.Logger6;
import unnamed.WithHandle;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

public class LocalDataTrackManagerDelegate implements Disposable, AutoCloseable, unnamed.LocalDataTrackManagerDelegate {

  public static final Companion Companion = new Companion(null);

  /**
   * Reaching 0 means the handle has been released; the delegate methods and useHandle then make no
   * further native calls.
   */
  private final AtomicLong callCounter;

  private final UniffiCleaner.Cleanable cleanable;

  /**
   * Lets destroy() drop the object's own count only once, however often it or close() is called.
   */
  private final AtomicBoolean destroyed;
  /**
   * A value of 0 marks an object built with NoHandle, which has no cleanable and cannot be cloned.
   */
  private final long handle;

  public static final AtomicLong access$getCallCounter$p(LocalDataTrackManagerDelegate localDataTrackManagerDelegate) {
    return localDataTrackManagerDelegate.callCounter;
  }

  public static final UniffiCleaner.Cleanable access$getCleanable$p(LocalDataTrackManagerDelegate localDataTrackManagerDelegate) {
    return localDataTrackManagerDelegate.cleanable;
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Registers a HandleReleaser for this handle with the library's cleaner, so running the returned
   * cleanable frees the native object.
   */
  public LocalDataTrackManagerDelegate(WithHandle context, long handle) {
    this.destroyed = new AtomicBoolean(false);
    this.callCounter = new AtomicLong(1L);
    this.handle = handle;
    this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new HandleReleaser(handle));
  }

  @Override
  public void onSignalRequest(byte[] b) {
    // Repeats until compareAndSet raises the counter; a concurrent change between get and
    // compareAndSet just causes another pass.
    while (true) {
      long count = this.callCounter.get();
      // A zero counter means the object was destroyed and its handle released, so the loop is left
      // and the call is skipped with a warning.
      if (count == 0) {
        break;
      } else if (count == Long.MAX_VALUE) {
        Logger6.warn(getClass().getSimpleName() + " call counter would overflow");
        return;
      } else if (this.callCounter.compareAndSet(count, 1 + count)) {
        try {
          // The native method receives a clone, not the stored handle; the stored handle is freed
          // only through the cleanable.
          long cloneHandle = cloneHandle();
          CallErrorHandler callErrorHandler = CallErrorHandler.INSTANCE;
          UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
          UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrackmanagerdelegate_on_signal_request(cloneHandle, ByteArrayConverter.INSTANCE.lower(b), uniffiRustCallStatus);
          // Turns a failed call status into an error through CallErrorHandler; the finally block
          // still lowers the counter.
          RustCallChecker.check(callErrorHandler, uniffiRustCallStatus);
          return;
        } finally {
          // Gives back the count taken above. For example, count 1 is raised to 2 by this call,
          // and destroy() during the call drops it to 1. This decrement then gives 0 and runs
          // clean().
          if (this.callCounter.decrementAndGet() == 0) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
      }
    }
    Logger6.warn(getClass().getSimpleName() + " object has already been destroyed");
  }

  @Override
  public void onPacketsAvailable(List<byte[]> packets) {
    // Uses the same counting as onSignalRequest, with the packet list lowered by
    // BytesListConverter.
    while (true) {
      long count = this.callCounter.get();
      if (count == 0) {
        break;
      } else if (count == Long.MAX_VALUE) {
        Logger6.warn(getClass().getSimpleName() + " call counter would overflow");
        return;
      } else if (this.callCounter.compareAndSet(count, 1 + count)) {
        try {
          long cloneHandle = cloneHandle();
          CallErrorHandler callErrorHandler = CallErrorHandler.INSTANCE;
          UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
          UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrackmanagerdelegate_on_packets_available(cloneHandle, BytesListConverter.INSTANCE.lower(packets), uniffiRustCallStatus);
          RustCallChecker.check(callErrorHandler, uniffiRustCallStatus);
          return;
        } finally {
          if (this.callCounter.decrementAndGet() == 0) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
      }
    }
    Logger6.warn(getClass().getSimpleName() + " object has already been destroyed");
  }

  /**
   * Delegates to destroy(), so try-with-resources gives up this object's own reference on exit.
   */
  @Override
  public synchronized void close() {
    destroy();
  }

  @Override
  public void destroy() {
    // The first call flips destroyed and drops the initial count; if calls are still running, the
    // last of them runs clean() instead. Later calls change nothing.
    if (this.destroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0) {
      UniffiCleaner.Cleanable cleanable = this.cleanable;
      if (cleanable != null) {
        cleanable.clean();
      }
    }
  }

  /**
   * Runs block with a cloned handle under the same counting and returns its result, or null when
   * the object is destroyed or the counter would overflow.
   */
  public final <R> R useHandle(Function1<? super Long, ? extends R> block) {
    while (true) {
      long count = this.callCounter.get();
      if (count == 0) {
        break;
      } else if (count == Long.MAX_VALUE) {
        Logger6.warn(getClass().getSimpleName() + " call counter would overflow");
        return null;
      } else if (this.callCounter.compareAndSet(count, 1 + count)) {
        try {
          return block.invoke(Long.valueOf(cloneHandle()));
        } finally {
          if (this.callCounter.decrementAndGet() == 0) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
      }
    }
    Logger6.warn(getClass().getSimpleName() + " object has already been destroyed");
    return null;
  }

  public final UniffiCleaner.Cleanable getCleanable() {
    return this.cleanable;
  }

  public final long getHandle() {
    return this.handle;
  }

  /**
   * Asks the native side for a new handle to the same object and checks the call status before
   * returning it.
   */
  public final long cloneHandle() {
    try {
      long handle = this.handle;
      if (handle != 0) {
        CallErrorHandler callErrorHandler = CallErrorHandler.INSTANCE;
        UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
        long uniffi_livekit_uniffi_fn_clone_localdatatrackmanagerdelegate = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_localdatatrackmanagerdelegate(handle, uniffiRustCallStatus);
        RustCallChecker.check(callErrorHandler, uniffiRustCallStatus);
        return uniffi_livekit_uniffi_fn_clone_localdatatrackmanagerdelegate;
      }
      // Objects created with NoHandle have handle 0 and end up here.
      throw new InternalException("uniffiCloneHandle() called on NoHandle object");
    } catch (Throwable thrown) {
      // Rethrows whatever was caught, checked or not, without wrapping it.
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Builds an object with no native handle and no cleanable, so destroy() only updates the counter
   * and a delegate call fails inside cloneHandle().
   */
  public LocalDataTrackManagerDelegate(NoHandle noPointer) {
    this.destroyed = new AtomicBoolean(false);
    this.callCounter = new AtomicLong(1L);
    this.handle = 0L;
    this.cleanable = null;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * The cleaner's task keeps only the handle value and no reference back to the delegate.
   */
  public static final class HandleReleaser implements Runnable {
    public final long handle;

    public HandleReleaser(long handle) {
      this.handle = handle;
    }

    @Override
    public void run() {
      long handle = this.handle;
      // A zero handle has nothing to free; otherwise the free function releases the native object
      // and its status is checked.
      if (handle != 0) {
        CallErrorHandler callErrorHandler = CallErrorHandler.INSTANCE;
        UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
        UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_localdatatrackmanagerdelegate(handle, uniffiRustCallStatus);
        RustCallChecker.check(callErrorHandler, uniffiRustCallStatus);
      }
    }
  }
}
