/*
 * Exposes a Kotlin WsClient to Rust as a callback vtable. Rust passes a handle that indexes
 * FfiConverterWsClient.handleMap, and the free, clone and connect entries look the object up
 * there. connect runs the suspend call on GlobalScope, reports the result through the future
 * callback, and stores the job so Rust can reach it when the future is dropped.
 */
package uniffi.livekit_net

import kotlinx.coroutines.GlobalScope
import unnamed.NullArgumentException
import kotlinx.coroutines.launch
import unnamed.Handle

internal object uniffiCallbackInterfaceWsClient {
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Rust calls this when it releases its handle, which drops this side's entry for the
            // object.
            FfiConverterWsClient.handleMap.remove(handle)
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        @Throws(NullArgumentException::class)
        override fun callback(handle: Long): Long {
            // Gives Rust a second handle to the same object, so each handle can be freed on its
            // own.
            return FfiConverterWsClient.handleMap.clone(handle)
        }
    }

    internal object connect: UniffiCallbackInterfaceWsClientMethod0 {
        override fun callback(
            uniffiHandle: Long,
            url: RustBuffer.ByValue,
            headers: RustBuffer.ByValue,
            timeoutMs: Long,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            uniffiOutDroppedCallback: UniffiForeignFutureDroppedCallbackStruct
        ) {
            // The lookup runs on the calling thread, before any coroutine starts.
            val uniffiObj = FfiConverterWsClient.handleMap.get(uniffiHandle)
            val makeCall = suspend {
                uniffiObj.connect(
                    StringConverter.INSTANCE.liftFromBuffer(url),
                    PairListConverter.INSTANCE.lift(headers),
                    FfiConverterULong.INSTANCE.fromWire(timeoutMs),
                )
            }

            val uniffiHandleSuccess = { returnValue: Handle ->
                val uniffiResult = UniffiForeignFutureResultRustBuffer.UniffiByValue(
                    FfiConverterRecordHandle.INSTANCE.lower(returnValue),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }

            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureResultRustBuffer.UniffiByValue(RustBuffer.ByValue(), callStatus))
            }

            val job = GlobalScope.launch {
                val returnValue = try {
                    makeCall()
                } catch (e: Exception) {
                    // Code 1 carries a lowered HttpError, code 2 an unexpected error's text
                    if (e is HttpError) {
                        uniffiHandleError(UniffiRustCallStatus.create(1, FfiConverterHttpError.INSTANCE.lower(e)))
                    } else {
                        uniffiHandleError(UniffiRustCallStatus.create(2, StringConverter.INSTANCE.lower(e.toString())))
                    }
                    // Returning here skips the success path, so each call completes the callback
                    // exactly once.
                    return@launch
                }
                uniffiHandleSuccess(returnValue)
            }

            val jobHandle = uniffiJobHandleMap.insert(job)
            // Sends the job's handle back through the out-parameter, together with the dropped
            // callback.
            uniffiOutDroppedCallback.`uniffiSetValue$livekit_uniffi_android_release`(UniffiForeignFutureDroppedCallbackStruct(jobHandle, uniffiForeignFutureDroppedCallbackImpl))
        }
    }

    /**
     * Positional arguments fill the vtable fields in order, so free, clone and connect must stay
     * in this sequence.
     */
    internal var vtable = UniffiVTableCallbackInterfaceWsClient.UniffiByValue(
        uniffiFree,
        uniffiClone,
        connect,
    )

    // Registers the foreign callback with the Rust side.
    internal fun registerVtable(lib: UniffiLib) {
        lib.uniffi_livekit_net_fn_init_callback_vtable_wsclient(vtable)
    }
}
