package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The texts of MessageBinder's self IM rows: the send status under a message (the chat screen's
 * words for a message being sent or refused), the body (the rendered text, else the item's own
 * text) and whether a row shows its time (the first row, or one five minutes or more after the
 * row before it, where the invite tag is shown).
 */
public final class MessageTextFormatter {
    public static final MessageTextFormatter instance = new MessageTextFormatter();

    private static final long TIME_GAP_MILLIS = 5 * 60 * 1000L;

    public String formatSendStatus(String deliveryStatus, boolean isVip, Function0<String> onSendFailedClick) {
        if ("SENDING".equals(deliveryStatus)) {
            return "\u53d1\u9001\u4e2d";
        }
        return "FAILED".equals(deliveryStatus) || "REJECTED".equals(deliveryStatus) ? "\u53d1\u9001\u5931\u8d25" : "";
    }

    public CharSequence formatBody(ChatMessageWrapper.TimelineItem timelineItem, String renderedText, boolean isVip, Function0<String> onLinkClick) {
        if (renderedText != null) {
            return renderedText;
        }
        return timelineItem != null ? timelineItem.text() : "";
    }

    public boolean shouldShowTime(long publishedAtMillis, long previousRenderedTimestampMillis, boolean isShowInviteTag) {
        return isShowInviteTag && (previousRenderedTimestampMillis <= 0
                || publishedAtMillis - previousRenderedTimestampMillis >= TIME_GAP_MILLIS);
    }
}
