/*
 * Holds a single shared instance with no state or behaviour.
 */
package com.torletor.lib_common.commonui.utils;

public final class AutoOneKeyUtils {
    public static final AutoOneKeyUtils INSTANCE = new AutoOneKeyUtils();

    private AutoOneKeyUtils() {
    }
}
