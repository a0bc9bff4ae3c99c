package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the chat list shows for an own image that is still a draft: its client message id, its
 * bytes, whether its send failed, when it was made and, for a game result, the bundled picture
 * it shows (0 for a photo).
 */
public final class ImageBubble {
    public final String clientMessageId;
    public final MediaSupport.MediaPayload payload;
    public final boolean failed;
    public final long createdAtMillis;
    public final int imageResId;

    public ImageBubble(String clientMessageId, MediaSupport.MediaPayload payload, boolean failed, long createdAtMillis,
            int imageResId) {
        this.clientMessageId = clientMessageId;
        this.payload = payload;
        this.failed = failed;
        this.createdAtMillis = createdAtMillis;
        this.imageResId = imageResId;
    }

    // mask 8: createdAtMillis takes its default, now
    public ImageBubble(String clientMessageId, MediaSupport.MediaPayload payload, boolean failed, long createdAtMillis,
            int imageResId, int mask, DefaultConstructorMarker marker) {
        this(clientMessageId, payload, failed, (mask & 8) != 0 ? System.currentTimeMillis() : createdAtMillis, imageResId);
    }
}
