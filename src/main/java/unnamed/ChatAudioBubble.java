package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the chat list shows for an own voice message that is still a draft: its client message id,
 * its length in seconds (null while unknown), whether its send failed and when it was made.
 */
public final class ChatAudioBubble {
    public final String clientMessageId;
    public final Integer durationSeconds;
    public final boolean failed;
    public final long createdAtMillis;

    public ChatAudioBubble(String clientMessageId, Integer durationSeconds, boolean failed, long createdAtMillis) {
        this.clientMessageId = clientMessageId;
        this.durationSeconds = durationSeconds;
        this.failed = failed;
        this.createdAtMillis = createdAtMillis;
    }

    // mask 8: createdAtMillis takes its default, now
    public ChatAudioBubble(String clientMessageId, Integer durationSeconds, boolean failed, long createdAtMillis, int mask,
            DefaultConstructorMarker marker) {
        this(clientMessageId, durationSeconds, failed, (mask & 8) != 0 ? System.currentTimeMillis() : createdAtMillis);
    }
}
