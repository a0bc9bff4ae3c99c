/*
 * Static pass-through to SPUtils for strings, string sets, floats, ints, longs and booleans, plus
 * contains, remove, clear and getAll. Apart from setDelegate and getDelegate, members come in
 * pairs: the short form resolves the store and calls the long form, which makes one call on the
 * SPUtils it is given. Reads without a default leave the fallback value to SPUtils, and reads with
 * one pass it through. The Commit writes hand their boolean on as the store's commit argument.
 */
package unnamed;

import com.blankj.utilcode.util.SPUtils;

import java.util.Map;
import java.util.Set;

/**
 * Static facade over SPUtils. Every overload without a store argument goes through
 * getDelegate(), so setDelegate changes the target of all those calls from then on.
 */
public final class PrefsFacade {
    /**
     * Public and mutable. Null means calls fall back to SPUtils.getInstance().
     */
    public static SPUtils delegate;

    public static void setDelegate(SPUtils delegate) {
        PrefsFacade.delegate = delegate;
    }

    public static SPUtils getDelegate() {
        // The delegate is resolved on every call, so setting it back to null returns all short
        // forms to the default instance.
        return delegate != null ? delegate : SPUtils.getInstance();
    }

    public static String getString(String key) {
        return getString(key, getDelegate());
    }

    /**
     * Overloads that take a store ignore the delegate entirely; a null prefs throws
     * NullPointerException on the call.
     */
    public static String getString(String key, SPUtils prefs) {
        return prefs.getString(key);
    }

    public static String getStringOrDefault(String key, String def) {
        return getStringOrDefault(key, def, getDelegate());
    }

    /**
     * The store returns def when the key is absent.
     */
    public static String getStringOrDefault(String key, String def, SPUtils prefs) {
        return prefs.getString(key, def);
    }

    public static Set<String> getStringSet(String key) {
        return getStringSet(key, getDelegate());
    }

    public static Set<String> getStringSet(String key, SPUtils prefs) {
        return prefs.getStringSet(key);
    }

    /**
     * def is returned for an absent key; this method makes no copy of the set it passes on.
     */
    public static Set<String> getStringSetOrDefault(String key, Set<String> def) {
        return getStringSetOrDefault(key, def, getDelegate());
    }

    public static Set<String> getStringSetOrDefault(String key, Set<String> def, SPUtils prefs) {
        return prefs.getStringSet(key, def);
    }

    public static float getFloat(String key) {
        return getFloat(key, getDelegate());
    }

    public static float getFloat(String key, SPUtils prefs) {
        return prefs.getFloat(key);
    }

    /**
     * Overloads pair a primitive default with a store parameter. A literal null as second argument
     * can only match the SPUtils overload, which then throws NullPointerException.
     */
    public static float getFloat(String key, float def) {
        return getFloat(key, def, getDelegate());
    }

    public static float getFloat(String key, float def, SPUtils prefs) {
        return prefs.getFloat(key, def);
    }

    public static int getInt(String key) {
        return getInt(key, getDelegate());
    }

    public static int getInt(String key, SPUtils prefs) {
        return prefs.getInt(key);
    }

    /**
     * As with the float pair, the int and long forms with a primitive default sit beside the
     * SPUtils overloads, so a literal null second argument selects the store overload.
     */
    public static int getInt(String key, int def) {
        return getInt(key, def, getDelegate());
    }

    public static int getInt(String key, int def, SPUtils prefs) {
        return prefs.getInt(key, def);
    }

    public static long getLong(String key) {
        return getLong(key, getDelegate());
    }

    public static long getLong(String key, SPUtils prefs) {
        return prefs.getLong(key);
    }

    public static long getLong(String key, long def) {
        return getLong(key, def, getDelegate());
    }

    public static long getLong(String key, long def, SPUtils prefs) {
        return prefs.getLong(key, def);
    }

    public static void putString(String key, String val) {
        putString(key, val, getDelegate());
    }

    public static void putString(String key, String val, SPUtils prefs) {
        prefs.put(key, val);
    }

    /**
     * sync goes to SPUtils put(key, value, isCommit), while the plain putString leaves the choice
     * to the store's own two-argument overload.
     */
    public static void putStringCommit(String key, String val, boolean sync) {
        putStringCommit(key, val, sync, getDelegate());
    }

    public static void putStringCommit(String key, String val, boolean sync, SPUtils prefs) {
        prefs.put(key, val, sync);
    }

    public static void putStringSet(String key, Set<String> val) {
        putStringSet(key, val, getDelegate());
    }

