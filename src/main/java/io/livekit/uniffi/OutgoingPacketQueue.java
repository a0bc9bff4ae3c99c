/*
 * Wraps a native packet queue handle so that native calls and the native free never overlap.
 * callCounter starts at 1 for the object's own reference. Each call raises it with a
 * compare-and-set loop, works on a cloned handle, and lowers it in a finally block. destroy drops
 * the initial reference once. Whichever decrement reaches zero triggers the cleaner, whose
 * HandleFreer frees the handle. For example, a call raises 1 to 2, destroy during the call lowers
 * it to 1, and the call's finally lowers it to 0 and cleans.
 */
package io.livekit.uniffi;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Destroyable;
import unnamed.Logger6;
import kotlin.jvm.functions.Function1;
import unnamed.InternalException;
import unnamed.WithHandle;
import unnamed.NoHandle;
import unnamed.RustObject;
import kotlin.jvm.internal.InlineMarker;

public class OutgoingPacketQueue implements RustObject, AutoCloseable, Destroyable {

   public static final Companion Companion = new Companion(null);

   /**
    * Lets only the first destroy or close release the initial reference, so repeated calls cannot
    * drive the counter below zero.
    */
   public final AtomicBoolean destroyed;

   /**
    * Zero means the handle is released; every call must refuse to run at zero.
    */
   public final AtomicLong callCounter;

   /**
    * Zero marks an instance built with NoHandle.
    */
   public final long handle;

   /**
    * Null for NoHandle instances, which is why every clean site checks for null first.
    */
   public final UniffiCleaner.Cleanable cleaner;

   public OutgoingPacketQueue(WithHandle marker, long handle) {
      marker.getClass();
      destroyed = new AtomicBoolean(false);
      callCounter = new AtomicLong(1L);
      this.handle = handle;
      // Passing only the long value to HandleFreer keeps the freer from holding a reference back
      // to this object.
      cleaner = UniffiLib.INSTANCE.getCleaner().register(this, new HandleFreer(handle));
   }

   /** Creates an instance that owns no native handle. */
   public OutgoingPacketQueue(NoHandle noHandle) {
      noHandle.getClass();
      destroyed = new AtomicBoolean(false);
      callCounter = new AtomicLong(1L);
      // With handle zero, cloneHandle throws, and any method that reaches it fails after the
      // counter check.
      handle = 0L;
      cleaner = null;
   }

   public static final AtomicLong callCounterOf(OutgoingPacketQueue obj) {
      return obj.callCounter;
   }

   public static final UniffiCleaner.Cleanable cleanerOf(OutgoingPacketQueue obj) {
      return obj.cleaner;
   }

   public static final class HandleFreer implements Runnable {

      public final long handle;

      public HandleFreer(long handle) {
         this.handle = handle;
      }

      @Override
      public void run() {

         // A zero handle owns nothing on the native side, so there is nothing to free.
         if (handle == 0L) {
            return;
         }

         CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
         UniffiRustCallStatus status = new UniffiRustCallStatus();
         UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_outgoingpacketqueue(handle, status);
         // A native error from the free call is reported through the shared error handler rather
         // than ignored.
         RustCallChecker.checkCallStatus(errorHandler, status);
      }
   }

