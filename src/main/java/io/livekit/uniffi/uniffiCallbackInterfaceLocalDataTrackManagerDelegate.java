/*
 * Builds the table of Java callbacks that native Rust code uses to reach a
 * LocalDataTrackManagerDelegate, and passes that table to the native library. Each method callback
 * looks up the delegate by its long handle in ObjectHandleConverter's map, runs an invoker for the
 * call, and passes the Unit result to a no-op consumer. Exceptions become a failure status
 * carrying the stack trace as text, so they are not thrown back into native code. The free and
 * clone entries work on that same map.
 */
package io.livekit.uniffi;

import com.sun.jna.Pointer;

import kotlin.ExceptionsKt;
import unnamed.LocalDataTrackManagerDelegate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class uniffiCallbackInterfaceLocalDataTrackManagerDelegate {
    public static final uniffiCallbackInterfaceLocalDataTrackManagerDelegate INSTANCE = new uniffiCallbackInterfaceLocalDataTrackManagerDelegate();

    /**
     * This static table is mutable, and its entries follow the constructor's order: free, clone,
     * then the two delegate methods. registerVtable sends whatever the table holds at that moment,
     * so setVtable only takes effect if it is called before registration.
     */
    public static UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.UniffiByValue vtable = new UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.UniffiByValue(
        uniffiFree.INSTANCE,
        uniffiClone.INSTANCE,
        onSignalRequest.INSTANCE,
        onPacketsAvailable.INSTANCE
    );

    public UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.UniffiByValue getVtable() {
        return vtable;
    }

    public void registerVtable(UniffiLib lib) {
        UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.UniffiByValue vtable = INSTANCE.getVtable();
        // Passes the current table to the native library's init function for this interface.
        lib.uniffi_livekit_uniffi_fn_init_callback_vtable_localdatatrackmanagerdelegate(vtable);
    }

    public void setVtable(UniffiVTableCallbackInterfaceLocalDataTrackManagerDelegate.UniffiByValue vtable) {
        uniffiCallbackInterfaceLocalDataTrackManagerDelegate.vtable = vtable;
    }

    public static final class onSignalRequest implements UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0 {
        public static final onSignalRequest INSTANCE = new onSignalRequest();

        private onSignalRequest() {}

        @Override
        public void callback(long php,RustBuffer.ByValue requestRbuf,Pointer uniffiOutReturn,UniffiRustCallStatus uniffiCallStatus) {
            // php is the handle under which the delegate is stored in ObjectHandleConverter's map,
            // the map that uniffiFree and uniffiClone below also modify.
            LocalDataTrackManagerDelegate uniffiObj = (LocalDataTrackManagerDelegate) ObjectHandleConverter.INSTANCE.getHandleMap().get(php);
            Function0<Unit> uniffiInvoker = new LocalSignalRequestInvoker(uniffiObj, requestRbuf);
            Function1<Unit, Unit> uniffiHandleSuccess = LocalSignalRequestConsumer.INSTANCE;

            try {
                // The invoker runs first, so the delegate call finishes before the consumer sees
                // its Unit; any Exception it throws skips the consumer.
                uniffiHandleSuccess.invoke(uniffiInvoker.invoke());
            } catch (Exception e) {
                String m;
                try {
                    m = ExceptionsKt.stackTraceToString(e);
                } catch (Throwable t) {
                    // If rendering the stack trace itself throws, an empty message is sent, so the
                    // failure status is still set.
                    m = "";
                }
                // report the failure back to Rust along with the error message
                uniffiCallStatus.code = 2;
                uniffiCallStatus.error_buf = StringConverter.INSTANCE.lower(m);
            }
        }
    }

    public static final class onPacketsAvailable implements UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1 {
        public static final onPacketsAvailable INSTANCE = new onPacketsAvailable();

        private onPacketsAvailable() {}

        @Override
        public void callback(long php,RustBuffer.ByValue packetsRbuf,Pointer uniffiOutReturn,UniffiRustCallStatus uniffiCallStatus) {
            // Follows the same lookup, invoke and error path as onSignalRequest, with
            // PacketsAvailableInvoker lifting the buffer into a List.
            LocalDataTrackManagerDelegate uniffiObj = (LocalDataTrackManagerDelegate) ObjectHandleConverter.INSTANCE.getHandleMap().get(php);
            Function0<Unit> uniffiInvoker = new PacketsAvailableInvoker(uniffiObj, packetsRbuf);
            Function1<Unit, Unit> uniffiHandleSuccess = PacketsAvailableConsumer.INSTANCE;

            try {
                uniffiHandleSuccess.invoke(uniffiInvoker.invoke());
            } catch (Exception e) {
                String m;
                try {
                    m = ExceptionsKt.stackTraceToString(e);
                } catch (Throwable t) {
                    m = "";
                }
                // report the failure back to Rust along with the error message
                uniffiCallStatus.code = 2;
                uniffiCallStatus.error_buf = StringConverter.INSTANCE.lower(m);
            }
        }
    }

    public static final class uniffiFree implements UniffiCallbackInterfaceFree {
        public static final uniffiFree INSTANCE = new uniffiFree();

        private uniffiFree() {}

        @Override
        public void callback(long handle) {
            // Removes this handle from the shared map that the method callbacks look delegates up
            // in.
            ObjectHandleConverter.INSTANCE.getHandleMap().remove(handle);
        }

    }


    public static final class uniffiClone implements UniffiCallbackInterfaceClone {
        public static final uniffiClone INSTANCE = new uniffiClone();

        private uniffiClone() {}

        @Override
        public long callback(long handle) {
            // Returns the new handle value produced by the shared map's clone for this handle.
            return ObjectHandleConverter.INSTANCE.getHandleMap().clone(handle);
        }

    }


}
