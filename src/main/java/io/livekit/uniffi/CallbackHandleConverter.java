/*
 * Moves RemoteParticipantRegistryDelegate values across the Rust boundary as bare 64-bit handles.
 * lower either clones the handle of a Rust-backed RemoteParticipantRegistryDelegateObject or
 * stores a JVM-side implementation in the static handleMap and uses the key it returns. liftHandle
 * reverses this, and read and write carry the same handle as eight bytes in a ByteBuffer. The
 * Object overloads only cast and delegate to the typed ones.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.RemoteParticipantRegistryDelegate;
import unnamed.HandleMap;
import unnamed.NoHandle;

/**
 * Converts RemoteParticipantRegistryDelegate values to and from 64-bit handles. The low bit tells a Rust-owned object
 * from an entry of handleMap.
 */
public final class CallbackHandleConverter implements FfiConverter {
    public static final CallbackHandleConverter INSTANCE = new CallbackHandleConverter();
    /**
     * Static, so it is shared by every use of this converter; lower adds JVM-side delegates here
     * and liftHandle reads them back with the same handle.
     */
    public static final HandleMap<RemoteParticipantRegistryDelegate> handleMap = new HandleMap<>();

    public RustBuffer.ByValue lowerToBuffer(Object value) {
        return lowerToBuffer((RemoteParticipantRegistryDelegate) value);
    }

    @Override
    public void write(Object value, ByteBuffer buffer) {
        write((RemoteParticipantRegistryDelegate) value, buffer);
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((RemoteParticipantRegistryDelegate) value);
    }

    @Override
    public Object lift(Object value) {
        return liftHandle(((Number) value).longValue());
    }

    public long allocationSize(RemoteParticipantRegistryDelegate value) {
        // Always eight bytes, since write puts exactly one long whatever the value.
        return ((long) 8);
    }

    public final HandleMap<RemoteParticipantRegistryDelegate> getHandleMap() {
        return handleMap;
    }

    // Handles with the low bit clear belong to Rust objects; the others are entries of the handle map
    public RemoteParticipantRegistryDelegate liftHandle(long handle) {
        // Example: handle 4 has its low bit clear, so it is wrapped in a new
        // RemoteParticipantRegistryDelegateObject without cloning; handle 5 has it set and is
        // looked up in handleMap.
        return (handle & (long) 1) == (long) 0 ? new RemoteParticipantRegistryDelegateObject(NoHandle.INSTANCE, handle) : handleMap.get(handle);
    }

    @Override
    public RemoteParticipantRegistryDelegate liftFromBuffer(RustBuffer.ByValue buf) {
        return (RemoteParticipantRegistryDelegate) FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    public Long lower(RemoteParticipantRegistryDelegate value) {
        // A Rust-backed object passes a clone of its handle, so this wrapper keeps its own handle.
        if (value instanceof RemoteParticipantRegistryDelegateObject) {
            return ((RemoteParticipantRegistryDelegateObject) value).cloneHandle();
        }
        // Any other implementation lives on the JVM side and gets a handleMap entry on every lower
        // call.
        return handleMap.insert(value);
    }

    public RustBuffer.ByValue lowerToBuffer(RemoteParticipantRegistryDelegate value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public Object lower(Object value) {
        return lower((RemoteParticipantRegistryDelegate) value);
    }

    @Override
    public RemoteParticipantRegistryDelegate read(ByteBuffer buf) {
        // Consumes the next eight bytes of the buffer as the handle.
        return liftHandle(buf.getLong());
    }

    public void write(RemoteParticipantRegistryDelegate value, ByteBuffer buf) {
        // Each write lowers again, so writing a JVM-side delegate adds another handleMap entry and
        // writing a Rust-backed one clones its handle once more.
        buf.putLong(lower(value).longValue());
    }

}
