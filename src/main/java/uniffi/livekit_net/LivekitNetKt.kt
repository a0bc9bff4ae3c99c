/*
 * Bridges Kotlin code and a native library through a call-status protocol and a polled-future
 * protocol. Synchronous native calls get a fresh UniffiRustCallStatus, and checkCallStatus then
 * turns its code into either a return or an exception. Async native calls suspend on continuations
 * stored in uniffiContinuationHandleMap until polling reports success; then the future is
 * completed, and it is freed in every case. In the other direction, the uniffiTraitInterfaceCall
 * helpers run Kotlin code for the native side and record failures in a status. Their async forms
 * launch jobs, register them in uniffiJobHandleMap and return the job handles through a
 * dropped-callback struct.
 */
@file:JvmName("LivekitNetKt")

package uniffi.livekit_net

import io.livekit.uniffi.FfiConverterBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.Disposable
import uniffi.livekit_net.HttpClient
import unnamed.HttpResponse
import unnamed.InternalException
import unnamed.HandleMap
import unnamed.WsClientInterface

// Values of the 'code' field of UniffiRustCallStatus
internal const val UNIFFI_CALL_SUCCESS = 0.toByte()
/**
 * Expected error: error_buf holds a value that the caller's RustCallErrorHandler lifts into its
 * own exception type.
 */
internal const val UNIFFI_CALL_ERROR = 1.toByte()
/**
 * Unexpected error or panic: error_buf may hold a message string, or nothing.
 */
internal const val UNIFFI_CALL_UNEXPECTED_ERROR = 2.toByte()

internal const val UNIFFI_HANDLE_MAP_FIRST = 1L
internal const val UNIFFI_HANDLE_MAP_STEP = 2L

// Values a polled Rust future hands back to its continuation
internal const val UNIFFI_RUST_TASK_CALLBACK_SUCCESS = 0.toByte()
/**
 * Any poll result other than SUCCESS, including CANCELLED, makes uniffiRustCallAsync poll again.
 */
internal const val UNIFFI_RUST_TASK_CALLBACK_CANCELLED = 1.toByte()

/**
 * Each poll inserts its continuation here, and the resulting handle is passed to pollFunc so the
 * continuation callback can resume it.
 */
internal val uniffiContinuationHandleMap = HandleMap<CancellableContinuation<Byte>>()
/**
 * Jobs launched for async trait calls; their handles go back inside the dropped-callback struct.
 */
internal val uniffiJobHandleMap = HandleMap<Job>()

internal const val UNIFFI_CALLBACK_FREE_INDEX = 0
internal const val UNIFFI_CALLBACK_SUCCESS = 0
internal const val UNIFFI_CALLBACK_ERROR = 1
internal const val UNIFFI_CALLBACK_UNEXPECTED_ERROR = 2

// Prefers java.lang.ref.Cleaner when the runtime provides it
@JvmName("createCleaner")
internal fun UniffiCleaner.Companion.create(): UniffiCleaner =
    try {
        // On runtimes without java.lang.ref.Cleaner this throws ClassNotFoundException, and the
        // fallback cleaner is chosen.
        Class.forName("java.lang.ref.Cleaner")
        JavaLangRefCleaner()
    } catch (e: ClassNotFoundException) {
        FallbackCleaner()
    }

@Synchronized
@JvmName("getLibraryName")
internal fun findLibraryName(componentName: String): String {
    // For example, componentName "livekit_net" reads the property
    // uniffi.component.livekit_net.libraryOverride. When it is unset, "livekit_uniffi" is
    // returned.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    return "livekit_uniffi"
}

internal suspend fun <T, F, E : Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: RustCallErrorHandler<E>
): T {
    try {
        // Poll until the Rust future reports that it is ready
        do {
            // Each iteration registers a new continuation, and the coroutine resumes with whatever
            // byte the callback delivers. Cancelling it throws out of the loop, and the finally
            // block still runs.
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(
                    rustFuture,
                    uniffiRustFutureContinuationCallbackImpl,
                    uniffiContinuationHandleMap.insert(continuation)
                )
            }
        } while (pollResult != UNIFFI_RUST_TASK_CALLBACK_SUCCESS)

        // Runs only after a successful poll. completeFunc fills the status, an error status is
        // thrown through errorHandler, and only a clean result reaches liftFunc.
        return liftFunc(
            uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) }
        )
    } finally {
        // Frees the native future once, whether completion succeeded, threw or was cancelled. The
        // rustFuture handle is unusable after this.
        freeFunc(rustFuture)
    }
}

