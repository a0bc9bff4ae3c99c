/*
 * Holds one batch of accost sends as an immutable value: a key, the batch's task keys, sent,
 * pending and skipped counters, per-recipient receipt beans and an uncertain flag. It offers copy,
 * equals and hashCode over all seven fields. Companion.create, also reached through fromReceipts,
 * checks a fresh batch and returns null unless the uids are positive and unique, map one to one
 * onto receipts, and each receipt has a 64-character lowercase hex task key. mergeReceipts folds
 * newer receipts into a new instance, and computeState reduces counters and receipts to a State.
 */
package com.torletor.lib_common.selfim;

import com.torletor.lib_http.bean.SelfImAccostReceiptBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SelfImAccostBatchReceipt {

    public static final Companion Companion = new Companion(null);

    public final String key;
    /**
     * These are task-key strings copied from the receipts in create, not the uids passed in;
     * mergeReceipts and computeState use them to filter receipts.
     */
    public final List<String> taskKeys;
    public final int sent;
    /**
     * create sets this to the receipt count, and computeState reports SENDING while it exceeds the
     * number of finished receipts.
     */
    public final int pending;
    public final int skipped;
    public final List<SelfImAccostReceiptBean> receipts;
    public final boolean uncertain;

    /** Companion.create as Kotlin callers reach it. */
    public static SelfImAccostBatchReceipt fromReceipts(String key, List<Long> taskKeys, List<SelfImAccostReceiptBean> receipts) {
        return Companion.create(key, taskKeys, receipts);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SelfImAccostBatchReceipt create(String key, List<Long> taskKeys, List<SelfImAccostReceiptBean> receipts) {
            // A blank key or an empty uid list yields null before any receipt is read.
            boolean blank = StringsKt.isBlank(key);
            if (blank || taskKeys.isEmpty()) {
                return null;
            }
            // every uid has to be positive
            if (!(taskKeys instanceof Collection) || !taskKeys.isEmpty()) {
                for (Long uid : taskKeys) {
                    if (!(uid.longValue() > 0)) {
                        return null;
                    }
                }
            }
            // Rejects duplicate uids and any receipt count that differs from the uid count, for
            // example uids [5, 5], or two uids with three receipts.
            if (CollectionsKt.distinct(taskKeys).size() != taskKeys.size() || receipts.size() != taskKeys.size()) {
                return null;
            }
            Collection<Object> toUids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(receipts, 10));
            for (SelfImAccostReceiptBean receipt : receipts) {
                toUids.add(receipt.getToUid());
            }
            // The check compares sets. Because the counts already match and the uids are distinct,
            // equal sets mean each uid has exactly one receipt.
            if (!Intrinsics.areEqual(CollectionsKt.toSet(toUids), CollectionsKt.toSet(taskKeys))) {
                return null;
            }
            Collection<String> receiptTaskKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(receipts, 10));
            for (SelfImAccostReceiptBean receipt : receipts) {
                receiptTaskKeys.add(receipt.getTaskKey());
            }
            // Receipt task keys must be distinct too, since mergeReceipts and computeState key
            // receipts by them.
            if (CollectionsKt.toSet(receiptTaskKeys).size() != receipts.size()) {
                return null;
            }
            boolean isCollection = receipts instanceof Collection;
            if (!isCollection || !receipts.isEmpty()) {
                for (SelfImAccostReceiptBean receipt : receipts) {
                    String taskKey = receipt.getTaskKey();
                    // The whole task key must be exactly 64 characters from 0-9 and a-f, so
                    // uppercase hex fails.
                    if (!new Regex("[a-f0-9]{64}").matches(taskKey)) {
                        return null;
                    }
                }
            }
            List<String> batchTaskKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(receipts, 10));
            for (SelfImAccostReceiptBean receipt : receipts) {
                batchTaskKeys.add(receipt.getTaskKey());
            }
            int size = receipts.size();
            // a receipt without a creation time leaves the outcome uncertain
            boolean uncertain = false;
            if (!isCollection || !receipts.isEmpty()) {
                for (SelfImAccostReceiptBean receipt : receipts) {
                    if (!(receipt.getCreatedAt() > 0)) {
                        uncertain = true;
                        break;
                    }
                }
            }
            // Mask 20 marks sent and skipped as defaulted, so both start at 0 while pending takes
            // the receipt count. For example, three valid receipts give sent 0, pending 3 and
            // skipped 0.
            return new SelfImAccostBatchReceipt(key, batchTaskKeys, 0, size, 0, receipts, uncertain, 20, null);
        }
    }

    /**
     * These are the outcomes computeState can return; UNKNOWN is returned only when uncertain is
     * set.
     */
    public enum State {
        SENDING,
        SENT,
        PARTIAL,
        FAILED,
        UNKNOWN;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<State> getEntries() {
            return $ENTRIES;
        }
    }

    public SelfImAccostBatchReceipt(String key, List<String> taskKeys, int sent, int pending, int skipped, List<SelfImAccostReceiptBean> receipts, boolean uncertain) {
        this.key = key;
        this.taskKeys = taskKeys;
        this.sent = sent;
        this.pending = pending;
        this.skipped = skipped;
        this.receipts = receipts;
        this.uncertain = uncertain;
    }

    /**
     * Each mask bit, from 1 through 64 in field order, replaces the matching argument with its
     * default: an empty key, empty lists, zero counters or false.
     */
    public SelfImAccostBatchReceipt(String key, List taskKeys, int sent, int pending, int skipped, List receipts, boolean uncertain, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : key, (mask & 2) != 0 ? CollectionsKt.emptyList() : taskKeys, (mask & 4) != 0 ? 0 : sent, (mask & 8) != 0 ? 0 : pending, (mask & 16) != 0 ? 0 : skipped, (mask & 32) != 0 ? CollectionsKt.emptyList() : receipts, (mask & 64) != 0 ? false : uncertain);
    }

    public SelfImAccostBatchReceipt() {
        // Mask 127 sets all seven bits, so every field takes its default and no field is left
        // null.
        this(null, null, 0, 0, 0, null, false, 127, null);
    }

    public final String getKey() {
        return this.key;
    }

    public final List<String> getTaskKeys() {
        return this.taskKeys;
    }

    public final int getSent() {
        return this.sent;
    }

    public final int getPending() {
        return this.pending;
    }

    public final int getSkipped() {
        return this.skipped;
    }

    public final List<SelfImAccostReceiptBean> getReceipts() {
        return this.receipts;
    }

    public final boolean getUncertain() {
        return this.uncertain;
    }

    public final SelfImAccostBatchReceipt copy(String key, List<String> taskKeys, int sent, int pending, int skipped, List<SelfImAccostReceiptBean> receipts, boolean uncertain) {
        return new SelfImAccostBatchReceipt(key, taskKeys, sent, pending, skipped, receipts, uncertain);
    }

    /**
     * Mask bits in field order choose which values come from the existing receipt; any field whose
     * bit is clear keeps the argument passed in.
     */
    public static SelfImAccostBatchReceipt copy$default(SelfImAccostBatchReceipt receipt, String key, List taskKeys, int sent, int pending, int skipped, List receipts, boolean uncertain, int mask, Object marker) {
        if ((mask & 1) != 0) {
            key = receipt.key;
        }
        if ((mask & 2) != 0) {
            taskKeys = receipt.taskKeys;
        }
        if ((mask & 4) != 0) {
            sent = receipt.sent;
        }
        if ((mask & 8) != 0) {
            pending = receipt.pending;
        }
        if ((mask & 16) != 0) {
            skipped = receipt.skipped;
        }
        if ((mask & 32) != 0) {
            receipts = receipt.receipts;
        }
        if ((mask & 64) != 0) {
            uncertain = receipt.uncertain;
        }
        return receipt.copy(key, taskKeys, sent, pending, skipped, receipts, uncertain);
    }

    @Override
    public String toString() {
        return "SelfImAccostBatchReceipt(key=" + this.key + ", taskKeys=" + this.taskKeys + ", sent=" + this.sent + ", pending=" + this.pending + ", skipped=" + this.skipped + ", receipts=" + this.receipts + ", uncertain=" + this.uncertain + ")";
    }

    @Override
    public int hashCode() {
        return (((((((((((this.key.hashCode() * 31) + this.taskKeys.hashCode()) * 31) + Integer.hashCode(this.sent)) * 31) + Integer.hashCode(this.pending)) * 31) + Integer.hashCode(this.skipped)) * 31) + this.receipts.hashCode()) * 31) + Boolean.hashCode(this.uncertain);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelfImAccostBatchReceipt)) {
            return false;
        }
        SelfImAccostBatchReceipt other = (SelfImAccostBatchReceipt) obj;
        return Intrinsics.areEqual(this.key, other.key) && Intrinsics.areEqual(this.taskKeys, other.taskKeys) && this.sent == other.sent && this.pending == other.pending && this.skipped == other.skipped && Intrinsics.areEqual(this.receipts, other.receipts) && this.uncertain == other.uncertain;
    }

    public final String getKeyText() {
        return this.key;
    }

    public final SelfImAccostBatchReceipt mergeReceipts(List<SelfImAccostReceiptBean> receipts) {
        Collection<SelfImAccostReceiptBean> matchedReceipts = new ArrayList<>();
        for (SelfImAccostReceiptBean receipt : receipts) {
            // Incoming receipts whose task key is not in taskKeys are dropped.
            if (this.taskKeys.contains(receipt.getTaskKey())) {
                matchedReceipts.add(receipt);
            }
        }
        // later receipts replace earlier ones with the same task key
        Iterable<SelfImAccostReceiptBean> combined = (Iterable) CollectionsKt.plus((Collection) this.receipts, matchedReceipts);
        // The LinkedHashMap keeps each task key at the position where it first appeared but holds
        // the last value put for it, so a newer receipt stays in the older receipt's place.
        Map<String, SelfImAccostReceiptBean> byTaskKey = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(combined, 10)), 16));
        for (SelfImAccostReceiptBean receipt : combined) {
            byTaskKey.put(receipt.getTaskKey(), receipt);
        }
        // Mask 95 leaves out only bit 32, so only receipts is replaced while the key, task keys,
        // counters and uncertain are copied unchanged.
        return copy$default(this, null, null, 0, 0, 0, CollectionsKt.toList(byTaskKey.values()), false, 95, null);
    }

    public final int getPendingCount() {
        return this.pending;
    }

    public final List<SelfImAccostReceiptBean> getReceiptList() {
        return this.receipts;
    }

    public final int getSentCount() {
        return this.sent;
    }

    public final int getSkippedCount() {
        return this.skipped;
    }

    public final List<String> getTaskKeyList() {
        return this.taskKeys;
    }

    public final State computeState() {
        if (this.uncertain) {
            return State.UNKNOWN;
        }
        // Only receipts whose task key belongs to this batch are counted.
        Collection<SelfImAccostReceiptBean> matchedReceipts = new ArrayList<>();
        for (SelfImAccostReceiptBean receipt : this.receipts) {
            if (this.taskKeys.contains(receipt.getTaskKey())) {
                matchedReceipts.add(receipt);
            }
        }
        // one receipt per task key
        Collection<SelfImAccostReceiptBean> uniqueReceipts = new ArrayList<>();
        HashSet<String> seenTaskKeys = new HashSet<>();
        for (SelfImAccostReceiptBean receipt : matchedReceipts) {
            if (seenTaskKeys.add(receipt.getTaskKey())) {
                uniqueReceipts.add(receipt);
            }
        }
        int expectedPending = this.pending;
        int finishedCount = 0;
        // finishedCount is the number of unique receipts that are not marked pending; the counter
        // throws if it overflows an int.
        if (!uniqueReceipts.isEmpty()) {
            int count = 0;
            for (SelfImAccostReceiptBean receipt : uniqueReceipts) {
                if ((!receipt.getPending()) && (count = count + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
            finishedCount = count;
        }
        // For example, pending 3 with two finished receipts gives SENDING.
        if (expectedPending > finishedCount) {
            return State.SENDING;
        }
        int rawSent = this.sent;
        int receiptSent = 0;
        for (SelfImAccostReceiptBean receipt : uniqueReceipts) {
            receiptSent += receipt.getSent();
        }
        // Adds the batch's own sent counter to the receipts' sent values. A total of zero or less
        // means FAILED even when every receipt has finished.
        int effectiveSent = rawSent + receiptSent;
        if (effectiveSent <= 0) {
            return State.FAILED;
        }
        // Any skipped recipient makes the batch PARTIAL, whatever the receipts say.
        if (this.skipped > 0) {
            return State.PARTIAL;
        }
        if (!uniqueReceipts.isEmpty()) {
            for (SelfImAccostReceiptBean receipt : uniqueReceipts) {
                // A receipt that sent nothing or flags itself partial also gives PARTIAL. With
                // skipped 0, receipts sending 1 and 0 give PARTIAL, while receipts sending 1 and 2
                // give SENT.
                if (receipt.getSent() <= 0 || receipt.getPartial()) {
                    return State.PARTIAL;
                }
            }
        }
        return State.SENT;
    }

    public final boolean isUncertainFlag() {
        return this.uncertain;
    }
}
