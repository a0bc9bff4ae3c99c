package com.torletor.module_chat.view.act;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;

/**
 * Stores chat tips in the given [SharedPreferences]: unlocked levels 1-20,
 * the first video unlock (level 0) and an optional SVIP tip keyed by date.
 * All keys are namespaced by the (owner, chat) pair given to the constructor.
 */
public final class TipStore {

    public final SharedPreferences prefs;
    public final String keyPrefix;

    /** Date of the SVIP tip accepted by the last [saveSvipTip] call; `""` when none. */
    public String svipDate;

    /**
     * @param prefs    SharedPreferences scope for tip persistence.
     * @param ownerUid first part of the key namespace.
     * @param chatId   second part of the key namespace.
     */
    public TipStore(SharedPreferences prefs, long ownerUid, long chatId) {
        this.prefs = prefs;
        // Keys look like "12:34:level:3", "12:34:video", "12:34:max-level" or
        // "12:34:svip:<sendtime>" for owner 12 and chat 34.
        this.keyPrefix = (ownerUid + ":" + chatId + ":");
        this.svipDate = "";
    }

    /** Single tip envelope returned by [listTips]. */
    public static final class Tip {
        /** Full preference key of the tip. */
        public final String id;
        /** 1-20 for level tips, `0` for the first video unlock, `-1` for the SVIP tip. */
        public final int level;
        /** Sequence number stored when the tip was unlocked; used as the sort key. */
        public final long afterSequence;
        /** SVIP-only payload supplied by [saveSvipTip]; `""` for level / video tips. */
        public final String text;

        public Tip(String id, int level, long afterSequence, String text) {
            this.id = id;
            this.level = level;
            this.afterSequence = afterSequence;
            this.text = text;
        }

        /** Bit 8 of [mask] selects the default `""` for [text]. */
        public Tip(String id, int level, long afterSequence, String text, int mask, DefaultConstructorMarker marker) {
            // Bit 8 set means text becomes "" and the text argument is ignored.
            this(id, level, afterSequence, (mask & 8) != 0 ? "" : text);
        }

        /** Bits 1, 2, 4 and 8 of [mask] keep this tip's id, level, afterSequence and text. */
        public static Tip copy$default(Tip tip, String id, int level, long afterSequence, String text, int mask, Object marker) {
            return tip.copy((mask & 1) != 0 ? tip.id : id, (mask & 2) != 0 ? tip.level : level,
                    (mask & 4) != 0 ? tip.afterSequence : afterSequence, (mask & 8) != 0 ? tip.text : text);
        }

        public final String component1() {
            return id;
        }

        public final int component2() {
            return level;
        }

        public final long component3() {
            return afterSequence;
        }

        public final String component4() {
            return text;
        }

