/*
 * Wraps a native handle for an outgoing data-stream manager delegate and forwards
 * onPacketsAvailable to it as a suspending call. A call counter starts at 1 for the object's own
 * reference and counts each call in flight: withHandle and callOnPacketsAvailable raise it before
 * using the handle and lower it afterwards, while destroy drops the initial 1 once. Whichever
 * decrement reaches zero runs the Cleanable, whose HandleReleaser frees the native handle. The
 * handle therefore stays valid until the last in-flight call ends, even if destroy runs first.
 * Each native call receives a cloned handle rather than the stored one.
 */
package io.livekit.uniffi;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.NoHandle;
import unnamed.InternalException;
import unnamed.NoHandleMarker;
import io.livekit.uniffi.ObjectInterface;
import unnamed.Disposable;
import unnamed.Errors;
import kotlin.jvm.internal.InlineMarker;
import kotlin.Unit;

public class OutgoingDataStreamManagerDelegate implements Disposable, AutoCloseable, ObjectInterface {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Makes destroy give up the initial count only once, however many times destroy or close is
    * called.
    */
   public final AtomicBoolean destroyed = new AtomicBoolean(false);
   /**
    * A value of 0 means the handle has been released, and no new call may start after that.
    */
   public final AtomicLong callCounter = new AtomicLong(1L);
   public final long handle;
   /**
    * Null for objects built without a handle; in that case, reaching zero cleans nothing.
    */
   public final UniffiCleaner.Cleanable cleanable;

   public final long getHandle() {
      return this.handle;
   }

   public final UniffiCleaner.Cleanable getCleanable() {
      return this.cleanable;
   }

   public final <R> R withHandle(Function1<? super Long, ? extends R> block) {
      long initialCounter;
      AtomicLong counter;
      // Compare-and-set loop: it retries if another thread changed the count between get and set.
      // It refuses to start once the count is 0, or when the count is Long.MAX_VALUE and
      // incrementing would overflow.
      do {
         counter = this.callCounter;
         initialCounter = counter.get();
         if (initialCounter == 0L) {
            Errors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
            return null;
         }

         if (initialCounter == Long.MAX_VALUE) {
            Errors.fail(this.getClass().getSimpleName() + " call counter would overflow");
            return null;
         }
      } while(!counter.compareAndSet(initialCounter, initialCounter + 1L));

      try {
         return block.invoke(this.uniffiCloneHandle());
      } finally {
         InlineMarker.finallyStart(1);
         if (this.callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = this.getCleanable();
            if (cleanable != null) {
               cleanable.clean();
            }
         }
         InlineMarker.finallyEnd(1);
      }
   }

   @Override
   public void destroy() {
      if (this.destroyed.compareAndSet(false, true)) {
         // New calls are refused only once the count reaches 0. Calls still in flight keep it
         // above 0, and the last of them runs the clean-up.
         if (this.callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = this.getCleanable();
            if (cleanable != null) {
               cleanable.clean();
            }
         }
      }

   }

   public final long uniffiCloneHandle() {
      try {
         // A handle of 0 marks an object built by the NoHandleMarker constructor.
         if (this.handle == 0L) {
            throw new InternalException("uniffiCloneHandle() called on NoHandle object");
         } else {
            CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_outgoingdatastreammanagerdelegate(this.handle, status);
            // The status is checked only after the native call returns, because the native side
            // fills it in during the call.
            RustCallChecker.checkCall(errorHandler, status);
            return clonedHandle;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static Object callOnPacketsAvailable(OutgoingDataStreamManagerDelegate delegate, List<byte[]> list, Continuation<? super Unit> completion) throws TrackException {
      long initialCounter;
      AtomicLong counter;
      do {
         counter = delegate.callCounter;
         initialCounter = counter.get();
         if (initialCounter == 0L) {
            Errors.fail(delegate.getClass().getSimpleName() + " object has already been destroyed");
            return null;
         }

         if (initialCounter == Long.MAX_VALUE) {
            Errors.fail(delegate.getClass().getSimpleName() + " call counter would overflow");
            return null;
         }
      } while(!counter.compareAndSet(initialCounter, initialCounter + 1L));

      // The counter covers only starting the native future, not waiting for it. Once the future
      // handle is obtained, the count is dropped and the rest goes through the future alone.
      long futureHandle;
      try {
         long clonedHandle = delegate.uniffiCloneHandle();
         // The list of byte arrays is lowered into a RustBuffer through BytesListConverter before
         // the native method is called.
         futureHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_outgoingdatastreammanagerdelegate_on_packets_available(clonedHandle,
               ((RustBufferConverter) BytesListConverter.INSTANCE).lower((Object) list));
      } finally {
         if (delegate.callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = delegate.getCleanable();
            if (cleanable != null) {
               cleanable.clean();
            }
         }
      }

      // Drives the returned future with the poll, complete and free helpers, using UnitNullCheck
      // for the result and TrackException.CONVERTER for errors. If the future suspends, the
      // coroutine marker is passed back to the caller.
      Object result = RustCallChecker.callAsync(futureHandle, RustFuturePoller.INSTANCE, RustFutureCompleter.INSTANCE,
            RustFutureFreer.INSTANCE, UnitNullCheck.INSTANCE, TrackException.CONVERTER, completion);
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      }
      // Any other outcome means the call has finished, so Unit is returned.
      return Unit.INSTANCE;
   }

   @Override
   public Object onPacketsAvailable(List<byte[]> list, Continuation<? super Unit> completion) throws TrackException {
      return callOnPacketsAvailable(this, list, completion);
   }

   @Override
   public synchronized void close() {
      this.destroy();
   }

   public OutgoingDataStreamManagerDelegate(NoHandle noHandle, long handle) {
      this.handle = handle;
      // The releaser captures only the handle value and not this object, so registering it does
      // not keep the wrapper reachable and the cleaner can still fire.
      this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new HandleReleaser(handle));
   }

   /**
    * Builds an object with no handle and no cleanable; uniffiCloneHandle throws if called on it.
    */
   public OutgoingDataStreamManagerDelegate(NoHandleMarker noPointer) {
      this.handle = 0L;
      this.cleanable = null;
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   public static final class HandleReleaser implements Runnable {
      public final long handle;

      public HandleReleaser(long handle) {
         this.handle = handle;
      }

      @Override
      public void run() {
         // A handle of 0 skips the native free call entirely.
         if (this.handle != 0L) {
            CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_outgoingdatastreammanagerdelegate(this.handle, status);
            RustCallChecker.checkCall(errorHandler, status);
         }

      }
   }
}
