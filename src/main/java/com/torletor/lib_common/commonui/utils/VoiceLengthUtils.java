/*
 * Normalizes a duration in seconds, given as text or Integer, to 1..300 or 0, and formats valid
 * values as a label such as "12s", with an empty string otherwise.
 */
package com.torletor.lib_common.commonui.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class VoiceLengthUtils {

    public static final VoiceLengthUtils INSTANCE = new VoiceLengthUtils();

    public static final int MAX_REASONABLE_SECONDS = 300;

    private VoiceLengthUtils() {
    }

    public final int normalize(@Nullable String rawSeconds) {
        Integer rawValue = rawSeconds != null ? StringsKt.toIntOrNull(rawSeconds) : null;
        return normalize(rawValue);
    }

    public final int normalize(@Nullable Integer seconds) {
        // Null, unparsable or out-of-range input gives 0: "45" gives 45, while "301", "0" or "-3"
        // give 0.
        return seconds != null && 1 <= seconds && seconds < 301 ? seconds.intValue() : 0;
    }

    @NotNull
    public final String format(@Nullable String rawSeconds) {
        int next = normalize(rawSeconds);
        // Zero means invalid, so an empty string is shown instead of "0s".
        return next > 0 ? (String) (next + "s") : "";
    }

    @NotNull
    public final String format(@Nullable Integer seconds) {
        int next = normalize(seconds);
        return next > 0 ? (String) (next + "s") : "";
    }
}
