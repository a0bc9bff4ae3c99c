/*
 * Encodes a TrackConfig record by laying its eleven fields out back to back, each through its own
 * field converter, with no tags or lengths of its own. The order is id, label, sequence, kind,
 * source, options, items, description, tag, attributes and extra. allocationSize, write and read
 * must all follow this order: a field moved in one but not the others shifts every later field and
 * makes read decode the wrong bytes. allocationSize adds each field's size to a running sum and
 * passes every partial sum through Sizes.checked.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Sizes;
import unnamed.TrackConfig;

/** Converts {@code TrackConfig} records field by field. */
public final class StructConverter2 implements RustBufferConverter {
    public static final StructConverter2 INSTANCE = new StructConverter2();

    @Override public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((TrackConfig) value);
    }

    @Override public void write(Object value, ByteBuffer buf) {
        write((TrackConfig) value, buf);
    }

    @Override public long allocationSize(Object value) {
        return allocationSize((TrackConfig) value);
    }

    @Override public Object lift(Object value) {
        return liftValue((RustBuffer.ByValue) value);
    }

    @Override public Object lift(RustBuffer.ByValue value) {
        return liftValue(value);
    }

    public long allocationSize(TrackConfig value) {
        // The finished sum must equal the exact byte count write produces for this record. id and
        // sequence are sized with sizeOfLong, matching the writeLong calls that write them.
        long sum = ULongConverter.INSTANCE.sizeOfLong(value.id());
        sum = Sizes.checked(sum + StringConverter.INSTANCE.allocationSize(value.label()));
        sum = Sizes.checked(sum + ULongConverter.INSTANCE.sizeOfLong(value.sequence()));
        sum = Sizes.checked(sum + StringConverter.INSTANCE.allocationSize(value.kind()));
        sum = Sizes.checked(sum + StringConverter.INSTANCE.allocationSize(value.source()));
        // Options are sized with allocationSize and written with writeRecord; the two must agree.
        sum = Sizes.checked(sum + OptionsRecordConverter.INSTANCE.allocationSize(value.options()));
        sum = Sizes.checked(sum + ItemListConverter.INSTANCE.allocationSize(value.items()));
        sum = Sizes.checked(sum + StringConverter.INSTANCE.allocationSize(value.description()));
        sum = Sizes.checked(sum + StringConverter.INSTANCE.allocationSize(value.tag()));
        sum =
                Sizes.checked(
                        sum + StringMapConverter.INSTANCE.allocationSize(value.attributes()));
        // extra is last in every method, so any new field has to go in at the same position in
        // allocationSize, write and read.
        sum = Sizes.checked(sum + OptionalFfiConverter2.INSTANCE.allocationSize(value.extra()));
        return sum;
    }

    public TrackConfig liftValue(RustBuffer.ByValue value) {
        return (TrackConfig) FfiConverter.FfiConverterHelpers.lift(this, value);
    }

    @Override public TrackConfig liftFromRustBuffer(RustBuffer.ByValue value) {
        return (TrackConfig) FfiConverter.FfiConverterHelpers.lift(this, value);
    }

    public RustBuffer.ByValue lower(TrackConfig value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(TrackConfig value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override public TrackConfig read(ByteBuffer buf) {
        // Constructor arguments are evaluated left to right, so each converter reads from where
        // the previous one stopped. The last argument is always passed as null and is not read
        // from the buffer.
        return new TrackConfig(
                        ULongConverter.INSTANCE.readLong(buf),
                        StringConverter.INSTANCE.read(buf),
                        ULongConverter.INSTANCE.readLong(buf),
                        StringConverter.INSTANCE.read(buf),
                        StringConverter.INSTANCE.read(buf),
                        OptionsRecordConverter.INSTANCE.read(buf),
                        ItemListConverter.INSTANCE.read(buf),
                        StringConverter.INSTANCE.read(buf),
                        StringConverter.INSTANCE.read(buf),
                        StringMapConverter.INSTANCE.read(buf),
                        OptionalFfiConverter2.INSTANCE.read(buf),
                        null);
    }

    @Override public RustBuffer.ByValue lower(Object value) {
        return lower((TrackConfig) value);
    }

    /**
     * Writes in exactly the order read consumes fields, with nothing between them.
     */
    public void write(TrackConfig o, ByteBuffer buf) {
        ULongConverter.INSTANCE.writeLong(o.id(), buf);
        StringConverter.INSTANCE.write(o.label(), buf);
        ULongConverter.INSTANCE.writeLong(o.sequence(), buf);
        StringConverter.INSTANCE.write(o.kind(), buf);
        StringConverter.INSTANCE.write(o.source(), buf);
        OptionsRecordConverter.INSTANCE.writeRecord(o.options(), buf);
        ItemListConverter.INSTANCE.write(o.items(), buf);
        StringConverter.INSTANCE.write(o.description(), buf);
        StringConverter.INSTANCE.write(o.tag(), buf);
        StringMapConverter.INSTANCE.write(o.attributes(), buf);
        OptionalFfiConverter2.INSTANCE.write(o.extra(), buf);
    }
}
