/*
 * Connects native calls to a Kotlin delegate that receives outgoing data stream packets. A table
 * of free, clone and packet entries is handed to the native library, and each native handle
 * indexes ObjectHandleMapConverter.handleMap. The packet entry runs the delegate's suspend method
 * in a coroutine and reports the result through the supplied future callback. The table reaches
 * the native side only through registerVtable.
 */
package io.livekit.uniffi

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import io.livekit.uniffi.ObjectInterface

// Callback Interface
internal object uniffiCallbackInterfaceOutgoingDataStreamManagerDelegate {
    // Function table handed to the native side for this callback interface.
    internal var vtable = UniffiVTableCallbackInterfaceOutgoingDataStreamManagerDelegate.UniffiByValue(
        uniffiFree,
        uniffiClone,
        onPacketsAvailable,
    )

    /**
     * Native code can invoke these entries only after this table has been passed to its init
     * function.
     */
    internal fun registerVtable(lib: UniffiLib) {
        lib.uniffi_livekit_uniffi_fn_init_callback_vtable_outgoingdatastreammanagerdelegate(vtable)
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Removing the handle means later lookups of it no longer find the delegate object.
            ObjectHandleMapConverter.handleMap.remove(handle)
        }
    }

    internal object uniffiClone : UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            // The native side gets a second handle from the map's clone.
            return ObjectHandleMapConverter.handleMap.clone(handle)
        }
    }

    // Callback method onPacketsAvailable

    object onPacketsAvailable : UniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0 {
        override fun callback(
            uniffiHandle: Long,
            packets: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFutureDroppedCallbackStruct,
        ) {
            // The handle must map to an ObjectInterface, or this cast throws before any coroutine
            // starts.
            val uniffiObj = ObjectHandleMapConverter.handleMap.get(uniffiHandle) as ObjectInterface
            val makeCall = suspend {
                uniffiObj.onPacketsAvailable(BytesListConverter.INSTANCE.liftToObject(packets))
            }

            // A default status marks success; write() copies the struct to native memory before it
            // is passed on.
            val handleSuccess = { _: Unit ->
                val result = UniffiForeignFutureResultVoid.UniffiByValue(
                    UniffiRustCallStatus.ByValue(),
                )
                result.write()
                uniffiFutureCallback.callback(uniffiCallbackData, result)
            }
            val handleError = { status: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureResultVoid.UniffiByValue(status),
                )
            }

            // launch returns at once, so this callback does not wait for the delegate to finish.
            val job = GlobalScope.launch {
                try {
                    makeCall()
                } catch (e: Exception) {
                    // Status code 1 carries a declared error, 2 an unexpected one.
                    if (e is TrackException) {
                        handleError(UniffiRustCallStatus.create(1.toByte(), ErrorEnumConverter.INSTANCE.lower(e)))
                    } else {
                        handleError(UniffiRustCallStatus.create(2.toByte(), StringConverter.INSTANCE.lower(e.toString())))
                    }
                    // Returning here skips handleSuccess, so only one result is reported per call.
                    return@launch
                }

                handleSuccess(Unit)
            }
            // The job goes into the foreign future map, and its handle is returned with the
            // dropped-callback implementation.
            val dropHandle = RustCallChecker.getForeignFutureHandleMap().insert(job)
            uniffiOutReturn.uniffiSetValue(UniffiForeignFutureDroppedCallbackStruct(dropHandle, uniffiForeignFutureDroppedCallbackImpl.INSTANCE))
        }
    }
}
