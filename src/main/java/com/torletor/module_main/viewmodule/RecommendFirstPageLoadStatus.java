/*
 * Three fixed states, loading, success and failed, for the recommend first page load, with a
 * cached entries list for Kotlin callers.
 */
package com.torletor.module_main.viewmodule;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecommendFirstPageLoadStatus {
    LOADING,
    SUCCESS,
    FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RecommendFirstPageLoadStatus> getEntries() {
        return $ENTRIES;
    }
}
