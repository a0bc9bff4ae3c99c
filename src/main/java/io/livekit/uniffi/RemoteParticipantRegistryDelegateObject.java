/*
 * Forwards RemoteParticipantRegistryDelegate queries to a native object held by a long handle and
 * converts the native results back to Java values. Each query raises callCounter for its duration,
 * calls the native method with a handle from cloneHandle, and lowers the count in finally. destroy
 * removes the count of 1 the object starts with, and the decrement that reaches zero cleans the
 * FreeHandleRunnable registration. Once the object is destroyed, remoteIdentities and
 * remoteCapabilities return null, while remoteClientProtocol throws IllegalStateException.
 */
package io.livekit.uniffi;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Disposable;
import unnamed.InternalException;
import unnamed.Logger6;
import unnamed.NoHandle;
import unnamed.RemoteParticipantRegistryDelegate;
import kotlin.jvm.internal.InlineMarker;
import unnamed.WithHandle;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

public class RemoteParticipantRegistryDelegateObject implements Disposable, AutoCloseable, RemoteParticipantRegistryDelegate {
   public static final Companion companion = new Companion(null);
   /**
    * Flips from false to true once, guarding the single release of the starting count.
    */
   public final AtomicBoolean wasDestroyed;
   /**
    * Holds 1 while the object is live and idle, plus one per query in progress. After it reaches
    * zero it is never raised again, because every query gives up when it reads zero.
    */
   public final AtomicLong callCounter;
   public final long handle;
   /**
    * Null for objects built with NoHandle, hence the null checks before each clean.
    */
   public final UniffiCleaner.Cleanable cleaner;

   public RemoteParticipantRegistryDelegateObject(WithHandle withHandle, long handle) {
      this.wasDestroyed = new AtomicBoolean(false);
      this.callCounter = new AtomicLong(1L);
      this.handle = handle;
      // Pairs this object with a FreeHandleRunnable for the same handle. Each release step below
      // cleans the returned cleanable.
      this.cleaner = UniffiLib.INSTANCE.getCleaner().register(this, new FreeHandleRunnable(handle));
   }

   public static final UniffiCleaner.Cleanable getCleanerOf(RemoteParticipantRegistryDelegateObject object) {
      return object.cleaner;
   }

   public static final AtomicLong getCallCounter(RemoteParticipantRegistryDelegateObject object) {
      return object.callCounter;
   }

   @Override
   public List<String> remoteIdentities() {
      StringListConverter converter = StringListConverter.INSTANCE;

      while(true) {
         long c;
         // A failed compareAndSet means another thread changed the count, so the counter is reread
         // and the attempt repeats.
         for(c = getCallCounter(this).get(); c != 0L; c = getCallCounter(this).get()) {
            if (c == Long.MAX_VALUE) {
               Logger6.log(this.getClass().getSimpleName() + " call counter would overflow");
               // On overflow the query returns null without calling the native side.
               return null;
            }

            if (getCallCounter(this).compareAndSet(c, 1L + c)) {
               // The RustBuffer is captured inside try and lifted only after finally has released
               // the count, so conversion to a List happens outside the counted section.
               RustBuffer.ByValue result;
               try {
                  long _pointer = this.cloneHandle();
                  CallErrorHandler handler = CallErrorHandler.INSTANCE;
                  UniffiRustCallStatus status = new UniffiRustCallStatus();
                  result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remoteparticipantregistrydelegate_remote_identities(_pointer, status);
                  RustCallChecker.check(handler, status);
               } finally {
                  if (getCallCounter(this).decrementAndGet() == 0L) {
                     UniffiCleaner.Cleanable cleanable = getCleanerOf(this);
                     if (cleanable != null) {
                        cleanable.clean();
                     }
                  }

               }

               return (List)converter.liftToObject(result);
            }
         }

         Logger6.log(this.getClass().getSimpleName() + " object has already been destroyed");
         return null;
      }
   }