        public final Tip copy(String id, int level, long afterSequence, String text) {
            return new Tip(id, level, afterSequence, text);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Tip)) {
                return false;
            }
            Tip other = (Tip) o;
            if (!Intrinsics.areEqual(id, other.id)) {
                return false;
            }
            if (level != other.level) {
                return false;
            }
            if (afterSequence != other.afterSequence) {
                return false;
            }
            if (!Intrinsics.areEqual(text, other.text)) {
                return false;
            }
            return true;
        }

        public final long getAfterSequence() {
            return afterSequence;
        }

        public final String getId() {
            return id;
        }

        @Override
        public int hashCode() {
            return ((id.hashCode() * 31 + Integer.hashCode(level)) * 31 + Long.hashCode(afterSequence)) * 31 + text.hashCode();
        }

        public final int getLevel() {
            return level;
        }

        public final String getText() {
            return text;
        }

        @Override
        public String toString() {
            return "Tip(id=" + id + ", level=" + level + ", afterSequence=" + afterSequence + ", text=" + text + ")";
        }
    }

    /**
     * Level thresholds: a value reaching the n-th entry unlocks level n.
     */
    public static final double[] LEVEL_THRESHOLDS = new double[]{
            0.1, 1.0, 5.2, 12.0, 36.0, 72.0, 208.0, 500.0, 999.0,
            2400.0, 5200.0, 9999.0, 15000.0, 20000.0, 30000.0, 52000.0,
            88000.0, 169999.0, 299999.0, 520000.0
    };

    /**
     * Persist the SVIP tip for the given date. [sendtime] must look like
     * `yyyy-MM-dd`, [text] must be non-blank and at most 500 chars, and
     * [sequenceNumber] non-negative; otherwise [svipDate] is cleared.
     * An already stored tip for the same date is kept unchanged.
     */
    public final void saveSvipTip(String sendtime, String text, long sequenceNumber) {
        // Only the digit pattern is checked, not whether month and day are in range. Any rejection
        // clears svipDate, which hides the SVIP tip from listTips.
        if (!new Regex("[0-9]{4}-[0-9]{2}-[0-9]{2}").matches(sendtime)) {
            svipDate = "";
            return;
        }
        if (StringsKt.isBlank(text) || text.length() > 500) {
            svipDate = "";
            return;
        }
        if (sequenceNumber < 0L) {
            svipDate = "";
            return;
        }
        // One entry per date; [listTips] reads it back through [svipDate].
        String key = (keyPrefix + "svip:" + sendtime);
        // Set even when an entry already exists, so listTips shows the stored tip for this date.
        // svipDate lives only in memory, so a new TipStore lists no SVIP tip until this is called.
        svipDate = sendtime;
        // The first save for a date wins, and later calls never replace its sequence or text. Only
        // the sequence key is checked, not the ":text" key.
        if (!prefs.contains(key)) {
            prefs.edit()
                    .putLong(key, sequenceNumber)
                    .putString(key + ":text", text)
                    .apply();
        }
    }

    /**
     * Record the level reached by [level] (see [LEVEL_THRESHOLDS]). A level
     * above the stored maximum is saved with [sequenceNumber]; the first
     * positive level also stores the video unlock if it isn't stored yet.
     */
    public final void recordLevel(double level, long sequenceNumber) {
        // Reject NaN and infinite values as well as negative input.
        if (!(Math.abs(level) <= Double.MAX_VALUE)) return;
        if (level < 0) return;
        if (sequenceNumber < 0) return;
        // Ranges from 0 to 20. For example, 5.2 reaches 0.1, 1.0 and 5.2, so it gives 3, while
        // 0.05 gives 0 and stores nothing.
        int tier = helper.levelOf(level);
        String maxKey = keyPrefix + "max-level";
        int storedMax = prefs.getInt(maxKey, 0);
        SharedPreferences.Editor edit = prefs.edit();
        // Only a new maximum is written. Jumping from 0 to 3 stores "level:3" alone, so levels 1
        // and 2 never get a key and are never listed.
        if (tier > storedMax) {
            edit.putInt(maxKey, tier);
            edit.putLong(keyPrefix + "level:" + tier, sequenceNumber);
        }
        // Checks the stored preferences, not this editor, so the video entry keeps the sequence of
        // the first positive level ever recorded.
        if (tier > 0 && !prefs.contains(keyPrefix + "video")) {
            edit.putLong(keyPrefix + "video", sequenceNumber);
        }
        edit.apply();
    }

    /** Calls [listTips]; bit 4 of [mask] sets [afterSequence] to `0`. */
    public static List listTips$default(TipStore store, long fromSequence, boolean inclusive, long afterSequence, int mask, Object marker) {
        return store.listTips(fromSequence, inclusive, (mask & 4) != 0 ? 0L : afterSequence);
    }

    /**
     * Return every stored tip: levels 1..20, the video unlock (level 0) and
     * the SVIP tip of [svipDate], sorted by ascending sequence number.
     *
     * @param fromSequence  lower bound, applied only when [inclusive] is `true`.
     * @param inclusive     when `true`, tips with a sequence below [fromSequence] are skipped.
     * @param afterSequence when positive, only tips with a greater sequence are kept.
     */
    public final List<Tip> listTips(long fromSequence, boolean inclusive, long afterSequence) {
        // Ties in sequence are ordered by ascending level, with level 0 last.
        List<Pair<String, Integer>> keyLevels = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            keyLevels.add(TuplesKt.to(("level:" + i), i));
        }
        keyLevels.add(TuplesKt.to("video", 0));

        List<Tip> tips = new ArrayList<>();
        for (Pair<String, Integer> kl : keyLevels) {
            String keySuffix = kl.component1();
            int level = kl.component2();
            // A value of -1 means the key is missing. The save methods never store a negative
            // sequence.
            long seq = prefs.getLong(keyPrefix + keySuffix, -1L);
            if (seq < 0L) continue;
            // Exclusive bound. Zero or a negative value turns this filter off. It can combine with
            // the fromSequence filter below.
            if (afterSequence > 0L && seq <= afterSequence) continue;
            // Inclusive bound, applied only when the flag is set.
            if (inclusive && seq < fromSequence) continue;
            tips.add(new Tip(keyPrefix + keySuffix, level, seq, ""));
        }
        // Only the entry for svipDate is read. Entries saved under earlier dates stay in the
        // preferences but are not listed.
        if (svipDate.length() > 0) {
            String id = keyPrefix + "svip:" + svipDate;
            long seq = prefs.getLong(id, -1L);
            if (seq >= 0L && (afterSequence <= 0L || seq > afterSequence)
                    && (!inclusive || seq >= fromSequence)) {
                String text = prefs.getString(id + ":text", "");
                // Keeps text non-null, which Tip.hashCode needs.
                if (text == null) text = "";
                tips.add(new Tip(id, -1, seq, text));
            }
        }

        // For equal sequences, the SVIP tip (level -1) comes first, then levels 1 to 20, and the
        // video tip (level 0) comes last.
        return CollectionsKt.sortedWith(CollectionsKt.toMutableList(tips), new LevelTieBreakComparator<>(new SequenceComparator<Tip>()));
    }

    /** Converts a value into the level index using [LEVEL_THRESHOLDS]. */
    public static final class TipLevels {
        public TipLevels(DefaultConstructorMarker marker) {
            this();
        }

        public int levelOf(double usd) {
            double[] thresholds = getLevelThresholds();
            int level = 0;
            // Both infinities return 0, not 20. NaN passes this check but fails every comparison
            // in the loop, so it also gives 0.
            if (Math.abs(usd) > Double.MAX_VALUE) return level;
            // The thresholds ascend, so the count of thresholds reached equals the level. For
            // example, 999.0 gives 9 and 520000.0 gives 20.
            for (double threshold : thresholds) {
                // The 1e-6 slack lets a value stored just under a threshold, such as 0.0999999,
                // still count as reaching it.
                if (usd + 1e-6 >= threshold) level += 1;
            }
            return level;
        }

        public TipLevels() {}
    }

    public static final TipLevels helper = new TipLevels(null);

    /**
     * Returns the shared array itself, so changing its entries changes every level computation.
     */
    public static final double[] getLevelThresholds() {
        return LEVEL_THRESHOLDS;
    }
}
