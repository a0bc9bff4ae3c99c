/*
 * Generated record of LiveKit's Rust-core bindings, written from its converter's read and write
 * (io.livekit.uniffi.RecordFfiConverter): a byte stream's header, its fields in the order they are
 * serialized (those of livekit-android's ByteStreamInfo), read by the short getters the converter
 * calls. The trailing DefaultConstructorMarker is the form Kotlin gives a constructor with an
 * unsigned field.
 */
package unnamed;

import java.util.Map;

import io.livekit.uniffi.EncryptionType;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Frame {
    private final String id;
    private final String topic;
    private final long timestamp;
    private final UnsignedLong totalLength;
    private final Map<String, String> attributes;
    private final String mimeType;
    private final String name;
    private final EncryptionType encryptionType;

    public Frame(String id, String topic, long timestamp, UnsignedLong totalLength, Map<String, String> attributes,
            String mimeType, String name, EncryptionType encryptionType, DefaultConstructorMarker marker) {
        this.id = id;
        this.topic = topic;
        this.timestamp = timestamp;
        this.totalLength = totalLength;
        this.attributes = attributes;
        this.mimeType = mimeType;
        this.name = name;
        this.encryptionType = encryptionType;
    }

    public String m() {
        return id;
    }

    public String q() {
        return topic;
    }

    public long p() {
        return timestamp;
    }

    public UnsignedLong r() {
        return totalLength;
    }

    public Map<String, String> k() {
        return attributes;
    }

    public String n() {
        return mimeType;
    }

    public String o() {
        return name;
    }

    public EncryptionType l() {
        return encryptionType;
    }
}