internal inline fun <T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    try {
        // Only Exception is caught, so an Error thrown by makeCall or writeReturn propagates to
        // the caller.
        writeReturn(makeCall())
    } catch (e: Exception) {
        val err = try {
            // If building the stack trace itself throws, an empty message is lowered instead.
            e.stackTraceToString()
        } catch (t: Throwable) {
            ""
        }
        callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        callStatus.error_buf = StringConverter.INSTANCE.lower(err)
    }
}

internal inline fun <T, reified E : Throwable> uniffiTraitInterfaceCallWithError(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
    lowerError: (E) -> RustBuffer.ByValue,
) {
    try {
        writeReturn(makeCall())
    } catch (e: Exception) {
        // The reified E permits this runtime check. A declared error is lowered with lowerError
        // under code 1, and anything else is reported as code 2 with its stack trace.
        if (e is E) {
            callStatus.code = UNIFFI_CALL_ERROR
            callStatus.error_buf = lowerError(e)
        } else {
            val err = try {
                e.stackTraceToString()
            } catch (t: Throwable) {
                ""
            }
            callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            callStatus.error_buf = StringConverter.INSTANCE.lower(err)
        }
    }
}

internal inline fun <T> uniffiTraitInterfaceCallAsync(
    crossinline makeCall: suspend () -> T,
    crossinline handleSuccess: (T) -> Unit,
    crossinline handleError: (UniffiRustCallStatus.ByValue) -> Unit,
    droppedCallback: UniffiForeignFutureDroppedCallbackStruct,
) {
    // The job is not tied to any caller scope, so this function returns right after registering
    // it, before makeCall finishes. Outcomes are reported only through handleSuccess or
    // handleError, and unexpected errors carry e.toString(), not a stack trace.
    val job = GlobalScope.launch {
        val result = try {
            makeCall()
        } catch (e: Exception) {
            handleError(
                UniffiRustCallStatus.create(
                    UNIFFI_CALL_UNEXPECTED_ERROR,
                    StringConverter.INSTANCE.lower(e.toString())
                )
            )
            return@launch
        }
        handleSuccess(result)
    }
    val handle = uniffiJobHandleMap.insert(job)
    // Pairs the job handle with uniffiForeignFutureDroppedCallbackImpl and stores the pair into
    // the caller-supplied droppedCallback struct.
    droppedCallback.`uniffiSetValue$livekit_uniffi_android_release`(UniffiForeignFutureDroppedCallbackStruct(handle, uniffiForeignFutureDroppedCallbackImpl))
}

internal inline fun <T, reified E : Throwable> uniffiTraitInterfaceCallAsyncWithError(
    crossinline makeCall: suspend () -> T,
    crossinline handleSuccess: (T) -> Unit,
    crossinline handleError: (UniffiRustCallStatus.ByValue) -> Unit,
    crossinline lowerError: (E) -> RustBuffer.ByValue,
    droppedCallback: UniffiForeignFutureDroppedCallbackStruct,
) {
    val job = GlobalScope.launch {
        val result = try {
            makeCall()
        } catch (e: Exception) {
            // Declared errors become code 1 with the lowered value. Any other exception becomes
            // code 2 with its toString text.
            if (e is E) {
                handleError(UniffiRustCallStatus.create(UNIFFI_CALL_ERROR, lowerError(e)))
            } else {
                handleError(
                    UniffiRustCallStatus.create(
                        UNIFFI_CALL_UNEXPECTED_ERROR,
                        StringConverter.INSTANCE.lower(e.toString())
                    )
                )
            }
            return@launch
        }
        handleSuccess(result)
    }
    val handle = uniffiJobHandleMap.insert(job)
    droppedCallback.`uniffiSetValue$livekit_uniffi_android_release`(UniffiForeignFutureDroppedCallbackStruct(handle, uniffiForeignFutureDroppedCallbackImpl))
}

internal fun uniffiJobHandleCount(): Int = uniffiJobHandleMap.size

@JvmName("ensureContractVersion")
internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    // Any version other than 30 from the loaded library aborts with a RuntimeException.
    val scaffoldingContractVersion = lib.ffi_livekit_net_uniffi_contract_version()
    if (30 != scaffoldingContractVersion) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

// Referencing both library objects forces their initialization
internal fun uniffiEnsureInitialized() {
    // Referencing both objects forces them to load and initialize. The values are not used.
    IntegrityCheckingUniffiLib.instance
    UniffiLib.INSTANCE
}

