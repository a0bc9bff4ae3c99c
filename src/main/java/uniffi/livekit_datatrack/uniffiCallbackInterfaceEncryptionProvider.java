/*
 * Exposes a Java encryption provider to the native library through a vtable of three callbacks.
 * initCallbackVtable passes whatever vtable is current at call time to UniffiLib, so a later
 * setVtable does not change an earlier registration. Native code holds Java objects as long
 * handles in the handle map of SubscriberHandleConverter: uniffiClone duplicates a handle,
 * uniffiFree drops it, and encrypt resolves the object, runs EncryptInvoker and passes the
 * PublishOptions result to EncryptResultHandler. Exceptions are turned into call-status codes
 * instead of propagating to the native caller.
 */
package uniffi.livekit_datatrack;

import io.livekit.uniffi.UniffiCallbackInterfaceClone;
import io.livekit.uniffi.UniffiCallbackInterfaceFree;
import unnamed.InternalException;
import uniffi.livekit_datatrack.PublishOptions;
import uniffi.livekit_datatrack.SubscriberHandle;
import unnamed.ErrorText;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class uniffiCallbackInterfaceEncryptionProvider {
    public static final uniffiCallbackInterfaceEncryptionProvider INSTANCE = new uniffiCallbackInterfaceEncryptionProvider();

    public static UniffiVTableCallbackInterfaceEncryptionProvider.UniffiByValue vtable =
        new UniffiVTableCallbackInterfaceEncryptionProvider.UniffiByValue(
            uniffiFree.INSTANCE,
            uniffiClone.INSTANCE,
            encrypt.INSTANCE
        );

    public final void initCallbackVtable(UniffiLib lib) {
        lib.uniffi_livekit_datatrack_fn_init_callback_vtable_encryptionprovider(getVtable());
    }

    public final UniffiVTableCallbackInterfaceEncryptionProvider.UniffiByValue getVtable() {
        return vtable;
    }

    public final void setVtable(UniffiVTableCallbackInterfaceEncryptionProvider.UniffiByValue vtable) {
        uniffiCallbackInterfaceEncryptionProvider.vtable = vtable;
    }

    public static final class uniffiFree implements UniffiCallbackInterfaceFree {
        public static final uniffiFree INSTANCE = new uniffiFree();

        private uniffiFree() {}

        @Override
        public void callback(long handle) {
            SubscriberHandleConverter.INSTANCE.getHandleMap().remove(handle);
        }
    }

    public static final class uniffiClone implements UniffiCallbackInterfaceClone {
        public static final uniffiClone INSTANCE = new uniffiClone();

        private uniffiClone() {}

        @Override
        public long callback(long handle) throws InternalException {
            return SubscriberHandleConverter.INSTANCE.getHandleMap().clone(handle);
        }
    }

    public static final class encrypt implements UniffiCallbackInterfaceEncryptionProviderMethod0 {
        public static final encrypt INSTANCE = new encrypt();

        private encrypt() {}

        @Override
        public void callback(long uniffiHandle, uniffi.livekit_common.RustBuffer.ByValue payloadArg, RustBuffer outReturn, UniffiRustCallStatus callStatus) {
            // Resolves the handle to its registered object; the cast assumes a SubscriberHandle.
            Object obj = SubscriberHandleConverter.INSTANCE.getHandleMap().get(uniffiHandle);
            Function0<PublishOptions> uniffiLambda = new EncryptInvoker((SubscriberHandle) obj, payloadArg);
            Function1<PublishOptions, Unit> uniffiOnSuccess = new EncryptResultHandler(outReturn);
            try {
                // A successful result is delivered only through outReturn; callStatus is not
                // touched on this path.
                uniffiOnSuccess.invoke(uniffiLambda.invoke());
                return;
            } catch (Exception e) {
                // An EncryptionException is treated as an expected error: code 1, with
                // ConnectErrorConverter lowering it into error_buf.
                if (e instanceof EncryptionException) {
                    callStatus.code = 1;
                    EncryptionException encryptionException = (EncryptionException) e;
                    callStatus.error_buf = ConnectErrorConverter.INSTANCE.lower(encryptionException);
                    return;
                } else {
                    // Every other exception is reported as a panic, code 2, with its text, or an
                    // empty string if building the text itself throws.
                    String str;
                    try {
                        str = ErrorText.of(e);
                    } catch (Throwable th) {
                        str = "";
                    }
                    callStatus.code = 2;
                    callStatus.error_buf = StringConverter.INSTANCE.lower(str);
                    return;
                }
            }
        }
    }
}
