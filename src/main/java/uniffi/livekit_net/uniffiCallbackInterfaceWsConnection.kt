/*
 * Exposes a Kotlin `WsConnection` to Rust as a table of callbacks. Each callback gets a handle
 * from Rust and looks up the Kotlin object in `FfiConverterWsConnection.handleMap`. `send`, `recv`
 * and `closeConnection` launch a coroutine and store its `Job` in `uniffiJobHandleMap`. Through
 * `uniffiOutReturn` they give Rust that job handle and a dropped-future callback. When the
 * coroutine ends, it reports its outcome once through `uniffiFutureCallback`, tagged with
 * `uniffiCallbackData`. `register` passes the assembled `vtable` to the native library.
 */
package uniffi.livekit_net

import kotlinx.coroutines.launch
import unnamed.NullArgumentException
import kotlinx.coroutines.GlobalScope

internal object uniffiCallbackInterfaceWsConnection {
    /**
     * Rust calls this with a handle it no longer needs, and the matching entry is dropped from the
     * handle map.
     */
    object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterWsConnection.handleMap.remove(handle)
        }
    }
    /**
     * Returns whatever `handleMap.clone` produces for this handle, so Rust can hold a second
     * reference to the same Kotlin object.
     */
    object uniffiClone: UniffiCallbackInterfaceClone {
        @Throws(NullArgumentException::class)
        override fun callback(handle: Long): Long {
            return FfiConverterWsConnection.handleMap.clone(handle)
        }
    }
    object send: UniffiCallbackInterfaceWsConnectionMethod0 {
        override fun callback(`uniffiHandle`: Long,`frame`: RustBuffer.ByValue,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,uniffiOutReturn: UniffiForeignFutureDroppedCallbackStruct,) {
            // The lookup runs on the calling thread before the coroutine starts, so a bad handle
            // fails here rather than inside the job.
            val uniffiObj = FfiConverterWsConnection.handleMap.get(uniffiHandle)
            // `GlobalScope` ties the coroutine to no lifecycle, so the job handle given to Rust
            // below is its only link back.
            val job = GlobalScope.launch {
                try {
                    
                    // The frame is lifted from the `RustBuffer` into Kotlin bytes before the
                    // suspending send.
                    uniffiObj.sendAsync(
                        BytesConverter.INSTANCE.lift(`frame`),
                    )
                    
                } catch (error: Exception) {
                    // Expected error, serialize it into a `RustBuffer`
                    val uniffiCallStatus = when (error) {
                        is HttpError -> UniffiRustCallStatus.create(
                            1.toByte(),
                            FfiConverterHttpError.INSTANCE.lower(error),
                        )

                        else -> UniffiRustCallStatus.create(
                            2.toByte(),
                            StringConverter.INSTANCE.lower(error.toString()),
                        )
                    }
                    // `HttpError` is reported with status 1 and its serialized form. Any other
                    // exception gets status 2 with its `toString` text.
                    `uniffiFutureCallback`.callback(uniffiCallbackData,
                        UniffiForeignFutureResultVoid.UniffiByValue(uniffiCallStatus))
                    // Returning here keeps the success path from running, so completion is
                    // reported only once.
                    return@launch
                }

                // A freshly built `ByValue` status means success. `write()` copies the struct
                // fields into native memory before the struct is passed by value.
                val uniffiCallStatus = UniffiRustCallStatus.ByValue()
                val uniffiResult = UniffiForeignFutureResultVoid.UniffiByValue(uniffiCallStatus)
                uniffiResult.write()
                `uniffiFutureCallback`.callback(uniffiCallbackData,
                    uniffiResult)
            }

            // Keep the job in the handle map and hand its handle to Rust
            val uniffiHandle = uniffiJobHandleMap.insert(job)
            // Rust receives the job handle together with the drop callback, and can use them when
            // it discards the future.
            uniffiOutReturn.`uniffiSetValue$livekit_uniffi_android_release`(UniffiForeignFutureDroppedCallbackStruct(
                uniffiHandle,
                uniffiForeignFutureDroppedCallbackImpl
            ))
        }

    }
    object recv: UniffiCallbackInterfaceWsConnectionMethod1 {
        override fun callback(`uniffiHandle`: Long,`uniffiFutureCallback`: UniffiForeignFutureCompleteRustBuffer,`uniffiCallbackData`: Long,uniffiOutReturn: UniffiForeignFutureDroppedCallbackStruct,) {
            val uniffiObj = FfiConverterWsConnection.handleMap.get(uniffiHandle)
            val job = GlobalScope.launch {
                // The `try` is an expression, so on success `uniffiResult` holds the received
                // bytes.
                val uniffiResult = try {
                    uniffiObj.recvAsync()
                } catch (error: Exception) {
                    // Expected error, serialize it into a `RustBuffer`
                    val uniffiCallStatus = when (error) {
                        is HttpError -> UniffiRustCallStatus.create(
                            1.toByte(),
                            FfiConverterHttpError.INSTANCE.lower(error),
                        )

                        else -> UniffiRustCallStatus.create(
                            2.toByte(),
                            StringConverter.INSTANCE.lower(error.toString()),
                        )
                    }
                    // An error carries an empty `RustBuffer` next to its status, because there is
                    // no value to return.
                    val uniffiResultJna = UniffiForeignFutureResultRustBuffer.UniffiByValue(RustBuffer.ByValue(), uniffiCallStatus)
                    `uniffiFutureCallback`.callback(uniffiCallbackData,
                        uniffiResultJna)
                    return@launch
                }

                val uniffiCallStatus = UniffiRustCallStatus.ByValue()
                // The received bytes are lowered into a `RustBuffer` that travels with a success
                // status.
                val uniffiResultJna = UniffiForeignFutureResultRustBuffer.UniffiByValue(ByteArrayConverter.INSTANCE.lower(uniffiResult), uniffiCallStatus)
                uniffiResultJna.write()
                `uniffiFutureCallback`.callback(uniffiCallbackData, uniffiResultJna)
            }

            // Keep the job in the handle map and hand its handle to Rust
            val uniffiHandle = uniffiJobHandleMap.insert(job)
            uniffiOutReturn.`uniffiSetValue$livekit_uniffi_android_release`(UniffiForeignFutureDroppedCallbackStruct(
                uniffiHandle,
                uniffiForeignFutureDroppedCallbackImpl
            ))
        }

    }
    object closeConnection: UniffiCallbackInterfaceWsConnectionMethod2 {
        override fun callback(`uniffiHandle`: Long,`uniffiFutureCallback`: UniffiForeignFutureCompleteVoid,`uniffiCallbackData`: Long,uniffiOutReturn: UniffiForeignFutureDroppedCallbackStruct,) {
            val uniffiObj = FfiConverterWsConnection.handleMap.get(uniffiHandle)
            val job = GlobalScope.launch {
                try {
                    
                    uniffiObj.closeAsync(
                    )
                    
                } catch (error: Exception) {
                    // Unexpected error, serialize its description
                    val uniffiCallStatus = when (error) {
                        else -> UniffiRustCallStatus.create(
                            2.toByte(),
                            StringConverter.INSTANCE.lower(error.toString()),
                        )
                    }
                    `uniffiFutureCallback`.callback(uniffiCallbackData,
                        UniffiForeignFutureResultVoid.UniffiByValue(uniffiCallStatus))
                    return@launch
                }

                val uniffiCallStatus = UniffiRustCallStatus.ByValue()
                val uniffiResult = UniffiForeignFutureResultVoid.UniffiByValue(uniffiCallStatus)
                uniffiResult.write()
                `uniffiFutureCallback`.callback(uniffiCallbackData,
                    uniffiResult)
            }

            // Keep the job in the handle map and hand its handle to Rust
            val uniffiHandle = uniffiJobHandleMap.insert(job)
            uniffiOutReturn.`uniffiSetValue$livekit_uniffi_android_release`(UniffiForeignFutureDroppedCallbackStruct(
                uniffiHandle,
                uniffiForeignFutureDroppedCallbackImpl
            ))
        }

    }
    
    /**
     * The constructor argument order decides which slot each callback fills: free, clone, send,
     * recv, then close.
     */
    internal var vtable = UniffiVTableCallbackInterfaceWsConnection.UniffiByValue(
        `uniffiFree`,
        `uniffiClone`,
        `send`,
        `recv`,
        `closeConnection`,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // Passes the vtable to the native library, which needs it before it can call any of these
        // callbacks.
        lib.`uniffi_livekit_net_fn_init_callback_vtable_wsconnection`(vtable)
    }
}
