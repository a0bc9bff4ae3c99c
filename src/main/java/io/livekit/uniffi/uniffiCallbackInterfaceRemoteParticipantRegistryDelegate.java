/*
 * Builds the vtable through which native code calls back into a Java
 * RemoteParticipantRegistryDelegate, and registers it with the library through registerVtable.
 * Each handle names a Java object in CallbackHandleConverter's handle map: the free entry removes
 * it, and the clone entry gets a new handle for it from the map. Each of the three method entries
 * looks the object up, wraps the call in a supplier and the out-parameter in a result writer, and
 * runs the supplier into the writer. Any Exception becomes call status code 2, with the stack
 * trace text lowered as the error buffer.
 */
package io.livekit.uniffi;

import com.sun.jna.ptr.IntByReference;

import kotlin.jvm.functions.Function0;
import kotlin.ExceptionsKt;
import kotlin.jvm.functions.Function1;
import unnamed.InternalException;
import unnamed.RemoteParticipantRegistryDelegate;

public final class uniffiCallbackInterfaceRemoteParticipantRegistryDelegate {
    public static final uniffiCallbackInterfaceRemoteParticipantRegistryDelegate INSTANCE = new uniffiCallbackInterfaceRemoteParticipantRegistryDelegate();
    /**
     * The entries go in the order the vtable struct's constructor takes them: free, clone, then
     * methods 0, 1 and 2.
     */
    public static UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.UniffiByValue vtable =
            new UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.UniffiByValue(
                    uniffiFree.INSTANCE,
                    uniffiClone.INSTANCE,
                    remoteClientProtocol.INSTANCE,
                    remoteCapabilities.INSTANCE,
                    remoteIdentities.INSTANCE
            );

    public final UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.UniffiByValue getVtable() {
        return vtable;
    }

    /**
     * Hands whatever vtable is current to the native init function, so a setVtable before this
     * call changes what gets registered.
     */
    public final void registerVtable(UniffiLib rustLiveKitUniffi) {
        rustLiveKitUniffi.uniffi_livekit_uniffi_fn_init_callback_vtable_remoteparticipantregistrydelegate(getVtable());
    }

    public final void setVtable(UniffiVTableCallbackInterfaceRemoteParticipantRegistryDelegate.UniffiByValue uniffiByValue) {
        vtable = uniffiByValue;
    }
    // ── Free ──

    public static final class uniffiFree implements UniffiCallbackInterfaceFree {
        public static final uniffiFree INSTANCE = new uniffiFree();

        private uniffiFree() {}

        @Override
        public void callback(long handle) {
            // Drops the handle's entry, so later lookups under it no longer reach the delegate.
            CallbackHandleConverter.INSTANCE.getHandleMap().remove(handle);
        }
    }

    // ── Clone ──

    public static final class uniffiClone implements UniffiCallbackInterfaceClone {
        public static final uniffiClone INSTANCE = new uniffiClone();

        private uniffiClone() {}

        @Override
        public long callback(long handle) throws InternalException {
            // Returns another handle for the same Java object, as produced by the handle map's
            // clone.
            return CallbackHandleConverter.INSTANCE.getHandleMap().clone(handle);
        }
    }

    // ── Method 0: remoteClientProtocol(String) -> i32 ──

    public static final class remoteClientProtocol implements UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0 {
        public static final remoteClientProtocol INSTANCE = new remoteClientProtocol();

        private remoteClientProtocol() {}

        @Override
        public void callback(long uniffiHandle, RustBuffer.ByValue identity, IntByReference outReturn, UniffiRustCallStatus uniffiCallStatus) {
            // Resolves the handle supplied by the native side to the delegate registered under it.
            RemoteParticipantRegistryDelegate uniffiObj = (RemoteParticipantRegistryDelegate) CallbackHandleConverter.INSTANCE.getHandleMap().get(uniffiHandle);
            Function0 makeCall = new RemoteClientProtocolSupplier(uniffiObj, identity);
            Function1 writeReturn = new RemoteClientProtocolResultWriter(outReturn);
            try {
                // On success the writer stores the Integer result in outReturn and the call status
                // is left untouched.
                writeReturn.invoke(makeCall.invoke());
            } catch (Exception e) {
                String message;
                try {
                    message = ExceptionsKt.stackTraceToString(e);
                } catch (Throwable ignored) {
                    // If formatting the stack trace fails, an empty message is sent so the status
                    // is still set.
                    message = "";
                }
                // Report the failure back through the call status.
                uniffiCallStatus.code = 2;
                uniffiCallStatus.error_buf = StringConverter.INSTANCE.lower(message);
            }
        }
    }

    // ── Method 1: remoteCapabilities(String) -> List<ClientCapability> ──

    public static final class remoteCapabilities implements UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1 {
        public static final remoteCapabilities INSTANCE = new remoteCapabilities();

        private remoteCapabilities() {}

        @Override
        public void callback(long uniffiHandle, RustBuffer.ByValue identity, RustBuffer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) {
            // Same lookup as remoteClientProtocol; the identity buffer is lifted later, inside the
            // supplier.
            RemoteParticipantRegistryDelegate uniffiObj = (RemoteParticipantRegistryDelegate) CallbackHandleConverter.INSTANCE.getHandleMap().get(uniffiHandle);
            Function0 makeCall = new RemoteCapabilitiesSupplier(uniffiObj, identity);
            Function1 writeReturn = new RemoteCapabilitiesResultWriter(uniffiOutReturn);
            try {
                // The writer lowers the capability list into uniffiOutReturn; a failure while
                // lowering is also caught below.
                writeReturn.invoke(makeCall.invoke());
            } catch (Exception e) {
                String message;
                try {
                    message = ExceptionsKt.stackTraceToString(e);
                } catch (Throwable ignored) {
                    message = "";
                }
                // Report the failure back through the call status.
                uniffiCallStatus.code = 2;
                uniffiCallStatus.error_buf = StringConverter.INSTANCE.lower(message);
            }
        }
    }

    // ── Method 2: remoteIdentities() -> List<String> ──

    public static final class remoteIdentities implements UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod2 {
        public static final remoteIdentities INSTANCE = new remoteIdentities();

        private remoteIdentities() {}

        @Override
        public void callback(long uniffiHandle, RustBuffer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) {
            // This method has no arguments, so only the handle is resolved.
            RemoteParticipantRegistryDelegate uniffiObj = (RemoteParticipantRegistryDelegate) CallbackHandleConverter.INSTANCE.getHandleMap().get(uniffiHandle);
            Function0 makeCall = new RemoteIdentitiesSupplier(uniffiObj);
            Function1 writeReturn = new RemoteIdentitiesResultWriter(uniffiOutReturn);
            try {
                // The writer lowers the identity list into uniffiOutReturn; exceptions are
                // reported exactly as in the other two methods.
                writeReturn.invoke(makeCall.invoke());
            } catch (Exception e) {
                String message;
                try {
                    message = ExceptionsKt.stackTraceToString(e);
                } catch (Throwable ignored) {
                    message = "";
                }
                // Report the failure back through the call status.
                uniffiCallStatus.code = 2;
                uniffiCallStatus.error_buf = StringConverter.INSTANCE.lower(message);
            }
        }
    }
}
