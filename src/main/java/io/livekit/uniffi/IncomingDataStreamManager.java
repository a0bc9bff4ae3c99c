/*
 * Java-side proxy for a native incoming data stream manager object, which it refers to by a long
 * handle. Each method goes through the same guard: it raises callCounter by compare-and-set,
 * clones the handle through the native clone function, makes one native call with its arguments
 * lowered to Rust buffers, checks the returned status, and then lowers the counter again.
 * callCounter starts at 1 for the owner's own reference, and destroy or close drops that reference
 * once. Whichever decrement reaches zero, the owner's or that of a finishing call, runs the
 * cleaner that frees the native object. openStreamCount guards only the step that starts a native
 * future; the await runs outside the guard.
 */
package io.livekit.uniffi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.coroutines.Continuation;
import unnamed.HandleMarker;
import unnamed.WithHandle;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Destroyable;
import kotlin.jvm.functions.Function1;
import unnamed.IncomingDataStreamManagerDelegate;
import unnamed.IncomingDataStreamManagerInterface;
import unnamed.InternalException;
import unnamed.Logger6;
import unnamed.NoHandle;
import kotlin.ULong;

public class IncomingDataStreamManager implements IncomingDataStreamManagerInterface, AutoCloseable, Destroyable {
   public static final IncomingDataStreamManager.Companion COMPANION = new IncomingDataStreamManager.Companion((DefaultConstructorMarker)null);
   /**
    * Set once by destroy, so the owner's reference is released at most one time even when destroy
    * or close is called repeatedly.
    */
   public final AtomicBoolean destroyed;
   /**
    * Count of live references: 1 for the owner plus one for each call in progress; at zero no new
    * call may begin, and the native object has been handed to the cleaner.
    */
   public final AtomicLong callCounter;
   /**
    * Native object handle; the NoHandle constructor sets it to 0, which makes cloneHandle throw.
    */
   public final long handle;
   /**
    * Null only for NoHandle instances; every release path checks for null, so such an object never
    * frees anything.
    */
   public final UniffiCleaner.Cleanable cleaner;

   @Override
   public Object openStreamCount(Continuation<? super ULong> continuation) {
      return openStreamCountImpl(this, continuation);
   }

   @Override
   public void handlePacketReceived(byte[] data, EncryptionType encryption) {
      // Retries until the compare-and-set wins, so two concurrent callers cannot read the same
      // count and lose an increment. A count of 0 or Long.MAX_VALUE is logged and the method
      // returns without reaching native code, so a call on a destroyed object is dropped rather
      // than thrown.
      while (true) {
         long count = access$getCallCounter$p(this).get();
         if (count == 0L) {
            Logger6.log(this.getClass().getSimpleName() + " object has already been destroyed");
            return;
         } else if (count == Long.MAX_VALUE) {
            Logger6.log(this.getClass().getSimpleName() + " call counter would overflow");
            return;
         } else if (access$getCallCounter$p(this).compareAndSet(count, 1L + count)) {
            try {
               // The native method receives a freshly cloned handle, not the stored one.
               long clonedHandle = this.cloneHandle();
               CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
               UniffiRustCallStatus status = new UniffiRustCallStatus();
               // data and encryption are lowered to Rust buffers before the call; the native side
               // fills status, which is checked right away through CallErrorHandler.
               UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_handle_packet_received(clonedHandle, ((io.livekit.uniffi.RustBufferConverter)io.livekit.uniffi.ByteArrayConverter.INSTANCE).lower(data), ((RustBufferConverter)EncryptionTypeConverter.INSTANCE).lower(encryption), status);
               RustCallChecker.checkCallStatus(errorHandler, status);
            } finally {
               // Runs even when the native call or the status check throws. If destroy ran while
               // this call was in progress, this decrement takes the count from 1 to 0 and the
               // native object is freed here, by the caller thread.
               if (access$getCallCounter$p(this).decrementAndGet() == 0L) {
                  UniffiCleaner.Cleanable cleaner = access$getCleaner$p(this);
                  if (cleaner != null) {
                     cleaner.clean();
                  }
               }

            }

            return;
         }
      }
   }

