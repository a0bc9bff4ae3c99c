/*
 * Keeps a newest-first cache of one owner's conversations and merges validated JSON pages into it
 * using a keyset cursor. mergePage checks the page header, then parses each entry through
 * Conversation, which enforces per-field ranges and formats. It checks entry order against the
 * cursor and the optional hidden list, and only then updates the list, cursor, unread total and
 * hasMore flag. The static readers turn any missing, mistyped or malformed field into the same
 * IllegalArgumentException.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SelfImConversations {

    private static final int PAGE_LIMIT = 100;
    private static final long MAX_MILLIS = 253_402_300_799_999L;

    public static final class Conversation {
        public final long peerUid;
        public final long sentAtMillis;
        public final long unreadCount;
        public final long revision;
        public final long lastSequence;
        public final long readSequence;
        public final String lastMessageId;
        public final String messageType;
        public final String preview;
        public final String peerName;
        public final String peerNumber;
        public final String peerAvatar;
        public final boolean peerDeleted;
        public final boolean peerBanned;
        public final boolean pinned;
        /**
         * Rejects entries owned by another uid; because readLong accepts only 1 to 18 digits,
         * every numeric field is non-negative, and the checks below narrow them further, so
         * readSequence 5 with lastSequence 4 fails.
         */
        public Conversation(JsonObject object, long ownerUid) {
            if (readLong(object, "ownerUid") != ownerUid) {
                throw invalidConversation();
            }
            peerUid = readLong(object, "peerUid");
            sentAtMillis = readLong(object, "sentAtMillis");
            unreadCount = readLong(object, "unreadCount");
            revision = readLong(object, "revision");
            lastSequence = readLong(object, "lastSequence");
            readSequence = readLong(object, "readSequence");
            lastMessageId = readStringField(object, "lastMessageId", false);
            messageType = readStringField(object, "messageType", false);
            preview = readStringField(object, "preview", false);
            // The peer text fields turn a missing or JSON null value into an empty string, unlike
            // the three required fields above.
            peerName = readStringField(object, "peerName", true);
            peerNumber = readStringField(object, "peerNumber", true);
            peerAvatar = readStringField(object, "peerAvatar", true);
            peerDeleted = readBoolean(object, "peerDeleted");
            peerBanned = readBoolean(object, "peerBanned");
            // An absent pinned field means false; a present one must be a JSON boolean.
            pinned = object.has("pinned") && readBoolean(object, "pinned");
            // lastMessageId must be "self:" plus 32 lowercase hex digits, messageType 1 to 32
            // uppercase letters or underscores, and preview at most 120 code points on one line,
            // so 120 emoji taking 240 chars still pass.
            if (peerUid <= 0L || peerUid == ownerUid ||
                sentAtMillis <= 0L || sentAtMillis > MAX_MILLIS ||
                unreadCount < 0L || revision <= 0L ||
                lastSequence <= 0L || readSequence < 0L || readSequence > lastSequence ||
                !lastMessageId.matches("self:[a-f0-9]{32}") ||
                !messageType.matches("[A-Z_]{1,32}") ||
                preview.codePointCount(0, preview.length()) > 120 ||
                preview.indexOf('\n') >= 0 || preview.indexOf('\r') >= 0 ||
                peerName.length() > 512 || peerNumber.length() > 64 ||
                peerAvatar.length() > 2_048) {
                throw invalidConversation();
            }
        }
    }

    public final long ownerUid;
    /**
     * Kept newest-first by sentAtMillis, ties by larger peerUid first, with one entry per peer
     * after each merge.
     */
    public final List<Conversation> conversations = new ArrayList<>();
    public long totalUnread;
    public boolean hasMore;
    /**
     * With nextBeforePeerUid this forms the cursor, the position of the last item received; both
     * are zero or both nonzero.
     */
    public long nextBeforeSentAtMillis;
    public long nextBeforePeerUid;

    public SelfImConversations(long ownerUid) {
        if (ownerUid <= 0L) {
            throw invalidInput();
        }
        this.ownerUid = ownerUid;
    }

    // Validates one page of conversations and merges it into the cached, newest-first list.
    public void mergePage(JsonObject response, boolean replaceExisting) {
        // Every check up to the hiddenPeerUids loop runs before any field or the list changes, so
        // a rejected page leaves the cache as it was.
        if (readUnsignedLong(response, "ownerUid") != ownerUid ||
            readUnsignedLong(response, "protocolVersion") != 1L ||
            readUnsignedLong(response, "totalUnread") < 0L ||
            response.get("conversations") == null ||
            !response.get("conversations").isJsonArray()) {
            throw invalidInput();
        }
        boolean hasMorePages = requireBoolean(response, "hasMore");
        long nextAt = readUnsignedLong(response, "nextBeforeSentAtMillis");
        long nextPeer = readUnsignedLong(response, "nextBeforePeerUid");
        // The cursor halves must be both zero or both set, and a page may hold at most 100
        // entries.
        if (nextAt < 0L || nextPeer < 0L ||
            (nextAt == 0L) != (nextPeer == 0L) ||
            response.getAsJsonArray("conversations").size() > PAGE_LIMIT) {
            throw invalidInput();
        }
        List<Conversation> fetched = new ArrayList<>();
        // Snapshot of cached entries by peer, taken before any clearing, so the revision
        // comparison below still sees the old cache.
        Map<Long, Conversation> existingByPeer = new HashMap<>();
        Set<Long> fetchedPeers = new HashSet<>();
        for (Conversation conversation : conversations) {
            existingByPeer.put(conversation.peerUid, conversation);
        }
        // A replace starts from an unbounded cursor; an append continues from the stored cursor
        // and is refused unless the previous merge reported more pages.
        long boundaryAt = replaceExisting
            ? Long.MAX_VALUE
            : nextBeforeSentAtMillis;
        long boundaryPeer = replaceExisting
            ? Long.MAX_VALUE
            : nextBeforePeerUid;
        if (!replaceExisting && (!hasMore || boundaryAt <= 0L || boundaryPeer <= 0L)) {
            throw invalidInput();
        }
        for (JsonElement element : response.getAsJsonArray("conversations")) {
            if (!element.isJsonObject()) {
                throw invalidInput();
            }
            Conversation conversation = new Conversation(element.getAsJsonObject(), ownerUid);
            // Entries must be unique and strictly after the running cursor in descending
            // (sentAtMillis, peerUid) order; with cursor (1000, 50), (1000, 49) and (999, 80)
            // pass, while (1000, 50) and (1001, 10) throw.
            if (!fetchedPeers.add(conversation.peerUid) ||
                (conversation.sentAtMillis > boundaryAt ||
                    (conversation.sentAtMillis == boundaryAt &&
                        conversation.peerUid >= boundaryPeer))) {
                throw invalidInput();
            }
            fetched.add(conversation);
            // Each accepted entry becomes the bound for the next, so the page itself must be
            // strictly descending.
            boundaryAt = conversation.sentAtMillis;
            boundaryPeer = conversation.peerUid;
        }
        // A page that promises more must contain something, otherwise the cursor could not
        // advance.
        if (hasMorePages && fetched.isEmpty()) {
            throw invalidInput();
        }
        // The reported next cursor must equal the last fetched entry; for an empty page it must be
        // 0,0 on a replace or the unchanged stored cursor on an append.
        long expectedAt = fetched.isEmpty()
            ? (replaceExisting ? 0L : nextBeforeSentAtMillis)
            : boundaryAt;
        long expectedPeer = fetched.isEmpty()
            ? (replaceExisting ? 0L : nextBeforePeerUid)
            : boundaryPeer;
        if (nextAt != expectedAt || nextPeer != expectedPeer) {
            throw invalidInput();
        }
        Set<Long> hidden = new HashSet<>();
        if (response.has("hiddenPeerUids")) {
            JsonElement hiddenElement = response.get("hiddenPeerUids");
            if (!hiddenElement.isJsonArray()) {
                throw invalidInput();
            }
            for (JsonElement item : hiddenElement.getAsJsonArray()) {
                // Hidden ids must be JSON numbers written as 1 to 18 digits without a leading
                // zero, and be neither the owner, nor in this page, nor repeated.
                if (!item.isJsonPrimitive() || !item.getAsJsonPrimitive().isNumber() ||
                    !item.getAsString().matches("[1-9][0-9]{0,17}")) {
                    throw invalidInput();
                }
                long peer = item.getAsLong();
                if (peer == ownerUid || fetchedPeers.contains(peer) || !hidden.add(peer)) {
                    throw invalidInput();
                }
            }
        }
        // A replace that reports more pages keeps the cached entries and merges the first page
        // into them; only a replace with no further pages clears the list.
        if (replaceExisting && !hasMorePages) {
            conversations.clear();
        }
        Iterator<Conversation> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            if (hidden.contains(iterator.next().peerUid)) {
                iterator.remove();
            }
        }
        for (Conversation conversation : fetched) {
            Conversation existing = existingByPeer.get(conversation.peerUid);
            // A cached entry with a higher revision is kept instead of the fetched one; on equal
            // revisions the fetched entry wins.
            if (existing != null && existing.revision > conversation.revision) {
                conversation = existing;
            }
            // Drops any cached entry for the same peer so the list keeps one entry per peer.
            Iterator<Conversation> duplicate = conversations.iterator();
            while (duplicate.hasNext()) {
                if (duplicate.next().peerUid == conversation.peerUid) {
                    duplicate.remove();
                }
            }
            conversations.add(conversation);
        }
        // Restores newest-first order with ties broken by larger peerUid first, matching the
        // cursor order checked above.
        conversations.sort((left, right) -> left.sentAtMillis == right.sentAtMillis
            ? Long.compare(right.peerUid, left.peerUid)
            : Long.compare(right.sentAtMillis, left.sentAtMillis));
        nextBeforeSentAtMillis = nextAt;
        nextBeforePeerUid = nextPeer;
        totalUnread = readUnsignedLong(response, "totalUnread");
        hasMore = hasMorePages;
    }

    public List<Conversation> getConversations() {
        // Returns an unmodifiable copy, so later merges do not change a list already handed out.
        return Collections.unmodifiableList(new ArrayList<>(conversations));
    }
    public long getTotalUnread() { return totalUnread; }
    public boolean isHasMore() { return hasMore; }
    public long getNextBeforeSentAtMillis() { return nextBeforeSentAtMillis; }
    public long getNextBeforePeerUid() { return nextBeforePeerUid; }

    public static IllegalArgumentException invalidInput() {
        return new IllegalArgumentException("SELF_IM_CONVERSATIONS_INVALID");
    }

    public static IllegalArgumentException invalidConversation() {
        return invalidInput();
    }

    /**
     * Accepts only JSON numbers whose text is 1 to 18 digits, which always fits in a long; "-3",
     * "1.5", "1e3" and 19-digit values fail, and any runtime error from parsing becomes
     * invalidInput.
     */
    public static long readUnsignedLong(JsonObject object, String name) {
        try {
            JsonElement element = object.get(name);
            if (element == null || !element.isJsonPrimitive() ||
                !element.getAsJsonPrimitive().isNumber() ||
                !element.getAsString().matches("[0-9]{1,18}")) {
                throw new IllegalArgumentException();
            }
            return Long.parseLong(element.getAsString());
        } catch (RuntimeException ignored) {
            throw invalidInput();
        }
    }

    public static long readLong(JsonObject object, String name) {
        return readUnsignedLong(object, name);
    }

    /**
     * With nullToEmpty, a missing or null value yields an empty string; otherwise the value must
     * be a JSON string, so a number is not converted.
     */
    public static String readString(JsonObject object, String name, boolean nullToEmpty) {
        JsonElement element = object.get(name);
        if (nullToEmpty && (element == null || element.isJsonNull())) {
            return "";
        }
        if (element == null || !element.isJsonPrimitive() ||
            !element.getAsJsonPrimitive().isString()) {
            throw invalidInput();
        }
        return element.getAsString();
    }

    public static String readStringField(JsonObject object, String name, boolean nullToEmpty) {
        return readString(object, name, nullToEmpty);
    }

    /**
     * Requires an actual JSON boolean; a quoted "true" is rejected.
     */
    public static boolean requireBoolean(JsonObject object, String name) {
        JsonElement element = object.get(name);
        if (element == null || !element.isJsonPrimitive() ||
            !element.getAsJsonPrimitive().isBoolean()) {
            throw invalidInput();
        }
        return element.getAsBoolean();
    }

    public static boolean readBoolean(JsonObject object, String name) {
        return requireBoolean(object, name);
    }
}