   public static Object fetchNextPackets(OutgoingPacketQueue queue, Continuation<? super List<byte[]>> continuation) {

      while (true) {
         long count = callCounterOf(queue).get();

         // The count is already zero, so the handle may be freed; the call logs and returns null
         // instead of touching it.
         if (count == 0L) {
            Logger6.log(queue.getClass().getSimpleName().concat(" object has already been destroyed"));
            return null;
         }

         // Incrementing Long.MAX_VALUE would wrap to a negative count, so the call is refused.
         if (count == Long.MAX_VALUE) {
            Logger6.log(queue.getClass().getSimpleName().concat(" call counter would overflow"));
            return null;
         }

         // If another thread changed the count between the read and this step, the loop retries
         // with a fresh value.
         if (callCounterOf(queue).compareAndSet(count, 1L + count)) {
            break;
         }
      }

      long rustFuture;
      try {
         // The native method receives a clone, so the queue's own handle stays valid for later
         // calls.
         long handle = queue.cloneHandle();
         rustFuture = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_outgoingpacketqueue_next_packets(handle);
      } finally {
         // The decrement runs even if cloning or starting the future throws, so a failed call does
         // not leak a reference.
         if (callCounterOf(queue).decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleaner = cleanerOf(queue);
            if (cleaner != null) {
               cleaner.clean();
            }
         }
      }

      // The native future is polled, completed and freed through the given functions, and its
      // buffer is lifted into a list of byte arrays on the continuation.
      return RustCallChecker.callRustFuture(rustFuture,
            PollRustBufferFunction.INSTANCE,
            CompleteRustBufferFunction.INSTANCE,
            FreeRustBufferFunction.INSTANCE,
            RustBufferLifter.INSTANCE,
            CallErrorHandler.INSTANCE, continuation);
   }

   @Override
   public void closeQueue() {

      while (true) {
         long count = callCounter.get();

         if (count == 0L) {
            Object tag = this;
            Logger6.log(tag.getClass().getSimpleName().concat(" object has already been destroyed"));
            return;
         }

         Object tag = this;

         if (count == Long.MAX_VALUE) {
            Logger6.log(tag.getClass().getSimpleName().concat(" call counter would overflow"));
            return;
         }

         if (callCounter.compareAndSet(count, 1L + count)) {
            break;
         }
      }

      try {
         long handle = cloneHandle();
         CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
         UniffiRustCallStatus status = new UniffiRustCallStatus();
         UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_outgoingpacketqueue_close(handle, status);
         // Raises a native error status through the error handler; the finally block still
         // releases the reference.
         RustCallChecker.checkCallStatus(errorHandler, status);

      } finally {
         if (callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleaner = getCleaner();
            if (cleaner != null) {
               cleaner.clean();
            }
         }
      }
   }

   @Override
   public Object nextPackets(Continuation<? super List<byte[]>> continuation) {
      return fetchNextPackets(this, continuation);
   }

   @Override
   public synchronized void close() {
      destroy();
   }

   @Override
   public void destroy() {
      // The compare-and-set makes destroy idempotent: with count 1 and no call in flight, the
      // first destroy frees, and later ones do nothing.
      if (destroyed.compareAndSet(false, true)) {
         if (callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleaner = getCleaner();
            if (cleaner != null) {
               cleaner.clean();
            }
         }
      }
   }

   /**
    * Runs block with a cloned handle under the same reference counting, and returns null without
    * running it when the object is destroyed or the counter is saturated.
    */
   public final <R> R callWithHandle(Function1<? super Long, ? extends R> block) {
      block.getClass();
      while (true) {
         long count = callCounter.get();
         if (count == 0L) {
            Object tag = this;
            Logger6.log(tag.getClass().getSimpleName().concat(" object has already been destroyed"));
            return null;
         }
         if (count == Long.MAX_VALUE) {
            Object tag = this;
            Logger6.log(tag.getClass().getSimpleName().concat(" call counter would overflow"));
            return null;
         }
         if (callCounter.compareAndSet(count, 1L + count)) {
            break;
         }
      }

      try {
         long handle = cloneHandle();
         return block.invoke(handle);
      } finally {
         InlineMarker.finallyStart(1);
         if (callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleaner = getCleaner();
            if (cleaner != null) {
               cleaner.clean();
            }
         }
         InlineMarker.finallyEnd(1);
      }
   }

   public final UniffiCleaner.Cleanable getCleaner() {
      return cleaner;
   }

   public final long getHandle() {
      return handle;
   }

   public final long cloneHandle() {
      if (handle == 0L) {
         // The native clone is never called with a zero handle.
         throw new InternalException("uniffiCloneHandle() called on NoHandle object");
      }
      CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      long ret = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_outgoingpacketqueue(handle, status);
      // The status is checked before the clone is returned, so a failed clone surfaces as an
      // error, not a bad handle.
      RustCallChecker.checkCallStatus(errorHandler, status);
      return ret;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
