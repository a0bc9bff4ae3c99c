/*
 * Converts a JSON snapshot of self-IM conversations to and from ConversationInfo rows. parse reads
 * the mode flag, the published and inaccessible peer sets and the conversation rows, and throws
 * IllegalArgumentException for any input outside fixed limits. It drops legacy rows and rows of
 * inaccessible peers, then returns the rest bundled in a Value. toJson writes the same keys back,
 * filtering and capping the rows and cutting strings to the lengths parse accepts. Both methods go
 * through the singleton INSTANCE, whose getBoundedString reads length-limited string fields.
 */
package com.torletor.module_main.view.homefragment.homestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import java.util.Collections;
import unnamed.ConversationDecorator;
import kotlin.collections.SetsKt;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ConversationSyncCodec {
    /**
     * Stateless; parse reads every bounded string field through this instance.
     */
    public static final ConversationSyncCodec INSTANCE = new ConversationSyncCodec();

    /**
     * Default-argument bridge for toJson. When bit 8 of i is set, inaccessiblePeers is replaced by
     * an empty set. The other bits and obj are ignored, so z, set and list always pass through as
     * given.
     */
    public static JsonObject toJson$default(
            ConversationSyncCodec conversationSyncCodec,
            boolean z,
            Set set,
            List list,
            Set set2,
            int i,
            Object obj
    ) {
        Set inaccessiblePeers;
        if ((i & 8) != 0) {
            inaccessiblePeers = SetsKt.emptySet();
        } else {
            inaccessiblePeers = set2;
        }
        return conversationSyncCodec.toJson(z, set, list, inaccessiblePeers);
    }

    /**
     * Throws IllegalArgumentException on any failed check. selfUid and non-positive ids are never
     * accepted as a peer, a published peer or an inaccessible peer.
     */
    public final Value parse(long selfUid, JsonObject snapshot) {
        // fullMode decides below whether each conversation row must belong to a published peer;
        // when it is true, rows for any peer are allowed.
        boolean fullMode = snapshot.get("fullMode").getAsBoolean();
        JsonArray peersArray = snapshot.getAsJsonArray("publishedPeers");
        // The capacity hint is the array size. toSet then drops duplicate ids, so the 1000 limit
        // below counts distinct peers. Unlike inaccessiblePeers, these elements get no
        // digit-pattern check before getAsLong.
        List<Long> peerValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(peersArray, 10));
        for (JsonElement peer : peersArray) {
            peerValues.add(peer.getAsLong());
        }
        Set<Long> publishedPeers = CollectionsKt.toSet(peerValues);
        // visibilityVerified is optional. A missing key means false, while a present value must be
        // a JSON boolean, so a string such as "true" is rejected.
        JsonElement visibilityElement = snapshot.get("visibilityVerified");
        boolean visibilityVerified;
        if (visibilityElement != null) {
            if (!visibilityElement.isJsonPrimitive() || !visibilityElement.getAsJsonPrimitive().isBoolean()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            visibilityVerified = visibilityElement.getAsBoolean();
        } else {
            visibilityVerified = false;
        }
        // inaccessiblePeers is optional too; a missing key becomes the empty set at the null check
        // below.
        JsonArray inaccessibleArray = snapshot.getAsJsonArray("inaccessiblePeers");
        Set<Long> inaccessiblePeers;
        if (inaccessibleArray != null) {
            List<Long> inaccessibleValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(inaccessibleArray, 10));
            for (JsonElement value : inaccessibleArray) {
                // Each element must be a JSON number whose text is a positive integer of at most
                // 18 digits, with no sign, leading zero, fraction or exponent, so getAsLong cannot
                // overflow. For example, 42 passes, while 4.0, 4e1 and -4 throw.
                if (value.isJsonPrimitive()
                        && value.getAsJsonPrimitive().isNumber()
                        && new Regex("[1-9][0-9]{0,17}").matches(value.getAsString())) {
                    inaccessibleValues.add(value.getAsLong());
                    continue;
                }
                throw new IllegalArgumentException("Failed requirement.");
            }
            inaccessiblePeers = CollectionsKt.toSet(inaccessibleValues);
        } else {
            inaccessiblePeers = null;
        }
        if (inaccessiblePeers == null) {
            inaccessiblePeers = SetsKt.emptySet();
        }
        // Limits apply after duplicates are removed: at most 10000 inaccessible peers and at most
        // 1000 published peers, and neither set may contain selfUid. The pattern above already
        // makes inaccessible ids positive, while published ids get their positive check only here.
        if (inaccessiblePeers.size() > 10000) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        for (Long inaccessiblePeer : inaccessiblePeers) {
            long peerValue = inaccessiblePeer.longValue();
            if (peerValue <= 0 || peerValue == selfUid) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        if (publishedPeers.size() > 1000) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        for (Long publishedPeer : publishedPeers) {
            long peerValue = publishedPeer.longValue();
            if (peerValue <= 0 || peerValue == selfUid) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        JsonArray conversationsArray = snapshot.getAsJsonArray("conversations");
        List<ConversationInfo> rows = new ArrayList<>();
        for (JsonElement jsonElement : conversationsArray) {
            JsonObject objectRow = jsonElement.getAsJsonObject();
            // peerUid and messageId are checked before the skip decision. So even a row that is
            // later dropped needs a valid peer, a string messageId of at most 100 chars, and, in
            // non-full mode, a peer listed in publishedPeers.
            long peerUid = objectRow.get("peerUid").getAsLong();
            String messageId = INSTANCE.getBoundedString(objectRow, "messageId", 100);
            if (peerUid <= 0
                    || peerUid == selfUid
                    || (!fullMode && !publishedPeers.contains(peerUid))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Worked example: with selfUid 7 and peerUid 42, only the exact id "legacy:7:42" is
            // skipped. "legacy:7:43" falls through to the pattern check and throws.
            ConversationInfo row;
            // Rows of inaccessible peers and legacy rows are skipped.
            if (inaccessiblePeers.contains(peerUid) || Intrinsics.areEqual(messageId, "legacy:" + selfUid + ":" + peerUid)) {
                row = null;
            } else {
                // A kept row needs "self:" followed by exactly 32 lowercase hex digits. matches
                // tests the whole string, so extra characters or uppercase hex throw.
                if (!new Regex("self:[a-f0-9]{32}").matches(messageId)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // The id is the decimal peerUid. toJson parses it back with Long.parseLong, and
                // the final distinct check uses it to detect repeated peers.
                row = new ConversationInfo();
                row.setId(String.valueOf(peerUid));
                row.setConversationId("self_" + peerUid);
                row.setType(1);
                row.setGroup(false);
                row.setSelfIm(true);
                row.setTitle(INSTANCE.getBoundedString(objectRow, "title", 512));
                row.setIconPath(INSTANCE.getBoundedString(objectRow, "avatar", 2048));
                // The icon URL list holds just the avatar path.
                row.setIconUrlList(Collections.singletonList((Object) row.getIconPath()));
                row.setSelfImPreview(INSTANCE.getBoundedString(objectRow, "preview", 500));
                row.setSelfImMessageId(messageId);
                row.setAtInfoText(INSTANCE.getBoundedString(objectRow, "atInfo", 32));
                // sentAt becomes both the last message time and the order key. The range check
                // runs after these setters, but a failing row throws, so a half-built row is never
                // added.
                row.setLastMessageTime(objectRow.get("sentAt").getAsLong());
                row.setOrderKey(row.getLastMessageTime());
                long unread = objectRow.get("unread").getAsLong();
                long lastMessageTime = row.getLastMessageTime();
                // Accepts sentAt from 1 up to but not including 253402300800, and unread from 0 to
                // 2^31 - 1, so the int cast below cannot wrap; for example, unread 2147483648
                // throws instead of turning negative.
                if (1 > lastMessageTime || lastMessageTime >= 253_402_300_800L || 0 > unread || unread >= 2147483648L) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                row.setUnRead((int) unread);
                // pinned is required. peerDeleted below is optional and defaults to false, but a
                // present peerDeleted must be a JSON boolean.
                row.setTop(objectRow.get("pinned").getAsBoolean());
                JsonElement peerDeletedElement = objectRow.get("peerDeleted");
                boolean peerDeleted;
                if (peerDeletedElement != null) {
                    if (!peerDeletedElement.isJsonPrimitive() || !peerDeletedElement.getAsJsonPrimitive().isBoolean()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    peerDeleted = peerDeletedElement.getAsBoolean();
                } else {
                    peerDeleted = false;
                }
                row.setSelfImPeerDeleted(peerDeleted);
                // Profile data is optional. Only when it is present are the local fields filled
                // and the row marked as status loaded, and that flag is what makes toJson write a
                // profile back.
                JsonObject profile = objectRow.getAsJsonObject("profile");
                if (profile != null) {
                    row.setLocalAge(profile.get("age").getAsInt());
                    row.setLocalSex(profile.get("sex").getAsInt());
                    row.setLocalVip(profile.get("vip").getAsInt());
                    // degree must be finite; infinities fail the check below because their
                    // absolute value exceeds Double.MAX_VALUE.
                    row.setLocalDegree(profile.get("degree").getAsDouble());
                    // Also rejects NaN.
                    if (!(Math.abs(row.getLocalDegree()) <= Double.MAX_VALUE)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    row.setLocalHideLocation(profile.get("hideLocation").getAsInt());
                    row.setLocalCity(INSTANCE.getBoundedString(profile, "city", 100));
                    row.setLocalProvince(INSTANCE.getBoundedString(profile, "province", 100));
                    row.setNotes(INSTANCE.getBoundedString(profile, "notes", 512));
                    JsonElement chattedElement = profile.get("chatted");
                    // chatted is lenient: a missing key or any non-number value, such as a string
                    // or JSON null, yields 0, and only a JSON number goes through getAsInt.
                    row.setLocalChatted(chattedElement == null ? 0 : (chattedElement.isJsonPrimitive() && chattedElement.getAsJsonPrimitive().isNumber() ? chattedElement : null) == null ? 0 : chattedElement.getAsInt());
                    JsonElement followedElement = profile.get("followed");
                    // followed uses the same lenient rule as chatted.
                    row.setLocalFollowed(followedElement == null ? 0 : (followedElement.isJsonPrimitive() && followedElement.getAsJsonPrimitive().isNumber() ? followedElement : null) == null ? 0 : followedElement.getAsInt());
                    // Online state is not part of the snapshot and is reset to 0 here.
                    row.setLocalOnline(0);
                    row.setLocalStatusLoaded(true);
                }
                // Every kept row, with or without a profile, is passed to ConversationDecorator
                // before it is collected.
                ConversationDecorator.INSTANCE.decorate(row);
            }
            if (row != null) {
                rows.add(row);
            }
        }
        // The checks see only kept rows: at most 100, each with a distinct id, that is, a distinct
        // peerUid. Skipped rows don't count, so a legacy row and a kept row for the same peer both
        // pass.
        if (rows.size() <= 100) {
            Collection<String> rowIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
            for (ConversationInfo row : rows) {
                rowIds.add(row.getId());
            }
            // Every peer may appear only once.
            if (CollectionsKt.distinct(rowIds).size() == rows.size()) {
                return new Value(fullMode, publishedPeers, rows, visibilityVerified, inaccessiblePeers);
            }
        }
        // Reached when more than 100 rows were kept or when two kept rows share a peer.
        throw new IllegalArgumentException("Failed requirement.");
    }

    public final JsonObject toJson(
            boolean fullMode,
            Set<Long> peers,
            List<? extends ConversationInfo> rows,
            Set<Long> inaccessiblePeers
    ) {
        // Writes visibilityVerified as true on every call, and always writes an inaccessiblePeers
        // array, even an empty one.
        JsonObject result = new JsonObject();
        result.addProperty("fullMode", fullMode);
        result.addProperty("visibilityVerified", true);
        JsonArray inaccessibleArray = new JsonArray();
        for (Long peer : inaccessiblePeers) {
            inaccessibleArray.add(peer);
        }
        result.add("inaccessiblePeers", inaccessibleArray);
        // No limits are checked on the peer sets here; parse enforces them when the snapshot is
        // read back.
        JsonArray peersArray = new JsonArray();
        for (Long peer : peers) {
            peersArray.add(peer);
        }
        result.add("publishedPeers", peersArray);
        JsonArray array = new JsonArray();
        // Legacy rows and rows of inaccessible peers are not written.
        List<ConversationInfo> candidateRows = new ArrayList<>();
        // This filter is broader than parse's skip rule: any messageId starting with "legacy:" is
        // dropped, not only the exact legacy id for that peer. Each row id must be a decimal long,
        // or Long.parseLong throws NumberFormatException.
        for (ConversationInfo row : rows) {
            String messageId = row.getSelfImMessageId();
            if (!StringsKt.startsWith(messageId, "legacy:", false)
                    && !inaccessiblePeers.contains(Long.parseLong(row.getId()))) {
                candidateRows.add(row);
            }
        }
        // The 100-row cap is applied after filtering, so the written rows are the first 100
        // survivors in input order, and later ones are dropped without error.
        Iterable visibleRows = (Iterable) CollectionsKt.take(candidateRows, 100);
        for (Object visibleRow : visibleRows) {
            ConversationInfo row = (ConversationInfo) visibleRow;
            JsonObject item = new JsonObject();
            item.addProperty("peerUid", Long.parseLong(row.getId()));
            item.addProperty("messageId", row.getSelfImMessageId());
            // Null strings become empty, and long strings are cut to the same lengths parse
            // enforces; for example, a 600-char title is written as its first 512 chars. messageId
            // is written uncut.
            item.addProperty("title", StringsKt.take(row.getTitle() == null ? "" : row.getTitle(), 512));
            item.addProperty("avatar", StringsKt.take(row.getIconPath() == null ? "" : row.getIconPath(), 2048));
            item.addProperty("preview", StringsKt.take(row.getSelfImPreview() == null ? "" : row.getSelfImPreview(), 500));
            item.addProperty("atInfo", StringsKt.take(row.getAtInfoText() == null ? "" : row.getAtInfoText(), 32));
            item.addProperty("sentAt", row.getLastMessageTime());
            item.addProperty("unread", row.getUnRead());
            item.addProperty("pinned", row.isTop());
            item.addProperty("peerDeleted", row.isSelfImPeerDeleted());
            // A profile object is written only for rows marked status loaded, which parse sets
            // exactly when a profile was present; the online value is never written.
            if (row.isLocalStatusLoaded()) {
                JsonObject profile = new JsonObject();
                profile.addProperty("age", row.getLocalAge());
                profile.addProperty("sex", row.getLocalSex());
                profile.addProperty("vip", row.getLocalVip());
                profile.addProperty("degree", row.getLocalDegree());
                profile.addProperty("hideLocation", row.getLocalHideLocation());
                profile.addProperty("city", StringsKt.take(row.getLocalCity() == null ? "" : row.getLocalCity(), 100));
                profile.addProperty("province", StringsKt.take(row.getLocalProvince() == null ? "" : row.getLocalProvince(), 100));
                profile.addProperty("notes", StringsKt.take(row.getNotes() == null ? "" : row.getNotes(), 512));
                profile.addProperty("chatted", row.getLocalChatted());
                profile.addProperty("followed", row.getLocalFollowed());
                item.add("profile", profile);
            }
            array.add(item);
        }
        result.add("conversations", array);
        return result;
    }

    /**
     * The key must be present. Its value must be a JSON string, not a number or boolean, of at
     * most maxLength UTF-16 chars. Anything else throws IllegalArgumentException.
     */
    public final String getBoundedString(JsonObject json, String key, int maxLength) {
        // Length is counted in UTF-16 chars; for example, with maxLength 32, a 32-char atInfo
        // passes and a 33-char one throws.
        JsonElement element = json.get(key);
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            if (value.length() <= maxLength) {
                return value;
            }
            throw new IllegalArgumentException("Failed requirement.");
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    /**
     * Result of parse: the mode flag, the deduplicated published peer set (as peers), the kept
     * rows in input order, visibilityVerified and the inaccessible set. The fields are final, but
     * the collections are stored as passed.
     */
    public static final class Value {
        public final boolean fullMode;
        public final Set<Long> peers;
        public final List<ConversationInfo> rows;
        public final boolean visibilityVerified;
        public final Set<Long> inaccessiblePeers;

        public Value(boolean fullMode, Set<Long> peers, List<? extends ConversationInfo> rows, boolean visibilityVerified, Set<Long> inaccessiblePeers) {
            this.fullMode = fullMode;
            this.peers = peers;
            // The unchecked cast only changes the declared element type; the list is stored as
            // passed.
            this.rows = (List<ConversationInfo>) rows;
            this.visibilityVerified = visibilityVerified;
            this.inaccessiblePeers = inaccessiblePeers;
        }

        /**
         * Default-argument bridge for copy. Bits 1, 2, 4, 8 and 0x10 of mask select, in field
         * order, the current value instead of the passed one; for example, mask 0x1E keeps
         * everything except fullMode.
         */
        public static Value copy$default(Value value, boolean fullMode, Set peers, List rows, boolean visibilityVerified, Set inaccessiblePeers, int mask, Object marker) {
            return value.copy((mask & 1) != 0 ? value.fullMode : fullMode, (mask & 2) != 0 ? value.peers : peers, (mask & 4) != 0 ? value.rows : rows,
                    (mask & 8) != 0 ? value.visibilityVerified : visibilityVerified, (mask & 0x10) != 0 ? value.inaccessiblePeers : inaccessiblePeers);
        }

        /**
         * The componentN accessors return the fields in constructor order, for destructuring.
         */
        public final boolean component1() {
            return fullMode;
        }

        public final Set<Long> component2() {
            return peers;
        }

        public final List<ConversationInfo> component3() {
            return rows;
        }

        public final boolean component4() {
            return visibilityVerified;
        }

        public final Set<Long> component5() {
            return inaccessiblePeers;
        }

        @Override
        public boolean equals(Object other) {
            // Compares all five fields; Intrinsics.areEqual is a null-tolerant equals, so the sets
            // and the row list compare by content.
            if (this == other) {
                return true;
            }
            if (!(other instanceof Value)) {
                return false;
            }
            Value value = (Value) other;
            if (fullMode != value.fullMode) {
                return false;
            }
            if (!Intrinsics.areEqual(peers, value.peers)) {
                return false;
            }
            if (!Intrinsics.areEqual(rows, value.rows)) {
                return false;
            }
            if (visibilityVerified != value.visibilityVerified) {
                return false;
            }
            if (!Intrinsics.areEqual(inaccessiblePeers, value.inaccessiblePeers)) {
                return false;
            }
            return true;
        }

        public final Value copy(boolean fullMode, Set<Long> peers, List<? extends ConversationInfo> rows, boolean visibilityVerified, Set<Long> inaccessiblePeers) {
            return new Value(fullMode, peers, rows, visibilityVerified, inaccessiblePeers);
        }

        public final boolean getFullMode() {
            return fullMode;
        }

        @Override
        public int hashCode() {
            // Combines the same five fields that equals uses with the usual multiplier 31, so
            // equal values hash alike.
            return (((Boolean.hashCode(fullMode) * 31 + peers.hashCode()) * 31 + rows.hashCode()) * 31 + Boolean.hashCode(visibilityVerified)) * 31
                    + inaccessiblePeers.hashCode();
        }

        public final Set<Long> getInaccessiblePeers() {
            return inaccessiblePeers;
        }

        public final Set<Long> getPeers() {
            return peers;
        }

        public final List<ConversationInfo> getRows() {
            return rows;
        }

        public final boolean getVisibilityVerified() {
            return visibilityVerified;
        }

        @Override
        public String toString() {
            // Prints every field, with the rows rendered by each ConversationInfo's own toString.
            return "Value(fullMode=" + fullMode + ", peers=" + peers + ", rows=" + rows + ", visibilityVerified=" + visibilityVerified
                    + ", inaccessiblePeers=" + inaccessiblePeers + ")";
        }
    }
}