   @Override
   public void abortAllStreams() {
      // Same guard and release as handlePacketReceived; only the cloned handle and status reach
      // native code.
      while (true) {
         long count = access$getCallCounter$p(this).get();
         if (count == 0L) {
            Logger6.log(this.getClass().getSimpleName() + " object has already been destroyed");
            return;
         } else if (count == Long.MAX_VALUE) {
            Logger6.log(this.getClass().getSimpleName() + " call counter would overflow");
            return;
         } else if (access$getCallCounter$p(this).compareAndSet(count, 1L + count)) {
            try {
               long clonedHandle = this.cloneHandle();
               CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
               UniffiRustCallStatus status = new UniffiRustCallStatus();
               UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_abort_all_streams(clonedHandle, status);
               RustCallChecker.checkCallStatus(errorHandler, status);
            } finally {
               if (access$getCallCounter$p(this).decrementAndGet() == 0L) {
                  UniffiCleaner.Cleanable cleaner = access$getCleaner$p(this);
                  if (cleaner != null) {
                     cleaner.clean();
                  }
               }

            }

            return;
         }
      }
   }

   @Override
   public synchronized void close() {
      this.destroy();
   }

   @Override
   public void abortStreamsFrom(String identity) {
      while (true) {
         // Same guard as the other methods; identity is lowered to a Rust buffer through
         // StringConverter.
         long count = access$getCallCounter$p(this).get();
         if (count == 0L) {
            Logger6.log(this.getClass().getSimpleName() + " object has already been destroyed");
            return;
         } else if (count == Long.MAX_VALUE) {
            Logger6.log(this.getClass().getSimpleName() + " call counter would overflow");
            return;
         } else if (access$getCallCounter$p(this).compareAndSet(count, 1L + count)) {
            try {
               long clonedHandle = this.cloneHandle();
               CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
               UniffiRustCallStatus status = new UniffiRustCallStatus();
               UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_abort_streams_from(clonedHandle, StringConverter.INSTANCE.lower(identity), status);
               RustCallChecker.checkCallStatus(errorHandler, status);
            } finally {
               if (access$getCallCounter$p(this).decrementAndGet() == 0L) {
                  UniffiCleaner.Cleanable cleaner = access$getCleaner$p(this);
                  if (cleaner != null) {
                     cleaner.clean();
                  }
               }

            }

            return;
         }
      }
   }

   @Override
   public void destroy() {
      // Only the first destroy decrements. Example: with two calls in progress the count is 3;
      // destroy makes it 2, and the last finishing call takes it to 0 and runs the cleaner. With
      // no calls in progress the count goes from 1 to 0 and the cleaner runs here.
      if (this.destroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
         UniffiCleaner.Cleanable cleaner = this.cleaner;
         if (cleaner != null) {
            cleaner.clean();
         }
      }

   }

   /**
    * Runs block with a freshly cloned handle under the same guard and returns its result, or null
    * when the object is destroyed or the counter is saturated; the counter is released even if
    * block throws.
    */
   public final <R> R withHandle(Function1<? super Long, ? extends R> block) {
      while (true) {
         long count = access$getCallCounter$p(this).get();
         if (count == 0L) {
            Logger6.log(this.getClass().getSimpleName() + " object has already been destroyed");
            return null;
         } else if (count == Long.MAX_VALUE) {
            Logger6.log(this.getClass().getSimpleName() + " call counter would overflow");
            return null;
         } else if (access$getCallCounter$p(this).compareAndSet(count, count + 1L)) {
            try {
               return block.invoke(this.cloneHandle());
            } finally {
               if (access$getCallCounter$p(this).decrementAndGet() == 0L) {
                  UniffiCleaner.Cleanable cleaner = access$getCleaner$p(this);
                  if (cleaner != null) {
                     cleaner.clean();
                  }
               }

            }
         }
      }
   }

   /**
    * Asks native code for a new handle to the same object; a 0 handle throws InternalException,
    * and anything thrown by the status check passes out unchanged.
    */
   public final long cloneHandle() {
      try {
         if (this.handle == 0L) {
            throw new InternalException("uniffiCloneHandle() called on NoHandle object");
         } else {
            CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_incomingdatastreammanager(this.handle, status);
            RustCallChecker.checkCallStatus(errorHandler, status);
            return clonedHandle;
         }
      } catch (Throwable thrown) {
         // passes the checked exception on without declaring it
         throw sneakyThrow(thrown);
      }
   }

   public final UniffiCleaner.Cleanable getCleaner() {
      return this.cleaner;
   }

   public final long getHandle() {
      return this.handle;
   }

   /**
    * The native object is built first and its handle then wrapped; if the constructor's status
    * check throws, no instance is created.
    */
   public IncomingDataStreamManager(IncomingDataStreamManagerDelegate delegate, ULong maxStreams) {
      this(HandleMarker.INSTANCE, constructHandle(delegate, maxStreams));
   }

