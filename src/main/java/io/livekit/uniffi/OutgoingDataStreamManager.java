/*
 * Wraps one native outgoing data stream manager handle and exposes it through RoomService as five
 * suspendable operations. Each operation lowers its arguments, starts a native future with a
 * cloned handle, and hands that future to awaitRustFuture along with per-call poll, complete, free
 * and lift function objects. A shared call counter starts at 1 for the owner, is raised around
 * every native call and is dropped by destroy. Whichever decrement reaches zero runs the
 * cleanable, whose HandleCleaner frees the native object. Instances built with NoHandle carry
 * handle 0 and no cleanable, so nothing is freed and cloning throws.
 */
package io.livekit.uniffi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.RemoteParticipantRegistryDelegate;
import unnamed.ConnectionInfo;
import unnamed.Disposable;
import unnamed.Frame;
import unnamed.HandleTag;
import unnamed.InternalException;
import unnamed.Logger6;
import unnamed.NoHandle;
import io.livekit.uniffi.ObjectInterface;
import unnamed.RoomService;
import unnamed.SessionRequest;
import unnamed.Token;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Wrapper around a native outgoing data stream manager handle. Calls are reference counted,
 * so the native object is only freed after the last running call has finished.
 */
public class OutgoingDataStreamManager implements Disposable, AutoCloseable, RoomService {
  /**
   * Null for NoHandle instances; otherwise registered with the library cleaner around a
   * HandleCleaner for this handle. The methods here call clean() only when a decrement brings the
   * call counter to zero.
   */
  public final UniffiCleaner.Cleanable cleanable;

  /**
   * Set once by destroy through compareAndSet, so a second destroy or close skips the decrement
   * and cannot drive the counter below zero.
   */
  public final AtomicBoolean wasDestroyed = new AtomicBoolean(false);

  /**
   * Starts at 1 for the owner's own reference, and each in-flight call adds 1 while it uses the
   * handle. Once it reaches 0 nothing raises it again, because every increment is a compareAndSet
   * from a nonzero value.
   */
  public final AtomicLong callCounter = new AtomicLong(1);

  /**
   * Drops the owner's reference. If no call is in flight the native object is freed here;
   * otherwise the last call to finish frees it. Example: a running call holds the counter at 2,
   * destroy lowers it to 1, and that call's finally block lowers it to 0 and runs clean.
   */
  @Override
  public void destroy() {
    // Only allow a single call to this method.
    if (this.wasDestroyed.compareAndSet(false, true)) {
      // This decrement always matches the initial count of 1 given at creation time.
      if (this.callCounter.decrementAndGet() == 0L) {
        UniffiCleaner.Cleanable cleanable = this.cleanable;
        if (cleanable != null) {
          cleanable.clean();
        }
      }
    }
  }

  /**
   * Delegates to destroy, so closing through try-with-resources is the same as destroying, and
   * repeated closes do nothing more.
   */
  @Override
  public synchronized void close() {
    this.destroy();
  }

  /** Frees the native handle when the manager is cleaned up. */
  public static final class HandleCleaner implements Runnable {
    /**
     * Holds only the raw handle value given at registration; 0 is treated as nothing to free.
     */
    public final long handle;

    @Override
    public void run() {
      final long handle = this.handle;

      // A zero handle has no native object behind it, so no free call is made.
      if (handle == 0L) {
        return;
      }

      // The status filled by the free call is passed to RustCallChecker with CallErrorHandler, so
      // a native failure while freeing is not silently dropped.
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_outgoingdatastreammanager(handle, status);
      RustCallChecker.checkCallStatus(CallErrorHandler.INSTANCE, status);
    }

    public HandleCleaner(long handle) {
      this.handle = handle;
    }
  }

  /**
   * Builds an instance with no native object: handle 0 and a null cleanable. As a result, destroy
   * frees nothing and uniffiCloneHandle throws InternalException.
   */
  public OutgoingDataStreamManager(NoHandle noHandle) {
    super();
    this.cleanable = null;
    this.handle = 0L;
  }

