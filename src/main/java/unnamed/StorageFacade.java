/*
 * Static facade that forwards every cache read, write and removal to a CacheDiskUtils store. Each
 * operation comes as a pair: an overload without a store resolves one through getStorage and calls
 * the overload that takes the store explicitly, which makes the single call into that store.
 * Getters come with and without a default value, and puts with and without an extra int argument.
 * The one piece of shared state is the static override field, read anew on every delegating call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import com.blankj.utilcode.util.CacheDiskUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This utility class provides the entry point to a unified set of read / write apis and a single
 * facade for the read / write data.
 */
public final class StorageFacade {
    /**
     * When non-null, this store overrides the default. Setting it back to null makes getStorage
     * fall back to CacheDiskUtils.getInstance().
     */
    public static CacheDiskUtils storage;

    /**
     * Takes effect for every later store-free call, because nothing caches the resolved store.
     */
    public static void setStorage(CacheDiskUtils storage) {
        StorageFacade.storage = storage;
    }

    /**
     * Resolved on each call rather than once, so a setStorage made at any time reaches every later
     * delegating overload.
     */
    public static CacheDiskUtils getStorage() {
        return storage != null ? storage : CacheDiskUtils.getInstance();
    }

    public static boolean isAvailable() {
        return isAvailable(getStorage());
    }

    /**
     * An empty store gives a count of 0 and still reports true; only a negative count from the
     * store yields false.
     */
    public static boolean isAvailable(CacheDiskUtils storage) {
        return storage.getCacheCount() >= 0;
    }

    /**
     * Like every store-free overload here, it only resolves the store and passes the call on, so
     * the behaviour lives in the explicit-store overload.
     */
    public static Bitmap getBitmap(String key) {
        return getBitmap(key, getStorage());
    }

    /**
     * Uses the store's one-argument getBitmap, so a missing key yields whatever that call returns
     * for an absent entry.
     */
    public static Bitmap getBitmap(String key, CacheDiskUtils storage) {
        return storage.getBitmap(key);
    }

    public static Bitmap getBitmapOrDefault(String key, Bitmap defaultValue) {
        return getBitmapOrDefault(key, defaultValue, getStorage());
    }

    /**
     * defaultValue goes to the store unchanged and is what the caller receives when the key has no
     * usable entry.
     */
    public static Bitmap getBitmapOrDefault(String key, Bitmap defaultValue, CacheDiskUtils storage) {
        return storage.getBitmap(key, defaultValue);
    }

    public static byte[] getBytes(String key) {
        return getBytes(key, getStorage());
    }

    public static byte[] getBytes(String key, CacheDiskUtils storage) {
        return storage.getBytes(key);
    }

    public static byte[] getBytesOrDefault(String key, byte[] defaultValue) {
        return getBytesOrDefault(key, defaultValue, getStorage());
    }

    public static byte[] getBytesOrDefault(String key, byte[] defaultValue, CacheDiskUtils storage) {
        return storage.getBytes(key, defaultValue);
    }

    /**
     * Takes no key: the store's getCacheCount, as getLong is its getCacheSize.
     */
    public static int getInt() {
        return getInt(getStorage());
    }

    /**
     * The same count that isAvailable compares against zero.
     */
    public static int getInt(CacheDiskUtils storage) {
        return storage.getCacheCount();
    }

    public static long getLong() {
        return getLong(getStorage());
    }

    /**
     * The store's getCacheSize figure, passed through as a long.
     */
    public static long getLong(CacheDiskUtils storage) {
        return storage.getCacheSize();
    }

    public static Object getObject(String key) {
        return getObject(key, getStorage());
    }

    /**
     * Reads through getSerializable and returns an untyped Object. The caller must cast it, and a
     * wrong type fails at that cast, not here.
     */
    public static Object getObject(String key, CacheDiskUtils storage) {
        return storage.getSerializable(key);
    }

    public static Object getObjectOrDefault(String key, Object defaultValue) {
        return getObjectOrDefault(key, defaultValue, getStorage());
    }

    /**
     * As with getObject, the default is handed back as Object, and the store decides when it is
     * used.
     */
    public static Object getObjectOrDefault(String key, Object defaultValue, CacheDiskUtils storage) {
        return storage.getSerializable(key, defaultValue);
    }

