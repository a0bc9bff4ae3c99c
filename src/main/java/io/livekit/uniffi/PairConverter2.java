/*
 * Serializes a Kotlin Pair of two strings as the two strings back to back, each in
 * StringConverter's format, with no separator or count between them. The Object-typed overloads
 * cast to Pair and delegate to the typed ones. lift and lower pass this converter to
 * FfiConverterHelpers.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Sizes;
import kotlin.Pair;

public final class PairConverter2 implements RustBufferConverter {

    public static final PairConverter2 INSTANCE = new PairConverter2();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((Pair) obj);
    }

    public void write(Object obj, ByteBuffer buffer) {
        write((Pair) obj, buffer);
    }

    public long allocationSize(Object obj) {
        return allocationSize((Pair) obj);
    }

    public Object lift(Object obj) {
        return lift((RustBuffer.ByValue) obj);
    }

    public Object liftToObject(RustBuffer.ByValue byValue) {
        return lift(byValue);
    }

    public long allocationSize(Pair<? extends String, ? extends String> value) {
        // The size is the sum of both strings' encoded sizes, passed through Sizes.checked; for
        // example, sizes of 7 and 9 give 16.
        return Sizes.checked(StringConverter.INSTANCE.allocationSize(value.getFirst()) + StringConverter.INSTANCE.allocationSize(value.getSecond()));
    }

    public Pair<? extends String, ? extends String> lift(RustBuffer.ByValue byteBuffer) {
        return (Pair<? extends String,? extends String>) FfiConverter.FfiConverterHelpers.lift(this, byteBuffer);
    }

    @Override
    public Pair<? extends String, ? extends String> liftFromBuffer(RustBuffer.ByValue byteBuffer) {
        return (Pair<? extends String,? extends String>) FfiConverter.FfiConverterHelpers.lift(this, byteBuffer);
    }

    public RustBuffer.ByValue lower(Pair<? extends String, ? extends String> pair) {
        return FfiConverter.FfiConverterHelpers.lower(this, pair);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Pair<? extends String, ? extends String> pair) {
        return FfiConverter.FfiConverterHelpers.lower(this, pair);
    }

    @Override
    public Pair<? extends String, ? extends String> read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so the first string read becomes
        // first, matching the order write uses.
        return new Pair<>(StringConverter.INSTANCE.read(buf), StringConverter.INSTANCE.read(buf));
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((Pair) obj);
    }

    public void write(Pair<? extends String, ? extends String> value, ByteBuffer buf) {
        // First is written before second; read depends on this order to rebuild the pair.
        StringConverter.INSTANCE.write(value.getFirst(), buf);
        StringConverter.INSTANCE.write(value.getSecond(), buf);
    }
}
