/*
 * Serializes ClientCapability enum values to and from the byte buffers exchanged with native code.
 * Each value is stored as a fixed four-byte integer holding the constant's ordinal plus one. The
 * Object overloads cast their argument and forward to the typed ones, so a wrong type fails with
 * ClassCastException. Buffer-level lifting and lowering go through RustBufferConverterHelpers with
 * this converter, which depends on read, write and allocationSize agreeing on that four-byte
 * layout.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.RuntimeExceptionThrower;

public final class ClientCapabilityConverter implements RustBufferConverter {
    public static final ClientCapabilityConverter INSTANCE = new ClientCapabilityConverter();

    // Untyped interface entry points, forwarding to the typed overloads below.
    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((ClientCapability) o);
    }

    @Override
    public void write(Object o, ByteBuffer buffer) {
        write((ClientCapability) o, buffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((ClientCapability) o);
    }

    public Object liftFromRustBuffer(Object o) {
        return liftFromRustBuffer((RustBuffer.ByValue) o);
    }

    public Object liftToObject(RustBuffer.ByValue byValue) {
        return liftFromRustBuffer(byValue);
    }

    public long allocationSize(ClientCapability clientCapability) {
        // Throws NullPointerException on null; the size is fixed at 4 because write puts exactly
        // one int.
        clientCapability.getClass();
        return 4L;
    }

    public ClientCapability liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return (ClientCapability) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, byValue);
    }

    @Override
    public ClientCapability liftFromBuffer(RustBuffer.ByValue byValue) {
        return (ClientCapability) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, byValue);
    }

    public RustBuffer.ByValue lower(ClientCapability clientCapability) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, clientCapability);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(ClientCapability clientCapability) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, clientCapability);
    }

    // Values are written as 1-based ordinals.
    @Override
    public ClientCapability read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        try {
            // For example, a stored 1 selects values()[0], while a stored 0 gives index -1 and
            // lands in the catch below, as does any value above the number of constants.
            return ClientCapability.values()[byteBuffer.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            // The out-of-range failure is reported through RuntimeExceptionThrower with the
            // original exception attached as the cause.
            RuntimeExceptionThrower.throwRuntime("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((ClientCapability) o);
    }

    public void write(ClientCapability value, ByteBuffer buf) {
        value.getClass();
        buf.getClass();
        // Adding one keeps the encoding in step with read: the first constant is written as 1, the
        // third as 3.
        buf.putInt(value.ordinal() + 1);
    }
}
