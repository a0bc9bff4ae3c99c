/*
 * Shared plumbing for calls between Java and the native library. Outgoing calls create a fresh
 * UniffiRustCallStatus, let the callback fill it, then checkCallStatusOrThrow turns an error
 * status into a lifted exception and a panic status into InternalException. Incoming callbacks run
 * Java code inside callCatchingAll or callWithErrorMapping, which record a failure in the status
 * instead of throwing. It also checks the contract version, resolves the library name from a
 * system property and picks a Cleaner2 implementation.
 */
package uniffi.livekit_datatrack;

import unnamed.Disposable;
import unnamed.ErrorUtil;
import unnamed.InternalException;
import unnamed.ErrorText;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.InlineMarker;

public final class UniffiHelper {
    /**
     * Values written into UniffiRustCallStatus.code by the callback helpers: 0 success, 1 an
     * expected error in error_buf, 2 a panic carrying a message string.
     */
    public static final byte CALL_SUCCESS = (byte) 0;
    public static final byte CALL_ERROR = (byte) 1;
    public static final byte CALL_PANIC = (byte) 2;
    public static final long LONG_ONE = 1L;
    public static final long LONG_TWO = 2L;
    public static final int INT_ZERO = 0;
    public static final int INT_ZERO_2 = 0;
    public static final int INT_ONE = 1;
    public static final int INT_TWO = 2;

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // Callers write throw rethrow(e) so the compiler sees the path end; the method itself
        // never returns.
        throw (T) e;
    }

    public static final <U, E extends Exception> U callWithErrorHandler(Lifter<E> errorHandler, Function1<? super UniffiRustCallStatus, ? extends U> callback) {
        UniffiRustCallStatus callStatus = new UniffiRustCallStatus();
        // The status is checked only after the callback returns, since the callback fills it; the
        // value is returned only if no exception is thrown.
        U returnValue2 = callback.invoke(callStatus);
        checkCallStatus(errorHandler, callStatus);
        return returnValue2;
    }

    public static final <T> void callCatchingAll(UniffiRustCallStatus callStatus, Function0<? extends T> callback, Function1<? super T, Unit> resultHandler) {
        try {
            resultHandler.invoke(callback.invoke());
        } catch (Exception e) {
            String str;
            try {
                // If building the message fails, an empty string is sent so the status still
                // carries code 2.
                str = ErrorText.of(e);
            } catch (Throwable th) {
                str = "";
            }
            callStatus.code = (byte) 2;
            callStatus.error_buf = StringConverter.INSTANCE.lower(str);
        }
    }

    public static final <T, E extends Throwable> void callWithErrorMapping(UniffiRustCallStatus callStatus, Function0<? extends T> callbackWithErrorHandling, Function1<? super T, Unit> resultHandler, Function1<? super E, RustBuffer.ByValue> errorHandler) {
        try {
            resultHandler.invoke(callbackWithErrorHandling.invoke());
        } catch (Exception e) {
            Intrinsics.reifiedOperationMarker(3, "E");
            // Every caught exception is passed to errorHandler and reported as code 1 with the
            // handler's buffer in error_buf.
            callStatus.code = (byte) 1;
            callStatus.error_buf = (RustBuffer.ByValue) ((Function1) errorHandler).invoke(e);
        }
    }

    public static final <U> U callWithStatus(Function1<? super UniffiRustCallStatus, ? extends U> callback) {
        CallErrorLifter errorHandler = CallErrorLifter.INSTANCE;
        UniffiRustCallStatus callStatus = new UniffiRustCallStatus();
        U returnValue = callback.invoke(callStatus);
        checkCallStatus(errorHandler, callStatus);
        return returnValue;
    }

    /**
     * Reading the two INSTANCE fields forces both library classes to load and initialize.
     */
    public static final void touchLibraries() {
        IntegrityCheckingUniffiLib integrityLib = IntegrityCheckingUniffiLib.INSTANCE;
        UniffiLib uniffiLib = UniffiLib.INSTANCE;
    }

    public static final void checkApiContract(IntegrityCheckingUniffiLib $this$checkApiContract) {
        checkContractVersion($this$checkApiContract);
    }

    public static final void checkContractVersion(IntegrityCheckingUniffiLib $this$checkContractVersion) {
        int scaffoldingContractVersion = $this$checkContractVersion.ffi_livekit_datatrack_uniffi_contract_version();
        // The native scaffolding must report contract version 30; any other value fails before
        // further calls are made.
        if (30 != scaffoldingContractVersion) {
            ErrorUtil.fail("UniFFI contract version mismatch: try cleaning and rebuilding your project");
        }
    }

    public static final void checkCallStatus(Lifter<? extends Exception> lifter, UniffiRustCallStatus status) {
        checkCallStatusOrThrow(lifter, status);
    }

    public static final <E extends Exception> void checkCallStatusOrThrow(Lifter<E> errorHandler, UniffiRustCallStatus status) {
        if (status.isSuccess()) {
            return;
        }
        if (status.isError()) {
            Object lifted = errorHandler.lift(status.error_buf);
            throw rethrow((Throwable) lifted);
        } else if (status.isPanic()) {
            // A panic with a non-empty buffer carries its message as a string; an empty buffer
            // gives the generic "Rust panic" text.
            if (status.error_buf.len > 0) {
                String lifted2 = StringConverter.INSTANCE.lift(status.error_buf);
                throw new InternalException(lifted2);
            }
            throw new InternalException("Rust panic");
        } else {
            // A status that is neither success, error nor panic is reported with its raw code.
            throw new InternalException("Unknown rust call status: " + status.code);
        }
    }

    public static final String getLibraryName(String libraryName) {
        return findLibraryOverride(libraryName);
    }

    public static final Cleaner2 createCleaner(Cleaner2.CleanerHolder component) {
        return newCleaner(component);
    }

    public static final Cleaner2 newCleaner(Cleaner2.CleanerHolder component) {
        try {
            // Probes for java.lang.ref.Cleaner, present from Java 9 onward; without it the
            // CleanerImpl fallback is used.
            Class.forName("java.lang.ref.Cleaner");
            return new CleanerRegistry();
        } catch (ClassNotFoundException e) {
            return new CleanerImpl();
        }
    }

    public static final synchronized String findLibraryOverride(String libraryName) {
        // For libraryName "x", the property uniffi.component.x.libraryOverride replaces the
        // default "livekit_uniffi".
        String override = System.getProperty("uniffi.component." + libraryName + ".libraryOverride");
        String libraryToLoad = override != null ? override : "livekit_uniffi";
        return libraryToLoad;
    }

    public static final <T extends Disposable, R> R use(T disposable, Function1<? super T, ? extends R> block) {
        try {
            return block.invoke(disposable);
        } finally {
            InlineMarker.finallyStart(1);
            // destroy runs after block whether it returns or throws; a failure in destroy is
            // dropped so it cannot hide the block's own exception.
            if (disposable != null) {
                try {
                    disposable.destroy();
                } catch (Throwable e) {
                    // errors while destroying are ignored
                }
            }
            InlineMarker.finallyEnd(1);
        }
    }
}
