/*
 * Wraps a native text stream writer handle behind a reference counter, so that method calls and
 * destruction can race without the native object being freed in the middle of a call. callCounter
 * starts at 1 for the writer's own reference. Each method raises the counter with compare-and-set,
 * clones the handle for its native call and lowers the counter in a finally block, while destroy
 * drops the initial reference. Whichever decrement reaches zero runs the cleanable, which executes
 * HandleFreer on the handle. The suspending methods get a native future and pass it, with matching
 * poll, complete, free and lift functions, to RustCallChecker; getInfo is synchronous and lifts
 * its result with TextStreamInfoConverter.
 */
package io.livekit.uniffi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Destroyable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.InlineMarker;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger6;
import unnamed.NoHandle;
import unnamed.InternalException;
import unnamed.Owner;
import unnamed.Token;
import kotlin.Unit;
import unnamed.WriterApi;

public class TextStreamWriter implements WriterApi, AutoCloseable, Destroyable {
    public static final Companion companion = new Companion(null);
    /**
     * Flipped to true once by destroy. Because destroy uses compareAndSet on it, the writer's own
     * counter reference is dropped at most once.
     */
    public final AtomicBoolean destroyed;

    /**
     * Running it frees the native handle through HandleFreer. It is null on a NoHandle instance,
     * so every clean site checks for null first.
     */
    public final UniffiCleaner.Cleanable cleanable;
    public final long handle;
    /**
     * Starts at 1, the reference held by the writer itself until destroy, and each in-flight call
     * adds one; 0 means destroyed. Example: idle is 1, during one call it is 2, and after destroy
     * with no calls it is 0.
     */
    public final AtomicLong callCounter = new AtomicLong(1);

    /**
     * Static accessors that let the static Impl methods reach the counter and cleanable of the
     * writer they are given.
     */
    public static final AtomicLong callCounterOf(TextStreamWriter writer) {
        return writer.callCounter;
    }

    public static final UniffiCleaner.Cleanable cleanableOf(TextStreamWriter writer) {
        return writer.cleanable;
    }