    public static String getString(String key) {
        return getString(key, getStorage());
    }

    /**
     * The store's one-argument getString decides what a missing key returns.
     */
    public static String getString(String key, CacheDiskUtils storage) {
        return storage.getString(key);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return getStringOrDefault(key, defaultValue, getStorage());
    }

    public static String getStringOrDefault(String key, String defaultValue, CacheDiskUtils storage) {
        return storage.getString(key, defaultValue);
    }

    public static Drawable getDrawable(String key) {
        return getDrawable(key, getStorage());
    }

    /**
     * Reading a Drawable is left wholly to the store's getDrawable.
     */
    public static Drawable getDrawable(String key, CacheDiskUtils storage) {
        return storage.getDrawable(key);
    }

    public static Drawable getDrawableOrDefault(String key, Drawable defaultValue) {
        return getDrawableOrDefault(key, defaultValue, getStorage());
    }

    public static Drawable getDrawableOrDefault(String key, Drawable defaultValue, CacheDiskUtils storage) {
        return storage.getDrawable(key, defaultValue);
    }

    public static void putBitmap(String key, Bitmap value) {
        putBitmap(key, value, getStorage());
    }

    public static void putBitmap(String key, Bitmap value, CacheDiskUtils storage) {
        storage.put(key, value);
    }

    public static void putBitmap(String key, Bitmap value, int maxSize) {
        putBitmap(key, value, maxSize, getStorage());
    }

    /**
     * maxSize fills the same int slot of the store's put that the sequence overloads use, so it
     * means whatever that put does with its third argument.
     */
    public static void putBitmap(String key, Bitmap value, int maxSize, CacheDiskUtils storage) {
        storage.put(key, value, maxSize);
    }

    public static void putBytes(String key, byte[] value) {
        putBytes(key, value, getStorage());
    }

    /**
     * Passes the array to the store's two-argument put with no checks in the facade.
     */
    public static void putBytes(String key, byte[] value, CacheDiskUtils storage) {
        storage.put(key, value);
    }

    /**
     * sequence is forwarded unchanged to the store's put (its save time).
     */
    public static void putBytes(String key, byte[] value, int sequence) {
        putBytes(key, value, sequence, getStorage());
    }

    public static void putBytes(String key, byte[] value, int sequence, CacheDiskUtils storage) {
        storage.put(key, value, sequence);
    }

    public static void putDrawable(String key, Drawable value) {
        putDrawable(key, value, getStorage());
    }

    public static void putDrawable(String key, Drawable value, CacheDiskUtils storage) {
        storage.put(key, value);
    }

    public static void putDrawable(String key, Drawable value, int maxSize) {
        putDrawable(key, value, maxSize, getStorage());
    }

    /**
     * The int is forwarded to the store's three-argument put, just like the bitmap variant.
     */
    public static void putDrawable(String key, Drawable value, int maxSize, CacheDiskUtils storage) {
        storage.put(key, value, maxSize);
    }

    public static void putString(String key, String value) {
        putString(key, value, getStorage());
    }

    /**
     * A null value or key reaches the store as is; the facade does no checks of its own.
     */
    public static void putString(String key, String value, CacheDiskUtils storage) {
        storage.put(key, value);
    }

    /**
     * sequence is forwarded unchanged to the store's put (its save time).
     */
    public static void putString(String key, String value, int sequence) {
        putString(key, value, sequence, getStorage());
    }

    public static void putString(String key, String value, int sequence, CacheDiskUtils storage) {
        storage.put(key, value, sequence);
    }

    public static <T> T getParcelable(String key, Parcelable.Creator<T> creator) {
        return getParcelable(key, creator, getStorage());
    }

    /**
     * The creator must belong to the type that was put, since the store uses it to rebuild the
     * object.
     */
    public static <T> T getParcelable(String key, Parcelable.Creator<T> creator, CacheDiskUtils storage) {
        return storage.getParcelable(key, creator);
    }

    public static <T> T getParcelableOrDefault(
            String key, Parcelable.Creator<T> creator, T defaultValue) {
        return getParcelableOrDefault(key, creator, defaultValue, getStorage());
    }

    public static <T> T getParcelableOrDefault(
            String key, Parcelable.Creator<T> creator, T defaultValue, CacheDiskUtils storage) {
        // Returns defaultValue in place of a missing entry, typed as T through the creator.
        return storage.getParcelable(key, creator, defaultValue);
    }

