/*
 * Generated record of LiveKit's Rust-core bindings, written from its converter's read and write
 * (io.livekit.uniffi.TextStreamInfoConverter): a text stream's header, its fields in the order they
 * are serialized (those of livekit-android's TextStreamInfo). The trailing DefaultConstructorMarker
 * is the form Kotlin gives a constructor with an unsigned field.
 */
package unnamed;

import io.livekit.uniffi.EncryptionType;
import io.livekit.uniffi.OperationType;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable: each field is final and has one getter, and nothing is validated or copied on the way
 * in or out.
 */
public final class Token {
    private final String id;
    private final String topic;
    private final long timestamp;
    /**
     * The size is kept boxed. UnsignedCollections.sum reads such values through unbox, which
     * returns the raw long bits.
     */
    private final UnsignedLong totalLength;
    /**
     * The map is stored as given, so whoever built the header can still change what getAttributes
     * returns.
     */
    private final Map<String, String> attributes;
    private final String mimeType;
    private final OperationType operationType;
    private final int version;
    private final String replyToStreamId;
    /**
     * The list is kept by reference, like attributes, with no defensive copy.
     */
    private final List<String> attachedStreamIds;
    /**
     * The getter is named getGenerated rather than isGenerated, the form Kotlin gives a Boolean
     * property without an "is" prefix.
     */
    private final boolean generated;
    private final EncryptionType encryptionType;

    /**
     * The trailing marker is neither stored nor read. Only its presence in the signature matters,
     * so null is enough for it.
     */
    public Token(String id, String topic, long timestamp, UnsignedLong totalLength,
            Map<String, String> attributes, String mimeType, OperationType operationType, int version,
            String replyToStreamId, List<String> attachedStreamIds, boolean generated,
            EncryptionType encryptionType, DefaultConstructorMarker marker) {
        this.id = id;
        this.topic = topic;
        this.timestamp = timestamp;
        this.totalLength = totalLength;
        this.attributes = attributes;
        this.mimeType = mimeType;
        this.operationType = operationType;
        this.version = version;
        this.replyToStreamId = replyToStreamId;
        this.attachedStreamIds = attachedStreamIds;
        this.generated = generated;
        this.encryptionType = encryptionType;
    }

    public String getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The boxed value comes back as stored, so callers unbox it themselves before any arithmetic.
     */
    public UnsignedLong getTotalLength() {
        return totalLength;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getMimeType() {
        return mimeType;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public int getVersion() {
        return version;
    }

    public String getReplyToStreamId() {
        return replyToStreamId;
    }

    /**
     * Returns the same list the constructor received, empty or null exactly as the caller passed
     * it.
     */
    public List<String> getAttachedStreamIds() {
        return attachedStreamIds;
    }

    public boolean getGenerated() {
        return generated;
    }

    public EncryptionType getEncryptionType() {
        return encryptionType;
    }
}