    public static void putStringSetCommit(String key, Set<String> val, boolean sync) {
        putStringSetCommit(key, val, sync, getDelegate());
    }

    public static void putStringSet(String key, Set<String> val, SPUtils prefs) {
        // The same set object goes to the store; this method makes no copy of val.
        prefs.put(key, val);
    }

    public static void putStringSetCommit(String key, Set<String> val, boolean sync, SPUtils prefs) {
        prefs.put(key, val, sync);
    }

    public static void putFloat(String key, float val) {
        putFloat(key, val, getDelegate());
    }

    public static void putFloat(String key, float val, SPUtils prefs) {
        prefs.put(key, val);
    }

    public static void putFloatCommit(String key, float val, boolean sync) {
        putFloatCommit(key, val, sync, getDelegate());
    }

    public static void putFloatCommit(String key, float val, boolean sync, SPUtils prefs) {
        prefs.put(key, val, sync);
    }

    public static void putInt(String key, int val) {
        putInt(key, val, getDelegate());
    }

    public static void putInt(String key, int val, SPUtils prefs) {
        prefs.put(key, val);
    }

    public static void putIntCommit(String key, int val, boolean sync) {
        putIntCommit(key, val, sync, getDelegate());
    }

    public static void putIntCommit(String key, int val, boolean sync, SPUtils prefs) {
        prefs.put(key, val, sync);
    }

    public static void putLong(String key, long val) {
        putLong(key, val, getDelegate());
    }

    public static void putLong(String key, long val, SPUtils prefs) {
        prefs.put(key, val);
    }

    public static void putLongCommit(String key, long val, boolean sync) {
        putLongCommit(key, val, sync, getDelegate());
    }

    public static void putLongCommit(String key, long val, boolean sync, SPUtils prefs) {
        prefs.put(key, val, sync);
    }

    public static void putBoolean(String key, boolean val) {
        putBoolean(key, val, getDelegate());
    }

    public static void putBoolean(String key, boolean val, SPUtils prefs) {
        prefs.put(key, val);
    }

    /**
     * Takes no key; the value is the store's commit flag for clear(boolean).
     */
    public static void setFlag(boolean value) {
        setFlag(value, getDelegate());
    }

    /**
     * Removes every entry of prefs, which makes it as broad as clear(prefs).
     */
    public static void setFlag(boolean value, SPUtils prefs) {
        prefs.clear(value);
    }

    public static void putBooleanCommit(String key, boolean val, boolean sync) {
        putBooleanCommit(key, val, sync, getDelegate());
    }

    /**
     * The sync flag is forwarded unchanged; true and false choose between the store's two commit
     * modes.
     */
    public static void putBooleanCommit(String key, boolean val, boolean sync, SPUtils prefs) {
        prefs.put(key, val, sync);
    }

    public static boolean containsKey(String key) {
        return containsKey(key, getDelegate());
    }

    /**
     * Reports whether the key is stored at all, whatever type its value has.
     */
    public static boolean containsKey(String key, SPUtils prefs) {
        return prefs.contains(key);
    }

    public static void remove(String key) {
        remove(key, getDelegate());
    }

    public static void remove(String key, SPUtils prefs) {
        prefs.remove(key);
    }

    public static void clear() {
        clear(getDelegate());
    }

    /**
     * Unlike setFlag, this uses the store's no-argument clear and leaves the commit mode to
     * SPUtils.
     */
    public static void clear(SPUtils prefs) {
        prefs.clear();
    }

    public static Map<String, ?> getAll() {
        return getAll(getDelegate());
    }

    /**
     * Returns the map the store hands back; its values can be of any stored type, hence the
     * wildcard.
     */
    public static Map<String, ?> getAll(SPUtils prefs) {
        return prefs.getAll();
    }

    /**
     * Forwards to the store's remove(key, boolean): the key is removed, the value is its commit
     * flag.
     */
    public static void putBooleanSafe(String key, boolean val) {
        putBooleanSafe(key, val, getDelegate());
    }

    public static void putBooleanSafe(String key, boolean val, SPUtils prefs) {
        // Nothing is written, so a later getBoolean(key, def) on the same store falls back to def
        // for this key.
        prefs.remove(key, val);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, getDelegate());
    }

    public static boolean getBoolean(String key, SPUtils prefs) {
        return prefs.getBoolean(key);
    }

    /**
     * b is the default returned when the key is absent.
     */
    public static boolean getBoolean(String key, boolean b) {
        return getBoolean(key, b, getDelegate());
    }

    public static boolean getBoolean(String key, boolean b, SPUtils prefs) {
        return prefs.getBoolean(key, b);
    }
}
