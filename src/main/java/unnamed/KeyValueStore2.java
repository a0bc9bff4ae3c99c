package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's key-value store: one SharedPreferences file, read and written by key. Getters without
 * a default answer "", false, 0 when the key was never written.
 */
public final class KeyValueStore2 {
    private static final String FILE = "app_kv";

    private KeyValueStore2() {
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setString(String key, String value) {
        putString(key, value);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, Boolean.FALSE);
    }

    public static boolean getBoolean(String key, Boolean def) {
        return prefs().getBoolean(key, def != null && def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** Doubles are kept as their decimal string; a number stored under another type reads too. */
    public static double getDouble(String key) {
        Object value = value(key);
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException ignored) {
                return 0.0;
            }
        }
        return 0.0;
    }

    public static void putDouble(String key, double value) {
        prefs().edit().putString(key, Double.toString(value)).apply();
    }

    /** The stored value of any type, or null. */
    static Object value(String key) {
        return prefs().getAll().get(key);
    }

    static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Reads a value of the default's type; the default when the key was never written. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        if (def instanceof Boolean) return (T) (Boolean) getBoolean(key, (Boolean) def);
        if (def instanceof Integer) return (T) (Integer) getInt(key, (Integer) def);
        if (def instanceof Long) return (T) (Long) getLong(key, (Long) def);
        if (def instanceof Double) return value(key) != null ? (T) (Double) getDouble(key) : def;
        String value = prefs().getString(key, null);
        return value == null ? def : (T) value;
    }

    /** Stores a value under its own type; anything else as its string. */
    public static void put(String key, Object value) {
        if (value instanceof Boolean) putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) putInt(key, (Integer) value);
        else if (value instanceof Long) putLong(key, (Long) value);
        else if (value instanceof Double || value instanceof Float) putDouble(key, ((Number) value).doubleValue());
        else putString(key, value == null ? null : String.valueOf(value));
    }
}
