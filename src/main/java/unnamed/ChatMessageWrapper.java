package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.Regex;

/**
 * The timeline of one self-IM conversation (its items in timeline order) and the checks that a
 * self-IM route or a notified message must pass before a chat screen opens on it. A failed check
 * throws IllegalArgumentException.
 */
public final class ChatMessageWrapper {

    private static final Regex SELF_MESSAGE_ID = new Regex("self:[a-f0-9]{32}");
    private static final List<String> PROVIDERS = Arrays.asList("OPENFIRE", "TIM");
    private static final List<String> DELIVERED = Arrays.asList("RECEIVED", "READY", "ROUTED");
    /** The last route version recorded for each "owner:peer" conversation. */
    private static final Map<String, Long> routeVersions = new HashMap<>();

    private final List<Item> items;
    private final boolean complete;

    /** complete: the timeline reaches the newest message of the conversation. */
    public ChatMessageWrapper(List<? extends Item> items, boolean complete) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
        this.complete = complete;
    }

    public List<Item> getItems() {
        return items;
    }

    public boolean isComplete() {
        return complete;
    }

    public Item findItem(String id) {
        for (Item item : items) {
            if (item.id.equals(id)) return item;
        }
        return null;
    }

    /** The newest count items. */
    public ChatMessageWrapper limit(int count) {
        if (items.size() <= count) return this;
        return new ChatMessageWrapper(items.subList(items.size() - count, items.size()), complete);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChatMessageWrapper && ((ChatMessageWrapper) other).complete == complete
                && ((ChatMessageWrapper) other).items.equals(items);
    }

    @Override
    public int hashCode() {
        return 31 * items.hashCode() + (complete ? 1 : 0);
    }

    /**
     * A route must belong to this owner and peer (two different positive uids), speak protocol 1,
     * name a known provider and a state, and carry a positive version.
     */
    public static void validateRoute(long ownUid, long peer, long ownerUid, long peerUid, int protocolVersion,
                                     String chatProvider, String state, long routeVersion, boolean acceptNewMessages) {
        if (ownUid <= 0 || peer <= 0 || ownUid == peer || ownerUid != ownUid || peerUid != peer
                || protocolVersion != 1 || !PROVIDERS.contains(chatProvider)
                || state == null || state.isEmpty() || routeVersion <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /** Validates the route and keeps its version for the conversation; an older version than the kept one fails. */
    public static synchronized void recordRoute(long ownUid, long peer, long ownerUid, long peerUid, int protocolVersion,
                                                String chatProvider, String state, long routeVersion,
                                                boolean acceptNewMessages) {
        validateRoute(ownUid, peer, ownerUid, peerUid, protocolVersion, chatProvider, state, routeVersion,
                acceptNewMessages);
        Long known = routeVersions.get(ownUid + ":" + peer);
        if (known != null && known > routeVersion) throw new IllegalArgumentException("Failed requirement.");
        routeVersions.put(ownUid + ":" + peer, routeVersion);
    }

    /** A notified message: the one named in the notification, sent by the peer to this owner and delivered. */
    public static void validateNotification(long ownUid, long peer, String expectedMessageId, String messageId,
                                            long fromUid, long toUid, String status) {
        checkMessage(ownUid, peer, expectedMessageId, messageId, status);
        if (fromUid != peer || toUid != ownUid) throw new IllegalArgumentException("Failed requirement.");
    }

    /** As validateNotification, but a recent conversation's last message may run either way. */
    public static void validateRecentNotification(long ownUid, long peer, String expectedMessageId, String messageId,
                                                  long fromUid, long toUid, String status) {
        checkMessage(ownUid, peer, expectedMessageId, messageId, status);
        if (!(fromUid == peer && toUid == ownUid) && !(fromUid == ownUid && toUid == peer)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    private static void checkMessage(long ownUid, long peer, String expectedMessageId, String messageId, String status) {
        if (ownUid <= 0 || peer <= 0 || ownUid == peer || !SELF_MESSAGE_ID.matches(messageId)
                || !messageId.equals(expectedMessageId) || !DELIVERED.contains(status)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /** One entry of the timeline, known by its id. */
    public static class Item {
        public final String id;

        public Item(String id) {
            this.id = id;
        }
    }

    /**
     * One message event. primaryOrder and secondaryOrder are the server's sequence and event
     * sequence (0 for legacy history, which is ordered by sentAtMillis); a revoked message has no body.
     */
    public static final class TimelineItem extends Item {
        public final long primaryOrder;
        public final long secondaryOrder;
        public final String eventType;
        public final long fromUid;
        public final long toUid;
        public final String messageType;
        public final boolean revoked;
        public final Map<String, ?> body;
        public final long sentAtMillis;
        /** Whether a TEXT item's emoji stay undrawn: MessageBinder reads it, no first-commit line sets it. */
        public boolean emojiDisabled;

        public TimelineItem(String id, long primaryOrder, long secondaryOrder, String eventType, long fromUid,
                            long toUid, String messageType, boolean revoked, Map<String, ?> body, long sentAtMillis) {
            super(id);
            this.primaryOrder = primaryOrder;
            this.secondaryOrder = secondaryOrder;
            this.eventType = eventType;
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.messageType = messageType;
            this.revoked = revoked;
            this.body = body;
            this.sentAtMillis = sentAtMillis;
        }

        /** The text of a TEXT message, "" otherwise. */
        public String text() {
            Object text = body == null ? null : body.get("text");
            return text == null ? "" : text.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof TimelineItem)) return false;
            TimelineItem o = (TimelineItem) other;
            return id.equals(o.id) && primaryOrder == o.primaryOrder && secondaryOrder == o.secondaryOrder
                    && eventType.equals(o.eventType) && fromUid == o.fromUid && toUid == o.toUid
                    && messageType.equals(o.messageType) && revoked == o.revoked
                    && java.util.Objects.equals(body, o.body) && sentAtMillis == o.sentAtMillis;
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(id, primaryOrder, secondaryOrder, eventType, fromUid, toUid, messageType,
                    revoked, body, sentAtMillis);
        }
    }
}