  public OutgoingDataStreamManager(HandleTag tag, long handle) {
    super();
    // HandleCleaner captures the handle argument itself, so it does not depend on the handle
    // field, which is assigned afterwards.
    this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new HandleCleaner(handle));
    this.handle = handle;
  }

  /**
   * Empty companion holder; the marker constructor only forwards to the no-argument one.
   */
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {
    }
  }

  /**
   * Raw native pointer value, 0 for NoHandle instances. Native methods receive a clone from
   * uniffiCloneHandle rather than this value.
   */
  public final long handle;

  /**
   * These static accessors let the static call methods below reach the counter and cleanable of
   * the instance they are given.
   */
  public static final AtomicLong uniffiGetCallCounter(OutgoingDataStreamManager manager) {
    return manager.callCounter;
  }

  public static final UniffiCleaner.Cleanable uniffiGetCleanable(OutgoingDataStreamManager manager) {
    return manager.cleanable;
  }

  public final UniffiCleaner.Cleanable uniffiGetCleaner() {
    return this.cleanable;
  }

  /**
   * Returns the stored handle without cloning it or touching the call counter.
   */
  public final long uniffiGetHandle() {
    return this.handle;
  }

  /**
   * Asks the native side for a fresh handle to the same manager and checks the call status before
   * returning it. Every native method call here uses such a clone.
   */
  public final long uniffiCloneHandle() {
    try {
      // A zero handle means a NoHandle instance, which has nothing to clone.
      if (handle == 0L) {
        throw new InternalException("uniffiCloneHandle() called on NoHandle object");
      } else {
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        long _result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_outgoingdatastreammanager(handle, status);
        RustCallChecker.checkCallStatus(CallErrorHandler.INSTANCE, status);
        return _result;
      }
    } catch (Throwable thrown) {
      // Any throwable, checked ones included, leaves unchanged through rethrow, since this method
      // declares no checked exceptions.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without having to declare it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T lets a checked exception be thrown without a throws clause. The
    // RuntimeException return type is never produced; it only lets callers write throw
    // rethrow(...).
    throw (T) thrown;
  }

  /**
   * Runs callback with a cloned handle while holding one count on callCounter, and returns its
   * result. It returns null if the manager is already destroyed or the counter is saturated.
   */
  public final <R> R uniffiWithHandle(Function1<? super Long, ? extends R> callback) {
    while (true) {
      long counter = uniffiGetCallCounter(this).get();
      // Zero means destroy has already released the last reference and the cleanable has run, so
      // no call may start.
      if (counter == 0L) {
        break;
      }

      // Incrementing Long.MAX_VALUE would wrap to a negative count, so the call is refused with a
      // log message instead.
      if (counter == Long.MAX_VALUE) {
        Logger6.log(getClass().getSimpleName() + " call counter would overflow");
        return null;
      }

      // If another thread changed the counter between get and compareAndSet, the loop rereads it
      // and tries again.
      if (uniffiGetCallCounter(this).compareAndSet(counter, 1 + counter)) {
        try {
          // If uniffiCloneHandle or the callback throws, the finally block still gives the count
          // back.
          return callback.invoke(uniffiCloneHandle());
        } finally {
          // When destroy ran during the call, this decrement is the one that reaches zero and
          // frees the native object.
          if (uniffiGetCallCounter(this).decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = uniffiGetCleanable(this);
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
      }
    }
    Logger6.log(getClass().getSimpleName() + " object has already been destroyed");
    return null;
  }

  /**
   * Creates a new native manager from the room and data-track arguments and wraps its handle with
   * cleaner registration.
   */
  public OutgoingDataStreamManager(ObjectInterface room, RemoteParticipantRegistryDelegate dataTrackHandle) {
    this(HandleTag.INSTANCE, createHandle(room, dataTrackHandle));
  }

  /**
   * Each RoomService method forwards to one static call method: sendBytes to sendBytesImpl,
   * sendData to sendFile, joinRoom to streamText, leaveRoom to streamBytes and publishTrack to
   * sendText.
   */
  @Override
  public Object sendBytes(byte[] data, ConnectionInfo conn,
      Continuation<? super Frame> $completion) throws ClientException {
    return sendBytesImpl(this, data, conn, $completion);
  }

  @Override
  public Object sendData(String filePath, ConnectionInfo conn,
      Continuation<? super Frame> $completion) throws ClientException {
    return sendFile(this, filePath, conn, $completion);
  }

  /**
   * joinRoom passes its SessionRequest on as the stream-text argument and yields a
   * TextStreamWriter.
   */
  @Override
  public Object joinRoom(SessionRequest conn,
      Continuation<? super TextStreamWriter> $completion) throws ClientException {
    return streamText(this, conn, $completion);
  }

  /**
   * leaveRoom passes its ConnectionInfo on to streamBytes and yields a ByteStreamWriter.
   */
  @Override
  public Object leaveRoom(ConnectionInfo info,
      Continuation<? super ByteStreamWriter> $completion) throws ClientException {
    return streamBytes(this, info, $completion);
  }

  /**
   * publishTrack sends the text with its SessionRequest and yields a Token.
   */
  @Override
  public Object publishTrack(String text, SessionRequest conn,
      Continuation<? super Token> $completion) throws ClientException {
    return sendText(this, text, conn, $completion);
  }

  // Creates the native manager and returns its handle.
  private static long createHandle(ObjectInterface room, RemoteParticipantRegistryDelegate dataTrackHandle) {
    // Lowers room and dataTrackHandle through their converters, calls the native constructor, and
    // checks the status before returning the new handle to the constructor.
    UniffiRustCallStatus status = new UniffiRustCallStatus();
    long _result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_constructor_outgoingdatastreammanager_new(ObjectHandleMapConverter.INSTANCE.lower(room), CallbackHandleConverter.INSTANCE.lower(dataTrackHandle), status);
    RustCallChecker.checkCallStatus(CallErrorHandler.INSTANCE, status);
    return _result;
  }

  /**
   * Raises the call counter, starts the native send-bytes future with a cloned handle and the
   * lowered bytes and ConnectionInfo, releases the count, then awaits the future. It returns null
   * without starting anything when the manager is destroyed or the counter is saturated.
   */
  public static Object sendBytesImpl(OutgoingDataStreamManager called, byte[] data,
      ConnectionInfo conn, Continuation<? super Frame> $completion) throws ClientException {
    while (true) {
      long counter = uniffiGetCallCounter(called).get();
      if (counter == 0L) {
        break;
      }

      if (counter == Long.MAX_VALUE) {
        Logger6.log(called.getClass().getSimpleName() + " call counter would overflow");
        return null;
      }

      // The counted section covers only the creation of the native future. The count is released
      // in finally before awaitRustFuture runs, so the time spent awaiting is not counted.
      if (uniffiGetCallCounter(called).compareAndSet(counter, 1 + counter)) {
        long _result;
        try {
          // A fresh clone is taken for each call and handed to the native method, whose long
          // result is the future passed on to awaitRustFuture.
          long _pointer = called.uniffiCloneHandle();
          _result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_bytes(_pointer, ByteArrayConverter.INSTANCE.lower(data), RecordConverter.INSTANCE.lower(conn));
        } finally {
          if (uniffiGetCallCounter(called).decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = uniffiGetCleanable(called);
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
        // The four send-bytes function objects supply the rust-buffer poll, complete, free and
        // lift steps, with the lift producing a Frame. ClientException.CONVERTER is passed along
        // as the error converter.
        return RustCallChecker.awaitRustFuture(_result, SendBytesPoll.instance, SendBytesComplete.instance, SendBytesFree.instance, SendBytesLift.instance, ClientException.CONVERTER, $completion);
      }
    }
    // Reached only when the loop saw a zero counter.
    Logger6.log(called.getClass().getSimpleName() + " object has already been destroyed");
    return null;
  }

  /**
   * Follows the same counted pattern as sendBytesImpl but lowers the file path as a string; the
   * result is also lifted into a Frame.
   */
  public static Object sendFile(OutgoingDataStreamManager called, String filePath,
      ConnectionInfo conn, Continuation<? super Frame> $completion) throws ClientException {
    while (true) {
      long counter = uniffiGetCallCounter(called).get();
      if (counter == 0L) {
        break;
      }

      if (counter == Long.MAX_VALUE) {
        Logger6.log(called.getClass().getSimpleName() + " call counter would overflow");
        return null;
      }

      if (uniffiGetCallCounter(called).compareAndSet(counter, 1 + counter)) {
        long _result;
        try {
          long _pointer = called.uniffiCloneHandle();
          _result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_file(_pointer, StringConverter.INSTANCE.lower(filePath), RecordConverter.INSTANCE.lower(conn));
        } finally {
          if (uniffiGetCallCounter(called).decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = uniffiGetCleanable(called);
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
        // Uses the send-file function objects, which call the same rust-buffer future functions as
        // send-bytes.
        return RustCallChecker.awaitRustFuture(_result, SendFilePoll.instance, SendFileComplete.instance, SendFileFree.instance, SendFileLift.instance, ClientException.CONVERTER, $completion);
      }
    }
    Logger6.log(called.getClass().getSimpleName() + " object has already been destroyed");
    return null;
  }

  /**
   * Follows the same pattern, lowering text as a string and conn through SessionRequestConverter;
   * SendTextLift turns the buffer into a Token.
   */
  public static Object sendText(OutgoingDataStreamManager called, String text,
      SessionRequest conn, Continuation<? super Token> $completion) throws ClientException {
    while (true) {
      long counter = uniffiGetCallCounter(called).get();
      if (counter == 0L) {
        break;
      }

      if (counter == Long.MAX_VALUE) {
        Logger6.log(called.getClass().getSimpleName() + " call counter would overflow");
        return null;
      }

      if (uniffiGetCallCounter(called).compareAndSet(counter, 1 + counter)) {
        long _result;
        try {
          long _pointer = called.uniffiCloneHandle();
          _result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_send_text(_pointer, StringConverter.INSTANCE.lower(text), SessionRequestConverter.INSTANCE.lower(conn));
        } finally {
          if (uniffiGetCallCounter(called).decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = uniffiGetCleanable(called);
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
        return RustCallChecker.awaitRustFuture(_result, SendTextPoll.instance, SendTextComplete.instance, SendTextFree.instance, SendTextLift.instance, ClientException.CONVERTER, $completion);
      }
    }
    Logger6.log(called.getClass().getSimpleName() + " object has already been destroyed");
    return null;
  }

  /**
   * Follows the same pattern with only ConnectionInfo lowered. This future is driven through the
   * u64 variants, and its numeric result is wrapped as a ByteStreamWriter.
   */
  public static Object streamBytes(OutgoingDataStreamManager called, ConnectionInfo info,
      Continuation<? super ByteStreamWriter> $completion) throws ClientException {
    while (true) {
      long counter = uniffiGetCallCounter(called).get();
      if (counter == 0L) {
        break;
      }

      if (counter == Long.MAX_VALUE) {
        Logger6.log(called.getClass().getSimpleName() + " call counter would overflow");
        return null;
      }

      if (uniffiGetCallCounter(called).compareAndSet(counter, 1 + counter)) {
        long _result;
        try {
          long _pointer = called.uniffiCloneHandle();
          _result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_stream_bytes(_pointer, RecordConverter.INSTANCE.lower(info));
        } finally {
          if (uniffiGetCallCounter(called).decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = uniffiGetCleanable(called);
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
        return RustCallChecker.awaitRustFuture(_result, StreamBytesPoll.instance, StreamBytesComplete.instance, StreamBytesFree.instance, StreamBytesLift.instance, ClientException.CONVERTER, $completion);
      }
    }
    Logger6.log(called.getClass().getSimpleName() + " object has already been destroyed");
    return null;
  }

  /**
   * Follows the same pattern with only the SessionRequest lowered; StreamTextLift wraps the u64
   * result as a TextStreamWriter.
   */
  public static Object streamText(OutgoingDataStreamManager called, SessionRequest info,
      Continuation<? super TextStreamWriter> $completion) throws ClientException {
    while (true) {
      long counter = uniffiGetCallCounter(called).get();
      if (counter == 0L) {
        break;
      }

      if (counter == Long.MAX_VALUE) {
        Logger6.log(called.getClass().getSimpleName() + " call counter would overflow");
        return null;
      }

      if (uniffiGetCallCounter(called).compareAndSet(counter, 1 + counter)) {
        long _result;
        try {
          long _pointer = called.uniffiCloneHandle();
          _result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_outgoingdatastreammanager_stream_text(_pointer, SessionRequestConverter.INSTANCE.lower(info));
        } finally {
          if (uniffiGetCallCounter(called).decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = uniffiGetCleanable(called);
            if (cleanable != null) {
              cleanable.clean();
            }
          }
        }
        return RustCallChecker.awaitRustFuture(_result, StreamTextPoll.instance, StreamTextComplete.instance, StreamTextFree.instance, StreamTextLift.instance, ClientException.CONVERTER, $completion);
      }
    }
    Logger6.log(called.getClass().getSimpleName() + " object has already been destroyed");
    return null;
  }
}
