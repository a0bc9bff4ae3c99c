/*
 * Builds the table of Java callbacks that native Rust code uses to reach a
 * RemoteDataTrackManagerDelegate, and passes it to the native library. Each of the three method
 * callbacks looks up the delegate by its long handle in HandleObjectConverter's map and wraps the
 * arguments in an invoker. It runs the invoker and feeds the Unit result to a no-op consumer. An
 * Exception from the delegate becomes a failure status whose error buffer holds the stack trace as
 * a string. The free and clone entries remove and duplicate handles in that same map, so they
 * govern which handles the method callbacks can resolve.
 */
package io.livekit.uniffi;

import com.sun.jna.Pointer;

import kotlin.ExceptionsKt;
import unnamed.RemoteDataTrackManagerDelegate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class uniffiCallbackInterfaceRemoteDataTrackManagerDelegate {
    public static final uniffiCallbackInterfaceRemoteDataTrackManagerDelegate INSTANCE = new uniffiCallbackInterfaceRemoteDataTrackManagerDelegate();

    /**
     * This static table is mutable, and its entries follow the constructor's order: free, clone,
     * then onSignalRequest, onTrackPublished and onTrackUnpublished. registerVtable reads it at
     * call time, so a replacement made through setVtable only reaches the native library if it
     * happens before registration.
     */
    public static UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.UniffiByValue vtable = new UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.UniffiByValue(
        uniffiFree.INSTANCE,
        uniffiClone.INSTANCE,
        onSignalRequest.INSTANCE,
        onTrackPublished.INSTANCE,
        onTrackUnpublished.INSTANCE
    );

    public UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.UniffiByValue getVtable() {
        return vtable;
    }

    public void registerVtable(UniffiLib lib) {
        UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.UniffiByValue vtable = INSTANCE.getVtable();
        // Passes the current table to the native library's init function for the remote interface.
        lib.uniffi_livekit_uniffi_fn_init_callback_vtable_remotedatatrackmanagerdelegate(vtable);
    }

    public void setVtable(UniffiVTableCallbackInterfaceRemoteDataTrackManagerDelegate.UniffiByValue vtable) {
        uniffiCallbackInterfaceRemoteDataTrackManagerDelegate.vtable = vtable;
    }

    public static final class onSignalRequest implements UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod0 {
        public static final onSignalRequest INSTANCE = new onSignalRequest();

        private onSignalRequest() {}

        @Override
        public void callback(long php,RustBuffer.ByValue requestRbuf,Pointer uniffiOutReturn,UniffiRustCallStatus uniffiCallStatus) {
            // Remote delegates are looked up in HandleObjectConverter's map, which is a different
            // map from the one the local delegate callbacks use. php must therefore be a handle
            // stored there.
            RemoteDataTrackManagerDelegate uniffiObj = (RemoteDataTrackManagerDelegate) HandleObjectConverter.INSTANCE.getHandleMap().get(php);
            Function0<Unit> uniffiInvoker = new RemoteSignalRequestInvoker(uniffiObj, requestRbuf);
            Function1<Unit, Unit> uniffiHandleSuccess = RemoteSignalRequestConsumer.INSTANCE;

            try {
                // The invoker runs before the consumer, so an Exception from the delegate skips
                // the consumer and goes straight to the status-setting catch block.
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

    public static final class onTrackPublished implements UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod1 {
        public static final onTrackPublished INSTANCE = new onTrackPublished();

        private onTrackPublished() {}

        @Override
        public void callback(long php,long trackLift,Pointer uniffiOutReturn,UniffiRustCallStatus uniffiCallStatus) {
            // trackLift goes to the invoker as a raw long; it only becomes a handle object inside
            // TrackPublishedInvoker.dispatch, after this lookup has run.
            RemoteDataTrackManagerDelegate uniffiObj = (RemoteDataTrackManagerDelegate) HandleObjectConverter.INSTANCE.getHandleMap().get(php);
            Function0<Unit> uniffiInvoker = new TrackPublishedInvoker(uniffiObj, trackLift);
            Function1<Unit, Unit> uniffiHandleSuccess = TrackPublishedConsumer.INSTANCE;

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

    public static final class onTrackUnpublished implements UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2 {
        public static final onTrackUnpublished INSTANCE = new onTrackUnpublished();

        private onTrackUnpublished() {}

        @Override
        public void callback(long php,RustBuffer.ByValue sidRbuf,Pointer uniffiOutReturn,UniffiRustCallStatus uniffiCallStatus) {
            // Follows the same lookup and error path; the sid buffer stays unconverted until the
            // invoker lifts it into a String.
            RemoteDataTrackManagerDelegate uniffiObj = (RemoteDataTrackManagerDelegate) HandleObjectConverter.INSTANCE.getHandleMap().get(php);
            Function0<Unit> uniffiInvoker = new TrackUnpublishedInvoker(uniffiObj, sidRbuf);
            Function1<Unit, Unit> uniffiHandleSuccess = TrackUnpublishedConsumer.INSTANCE;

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
            // Removes this handle from the map that the three method callbacks look delegates up
            // in.
            HandleObjectConverter.INSTANCE.getHandleMap().remove(handle);
        }

    }


    public static final class uniffiClone implements UniffiCallbackInterfaceClone {
        public static final uniffiClone INSTANCE = new uniffiClone();

        private uniffiClone() {}

        @Override
        public long callback(long handle) {
            // Returns the new handle value produced by the shared map's clone for this handle.
            return HandleObjectConverter.INSTANCE.getHandleMap().clone(handle);
        }

    }


}
