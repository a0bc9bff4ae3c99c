/*
 * Wraps a native delegate, identified by a long handle, behind the RemoteDataTrackManagerDelegate
 * interface and forwards each callback to its native method. callCounter is shared by all methods.
 * It starts at 1 for the object itself, each call raises it for the call's duration, and destroy
 * drops the initial 1. Whichever decrement reaches zero cleans the registration made with a
 * FreeHandleRunnable. Calls pass the native side a handle from cloneHandle rather than the stored
 * one.
 */
package io.livekit.uniffi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Disposable;
import unnamed.InternalException;
import unnamed.Logger6;
import unnamed.NoHandle;
import unnamed.RemoteDataTrackManagerDelegate;
import kotlin.jvm.internal.InlineMarker;
import unnamed.WithHandle;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

public class RemoteDataTrackManagerDelegateObject implements Disposable, AutoCloseable, RemoteDataTrackManagerDelegate {
   public static final Companion companion = new Companion(null);
   /**
    * Set once by destroy, so the initial count is released at most once however often destroy or
    * close is called.
    */
   public final AtomicBoolean wasDestroyed;
   /**
    * Counts the object's own reference plus each call in progress. At zero no new call may start.
    */
   public final AtomicLong callCounter;
   public final long handle;
   /**
    * Null only for objects built with NoHandle, which is why every release step checks it before
    * calling clean.
    */
   public final UniffiCleaner.Cleanable cleaner;

   public RemoteDataTrackManagerDelegateObject(WithHandle withHandle, long handle) {
      this.wasDestroyed = new AtomicBoolean(false);
      this.callCounter = new AtomicLong(1L);
      this.handle = handle;
      // The registration pairs this object with a FreeHandleRunnable for the same handle, and the
      // release steps below call clean on the returned cleanable.
      this.cleaner = UniffiLib.INSTANCE.getCleaner().register(this, new FreeHandleRunnable(handle));
   }

   public static final UniffiCleaner.Cleanable getCleanerOf(RemoteDataTrackManagerDelegateObject object) {
      return object.cleaner;
   }

   public static final AtomicLong getCallCounter(RemoteDataTrackManagerDelegateObject object) {
      return object.callCounter;
   }

   @Override
   public void onSignalRequest(byte[] request) {
      while(true) {
         long c;
         // After a failed compareAndSet the counter is reread. The loop ends on success, at the
         // overflow guard, or when the counter reads zero.
         for(c = getCallCounter(this).get(); c != 0L; c = getCallCounter(this).get()) {
            // Refusing to increment at Long.MAX_VALUE keeps the counter from wrapping negative,
            // which would defeat the zero test.
            if (c == Long.MAX_VALUE) {
               Logger6.log(this.getClass().getSimpleName() + " call counter would overflow");
               return;
            }

            // Example: an idle live object holds 1, this call raises it to 2, and finally brings
            // it back to 1. If destroy runs meanwhile, the counter drops to 1 and this finally
            // reaches 0 and cleans, so the handle outlives the call in progress.
            if (getCallCounter(this).compareAndSet(c, 1L + c)) {
               try {
                  long pointer = this.cloneHandle();
                  CallErrorHandler handler = CallErrorHandler.INSTANCE;
                  UniffiRustCallStatus status = new UniffiRustCallStatus();
                  UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remotedatatrackmanagerdelegate_on_signal_request(pointer, ByteArrayConverter.INSTANCE.lower(request), status);
                  // The check runs inside try, so the count is released even when the check
                  // throws.
                  RustCallChecker.check(handler, status);
               } finally {
                  if (getCallCounter(this).decrementAndGet() == 0L) {
                     UniffiCleaner.Cleanable cleanable = getCleanerOf(this);
                     if (cleanable != null) {
                        cleanable.clean();
                     }

                  }

               }

               return;
            }
         }

         // Reached when the counter reads zero. The call is skipped with a log entry instead of an
         // exception.
         Logger6.log(this.getClass().getSimpleName() + " object has already been destroyed");
         return;
      }
   }

   @Override
   public void onTrackUnpublished(String sid) {
      while(true) {
         long c;
         for(c = getCallCounter(this).get(); c != 0L; c = getCallCounter(this).get()) {
            if (c == Long.MAX_VALUE) {
               Logger6.log(this.getClass().getSimpleName() + " call counter would overflow");
               return;
            }

            if (getCallCounter(this).compareAndSet(c, 1L + c)) {
               try {
                  // Same counted sequence as onSignalRequest, with the string argument lowered by
                  // StringConverter.
                  long pointer = this.cloneHandle();
                  CallErrorHandler handler = CallErrorHandler.INSTANCE;
                  UniffiRustCallStatus status = new UniffiRustCallStatus();
                  UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remotedatatrackmanagerdelegate_on_track_unpublished(pointer, StringConverter.INSTANCE.lower(sid), status);
                  RustCallChecker.check(handler, status);
               } finally {
                  if (getCallCounter(this).decrementAndGet() == 0L) {
                     UniffiCleaner.Cleanable cleanable = getCleanerOf(this);
                     if (cleanable != null) {
                        cleanable.clean();
                     }

                  }

               }

               return;
            }
         }

         Logger6.log(this.getClass().getSimpleName() + " object has already been destroyed");
         return;
      }
   }

