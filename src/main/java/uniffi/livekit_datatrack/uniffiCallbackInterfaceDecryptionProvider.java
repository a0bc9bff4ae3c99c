/*
 * Exposes a Java decryption provider to the native library through a vtable of three callbacks.
 * initCallbackVtable reads the static vtable at call time and registers it with UniffiLib, so
 * setVtable only affects registrations made after it. The native side refers to Java objects by
 * long handles kept in the handle map of PublisherHandleConverter: uniffiClone duplicates a
 * handle, uniffiFree removes it, and decrypt looks up the object, runs DecryptInvoker and hands
 * its bytes to DecryptResultHandler. Failures are recorded in the call status rather than thrown
 * back across the boundary.
 */
package uniffi.livekit_datatrack;

import io.livekit.uniffi.UniffiCallbackInterfaceClone;
import io.livekit.uniffi.UniffiCallbackInterfaceFree;
import unnamed.InternalException;
import uniffi.livekit_datatrack.PublisherHandle;
import unnamed.ErrorText;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class uniffiCallbackInterfaceDecryptionProvider {
    public static final uniffiCallbackInterfaceDecryptionProvider INSTANCE = new uniffiCallbackInterfaceDecryptionProvider();

    public static UniffiVTableCallbackInterfaceDecryptionProvider.UniffiByValue vtable =
        new UniffiVTableCallbackInterfaceDecryptionProvider.UniffiByValue(
            uniffiFree.INSTANCE,
            uniffiClone.INSTANCE,
            decrypt.INSTANCE
        );

    public final void initCallbackVtable(UniffiLib lib) {
        lib.uniffi_livekit_datatrack_fn_init_callback_vtable_decryptionprovider(getVtable());
    }

    public final UniffiVTableCallbackInterfaceDecryptionProvider.UniffiByValue getVtable() {
        return vtable;
    }

    public final void setVtable(UniffiVTableCallbackInterfaceDecryptionProvider.UniffiByValue vtable) {
        uniffiCallbackInterfaceDecryptionProvider.vtable = vtable;
    }

    public static final class uniffiFree implements UniffiCallbackInterfaceFree {
        public static final uniffiFree INSTANCE = new uniffiFree();

        private uniffiFree() {}

        @Override
        public void callback(long handle) {
            PublisherHandleConverter.INSTANCE.getHandleMap().remove(handle);
        }
    }

    public static final class uniffiClone implements UniffiCallbackInterfaceClone {
        public static final uniffiClone INSTANCE = new uniffiClone();

        private uniffiClone() {}

        @Override
        public long callback(long handle) throws InternalException {
            return PublisherHandleConverter.INSTANCE.getHandleMap().clone(handle);
        }
    }

    public static final class decrypt implements UniffiCallbackInterfaceDecryptionProviderMethod0 {
        public static final decrypt INSTANCE = new decrypt();

        private decrypt() {}

        @Override
        public void callback(long uniffiHandle, RustBuffer.ByValue payloadArg, RustBuffer.ByValue senderIdentityArg, uniffi.livekit_common.RustBuffer outReturn, UniffiRustCallStatus callStatus) {
            // Looks up the object registered under the handle; the cast assumes it is a
            // PublisherHandle.
            Object obj = PublisherHandleConverter.INSTANCE.getHandleMap().get(uniffiHandle);
            Function0<byte[]> uniffiLambda = new DecryptInvoker((PublisherHandle) obj, payloadArg, senderIdentityArg);
            Function1<byte[], Unit> uniffiOnSuccess = new DecryptResultHandler(outReturn);
            try {
                // On success the result reaches native code only through outReturn, and callStatus
                // is left unchanged.
                uniffiOnSuccess.invoke(uniffiLambda.invoke());
                return;
            } catch (Exception e) {
                // A KeyException counts as an expected error: code 1, with the exception lowered
                // by StreamErrorConverter into error_buf.
                if (e instanceof KeyException) {
                    callStatus.code = 1;
                    KeyException keyException = (KeyException) e;
                    callStatus.error_buf = StreamErrorConverter.INSTANCE.lower(keyException);
                    return;
                } else {
                    // Any other exception becomes a panic, code 2, carrying its text; an empty
                    // string is used if that text cannot be built.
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
