/*
 * Encodes a TrackRecord as five untagged fields in a fixed order: first string, second string,
 * int, third string, string map. read, write and allocationSize must all keep this order. The
 * fields carry no markers, so reordering any one of them corrupts every field after it. The
 * RustBuffer entry points all go through FfiConverterHelpers with this converter. The Object
 * overloads cast their argument and forward to the typed methods.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import io.livekit.uniffi.TrackRecord;
import unnamed.Sizes;

public final class FfiConverterTrackRecord implements RustBufferConverter {
    public static final FfiConverterTrackRecord INSTANCE = new FfiConverterTrackRecord();

    @Override
    public TrackRecord read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so each read call consumes the next
        // field in the order that write emits them.
        return new TrackRecord(StringConverter.INSTANCE.read(buf), StringConverter.INSTANCE.read(buf), IntConverter.INSTANCE.read(buf), StringConverter.INSTANCE.read(buf), StringMapConverter.INSTANCE.read(buf));
    }

    public long allocationSize(TrackRecord value) {
        StringConverter stringConverter = StringConverter.INSTANCE;
        // Field sizes are added in write order, and each running total passes through
        // Sizes.checked before the next field's size is added. The int field's size comes from
        // byteSize rather than allocationSize.
        return Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(stringConverter.allocationSize(value.getFirstString()) + stringConverter.allocationSize(value.getSecondString())) + IntConverter.INSTANCE.byteSize(value.getIntValue())) + stringConverter.allocationSize(value.getThirdString()))
                + StringMapConverter.INSTANCE.allocationSize(value.getStringMap()));
    }

    public void write(TrackRecord value, ByteBuffer buf) {
        StringConverter stringConverter = StringConverter.INSTANCE;
        stringConverter.write(value.getFirstString(), buf);
        stringConverter.write(value.getSecondString(), buf);
        // The int sits between the second and third strings, which matches where read calls
        // IntConverter.
        IntConverter.INSTANCE.writeInt(value.getIntValue(), buf);
        stringConverter.write(value.getThirdString(), buf);
        StringMapConverter.INSTANCE.write(value.getStringMap(), buf);
    }

    @Override
    public TrackRecord liftFromBuffer(RustBuffer.ByValue rbuf) {
        return (TrackRecord) FfiConverter.FfiConverterHelpers.lift(this, rbuf);
    }

    public RustBuffer.ByValue lower(TrackRecord value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public RustBuffer.ByValue lowerToBuffer(TrackRecord value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public RustBuffer.ByValue lowerToBuffer(Object obj) {
        return lowerToBuffer((TrackRecord) obj);
    }

    public Object lift(Object obj) {
        // Only a RustBuffer.ByValue is accepted here; any other argument throws
        // ClassCastException.
        return liftBoxed((RustBuffer.ByValue) obj);
    }

    public Object liftToObject(RustBuffer.ByValue byValue) {
        return liftBoxed(byValue);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        write((TrackRecord) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return allocationSize((TrackRecord) obj);
    }

    public TrackRecord liftBoxed(RustBuffer.ByValue byValue) {
        return (TrackRecord) FfiConverter.FfiConverterHelpers.lift(this, byValue);
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((TrackRecord) obj);
    }
}
