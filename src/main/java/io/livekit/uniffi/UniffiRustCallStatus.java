/*
 * Generated runtime type of the LiveKit Rust-core bindings, written from its callers: the status
 * record each native call fills in, its code (0 success, 1 error, 2 panic) and the error buffer.
 */
package io.livekit.uniffi;

import com.sun.jna.Structure;

@Structure.FieldOrder({"code", "error_buf"})
public class UniffiRustCallStatus extends Structure {
    public byte code;

    public RustBuffer.ByValue error_buf = new RustBuffer.ByValue();

    public static class ByValue extends UniffiRustCallStatus implements Structure.ByValue {
    }

    public static ByValue create(byte code, RustBuffer.ByValue errorBuf) {
        ByValue status = new ByValue();
        status.code = code;
        status.error_buf = errorBuf;
        return status;
    }

    public final boolean isSuccess() {
        return code == 0;
    }

    public final boolean isError() {
        return code == 1;
    }

    public final boolean isPanic() {
        return code == 2;
    }
}
