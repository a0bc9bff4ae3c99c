/*
 * Serializes Frame records by writing eight fields back to back, adding no tags or lengths of its
 * own: strings m and q, long p, optional r, map k, strings n and o, then the encryption type l.
 * read must consume the fields in exactly the order write emits them, and allocationSize sums the
 * sizes of the same eight fields. Lift and lower go through FfiConverterHelpers with this
 * converter.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Frame;
import unnamed.Sizes;

public final class RecordFfiConverter implements RustBufferConverter<Frame> {
    public static final RecordFfiConverter INSTANCE = new RecordFfiConverter();

    /**
     * Same as lift, but typed as Object.
     */
    public Object liftToObject(RustBuffer.ByValue buf) {
        return lift(buf);
    }

    @Override
    public long allocationSize(Frame value) {
        // Adds the eight field sizes in write order, and each partial sum passes through
        // Sizes.checked, so the total is a chain of seven checked additions.
        return Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(StringConverter.INSTANCE.allocationSize(value.m()) + StringConverter.INSTANCE.allocationSize(value.q())) + LongConverter.INSTANCE.byteSize(value.p())) + OptionalObjectConverter.INSTANCE.allocationSize(value.r())) + StringMapConverter.INSTANCE.allocationSize(value.k())) + StringConverter.INSTANCE.allocationSize(value.n())) + StringConverter.INSTANCE.allocationSize(value.o())) + EncryptionTypeConverter.INSTANCE.allocationSize(value.l()));
    }

    @Override
    public Frame lift(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public Frame liftFromRustBuffer(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public RustBuffer.ByValue lower(Frame value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Frame value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public Frame read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so the buffer is consumed in write
        // order; the ninth argument is passed as null.
        return new Frame(StringConverter.INSTANCE.read(buf), StringConverter.INSTANCE.read(buf), LongConverter.INSTANCE.read(buf).longValue(), OptionalObjectConverter.INSTANCE.read(buf), StringMapConverter.INSTANCE.read(buf), StringConverter.INSTANCE.read(buf), StringConverter.INSTANCE.read(buf), EncryptionTypeConverter.INSTANCE.read(buf), null);
    }

    @Override
    public void write(Frame value, ByteBuffer buf) {
        StringConverter.INSTANCE.write(value.m(), buf);
        StringConverter.INSTANCE.write(value.q(), buf);
        // The primitive p goes through writeLong here, while read uses read(...).longValue() and
        // allocationSize uses byteSize.
        LongConverter.INSTANCE.writeLong(value.p(), buf);
        OptionalObjectConverter.INSTANCE.write(value.r(), buf);
        StringMapConverter.INSTANCE.write(value.k(), buf);
        StringConverter.INSTANCE.write(value.n(), buf);
        StringConverter.INSTANCE.write(value.o(), buf);
        // The encryption type is last, matching its position in read and allocationSize.
        EncryptionTypeConverter.INSTANCE.write(value.l(), buf);
    }
}
