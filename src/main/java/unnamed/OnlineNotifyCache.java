/*
 * Stores a capped, timestamp-ordered list of raw payload strings per user as one JSON array in
 * KeyValueStore2. addItem does a read-modify-write: read the array, drop items with the same key,
 * append, sort newest first, keep 50, write back. The storage key is recomputed from the current
 * user id on every call. The public operations are synchronized on the single instance, while
 * readItems and cacheKey are not. Unreadable stored text reads as an empty list rather than an
 * error.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;

/**
 * Cache of raw onlineNotify payloads.
 *
 * <p>Stores:
 * - the raw JSON string of each payload
 * - one item per key; adding an item replaces the one with the same key
 * - per-key timestamps used for sorting
 *
 * <p>Items are stored as JSON via {@link KeyValueStore2} under a key scoped to the current user.
 */
public final class OnlineNotifyCache {

    /** Single cached record. */
    public static final class CacheItem {
        public final String key;
        public final long timestampSeconds; // seconds
        public final String raw;

        public CacheItem(String key, long timestampSeconds, String raw) {
            // getClass() throws NullPointerException for a null key or raw, so both are required;
            // the timestamp is not checked.
            key.getClass();
            raw.getClass();
            this.key = key;
            this.timestampSeconds = timestampSeconds;
            this.raw = raw;
        }

        public final String getKey() {
            return key;
        }

        public final long getTimestampSeconds() {
            return timestampSeconds;
        }

        public final String getRaw() {
            return raw;
        }

        /**
         * Applies the same null checks as the constructor before building the new item.
         */
        public final CacheItem copy(String key, long timestampSeconds, String raw) {
            key.getClass();
            raw.getClass();
            return new CacheItem(key, timestampSeconds, raw);
        }

        /**
         * Mask bits 1, 2 and 4 mark an omitted key, timestamp and raw, and each omitted one is
         * taken from cacheItem. For example, mask 5 keeps key and raw but uses the given timestamp.
         */
        public static CacheItem copyDefault(CacheItem cacheItem, String key, long timestampSeconds, String raw, int mask, Object unused) {
            if ((mask & 1) != 0) {
                key = cacheItem.key;
            }
            if ((mask & 2) != 0) {
                timestampSeconds = cacheItem.timestampSeconds;
            }
            if ((mask & 4) != 0) {
                raw = cacheItem.raw;
            }
            return cacheItem.copy(key, timestampSeconds, raw);
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder("Item(key=");
            stringBuilder.append(this.key).append(", timestampSeconds=");
            stringBuilder.append(this.timestampSeconds).append(", raw=").append(this.raw).append(')');
            return stringBuilder.toString();
        }

