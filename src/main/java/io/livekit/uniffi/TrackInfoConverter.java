/*
 * Converts TrackInfo records to and from the buffer form used across the Rust boundary. Five
 * fields are encoded back to back in a fixed order: track sid, track name, muted flag, not-allowed
 * reason and codec. Each field is handled by its own converter. sizeOf sums the fields' sizes,
 * write emits the fields in order, and read consumes them in the same order. The Object overloads
 * cast their argument and forward to the typed methods.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;

import unnamed.TrackInfo;
import unnamed.UnsignedLong;

public final class TrackInfoConverter implements RustBufferConverter {
    public static final TrackInfoConverter INSTANCE = new TrackInfoConverter();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((TrackInfo) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        write((TrackInfo) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return sizeOf((TrackInfo) obj);
    }

    @Override
    public Object lift(Object buf) {
        return liftTrackInfo((RustBuffer.ByValue) buf);
    }

    public Object liftToObject(RustBuffer.ByValue buf) {
        return liftTrackInfo(buf);
    }

    /**
     * The total size is the sum of the five field sizes, with each partial sum passed through
     * Sizes.checked. The fields are added in the same order that write uses.
     */
    public long sizeOf(TrackInfo obj) {
        StringConverter stringConverter = StringConverter.INSTANCE;
        return Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(stringConverter.allocationSize(obj.getTrackSid()) + stringConverter.allocationSize(obj.getTrackName())) + FfiConverterBoolean.INSTANCE.allocationSize(obj.getMuted())) + OptionalFfiConverter.INSTANCE.allocationSize(obj.getNotAllowedReason())) + NullableConverter.INSTANCE.allocationSize(obj.getCodec()));
    }

    public TrackInfo liftTrackInfo(RustBuffer.ByValue buf) {
        return (TrackInfo) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, buf);
    }

    @Override
    public TrackInfo liftFromRustBuffer(RustBuffer.ByValue buf) {
        return (TrackInfo) FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    public RustBuffer.ByValue lower(TrackInfo obj) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, obj);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(TrackInfo obj) {
        return FfiConverter.FfiConverterHelpers.lower(this, obj);
    }

    @Override
    public TrackInfo read(ByteBuffer buf) {
        // The buffer is read by position, so these reads must stay in the exact order that write
        // uses. Swapping any two of them would make every later field decode from the wrong bytes.
        StringConverter stringConverter = StringConverter.INSTANCE;
        String string = stringConverter.read(buf);
        String string2 = stringConverter.read(buf);
        return new TrackInfo(string, string2, FfiConverterBoolean.INSTANCE.read(buf), OptionalFfiConverter.INSTANCE.read(buf), NullableConverter.INSTANCE.read(buf));
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((TrackInfo) obj);
    }

    /**
     * The field order here defines the layout that read expects.
     */
    public void write(TrackInfo obj, ByteBuffer buf) {
        StringConverter stringConverter = StringConverter.INSTANCE;
        stringConverter.write(obj.getTrackSid(), buf);
        stringConverter.write(obj.getTrackName(), buf);
        FfiConverterBoolean.INSTANCE.write(obj.getMuted(), buf);
        OptionalFfiConverter.INSTANCE.write(obj.getNotAllowedReason(), buf);
        NullableConverter.INSTANCE.write(obj.getCodec(), buf);
    }
}