   /**
    * The marker parameter is ignored; the call only forwards to the two-argument constructor.
    */
   public IncomingDataStreamManager(IncomingDataStreamManagerDelegate delegate, ULong maxStreams, DefaultConstructorMarker marker) {
      this(delegate, maxStreams);
   }

   /**
    * Adopts an existing native handle, starts the count at the owner's single reference, and
    * registers a FreeHandle for that handle with the library cleaner.
    */
   public IncomingDataStreamManager(WithHandle marker, long pointer) {
      super();
      this.destroyed = new AtomicBoolean(false);
      this.callCounter = new AtomicLong(1L);
      this.handle = pointer;
      this.cleaner = UniffiLib.INSTANCE.getCleaner().register(this, new IncomingDataStreamManager.FreeHandle(this.handle));
   }

   /**
    * Builds an instance with no native object: handle 0 and no cleaner, so cloneHandle throws and
    * destroy frees nothing.
    */
   public IncomingDataStreamManager(NoHandle noHandle) {
      super();
      this.destroyed = new AtomicBoolean(false);
      this.callCounter = new AtomicLong(1L);
      this.handle = 0L;
      this.cleaner = (UniffiCleaner.Cleanable)null;
   }

   /**
    * Static accessor used by the guard loops to reach the counter.
    */
   public static final AtomicLong access$getCallCounter$p(IncomingDataStreamManager $this) {
      return $this.callCounter;
   }

   public static final UniffiCleaner.Cleanable access$getCleaner$p(IncomingDataStreamManager $this) {
      return $this.cleaner;
   }

   /**
    * Implements openStreamCount. Under the guard it clones the handle and starts the native
    * future, a call that takes no status. The counter is released as soon as the future handle
    * exists, so the await does not hold a reference on this object.
    */
   public static final Object openStreamCountImpl(IncomingDataStreamManager manager, Continuation<? super ULong> continuation) {
      while (true) {
         long count = access$getCallCounter$p(manager).get();
         if (count == 0L) {
            Logger6.log(manager.getClass().getSimpleName() + " object has already been destroyed");
            // Returns null instead of suspending when the object is destroyed or the counter is
            // saturated.
            return null;
         }

         if (count == Long.MAX_VALUE) {
            Logger6.log(manager.getClass().getSimpleName() + " call counter would overflow");
            return null;
         }

         if (access$getCallCounter$p(manager).compareAndSet(count, 1L + count)) {
            long futureHandle;
            try {
               long clonedHandle = manager.cloneHandle();
               futureHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_incomingdatastreammanager_open_stream_count(clonedHandle);
            } finally {
               if (access$getCallCounter$p(manager).decrementAndGet() == 0L) {
                  UniffiCleaner.Cleanable cleaner = access$getCleaner$p(manager);
                  if (cleaner != null) {
                     cleaner.clean();
                  }
               }

            }

            // Passes the future handle to RustCallChecker.rustCallAsync together with the u64
            // poll, complete, free and lift functions, the error handler and the caller's
            // continuation.
            return RustCallChecker.rustCallAsync(futureHandle, PollFunction.INSTANCE, CompleteFunction.INSTANCE, FreeFunction.INSTANCE, LiftFunction.INSTANCE, CallErrorHandler.INSTANCE, continuation);
         }
      }
   }

   /**
    * Calls the native constructor with the delegate lowered by its converter and maxStreams
    * lowered through OptionalObjectConverter, and returns the new handle only after the status
    * check passes.
    */
   private static final long constructHandle(IncomingDataStreamManagerDelegate delegate, ULong maxStreams) {
      CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      long newHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_constructor_incomingdatastreammanager_new(IncomingDataStreamManagerDelegateConverter.INSTANCE.lower(delegate), ((RustBufferConverter)OptionalObjectConverter.INSTANCE).lower(maxStreams), status);
      RustCallChecker.checkCallStatus(errorHandler, status);
      return newHandle;
   }

   /**
    * Declared to return RuntimeException so callers can write throw sneakyThrow(...); it never
    * returns and always throws thrown.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }

   /**
    * Cleanup action that holds only the handle value and no reference back to the manager.
    */
   public static final class FreeHandle implements Runnable {
      public final long handle;

      @Override
      public void run() {
         // A 0 handle has nothing to free, so run returns at once.
         if (this.handle == 0L) {
            return;
         } else {
            CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_incomingdatastreammanager(this.handle, status);
            RustCallChecker.checkCallStatus(errorHandler, status);
         }
      }

      public FreeHandle(long handle) {
         super();
         this.handle = handle;
      }
   }
}
