/*
 * Holds one owner–peer conversation's legacy message history, keyed by message id, together with a
 * paging cursor, a capture id and a cleared-before mark. applyHistoryPage checks a page against
 * the conversation, cursor and capture. It then either replaces the stored messages (a refresh) or
 * merges them (a follow-up page, or a refresh inside the loaded range), under a cap of 1000
 * entries. clearBefore drops messages at or before the mark, and windowOf copies the first
 * messages of sortedMessages into a new state with a matching cursor. Each failed check calls
 * Requirements.fail before any field is changed.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.collections.ArraysKt;
import com.torletor.lib_http.bean.SelfImLegacyHistoryBean;
import com.torletor.lib_http.bean.SelfImLegacyMessageBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LegacyHistoryState {
    public final long ownerUid;
    public final long peerUid;
    /**
     * Keyed by the full id including its "legacy:" prefix; insertion order is kept, but callers
     * wanting time order use sortedMessages.
     */
    public final LinkedHashMap<String, ChatMessageWrapper.TimelineItem> messagesById;
    public boolean complete;
    public boolean hasMore;
    public long clearedBeforeMillis;
    public long nextBeforeMillis;
    /**
     * Stored without the "legacy:" prefix; cursor comparisons strip that prefix from message ids
     * to match.
     */
    public String nextBeforeId;
    public String captureId;

    public LegacyHistoryState(long ownerUid, long peerUid) {
        this.ownerUid = ownerUid;
        this.peerUid = peerUid;
        this.messagesById = new LinkedHashMap<String, ChatMessageWrapper.TimelineItem>();
        this.nextBeforeId = "";
        this.captureId = "";
    }

    /**
     * Validates a page of legacy history and merges its messages; any inconsistency fails the requirement.
     */
    public final void applyHistoryPage(SelfImLegacyHistoryBean historyBean, boolean refresh) {
        // The page must be for this same pair, read-only, not demanding history, and cover a
        // positive window of days.
        if (historyBean.getOwnerUid() == this.ownerUid && historyBean.getPeerUid() == this.peerUid
                && historyBean.getReadOnly() && !historyBean.getHistoryRequired() && historyBean.getWindowDays() > 0) {
            long pageClearedBefore = historyBean.getClearedBeforeMillis();
            long lastSentAt = 0L;
            // Also required: at most 50 messages, a known source status, and a non-empty page
            // whenever hasMore is set. A non-refresh page is accepted only after a page has
            // loaded, and only under the same capture id.
            if (pageClearedBefore >= 0L
                    && ArraysKt.asList(new String[]{"COMPLETE", "PARTIAL"}).contains(historyBean.getSourceStatus())
                    && historyBean.getMessages().size() <= 50
                    && (refresh || this.complete && Intrinsics.areEqual(historyBean.getCaptureId(), this.captureId))
                    && (!historyBean.getHasMore() || !historyBean.getMessages().isEmpty())) {
                // Messages must be newer than whichever is later: the stored cleared-before mark
                // or the page's.
                long minSentAt = Math.max(this.clearedBeforeMillis, historyBean.getClearedBeforeMillis());
                HashSet<String> seenIds = new HashSet<>();
                Iterable<SelfImLegacyMessageBean> messages = historyBean.getMessages();
                ArrayList<ChatMessageWrapper.TimelineItem> items =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(messages, 10));
                String lastId = "";
                for (SelfImLegacyMessageBean message : messages) {
                    String id = message.getId();
                    // Each message needs a "legacy:" id of 64 lowercase hex digits not used
                    // earlier in the page, and a time after the mark. It must rise strictly in
                    // (time, id) order from the previous message. Its sender and receiver must be
                    // this owner and peer in either direction, its type must be known, and it must
                    // have a body exactly when not revoked.
                    if (new Regex("legacy:[a-f0-9]{64}").matches(id) && seenIds.add(message.getId())
                            && message.getSentAtMillis() > minSentAt
                            && (message.getSentAtMillis() > lastSentAt
                            || message.getSentAtMillis() == lastSentAt && message.getId().compareTo(lastId) > 0)
                            && (message.getFromUid() == this.ownerUid && message.getToUid() == this.peerUid
                            || message.getFromUid() == this.peerUid && message.getToUid() == this.ownerUid)
                            && ArraysKt.asList(new String[]{"TEXT", "IMAGE", "AUDIO"}).contains(message.getMessageType())
                            && (message.getRevoked() ? message.getBody() == null : message.getBody() != null)) {
                        // A follow-up page may only contain messages older than the current cursor.
                        if (!refresh && message.getSentAtMillis() >= this.nextBeforeMillis
                                && (message.getSentAtMillis() != this.nextBeforeMillis
                                || StringsKt.removePrefix(message.getId(), "legacy:").compareTo(this.nextBeforeId) >= 0)) {
                            Requirements.fail("Failed requirement.");
                            return;
                        }
                        // These seed the next message's ordering check. Example: after (1000,
                        // "legacy:ab…") the next may be (1000, "legacy:ac…") or any later time.
                        // Ids compare with their shared prefix.
                        lastSentAt = message.getSentAtMillis();
                        lastId = message.getId();
                        ChatMessageWrapper.TimelineItem existing = this.messagesById.get(message.getId());
                        // A message already stored under this id must keep its sender, receiver
                        // and send time; only its body and revoked flag may change.
                        if (existing != null && (existing.fromUid != message.getFromUid()
                                || existing.toUid != message.getToUid()
                                || existing.sentAtMillis != message.getSentAtMillis())) {
                            Requirements.fail("Failed requirement.");
                            return;
                        }
                        // A message stays revoked once it has been seen revoked.
                        boolean revoked;
                        if (!message.getRevoked() && (existing == null || !existing.revoked)) {
                            revoked = false;
                        } else {
                            revoked = true;
                        }
                        // Position fields are zero and the kind is "MESSAGE". A revoked item
                        // carries no body, even when the page sends one for a message stored as
                        // revoked.
                        items.add(new ChatMessageWrapper.TimelineItem(message.getId(), 0L, 0L, "MESSAGE",
                                message.getFromUid(), message.getToUid(), message.getMessageType(), revoked,
                                revoked ? null : message.getBody(), message.getSentAtMillis()));
                        continue;
                    }
                    Requirements.fail("Failed requirement.");
                    return;
                }
                // A non-empty page must carry a 32-hex capture id and a cursor equal to its last
                // message's time and prefix-free id; an empty page must report no more.
                if (!items.isEmpty()) {
                    ChatMessageWrapper.TimelineItem last = CollectionsKt.last(items);
                    String pageCaptureId = historyBean.getCaptureId();
                    if (!new Regex("[a-f0-9]{32}").matches(pageCaptureId)
                            || historyBean.getNextBeforeMillis() != last.sentAtMillis) {
                        Requirements.fail("Failed requirement.");
                        return;
                    }
                    if (!Intrinsics.areEqual(historyBean.getNextBeforeId(), StringsKt.removePrefix(last.id, "legacy:"))) {
                        Requirements.fail("Failed requirement.");
                        return;
                    }
                } else if (historyBean.getHasMore()) {
                    Requirements.fail("Failed requirement.");
                    return;
                }
                // A refreshed page that ends at or after the current cursor lies within what is already loaded.
                boolean withinLoadedRange = refresh && this.complete
                        && Intrinsics.areEqual(historyBean.getCaptureId(), this.captureId) && !items.isEmpty()
                        && (this.nextBeforeMillis < historyBean.getNextBeforeMillis()
                        || this.nextBeforeMillis == historyBean.getNextBeforeMillis()
                        && this.nextBeforeId.compareTo(historyBean.getNextBeforeId()) <= 0);
                // Example: stored cursor (1000, "ab") and page cursor (1000, "ac") compare "ab" <=
                // "ac", so that refresh merges in place. A replacing refresh counts only the page;
                // a merge counts the stored entries plus page ids not yet stored.
                int newSize;
                if (refresh && !withinLoadedRange) {
                    newSize = items.size();
                } else {
                    int added = 0;
                    for (ChatMessageWrapper.TimelineItem item : items) {
                        // The ++added < 0 test catches int overflow of the count.
                        if (!this.messagesById.containsKey(item.id) && ++added < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                    newSize = this.messagesById.size() + added;
                }
                // The cap is checked on the projected size before any field changes, so a rejected
                // page leaves the state untouched.
                if (newSize <= 1000) {
                    if (refresh && !withinLoadedRange) {
                        // A replacing refresh keeps only this page. clearBefore runs before the
                        // puts, and every page item is newer than minSentAt, so no new item is
                        // dropped.
                        this.messagesById.clear();
                    }
                    this.clearBefore(minSentAt);
                    for (ChatMessageWrapper.TimelineItem item : items) {
                        this.messagesById.put(item.id, item);
                    }
                    // complete records that a page was applied, which a later non-refresh page
                    // needs along with the same capture id.
                    this.complete = true;
                    // A merge inside the loaded range keeps the current cursor and hasMore, so
                    // paging resumes from the older position; the capture id is updated either
                    // way.
                    if (!withinLoadedRange) {
                        this.hasMore = historyBean.getHasMore();
                        this.nextBeforeMillis = historyBean.getNextBeforeMillis();
                        this.nextBeforeId = historyBean.getNextBeforeId();
                    }
                    this.captureId = historyBean.getCaptureId();
                    return;
                }
                Requirements.fail("Failed requirement.");
                return;
            }
        }
        Requirements.fail("Failed requirement.");
    }

    public final LegacyHistoryState windowOf(int limit) {
        // limit must be 1 to 100 inclusive.
        if (limit >= 1 && limit < 101) {
            // Example: with 150 stored and limit 100, the first 100 in sortedMessages order are
            // kept, hasMore becomes true, and the cursor moves to the 100th item's time and
            // prefix-free id.
            List<ChatMessageWrapper.TimelineItem> kept = CollectionsKt.take(this.sortedMessages(), limit);
            LegacyHistoryState window = new LegacyHistoryState(this.ownerUid, this.peerUid);
            for (ChatMessageWrapper.TimelineItem timelineItem : kept) {
                window.messagesById.put(timelineItem.id, timelineItem);
            }
            window.clearedBeforeMillis = this.clearedBeforeMillis;
            window.complete = this.complete;
            window.captureId = this.captureId;
            // When nothing was cut off, the window inherits hasMore and the cursor unchanged. This
            // includes an empty state, where last() is never reached.
            window.hasMore = this.hasMore || this.messagesById.size() > kept.size();
            window.nextBeforeMillis = this.messagesById.size() > kept.size()
                    ? CollectionsKt.last(kept).sentAtMillis
                    : this.nextBeforeMillis;
            window.nextBeforeId = this.messagesById.size() > kept.size()
                    ? StringsKt.removePrefix(CollectionsKt.last(kept).id, "legacy:")
                    : this.nextBeforeId;
            return window;
        }
        Requirements.fail("Failed requirement.");
        return null;
    }

    public final void clearBefore(long clearedBeforeMillis) {
        // A negative mark is rejected. Otherwise the mark only rises: a smaller value leaves it
        // unchanged, but the removal still runs.
        if (clearedBeforeMillis >= 0L) {
            this.clearedBeforeMillis = Math.max(this.clearedBeforeMillis, clearedBeforeMillis);
            Collection<ChatMessageWrapper.TimelineItem> collection = this.messagesById.values();
            // Removing through the values view deletes the entries from the map itself.
            CollectionsKt.removeAll(collection, item -> isCleared(this, item));
            return;
        }
        Requirements.fail("Failed requirement.");
    }

    public final List<ChatMessageWrapper.TimelineItem> sortedMessages() {
        Iterable<ChatMessageWrapper.TimelineItem> iterable = this.messagesById.values();
        TimelineSentAtComparator<ChatMessageWrapper.TimelineItem> comparator = new TimelineSentAtComparator<>();
        // Returns a new sorted list; the map's own order is left as it is.
        return CollectionsKt.sortedWith(iterable, new TimelineIdTieBreakComparator<>(comparator));
    }

    public final ChatMessageWrapper.TimelineItem getMessage(String messageId) {
        return this.messagesById.get(messageId);
    }

    public final boolean hasMore() {
        return this.hasMore;
    }

    public final long getNextBeforeMillis() {
        return this.nextBeforeMillis;
    }

    public final String getNextBeforeId() {
        return this.nextBeforeId;
    }

    public final String getCaptureId() {
        return this.captureId;
    }

    public final int remainingCapacity() {
        // Counts against the same 1000-entry cap that applyHistoryPage enforces.
        return 1000 - this.messagesById.size();
    }

    public final boolean isComplete() {
        return this.complete;
    }

    /**
     * Whether the message lies at or before the cleared-before mark and is to be dropped.
     */
    public static boolean isCleared(LegacyHistoryState state, ChatMessageWrapper.TimelineItem message) {
        return message.sentAtMillis <= state.clearedBeforeMillis;
    }
}
