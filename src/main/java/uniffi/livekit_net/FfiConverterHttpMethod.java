/*
 * Maps HttpMethod constants to a four-byte integer equal to the ordinal plus one, and maps it back
 * by indexing HttpMethod.values(). Because the wire value is tied to declaration order, reordering
 * or inserting constants changes what each number means. Buffer lift and lower wrap read and write
 * through FfiConverter.HELPERS.
 */
package uniffi.livekit_net;

import java.nio.ByteBuffer;

import unnamed.RuntimeExceptionThrower;

public final class FfiConverterHttpMethod implements FfiConverter {
    public static final FfiConverterHttpMethod INSTANCE = new FfiConverterHttpMethod();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((HttpMethod) o);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        write((HttpMethod) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((HttpMethod) o);
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer.ByValue) o);
    }

    public Object liftBuffer(RustBuffer.ByValue byValue) {
        return lift(byValue);
    }

    public long allocationSize(HttpMethod method) {
        return 4L;
    }

    public HttpMethod lift(RustBuffer.ByValue byValue) {
        return FfiConverter.HELPERS.lift(this, byValue);
    }

    @Override
    public HttpMethod liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return FfiConverter.HELPERS.liftWithChecks(this, byValue);
    }

    public RustBuffer.ByValue lower(HttpMethod method) {
        return FfiConverter.HELPERS.lower(this, method);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(HttpMethod method) {
        return FfiConverter.HELPERS.lowerWithChecks(this, method);
    }

    @Override
    public HttpMethod read(ByteBuffer byteBuffer) {
        try {
            // Wire values start at 1: for example, 1 reads as values()[0], while 0 or any value
            // above the constant count indexes out of range.
            return HttpMethod.values()[byteBuffer.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            // The bounds failure is rethrown as a runtime error, with the original exception
            // attached as its cause.
            RuntimeExceptionThrower.throwRuntime("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    public void write(HttpMethod method, ByteBuffer byteBuffer) {
        // Adding one makes the first constant travel as 1, matching the subtraction in read.
        byteBuffer.putInt(method.ordinal() + 1);
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((HttpMethod) o);
    }
}