    public static void putParcelable(String key, Parcelable value) {
        putParcelable(key, value, getStorage());
    }

    /**
     * Pairs with getParcelable: whatever is written here needs the matching creator to read it
     * back.
     */
    public static void putParcelable(String key, Parcelable value, CacheDiskUtils storage) {
        storage.put(key, value);
    }

    public static void putParcelable(String key, Parcelable value, int maxSize) {
        putParcelable(key, value, maxSize, getStorage());
    }

    public static void putParcelable(String key, Parcelable value, int maxSize, CacheDiskUtils storage) {
        storage.put(key, value, maxSize);
    }

    public static void putSerializable(String key, Serializable value) {
        putSerializable(key, value, getStorage());
    }

    /**
     * Pairs with getObject and getObjectOrDefault, which read through getSerializable.
     */
    public static void putSerializable(String key, Serializable value, CacheDiskUtils storage) {
        storage.put(key, value);
    }

    public static void putSerializable(String key, Serializable value, int maxSize) {
        putSerializable(key, value, maxSize, getStorage());
    }

    /**
     * maxSize again lands in the store's third put argument.
     */
    public static void putSerializable(String key, Serializable value, int maxSize, CacheDiskUtils storage) {
        storage.put(key, value, maxSize);
    }

    public static JSONArray getJsonArray(String key) {
        return getJsonArray(key, getStorage());
    }

    /**
     * The JSON readers go to the store's getJSONArray and getJSONObject and return their results
     * as is.
     */
    public static JSONArray getJsonArray(String key, CacheDiskUtils storage) {
        return storage.getJSONArray(key);
    }

    public static JSONArray getJsonArrayOrDefault(String key, JSONArray defaultValue) {
        return getJsonArrayOrDefault(key, defaultValue, getStorage());
    }

    public static JSONArray getJsonArrayOrDefault(
            String key, JSONArray defaultValue, CacheDiskUtils storage) {
        return storage.getJSONArray(key, defaultValue);
    }

    public static JSONObject getJsonObject(String key) {
        return getJsonObject(key, getStorage());
    }

    public static JSONObject getJsonObject(String key, CacheDiskUtils storage) {
        return storage.getJSONObject(key);
    }

    public static JSONObject getJsonObjectOrDefault(String key, JSONObject defaultValue) {
        return getJsonObjectOrDefault(key, defaultValue, getStorage());
    }

    public static JSONObject getJsonObjectOrDefault(
            String key, JSONObject defaultValue, CacheDiskUtils storage) {
        // defaultValue is handed to the store and returned when no entry exists.
        return storage.getJSONObject(key, defaultValue);
    }

    public static void putJsonArray(String key, JSONArray value) {
        putJsonArray(key, value, getStorage());
    }

    public static void putJsonArray(String key, JSONArray value, CacheDiskUtils storage) {
        storage.put(key, value);
    }

    public static void putJsonArray(String key, JSONArray value, int maxSize) {
        putJsonArray(key, value, maxSize, getStorage());
    }

    /**
     * Same int-slot forwarding as the other three-argument puts.
     */
    public static void putJsonArray(String key, JSONArray value, int maxSize, CacheDiskUtils storage) {
        storage.put(key, value, maxSize);
    }

    public static void putJsonObject(String key, JSONObject value) {
        putJsonObject(key, value, getStorage());
    }

    public static void putJsonObject(String key, JSONObject value, CacheDiskUtils storage) {
        storage.put(key, value);
    }

    public static void putJsonObject(String key, JSONObject value, int maxSize) {
        putJsonObject(key, value, maxSize, getStorage());
    }

    /**
     * The last write path; like every other put, it returns nothing and does not report failure.
     */
    public static void putJsonObject(String key, JSONObject value, int maxSize, CacheDiskUtils storage) {
        storage.put(key, value, maxSize);
    }

    /**
     * Removes the key from the resolved store (its remove); true when it was removed.
     */
    public static boolean remove(String key) {
        return remove(key, getStorage());
    }

    /**
     * The only write path that returns a result, which comes straight from the store.
     */
    public static boolean remove(String key, CacheDiskUtils storage) {
        return storage.remove(key);
    }
}
