/*
 * Serializer for JSON literal values. Decoding reads whatever JSON element comes next and accepts
 * it only if it is a literal, failing otherwise. Encoding writes the literal's text as the
 * narrowest primitive it parses as. The order of checks matters: a literal marked as a string
 * stays a string even if its text looks numeric, and integers are tried before doubles, so 5 is
 * written as a long rather than 5.0.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class JsonLiteralSerializer implements KSerializer<JsonLiteralElement> {
    public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer();
    public static final SerialDescriptor descriptor = PrimitiveDescriptors.create(
            "kotlinx.serialization.json.JsonLiteral", SerialKinds.StringKind.INSTANCE);

    @Override
    public JsonLiteralElement deserialize(Decoder decoder) {
        JsonElement element = JsonCoders.asJsonDecoder(decoder).decodeJsonElement();
        if (element instanceof JsonLiteralElement) {
            return (JsonLiteralElement) element;
        }
        // Any non-literal element, such as an object or array, ends decoding with an error naming
        // its class and content.
        throw JsonExceptions.decodingException(
                -1,
                "Unexpected JSON element, expected JsonLiteral, had "
                        + Reflection.getOrCreateKotlinClass(element.getClass()),
                element.toString()
        );
    }

    @Override
    public void serialize(Encoder encoder, JsonLiteralElement value) {
        JsonCoders.asJsonEncoder(encoder);
        if (value.isString()) {
            encoder.encodeString(value.getContent());
            return;
        }
        // With an inline descriptor, the content goes through encodeInline with that descriptor,
        // still written as text.
        if (value.getInlineDescriptor() != null) {
            encoder.encodeInline(value.getInlineDescriptor()).encodeString(value.getContent());
            return;
        }
        Number longValue = StringsKt.toLongOrNull(value.getContent());
        if (longValue != null) {
            encoder.encodeLong(longValue.longValue());
            return;
        }
        // Text too large for a signed long but valid as an unsigned one, such as
        // 18446744073709551615, is written through the unsigned long's inline descriptor, with the
        // same 64 bits held in a signed long.
        UnsignedLong unsignedValue = UnsignedParser.toUnsignedLongOrNull(value.getContent());
        if (unsignedValue != null) {
            long nativeValue = unsignedValue.toRawLong();
            encoder.encodeInline(SerialDescriptors.serializer(UnsignedLong.COMPANION).getDescriptor())
                    .encodeLong(nativeValue);
            return;
        }
        // Any numeric text left, such as 1e3 or 0.5, becomes a double, so 1e3 is written as
        // 1000.0.
        Number doubleValue = StringsKt.toDoubleOrNull(value.getContent());
        if (doubleValue != null) {
            encoder.encodeDouble(doubleValue.doubleValue());
            return;
        }
        // Only exact lowercase true or false become booleans. TRUE or yes fall through and are
        // written back as strings.
        Boolean booleanValue = StringsKt.toBooleanStrictOrNull(value.getContent());
        if (booleanValue != null) {
            encoder.encodeBoolean(booleanValue.booleanValue());
            return;
        }
        encoder.encodeString(value.getContent());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