   @Override
   public int remoteClientProtocol(String identity) {
      IntConverter converter = IntConverter.INSTANCE;

      while(true) {
         long c;
         for(c = getCallCounter(this).get(); c != 0L; c = getCallCounter(this).get()) {
            // On overflow this method returns 0 without asking the native side. After destruction
            // it throws.
            if (c == Long.MAX_VALUE) {
               Logger6.log(this.getClass().getSimpleName() + " call counter would overflow");
               return 0;
            }

            if (getCallCounter(this).compareAndSet(c, 1L + c)) {
               int result;
               try {
                  long _pointer = this.cloneHandle();
                  CallErrorHandler handler = CallErrorHandler.INSTANCE;
                  UniffiRustCallStatus status = new UniffiRustCallStatus();
                  // The identity string is lowered for the call. The result comes back as a plain
                  // int, so unlike the two list queries nothing is lifted from a buffer.
                  result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remoteparticipantregistrydelegate_remote_client_protocol(_pointer, StringConverter.INSTANCE.lower(identity), status);
                  RustCallChecker.check(handler, status);
               } finally {
                  if (getCallCounter(this).decrementAndGet() == 0L) {
                     UniffiCleaner.Cleanable cleanable = getCleanerOf(this);
                     if (cleanable != null) {
                        cleanable.clean();
                     }
                  }

               }

               return converter.boxInt(result);
            }
         }

         Logger6.log(this.getClass().getSimpleName() + " object has already been destroyed");
         // Unlike the list queries, a destroyed object makes this query throw, since an int return
         // cannot be null.
         throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
      }
   }

   @Override
   public List<ClientCapability> remoteCapabilities(String identity) {
      ClientCapabilityListConverter converter = ClientCapabilityListConverter.INSTANCE;

      while(true) {
         long c;
         for(c = getCallCounter(this).get(); c != 0L; c = getCallCounter(this).get()) {
            if (c == Long.MAX_VALUE) {
               Logger6.log(this.getClass().getSimpleName() + " call counter would overflow");
               // Both refusal paths return null, so a caller cannot tell a refused call from a
               // null lift result.
               return null;
            }

            if (getCallCounter(this).compareAndSet(c, 1L + c)) {
               RustBuffer.ByValue result;
               try {
                  long _pointer = this.cloneHandle();
                  CallErrorHandler handler = CallErrorHandler.INSTANCE;
                  UniffiRustCallStatus status = new UniffiRustCallStatus();
                  // Same counted sequence as remoteIdentities. The identity is lowered by
                  // StringConverter, and the reply is lifted by ClientCapabilityListConverter
                  // after the count is released.
                  result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remoteparticipantregistrydelegate_remote_capabilities(_pointer, StringConverter.INSTANCE.lower(identity), status);
                  RustCallChecker.check(handler, status);
               } finally {
                  if (getCallCounter(this).decrementAndGet() == 0L) {
                     UniffiCleaner.Cleanable cleanable = getCleanerOf(this);
                     if (cleanable != null) {
                        cleanable.clean();
                     }
                  }

               }

               return (List)converter.liftToObject(result);
            }
         }

         Logger6.log(this.getClass().getSimpleName() + " object has already been destroyed");
         return null;
      }
   }

   @Override
   public synchronized void close() {
      // Synchronized, but it only delegates to destroy, whose own compareAndSet already turns
      // repeated calls into no-ops.
      this.destroy();
   }

   @Override
   public void destroy() {
      // Example: with two queries in progress the counter is 3. destroy leaves 2, and the second
      // query to finish brings it to 0 and cleans.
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
               // A null here may mean the block never ran, whether because of overflow or
               // destruction.
               return null;
            }

            if (getCallCounter(this).compareAndSet(c, 1L + c)) {
               try {
                  // The block gets a freshly cloned handle, and the stored handle stays with this
                  // object.
                  return block.invoke(this.cloneHandle());
               } finally {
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
         // A handle of 0 belongs to a NoHandle object, and cloning it is refused with
         // InternalException.
         if (this.handle == 0L) {
            throw new InternalException("uniffiCloneHandle() called on NoHandle object");
         } else {
            CallErrorHandler handler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // Each clone is a separate native call whose status is checked before the new handle
            // is returned.
            long clonedHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_remoteparticipantregistrydelegate(this.handle, status);
            RustCallChecker.check(handler, status);
            return clonedHandle;
         }
      } catch (Throwable thrown) {
         // Any failure is rethrown as is, so checked exceptions pass without being declared or
         // wrapped.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * No native handle and no cleaner. destroy still lowers the counter but cleans nothing, and
    * every query throws in cloneHandle.
    */
   public RemoteParticipantRegistryDelegateObject(NoHandle noHandle) {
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
         // A handle of 0 is never passed to the native free.
         if (this.handle != 0L) {
            CallErrorHandler handler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_remoteparticipantregistrydelegate(this.handle, status);
            RustCallChecker.check(handler, status);
         }

      }
   }

   /**
    * Stateless. The marker constructor just calls the no-argument constructor.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
