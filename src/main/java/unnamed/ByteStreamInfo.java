/*
 * Holds the immutable metadata of one byte stream: id, topic, timestamp, optional total size,
 * attributes, MIME type, optional name and encryption type. Instances are built from values
 * directly or from a data-stream header plus its byte-stream info. The values go both to
 * StreamInfo through super and into this class's own fields, which the overridden getters read.
 * copy and copy$default derive modified instances, and equals, hashCode and toString use all eight
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

import livekit.LivekitModels;
import kotlin.collections.MapsKt;

public final class ByteStreamInfo extends StreamInfo {
    public final String id;
    public final String topic;
    public final long timestampMs;
    /**
     * Null when the header reports no size; name may also be null, while the other reference
     * fields are dereferenced by hashCode.
     */
    public final Long totalSize;
    public final Map<String, String> attributes;
    public final String mimeType;
    public final String name;
    public final LivekitModels.Encryption.Type encryptionType;

    public ByteStreamInfo(String id, String topic, long timestampMs, Long totalSize, Map<String, String> attributes,
                   String mimeType, String name, LivekitModels.Encryption.Type encryptionType) {
        // The last super argument is passed as null, and the getters here return this class's own
        // fields rather than anything kept by the superclass.
        super(id, topic, timestampMs, totalSize, attributes, encryptionType, null);
        this.id = id;
        this.topic = topic;
        this.timestampMs = timestampMs;
        this.totalSize = totalSize;
        this.attributes = attributes;
        this.mimeType = mimeType;
        this.name = name;
        this.encryptionType = encryptionType;
    }

    /**
     * Maps getStreamId() to id, g2() to topic, getTimestamp() to timestampMs, Y() to mimeType and
     * info.getName() to name. totalSize is zi() boxed only when Ti() is true, otherwise null, and
     * the attributes come from o() through MapsKt.toMap.
     */
    public ByteStreamInfo(LivekitModels.DataStream.Header header, LivekitModels.DataStream.b info, LivekitModels.Encryption.Type encryptionType) {
        this(header.getStreamId(), header.g2(), header.getTimestamp(),
                header.Ti() ? Long.valueOf(header.zi()) : null,
                MapsKt.toMap(header.o()), header.Y(),
                info.getName(), encryptionType);
    }

    @Override
    public Map<String, String> getAttributes() {
        return this.attributes;
    }

    @Override
    public LivekitModels.Encryption.Type getEncryptionType() {
        return this.encryptionType;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public long getTimestampMs() {
        return this.timestampMs;
    }

    @Override
    public String getTopic() {
        return this.topic;
    }

    @Override
    public Long getTotalSize() {
        return this.totalSize;
    }

    /**
     * These final getters return the same fields as the overrides above, under other names.
     */
    public final String getStreamId() {
        return this.id;
    }

    public final String getTopicText() {
        return this.topic;
    }

    public final long getTimestamp() {
        return this.timestampMs;
    }

    public final Long getTotalSizeBytes() {
        return this.totalSize;
    }

    public final Map<String, String> getAttributesMap() {
        return this.attributes;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final String getName() {
        return this.name;
    }

    public final LivekitModels.Encryption.Type getEncryptionTypeValue() {
        return this.encryptionType;
    }

    public final ByteStreamInfo copy(String id, String topic, long timestampMs, Long totalSize, Map<String, String> attributes,
                                     String mimeType, String name, LivekitModels.Encryption.Type encryptionType) {
        // Each getClass() call throws NullPointerException on a null argument before anything is
        // built, so only totalSize and name may be null.
        id.getClass();
        topic.getClass();
        attributes.getClass();
        mimeType.getClass();
        encryptionType.getClass();
        return new ByteStreamInfo(id, topic, timestampMs, totalSize, attributes, mimeType, name, encryptionType);
    }

    public static ByteStreamInfo copy$default(ByteStreamInfo info, String id, String topic, long timestampMs, Long totalSize, Map map, String mimeType, String name, LivekitModels.Encryption.Type encryptionType, int i, Object obj) {
        // A set bit in i keeps info's field and a clear bit takes the argument: 1 id, 2 topic, 4
        // timestampMs, 8 totalSize, 16 attributes, 32 mimeType, 64 name, 128 encryptionType. For
        // example, i = 191 keeps every field but name, which comes from the name argument; obj is
        // not read.
        return info.copy((i & 1) != 0 ? info.id : id,
                (i & 2) != 0 ? info.topic : topic,
                (i & 4) != 0 ? info.timestampMs : timestampMs,
                (i & 8) != 0 ? info.totalSize : totalSize,
                (i & 16) != 0 ? info.attributes : map,
                (i & 32) != 0 ? info.mimeType : mimeType,
                (i & 64) != 0 ? info.name : name,
                (i & 128) != 0 ? info.encryptionType : encryptionType);
    }

    public final String getMimeTypeValue() {
        return this.mimeType;
    }

    public final String getNameValue() {
        return this.name;
    }

    @Override
    public String toString() {
        return "ByteStreamInfo(id=" + this.id + ", topic=" + this.topic + ", timestampMs=" + this.timestampMs + ", totalSize=" + this.totalSize + ", attributes=" + this.attributes + ", mimeType=" + this.mimeType + ", name=" + this.name + ", encryptionType=" + this.encryptionType + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ByteStreamInfo)) {
            return false;
        }
        ByteStreamInfo other = (ByteStreamInfo) obj;
        // encryptionType is compared with == because it is an enum constant; the other reference
        // fields go through null-tolerant Intrinsics.areEqual.
        return Intrinsics.areEqual(this.id, other.id) &&
                Intrinsics.areEqual(this.topic, other.topic) &&
                this.timestampMs == other.timestampMs &&
                Intrinsics.areEqual(this.totalSize, other.totalSize) &&
                Intrinsics.areEqual(this.attributes, other.attributes) &&
                Intrinsics.areEqual(this.mimeType, other.mimeType) &&
                Intrinsics.areEqual(this.name, other.name) &&
                this.encryptionType == other.encryptionType;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31, so equal objects hash alike; a null
        // totalSize or name contributes 0.
        int result = this.id.hashCode();
        int result2 = (((result * 31) + this.topic.hashCode()) * 31) + Long.hashCode(this.timestampMs);
        Long l = this.totalSize;
        int result3 = (((((result2 * 31) + (l == null ? 0 : l.hashCode())) * 31) + this.attributes.hashCode()) * 31) + this.mimeType.hashCode();
        String str = this.name;
        return (((result3 * 31) + (str != null ? str.hashCode() : 0)) * 31) + this.encryptionType.hashCode();
    }
}
