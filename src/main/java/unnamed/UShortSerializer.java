package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

// Serializes an unsigned short through an inline descriptor wrapping the short serializer.
public final class UShortSerializer implements KSerializer {

    public static final UShortSerializer INSTANCE = new UShortSerializer();

    /**
     * The serial name "kotlin.UShort" identifies this type to formats. Renaming it changes the
     * shape seen by schemas and decoders.
     */
    public static final SerialDescriptor descriptor =
            InlineDescriptors.create("kotlin.UShort", SerializerFactory.serializer(ShortTypes.INSTANCE));

    // Encodes the underlying short through the inline descriptor.
    public void encodeUShort(final Encoder encoder, final short value) {
        // Throws NullPointerException on a null encoder.
        encoder.getClass();
        // Written as a signed short through the inline encoder. Unsigned values above 32767
        // therefore appear negative in the output.
        encoder.encodeInline(getDescriptor()).encodeShort(value);
    }

    // Decodes the underlying short through the inline descriptor.
    public short decodeUShort(final Decoder decoder) {
        // Throws NullPointerException on a null decoder.
        decoder.getClass();
        return UShortBox.create(decoder.decodeInline(getDescriptor()).decodeShort());
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        // Throws ClassCastException unless value is a UShortBox.
        this.encodeUShort(encoder, ((UShortBox) value).unbox());
    }

    // Boxes the primitive short into its wrapper.
    @Override
    public Object deserialize(final Decoder decoder) {
        return UShortBox.box(this.decodeUShort(decoder));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
