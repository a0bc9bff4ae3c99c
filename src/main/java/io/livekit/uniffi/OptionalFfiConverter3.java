/*
 * Converts a nullable Kotlin Pair of strings at the native boundary, with PairConverter2 handling
 * a present pair. The lift and lower variants all hand this converter to FfiConverterHelpers, so
 * read, write and allocationSize here set the whole layout.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import kotlin.Pair;
import unnamed.Sizes;

/**
 * Encodes an optional pair of strings as one presence byte, followed by the PairConverter2
 * encoding only when the value is present.
 */
public final class OptionalFfiConverter3 implements RustBufferConverter<Pair<? extends String, ? extends String>> {
    public static final OptionalFfiConverter3 INSTANCE = new OptionalFfiConverter3();

    /**
     * Same as lift, but typed as Object.
     */
    public Object liftToObject(RustBuffer.ByValue buf) {
        return lift(buf);
    }

    @Override
    public long allocationSize(Pair<? extends String, ? extends String> value) {
        if (value == null) {
            // A null pair is just the single presence byte.
            return 1;
        }
        // One presence byte plus PairConverter2's size for both strings, with the sum passed
        // through Sizes.checked.
        return Sizes.checked(PairConverter2.INSTANCE.allocationSize(value) + 1);
    }

    @Override
    public Pair<? extends String, ? extends String> lift(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public Pair<? extends String, ? extends String> liftFromRustBuffer(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public RustBuffer.ByValue lower(Pair<? extends String, ? extends String> value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Pair<? extends String, ? extends String> value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public Pair<? extends String, ? extends String> read(ByteBuffer buf) {
        byte flag = buf.get();
        // Any nonzero byte counts as present, so read accepts more than write produces.
        if (flag == (byte) 0) {
            return null;
        }
        return PairConverter2.INSTANCE.read(buf);
    }

    @Override
    public void write(Pair<? extends String, ? extends String> value, ByteBuffer buf) {
        // Null writes only the zero byte, so read stops there without touching PairConverter2.
        if (value == null) {
            buf.put((byte) 0);
            return;
        }
        // The byte comes before the pair so that read can decide before decoding the strings.
        buf.put((byte) 1);
        PairConverter2.INSTANCE.write(value, buf);
    }
}
