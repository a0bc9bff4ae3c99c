/*
 * Converts a Token record to and from a byte buffer one field at a time, and moves it across the
 * native boundary in RustBuffer form. write emits twelve fields in a fixed order and read consumes
 * them in that same order. allocationSize sums the fields' sizes, so all three methods must change
 * together. The lift and lower methods hand this converter to shared helpers in
 * RustBufferConverter, which drive read, write and allocationSize.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Sizes;
import unnamed.Token;

public final class TextStreamInfoConverter implements RustBufferConverter<Token> {
    /**
     * Single shared instance. The converter has no instance fields, so one object serves every
     * caller.
     */
    public static final TextStreamInfoConverter INSTANCE = new TextStreamInfoConverter();

    @Override
    public long allocationSize(Token value) {
        // The size is the sum of each field's encoded size, in write order, with every partial sum
        // passed through Sizes.checked. A field added to write must also be added here, or the
        // allocated buffer will be too small.
        return Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(StringConverter.INSTANCE.allocationSize(value.getId()) + StringConverter.INSTANCE.allocationSize(value.getTopic())) + LongConverter.INSTANCE.byteSize(value.getTimestamp())) + OptionalObjectConverter.INSTANCE.allocationSize(value.getTotalLength())) + StringMapConverter.INSTANCE.allocationSize(value.getAttributes())) + StringConverter.INSTANCE.allocationSize(value.getMimeType())) + OperationTypeConverter.INSTANCE.allocationSize(value.getOperationType())) + IntConverter.INSTANCE.byteSize(value.getVersion())) + StringConverter2.INSTANCE.allocationSize(value.getReplyToStreamId())) + StringListConverter.INSTANCE.allocationSize(value.getAttachedStreamIds())) + FfiConverterBoolean.INSTANCE.byteSize(value.getGenerated())) + EncryptionTypeConverter.INSTANCE.allocationSize(value.getEncryptionType()));
    }

    @Override
    public Token liftFromBuffer(RustBuffer.ByValue buf) {
        return RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    /**
     * Gives the same result as liftFromBuffer but typed as Object. TextStreamWriter.getInfo calls
     * this and casts the result back to Token.
     */
    public Object liftBuffer(RustBuffer.ByValue buf) {
        return liftFromBuffer(buf);
    }

    @Override
    public Token liftFromRustBuffer(RustBuffer.ByValue buf) {
        return RustBufferConverter.RustBufferConverterHelpers.liftWith(this, buf);
    }

    @Override
    public RustBuffer.ByValue lower(Token token) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, token);
    }

    public RustBuffer.ByValue lowerToBuffer(Token token) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, token);
    }

    @Override
    public Token read(ByteBuffer buf) {
        // Fields are read in write's order; reading them in any other order would misalign every
        // later field. Long, int and boolean come back boxed and are unboxed with longValue,
        // intValue and booleanValue. The last constructor argument is passed as null and is not
        // taken from the buffer.
        return new Token(StringConverter.INSTANCE.read(buf), StringConverter.INSTANCE.read(buf), LongConverter.INSTANCE.read(buf).longValue(), OptionalObjectConverter.INSTANCE.read(buf), StringMapConverter.INSTANCE.read(buf), StringConverter.INSTANCE.read(buf), OperationTypeConverter.INSTANCE.read(buf), IntConverter.INSTANCE.read(buf).intValue(), StringConverter2.INSTANCE.read(buf), StringListConverter.INSTANCE.read(buf), FfiConverterBoolean.INSTANCE.read(buf).booleanValue(), EncryptionTypeConverter.INSTANCE.read(buf), null);
    }

    @Override
    public void write(Token value, ByteBuffer buf) {
        StringConverter.INSTANCE.write(value.getId(), buf);
        StringConverter.INSTANCE.write(value.getTopic(), buf);
        // Timestamp, version and the generated flag go through the primitive writeLong, writeInt
        // and writeBoolean calls, so they are written unboxed. Their sizes come from byteSize
        // rather than allocationSize.
        LongConverter.INSTANCE.writeLong(value.getTimestamp(), buf);
        OptionalObjectConverter.INSTANCE.write(value.getTotalLength(), buf);
        StringMapConverter.INSTANCE.write(value.getAttributes(), buf);
        StringConverter.INSTANCE.write(value.getMimeType(), buf);
        OperationTypeConverter.INSTANCE.write(value.getOperationType(), buf);
        IntConverter.INSTANCE.writeInt(value.getVersion(), buf);
        StringConverter2.INSTANCE.write(value.getReplyToStreamId(), buf);
        StringListConverter.INSTANCE.write(value.getAttachedStreamIds(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(value.getGenerated(), buf);
        EncryptionTypeConverter.INSTANCE.write(value.getEncryptionType(), buf);
    }
}