// Runs the block and then destroys the receiver, ignoring any error from destroying it
internal inline fun <T : Disposable?, R> T.use(block: (T) -> R): R =
    try {
        block(this)
    } finally {
        try {
            // The receiver may be null. The block's result or exception is kept even if destroy
            // fails.
            this?.destroy()
        } catch (e: Throwable) {
            // Errors while destroying are ignored
        }
    }

/**
 * Lowers the url, starts the native future, and drives it with the rust_buffer poll, complete and
 * free functions. The buffer is lifted into HttpResponse, and error statuses become HttpError
 * through its ErrorHandler.
 */
@Throws(HttpError::class)
internal suspend fun `selfTestHttpGet`(`url`: String): HttpResponse =
    uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_livekit_net_fn_func_self_test_http_get(
            StringConverter.INSTANCE.lower(`url`)),
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_livekit_net_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_livekit_net_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_livekit_net_rust_future_free_rust_buffer(future) },
        {
            FfiConverterHttpResponse.INSTANCE.lift(it)
        },
        HttpError.ErrorHandler
    )

    
/**
 * Same flow as selfTestHttpGet, but it also lowers the payload bytes, and the result buffer is
 * lifted back into a ByteArray.
 */
@Throws(HttpError::class)
internal suspend fun `selfTestWsEcho`(`url`: String, `payload`: ByteArray): ByteArray =
    uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_livekit_net_fn_func_self_test_ws_echo(
            StringConverter.INSTANCE.lower(`url`),ByteArrayConverter.INSTANCE.lower(`payload`)),
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_livekit_net_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_livekit_net_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_livekit_net_rust_future_free_rust_buffer(future) },
        {
            ByteArrayConverter.INSTANCE.lift(it)
        },
        HttpError.ErrorHandler
    )

    
internal fun `hasHttpClient`(): `Boolean` {
    // A synchronous call through uniffiRustCall, so any non-success status goes to
    // NullRustCallErrorHandler.
    return FfiConverterBoolean.INSTANCE.lift(
    uniffiRustCall { status ->
    UniffiLib.INSTANCE.uniffi_livekit_net_fn_func_has_http_client(
        status)
    })
    }

    
internal fun `hasWsClient`(): `Boolean` {
    return FfiConverterBoolean.INSTANCE.lift(
    uniffiRustCall { status ->
    UniffiLib.INSTANCE.uniffi_livekit_net_fn_func_has_ws_client(
        status)
    })
    }

    
/**
 * The client is lowered by FfiConverterHttpClient into a form that can cross to native code before
 * being registered.
 */
internal fun `setHttpClient`(`httpClient`: HttpClient): Unit {
    uniffiRustCall { status ->
    UniffiLib.INSTANCE.uniffi_livekit_net_fn_func_set_http_client(
    FfiConverterHttpClient.INSTANCE.lower(`httpClient`),
        status)
    }
    }

    
/**
 * The transport is lowered by FfiConverterWsClient before being registered.
 */
internal fun `setWsClient`(`transport`: WsClientInterface): Unit {
    uniffiRustCall { status ->
    UniffiLib.INSTANCE.uniffi_livekit_net_fn_func_set_ws_client(
    FfiConverterWsClient.INSTANCE.lower(`transport`),
        status)
    }
    }

    
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    return uniffiRustCallWithError(NullRustCallErrorHandler, callback)
}

internal inline fun <U, E : Exception> uniffiRustCallWithError(
    errorHandler: RustCallErrorHandler<E>,
    callback: (UniffiRustCallStatus) -> U
): U {
    // A new status per call. It is checked only after the callback returns, so an error status
    // discards returnValue and throws instead.
    val status = UniffiRustCallStatus()
    val returnValue = callback(status)
    checkCallStatus(errorHandler, status)
    return returnValue
}

// Error handling for RustCallStatus
@JvmName("checkRustCall")
internal fun <E : Exception> checkCallStatus(errorHandler: RustCallErrorHandler<E>, status: UniffiRustCallStatus) {
    // Checks run in this order: success, declared error, unknown code, then panic. For example,
    // code 2 with an empty error_buf falls through to the "Rust panic" exception.
    if (status.isSuccess()) {
        return
    }
    if (status.isError()) {
        throw errorHandler.lift(status.error_buf)
    }
    // A code other than 0, 1 or 2 is reported as unknown. This relies on isPanic matching the
    // unexpected-error code.
    if (!status.isPanic()) {
        throw InternalException("Unknown rust call status: ${status.code}")
    }
    if (status.error_buf.len > 0L) {
        throw InternalException(StringConverter.INSTANCE.liftFromBuffer(status.error_buf))
    }
    throw InternalException("Rust panic")
}