    /**
     * Runs the native close as a suspending call. Returns COROUTINE_SUSPENDED while waiting and
     * Unit once done. Returns null, after a warning, if the writer is destroyed or its counter
     * sits at Long.MAX_VALUE. Native errors are converted through ClientException.CONVERTER.
     */
    public static Object closeImpl(TextStreamWriter writer, Continuation<? super Unit> continuation) throws ClientException {
        while (true) {
            // Retry loop: read the count, then claim a call reference with compareAndSet. If
            // another thread changed the count in between, the compareAndSet fails and the loop
            // reads again.
            long count = callCounterOf(writer).get();
            if (count == 0) {
                break;
            }
            // Refuses the call so that the increment can never wrap the count to a negative value.
            if (count == Long.MAX_VALUE) {
                Logger6.warn(writer.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounterOf(writer).compareAndSet(count, 1 + count)) {
                long future;
                try {
                    long clonedHandle = writer.cloneHandle();
                    // The future is created while the reference is held. The reference is released
                    // in finally right after that, before the future is awaited; the native call
                    // was given its own cloned handle.
                    future = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_textstreamwriter_close(clonedHandle);
                } finally {
                    // If destroy ran during this call, this decrement is the one that reaches
                    // zero, and this thread runs the cleanup. Example: the count is 2 during the
                    // call, destroy brings it to 1, and this decrement brings it to 0.
                    if (callCounterOf(writer).decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = cleanableOf(writer);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                // Close has no return value, so the void poll, complete and free functions are
                // used and CloseVoidResult lifts nothing.
                Object result = RustCallChecker.uniffiTraitInterfaceCallWithError(future, ClosePollVoid.INSTANCE, CloseCompleteVoid.INSTANCE, CloseFreeVoid.INSTANCE, CloseVoidResult.INSTANCE, ClientException.CONVERTER, continuation);
                // The suspended marker is passed back unchanged so that the caller's coroutine is
                // resumed later with the result.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
        // Reached only through the break, when the count was already 0.
        Logger6.warn(writer.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    /**
     * Same counting protocol as closeImpl. The reason is lowered through StringConverter before
     * the native call, and errors are converted through ClientException.CONVERTER.
     */
    public static Object closeWithReasonImpl(TextStreamWriter writer, String reason, Continuation<? super Unit> continuation) throws ClientException {
        while (true) {
            long count = callCounterOf(writer).get();
            if (count == 0) {
                break;
            }
            if (count == Long.MAX_VALUE) {
                Logger6.warn(writer.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounterOf(writer).compareAndSet(count, 1 + count)) {
                long future;
                try {
                    long clonedHandle = writer.cloneHandle();
                    future = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_textstreamwriter_close_with_reason(clonedHandle,
                            StringConverter.INSTANCE.lower(reason));
                } finally {
                    if (callCounterOf(writer).decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = cleanableOf(writer);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                Object result = RustCallChecker.uniffiTraitInterfaceCallWithError(future, CloseWithReasonPollVoid.INSTANCE, CloseWithReasonCompleteVoid.INSTANCE, CloseWithReasonFreeVoid.INSTANCE, CloseWithReasonVoidResult.INSTANCE, ClientException.CONVERTER, continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
        Logger6.warn(writer.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    /**
     * Same counting protocol, but the native future yields a byte. The i8 poll, complete and free
     * functions are used, and IsOpenLiftBoolean turns the byte into a Boolean. Errors go through
     * CallErrorHandler rather than ClientException. The result, including the suspended marker, is
     * returned as is; null comes back when the writer is destroyed or at the overflow limit.
     */
    public static Object isOpenImpl(TextStreamWriter writer, Continuation<? super Boolean> continuation) {
        while (true) {
            long count = callCounterOf(writer).get();
            if (count == 0) {
                break;
            }
            if (count == Long.MAX_VALUE) {
                Logger6.warn(writer.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounterOf(writer).compareAndSet(count, 1 + count)) {
                long future;
                try {
                    long clonedHandle = writer.cloneHandle();
                    future = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_textstreamwriter_is_open(clonedHandle);
                } finally {
                    if (callCounterOf(writer).decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = cleanableOf(writer);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                return RustCallChecker.uniffiTraitInterfaceCallWithError(future, IsOpenPollI8.INSTANCE, IsOpenCompleteI8.INSTANCE, IsOpenFreeI8.INSTANCE, IsOpenLiftBoolean.INSTANCE, CallErrorHandler.INSTANCE, continuation);
            }
        }
        Logger6.warn(writer.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    /**
     * Follows the same counting pattern as closeImpl and sends the text as a lowered string, except
     * that it throws IllegalStateException if the object is already destroyed.
     */
    public static Object writeImpl(TextStreamWriter writer, String text, Continuation<? super Unit> continuation) throws ClientException {
        while (true) {
            long count = callCounterOf(writer).get();
            if (count == 0) {
                break;
            }
            if (count == Long.MAX_VALUE) {
                Logger6.warn(writer.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounterOf(writer).compareAndSet(count, 1 + count)) {
                long future;
                try {
                    long clonedHandle = writer.cloneHandle();
                    // The text is lowered before the native call, inside the try, so a failure
                    // while lowering still releases the call reference.
                    future = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_textstreamwriter_write(clonedHandle,
                            StringConverter.INSTANCE.lower(text));
                } finally {
                    if (callCounterOf(writer).decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = cleanableOf(writer);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                Object result = RustCallChecker.uniffiTraitInterfaceCallWithError(future, WritePollVoid.INSTANCE, WriteCompleteVoid.INSTANCE, WriteFreeVoid.INSTANCE, WriteVoidResult.INSTANCE, ClientException.CONVERTER, continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
        Logger6.warn(writer.getClass().getSimpleName() + " object has already been destroyed");
        // Unlike close, closeWithReason and isOpen, a destroyed writer here is both logged and
        // reported to the caller as an exception.
        throw new IllegalStateException(writer.getClass().getSimpleName() + " object has already been destroyed");
    }

    /**
     * Cleanup action registered with the cleaner by the owning constructor. It captures only the
     * handle value, not the writer.
     */
    public static final class HandleFreer implements Runnable {
        public final long handle;

        public HandleFreer(long handle) {
            this.handle = handle;
        }

        @Override // java.lang.Runnable
        public void run() {
            // A zero handle means there is no native object to free.
            if (this.handle == 0) {
                return;
            }
            CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_textstreamwriter(this.handle, status);
            // A failed free status is reported through CallErrorHandler.
            RustCallChecker.checkCallStatus(errorHandler, status);
        }
    }

    /**
     * This class and the ones below are the per-method functions passed to
     * uniffiTraitInterfaceCallWithError; the number passed to super is each function's arity. Each
     * one only unboxes its Kotlin arguments and forwards them to a primitive UniffiLib call.
     */
    public static final class WriteVoidResult extends Lambda<Unit> implements Function1<Unit, Unit> {

        public static final WriteVoidResult INSTANCE = new WriteVoidResult();

        // A void call has no result to lift.
        public final void checkVoid(Unit unit) {
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Unit unit) {
            checkVoid(unit);
            return Unit.INSTANCE;
        }

        public WriteVoidResult() {
            super(1);
        }
    }

    /**
     * Free, complete and poll for write all use the void future functions, matching a method with
     * no return value.
     */
    public static final class WriteFreeVoid extends Lambda<Unit> implements Function1<Long, Unit> {

        public static final WriteFreeVoid INSTANCE = new WriteFreeVoid();

        public final void free(long future) {
            UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_void(future);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Long l) {
            free(l.longValue());
            return Unit.INSTANCE;
        }

        public WriteFreeVoid() {
            super(1);
        }
    }

    public static final class WriteCompleteVoid extends Lambda<Unit> implements Function2<Long, UniffiRustCallStatus, Unit> {

        public static final WriteCompleteVoid INSTANCE = new WriteCompleteVoid();

        public final void complete(long future, UniffiRustCallStatus status) {
            UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_void(future, status);
        }

        @Override // kotlin.jvm.functions.Function2
        public Unit invoke(Long l, UniffiRustCallStatus uniffiRustCallStatus) {
            complete(l.longValue(), uniffiRustCallStatus);
            return Unit.INSTANCE;
        }

        public WriteCompleteVoid() {
            super(2);
        }
    }

    public static final class WritePollVoid extends Lambda<Unit> implements Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {

        public static final WritePollVoid INSTANCE = new WritePollVoid();

        public final void poll(long future, UniffiRustFutureContinuationCallback callback, long data) {
            UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_void(future, callback, data);
        }

        @Override // kotlin.jvm.functions.Function3
        public Unit invoke(Long l, UniffiRustFutureContinuationCallback uniffiRustFutureContinuationCallback, Long l2) {
            poll(l.longValue(), uniffiRustFutureContinuationCallback, l2.longValue());
            return Unit.INSTANCE;
        }

        public WritePollVoid() {
            super(3);
        }
    }

    /**
     * Converts the raw byte from the i8 future into a Boolean through
     * FfiConverterBoolean.liftByte.
     */
    public static final class IsOpenLiftBoolean extends Lambda<Boolean> implements Function1<Byte, Boolean> {

        public static final IsOpenLiftBoolean INSTANCE = new IsOpenLiftBoolean();

        public final Boolean liftBoolean(byte b) {
            return FfiConverterBoolean.INSTANCE.liftByte(b);
        }

        @Override // kotlin.jvm.functions.Function1
        public Boolean invoke(Byte b) {
            return liftBoolean(b.byteValue());
        }

        public IsOpenLiftBoolean() {
            super(1);
        }
    }

    public static final class IsOpenFreeI8 extends Lambda<Unit> implements Function1<Long, Unit> {

        public static final IsOpenFreeI8 INSTANCE = new IsOpenFreeI8();

        public final void free(long future) {
            UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_i8(future);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Long l) {
            free(l.longValue());
            return Unit.INSTANCE;
        }

        public IsOpenFreeI8() {
            super(1);
        }
    }

    /**
     * Returns the finished future's byte result boxed. Errors are written into status, which is
     * handed in by the caller.
     */
    public static final class IsOpenCompleteI8 extends Lambda<Byte> implements Function2<Long, UniffiRustCallStatus, Byte> {

        public static final IsOpenCompleteI8 INSTANCE = new IsOpenCompleteI8();

        public final Byte complete(long future, UniffiRustCallStatus status) {
            return Byte.valueOf(UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_i8(future, status));
        }

        @Override // kotlin.jvm.functions.Function2
        public Byte invoke(Long l, UniffiRustCallStatus uniffiRustCallStatus) {
            return complete(l.longValue(), uniffiRustCallStatus);
        }

        public IsOpenCompleteI8() {
            super(2);
        }
    }

    public static final class IsOpenPollI8 extends Lambda<Unit> implements Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {

        public static final IsOpenPollI8 INSTANCE = new IsOpenPollI8();

        public final void poll(long future, UniffiRustFutureContinuationCallback callback, long data) {
            UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_i8(future, callback, data);
        }

        @Override // kotlin.jvm.functions.Function3
        public Unit invoke(Long l, UniffiRustFutureContinuationCallback uniffiRustFutureContinuationCallback, Long l2) {
            poll(l.longValue(), uniffiRustFutureContinuationCallback, l2.longValue());
            return Unit.INSTANCE;
        }

        public IsOpenPollI8() {
            super(3);
        }
    }

    /**
     * closeWithReason uses the same void set of functions as write; only the class identities
     * differ.
     */
    public static final class CloseWithReasonVoidResult extends Lambda<Unit> implements Function1<Unit, Unit> {

        public static final CloseWithReasonVoidResult INSTANCE = new CloseWithReasonVoidResult();

        // A void call has no result to lift.
        public final void checkVoid(Unit unit) {
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Unit unit) {
            checkVoid(unit);
            return Unit.INSTANCE;
        }

        public CloseWithReasonVoidResult() {
            super(1);
        }
    }

    public static final class CloseWithReasonFreeVoid extends Lambda<Unit> implements Function1<Long, Unit> {

        public static final CloseWithReasonFreeVoid INSTANCE = new CloseWithReasonFreeVoid();

        public final void free(long future) {
            UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_void(future);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Long l) {
            free(l.longValue());
            return Unit.INSTANCE;
        }

        public CloseWithReasonFreeVoid() {
            super(1);
        }
    }

    public static final class CloseWithReasonCompleteVoid extends Lambda<Unit> implements Function2<Long, UniffiRustCallStatus, Unit> {

        public static final CloseWithReasonCompleteVoid INSTANCE = new CloseWithReasonCompleteVoid();

        public final void complete(long future, UniffiRustCallStatus status) {
            UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_void(future, status);
        }

        @Override // kotlin.jvm.functions.Function2
        public Unit invoke(Long l, UniffiRustCallStatus uniffiRustCallStatus) {
            complete(l.longValue(), uniffiRustCallStatus);
            return Unit.INSTANCE;
        }

        public CloseWithReasonCompleteVoid() {
            super(2);
        }
    }

    public static final class CloseWithReasonPollVoid extends Lambda<Unit> implements Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {

        public static final CloseWithReasonPollVoid INSTANCE = new CloseWithReasonPollVoid();

        public final void poll(long future, UniffiRustFutureContinuationCallback callback, long data) {
            UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_void(future, callback, data);
        }

        @Override // kotlin.jvm.functions.Function3
        public Unit invoke(Long l, UniffiRustFutureContinuationCallback uniffiRustFutureContinuationCallback, Long l2) {
            poll(l.longValue(), uniffiRustFutureContinuationCallback, l2.longValue());
            return Unit.INSTANCE;
        }

        public CloseWithReasonPollVoid() {
            super(3);
        }
    }

    /**
     * close also uses the void set of functions.
     */
    public static final class CloseVoidResult extends Lambda<Unit> implements Function1<Unit, Unit> {

        public static final CloseVoidResult INSTANCE = new CloseVoidResult();

        // A void call has no result to lift.
        public final void checkVoid(Unit unit) {
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Unit unit) {
            checkVoid(unit);
            return Unit.INSTANCE;
        }

        public CloseVoidResult() {
            super(1);
        }
    }

    public static final class CloseFreeVoid extends Lambda<Unit> implements Function1<Long, Unit> {

        public static final CloseFreeVoid INSTANCE = new CloseFreeVoid();

        public final void free(long future) {
            UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_void(future);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Long l) {
            free(l.longValue());
            return Unit.INSTANCE;
        }

        public CloseFreeVoid() {
            super(1);
        }
    }

    public static final class CloseCompleteVoid extends Lambda<Unit> implements Function2<Long, UniffiRustCallStatus, Unit> {

        public static final CloseCompleteVoid INSTANCE = new CloseCompleteVoid();

        public final void complete(long future, UniffiRustCallStatus status) {
            UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_void(future, status);
        }

        @Override // kotlin.jvm.functions.Function2
        public Unit invoke(Long l, UniffiRustCallStatus uniffiRustCallStatus) {
            complete(l.longValue(), uniffiRustCallStatus);
            return Unit.INSTANCE;
        }

        public CloseCompleteVoid() {
            super(2);
        }
    }

    public static final class ClosePollVoid extends Lambda<Unit> implements Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {

        public static final ClosePollVoid INSTANCE = new ClosePollVoid();

        public final void poll(long future, UniffiRustFutureContinuationCallback callback, long data) {
            UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_void(future, callback, data);
        }

        @Override // kotlin.jvm.functions.Function3
        public Unit invoke(Long l, UniffiRustFutureContinuationCallback uniffiRustFutureContinuationCallback, Long l2) {
            poll(l.longValue(), uniffiRustFutureContinuationCallback, l2.longValue());
            return Unit.INSTANCE;
        }

        public ClosePollVoid() {
            super(3);
        }
    }

    /**
     * Synchronous version of the counting protocol. It checks the call status directly and returns
     * the Token lifted from the returned buffer. Returns null if the writer is destroyed or its
     * counter is at the overflow limit.
     */
    @Override
    public Token getInfo() {
        TextStreamInfoConverter textStreamInfoConverter = TextStreamInfoConverter.INSTANCE;
        while (true) {
            long count = callCounterOf(this).get();
            if (count == 0) {
                break;
            }
            if (count == Long.MAX_VALUE) {
                Logger6.warn(getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounterOf(this).compareAndSet(count, 1 + count)) {
                RustBuffer.ByValue value;
                try {
                    long clonedHandle = cloneHandle();
                    CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_textstreamwriter_info(clonedHandle, status);
                    // The status is checked inside the try, so a failed call still releases the
                    // call reference in finally.
                    RustCallChecker.checkCallStatus(errorHandler, status);
                } finally {
                    if (callCounterOf(this).decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = cleanableOf(this);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                // Lifting happens after the reference is released; it reads only the returned
                // buffer, not the writer's handle.
                return (Token) textStreamInfoConverter.liftBuffer(value);
            }
        }
        Logger6.warn(getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    /**
     * Each interface method delegates to its static Impl counterpart and passes this writer as the
     * first argument.
     */
    @Override
    public Object isOpen(Continuation<? super Boolean> continuation) {
        return isOpenImpl(this, continuation);
    }

    @Override
    public Object closeWithReason(final String reason, Continuation<? super Unit> continuation) throws ClientException {
        return closeWithReasonImpl(this, reason, continuation);
    }

    @Override
    public Object close(Continuation<? super Unit> continuation) throws ClientException {
        return closeImpl(this, continuation);
    }

    @Override
    public Object write(final String text, Continuation<? super Unit> continuation) throws ClientException {
        return writeImpl(this, text, continuation);
    }

    /**
     * Has no members. The marker constructor only calls the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    /**
     * Drops the writer's own reference once; any later call finds destroyed already true and does
     * nothing. While calls are in flight the counter stays above zero, and the last call to finish
     * runs the cleanup. Example: one call in flight gives 2, destroy makes it 1, and the call's
     * finally makes it 0 and cleans.
     */
    @Override
    public void destroy() {
        if (this.destroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) {
                cleanable.clean();
            }
        }
    }

    @Override // java.lang.AutoCloseable
    public synchronized void close() {
        destroy();
    }

    // Holds a call reference while the block runs, so the native object is not freed in between.
    public final <R> R withHandle(Function1<? super Long, ? extends R> block) {
        // Unlike the Impl methods, the destroyed case is handled inside the loop and returns null
        // directly. The block's result is returned, and the reference is released even if the
        // block throws.
        while (true) {
            long decrementAndGetCheckNonzero = this.callCounter.get();
            if (decrementAndGetCheckNonzero == 0) {
                Logger6.warn(getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (decrementAndGetCheckNonzero == Long.MAX_VALUE) {
                Logger6.warn(getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (this.callCounter.compareAndSet(decrementAndGetCheckNonzero, 1 + decrementAndGetCheckNonzero)) {
                try {
                    return block.invoke(Long.valueOf(cloneHandle()));
                } finally {
                    InlineMarker.finallyStart(1);
                    // Same zero check as the Impl methods, so a destroy that happens while the
                    // block runs is completed here.
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = getCleanable();
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                    InlineMarker.finallyEnd(1);
                }
            }
        }
    }

    /**
     * Builds an instance with no native object. The handle is 0 and there is no cleanable, so
     * cloneHandle throws InternalException and destroy frees nothing.
     */
    public TextStreamWriter(NoHandle noHandle) {
        this.destroyed = new AtomicBoolean(false);
        this.handle = 0L;
        this.cleanable = null;
    }

    public TextStreamWriter(Owner owner, long handle) {
        this.destroyed = new AtomicBoolean(false);
        this.handle = handle;
        // Registers HandleFreer for this handle with the library's cleaner against this writer.
        // Running the returned cleanable frees the handle.
        this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new HandleFreer(handle));
    }

    public final long getHandle() {
        return this.handle;
    }

    /**
     * Returns a new native reference for a single call and throws InternalException on a NoHandle
     * instance. A failed clone status is rethrown as it is.
     */
    public final long cloneHandle() {
        try {
            if (getHandle() == 0) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // The clone status is checked before the handle is returned, so a failed clone never
            // hands out a handle.
            long clonedHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_textstreamwriter(this.handle, status);
            RustCallChecker.checkCallStatus(errorHandler, status);
            return clonedHandle;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is not checked at run time, so the original throwable propagates unchanged. The
        // declared RuntimeException return type lets callers write throw rethrow(...) to satisfy
        // the compiler.
        throw (T) thrown;
    }
}
