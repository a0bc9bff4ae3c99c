/*
 * Serializes a PairValue as its first field through ByteArrayConverter followed directly by its
 * second through OptionalObjectConverter, with no tag or length of its own. Size, write and read
 * all walk the fields in that order, so changing one order without the others misreads every later
 * byte. Lift and lower go through RustBufferConverterHelpers.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import io.livekit.uniffi.ByteArrayConverter;
import unnamed.Sizes;
import unnamed.PairValue;

public final class PairConverter implements RustBufferConverter {
    public static final PairConverter INSTANCE = new PairConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerBuffer((PairValue) obj);
    }

    public void write(Object obj, ByteBuffer buf) {
        writeTo((PairValue) obj, buf);
    }

    public long allocationSize(Object obj) {
        return calculateSize((PairValue) obj);
    }

    public Object lift(Object obj) {
        return liftBuffer((RustBuffer.ByValue) obj);
    }

    @Override
    public Object lift(RustBuffer.ByValue rustBuffer) {
        return liftBuffer(rustBuffer);
    }

    public long calculateSize(PairValue pairValue) {
        pairValue.getClass();
        // Size is the sum of the two fields' sizes, checked by Sizes.checked.
        return Sizes.checked(ByteArrayConverter.INSTANCE.allocationSize(pairValue.getFirst()) + OptionalObjectConverter.INSTANCE.allocationSize(pairValue.getSecond()));
    }

    public PairValue liftBuffer(RustBuffer.ByValue rustBuffer) {
        return (PairValue) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, rustBuffer);
    }

    @Override
    public PairValue liftFromBuffer(RustBuffer.ByValue rustBuffer) {
        return (PairValue) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rustBuffer);
    }

    public RustBuffer.ByValue lower(PairValue pairValue) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, pairValue);
    }

    public RustBuffer.ByValue lowerBuffer(PairValue pairValue) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, pairValue);
    }

    @Override
    public PairValue read(ByteBuffer buf) {
        buf.getClass();
        // Java evaluates arguments left to right, so the first field is read before the second,
        // matching writeTo.
        return new PairValue(ByteArrayConverter.INSTANCE.read(buf), OptionalObjectConverter.INSTANCE.read(buf), null);
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((PairValue) obj);
    }

    public void writeTo(PairValue pairValue, ByteBuffer buf) {
        pairValue.getClass();
        buf.getClass();
        ByteArrayConverter.INSTANCE.write(pairValue.getFirst(), buf);
        // Written after the first field, the order read expects.
        OptionalObjectConverter.INSTANCE.write(pairValue.getSecond(), buf);
    }
}