        @Override
        public int hashCode() {
            // Mixes key, timestamp and raw with factor 31, the same three fields equals compares,
            // so equal items hash equally.
            return ((this.key.hashCode() * 31 + Long.valueOf(this.timestampSeconds).hashCode()) * 31) + this.raw.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CacheItem)) {
                return false;
            }
            CacheItem cacheItem = (CacheItem) obj;
            // Intrinsics.areEqual compares with null handled, so this never throws on a null
            // field.
            if (!Intrinsics.areEqual(this.key, cacheItem.key)) {
                return false;
            }
            if (this.timestampSeconds != cacheItem.timestampSeconds) {
                return false;
            }
            return Intrinsics.areEqual(this.raw, cacheItem.raw);
        }

        /**
         * These return the same values as getKey, getTimestampSeconds and getRaw; matchesKey and
         * TimestampComparator read through them.
         */
        public final String getKeyName() {
            return this.key;
        }

        public final long getTimestamp() {
            return this.timestampSeconds;
        }

        public final String getRawValue() {
            return this.raw;
        }
    }
    /**
     * Base storage key; cacheKey appends the user id to it when there is one.
     */
    public static final String CACHE_KEY = "online_notify_cache_v1";

    /**
     * The most items one user's list keeps; addItem applies the cap after sorting.
     */
    public static final int MAX_ITEMS = 50;
    public static final OnlineNotifyCache INSTANCE = new OnlineNotifyCache();
    public static final Gson GSON = new Gson();

    public final synchronized void addItem(String keyName, long timestampSeconds, String raw) {
        // Null keyName or raw throws here, while blank ones return with the stored list untouched.
        keyName.getClass();
        raw.getClass();
        if (StringUtils.isBlank(keyName) || StringUtils.isBlank(raw)) {
            return;
        }
        // A timestamp of zero or less leaves the stored list unchanged, including any existing
        // item with this key.
        if (timestampSeconds > 0) {
            // Works on a mutable copy, so nothing is stored until the write below.
            List mutableList = CollectionsKt.toMutableList((Collection) readItems());
            // Removes every item with this key, so re-adding a key replaces it even when the new
            // timestamp is older.
            CollectionsKt.removeAll(mutableList, item -> matchesKey(keyName, (CacheItem) item));
            mutableList.add(new CacheItem(keyName, timestampSeconds, raw));

            // take keeps the first MAX_ITEMS in sorted order, newest first. With 51 items, the last
            // (oldest) one after sorting is dropped.
            mutableList = CollectionsKt.take(CollectionsKt.sortedWith((Iterable) mutableList, Collections.reverseOrder(new TimestampComparator())), MAX_ITEMS);

            // sortedWith is stable, so the new item, appended last, sorts after items with an
            // equal timestamp. At the cap, ties at the boundary drop it first.
            KeyValueStore2.putString(cacheKey(), GSON.toJson(mutableList));
        }
    }


    public final synchronized void clear() {
        // Writes an empty JSON array rather than deleting the key, and clears only the current
        // user's list.
        KeyValueStore2.putString(cacheKey(), "[]");
    }

    /**
     * Synchronized so a read does not interleave with addItem's read-modify-write.
     */
    public final synchronized List<CacheItem> getItems() {
        return readItems();
    }

    public final String cacheKey() {
        // A user id of " 42 " gives online_notify_cache_v1_42; an id that trims to empty gives the
        // base key alone.
        String jid = StringUtils.trim(UserSession.INSTANCE.getUserId()).toString();
        if (jid.length() > 0) {
            return CACHE_KEY + "_" + jid;
        }
        return CACHE_KEY;
    }

    public final List<CacheItem> readItems() {
        // A null from the store throws NullPointerException at the getClass check instead of
        // reading as empty.
        String raw = KeyValueStore2.getString(cacheKey());
        raw.getClass();
        if (StringUtils.isBlank(raw)) {
            return CollectionsKt.emptyList();
        }
        try {
            // The TypeToken subclass keeps the generic List type, so Gson builds CacheItem objects
            // rather than maps.
            Type type = new CacheItemListType().getType();
            List fromJson = GSON.fromJson(raw, type);
            // Stored JSON null gives an empty list, and a parse failure does too, so a bad value
            // is overwritten by the next addItem.
            return (fromJson == null) ? CollectionsKt.emptyList() : fromJson;
        } catch (Exception unused) {
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Exact, case-sensitive key comparison; a null item throws.
     */
    public static boolean matchesKey(String keyName, CacheItem it) {
        it.getClass();
        return Intrinsics.areEqual(it.getKeyName(), keyName);
    }


    /**
     * Subclassed so the element type survives erasure and can be read back with getType.
     */
    public static final class CacheItemListType extends TypeToken<List<? extends CacheItem>> {
    }

    /**
     * Orders ascending by timestamp; addItem wraps it in reverseOrder to put the newest first.
     */
    public static final class TimestampComparator<T> implements Comparator {
        @Override
        public final int compare(Object t, Object t2) {
            return ComparisonsKt.compareValues(((CacheItem) t).getTimestamp(), ((CacheItem) t2).getTimestamp());
        }
    }
}