   @Override
   public void onTrackPublished(RemoteDataTrack track) {
      while(true) {
         long c;
         for(c = getCallCounter(this).get(); c != 0L; c = getCallCounter(this).get()) {
            if (c == Long.MAX_VALUE) {
               Logger6.log(this.getClass().getSimpleName() + " call counter would overflow");
               return;
            }

            if (getCallCounter(this).compareAndSet(c, 1L + c)) {
               try {
                  long pointer = this.cloneHandle();
                  CallErrorHandler handler = CallErrorHandler.INSTANCE;
                  UniffiRustCallStatus status = new UniffiRustCallStatus();
                  // Here the track is lowered through HandleFfiConverter.
                  UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remotedatatrackmanagerdelegate_on_track_published(pointer, HandleFfiConverter.INSTANCE.lower(track), status);
                  RustCallChecker.check(handler, status);
               } finally {
                  if (getCallCounter(this).decrementAndGet() == 0L) {
                     UniffiCleaner.Cleanable cleanable = getCleanerOf(this);
                     if (cleanable != null) {
                        cleanable.clean();
                     }

                  }

               }

               return;
            }
         }

         Logger6.log(this.getClass().getSimpleName() + " object has already been destroyed");
         return;
      }
   }

   @Override
   public synchronized void close() {
      this.destroy();
   }

   @Override
   public void destroy() {
      // Only the first caller decrements. If calls are in progress, the counter stays above zero
      // and the last of those calls cleans instead.
      if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
         UniffiCleaner.Cleanable cleanable = this.cleaner;
         if (cleanable != null) {
            cleanable.clean();
         }
      }

   }

   public final UniffiCleaner.Cleanable getCleaner() {
      return this.cleaner;
   }

   public final long getHandle() {
      return this.handle;
   }

   // Runs the block with a cloned handle while the call counter keeps the object alive.
   public final <R> R callWithHandle(Function1<? super Long, ? extends R> block) {
      while(true) {
         long c;
         for(c = getCallCounter(this).get(); c != 0L; c = getCallCounter(this).get()) {
            if (c == Long.MAX_VALUE) {
               Logger6.log(this.getClass().getSimpleName() + " call counter would overflow");
               // Both refusal paths return null, so a null result can also mean the block never
               // ran.
               return null;
            }

            if (getCallCounter(this).compareAndSet(c, 1L + c)) {
               try {
                  return block.invoke(this.cloneHandle());
               } finally {
                  // The inline markers bracket only the release step.
                  InlineMarker.finallyStart(1);
                  if (getCallCounter(this).decrementAndGet() == 0L) {
                     UniffiCleaner.Cleanable cleanable = getCleanerOf(this);
                     if (cleanable != null) {
                        cleanable.clean();
                     }
                  }

                  InlineMarker.finallyEnd(1);
               }
            }
         }

         Logger6.log(this.getClass().getSimpleName() + " object has already been destroyed");
         return null;
      }
   }

   public final long cloneHandle() {
      try {
         // Handle 0 marks a NoHandle object, which has nothing to clone.
         if (this.handle == 0L) {
            throw new InternalException("uniffiCloneHandle() called on NoHandle object");
         } else {
            CallErrorHandler handler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_remotedatatrackmanagerdelegate(this.handle, status);
            RustCallChecker.check(handler, status);
            return clonedHandle;
         }
      } catch (Throwable thrown) {
         // Both the InternalException and any failure from the status check leave through
         // sneakyThrow unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The counter still starts at 1, but destroy finds no cleaner to run, and every forwarded call
    * throws in cloneHandle.
    */
   public RemoteDataTrackManagerDelegateObject(NoHandle noHandle) {
      this.wasDestroyed = new AtomicBoolean(false);
      this.callCounter = new AtomicLong(1L);
      this.handle = 0L;
      this.cleaner = null;
   }

   // Rethrows any throwable without declaring checked exceptions.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class FreeHandleRunnable implements Runnable {
      public final long handle;

      public FreeHandleRunnable(long handle) {
         this.handle = handle;
      }

      @Override
      public void run() {
         // The zero check skips the native free when the handle is 0.
         if (this.handle != 0L) {
            CallErrorHandler handler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_remotedatatrackmanagerdelegate(this.handle, status);
            RustCallChecker.check(handler, status);
         }

      }
   }

   /**
    * Holds no state. The marker constructor only forwards to the no-argument one.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
