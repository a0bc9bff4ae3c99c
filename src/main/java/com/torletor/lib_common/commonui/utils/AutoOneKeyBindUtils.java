/*
 * Holds a single shared instance that has no state or behaviour of its own.
 */
package com.torletor.lib_common.commonui.utils;

/**
 * @Description 自动一键绑定
 */
public final class AutoOneKeyBindUtils {
    public static final AutoOneKeyBindUtils INSTANCE = new AutoOneKeyBindUtils();

    private AutoOneKeyBindUtils() {
    }
}
