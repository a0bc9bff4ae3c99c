/*
 * Turns raw story values into the strings the story screens display. formatDuration is the shared
 * base: formatRemain and getInfoText both reuse its clock text. Category text goes to
 * StoryCategories only when the server sent no display name.
 */
package unnamed

import com.torletor.lib_http.bean.StoryMeetingItemBean
import java.util.Locale

/** Texts shown for stories: durations, play counts, category, speed and listening progress. */
object StoryMeetingFormatter {

    /** 65 -> "01:05", 3725 -> "1:02:05"; negative counts as 0. */
    @JvmStatic
    fun formatDuration(seconds: Int): String {
        // Clamping first makes a negative input print as 00:00 instead of carrying minus signs
        // into every field.
        val s = seconds.coerceAtLeast(0)
        val h = s / 3600
        // Minutes come from what is left after whole hours, so 3725 gives 3725 % 3600 = 125, then
        // 125 / 60 = 2.
        val m = s % 3600 / 60
        val sec = s % 60
        // Locale.US keeps ASCII digits whatever the device locale is.
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, sec)
        else String.format(Locale.US, "%02d:%02d", m, sec)
    }

    /** 9999 -> "9999", 12345 -> "1.2万", 123456789 -> "1.2亿". */
    fun formatPlayCount(count: Long): String = when {
        // The largest unit is checked first, so a count of 10^8 or more is never shown in 万.
        count >= 100_000_000L -> String.format(Locale.US, "%.1f亿", count / 100_000_000.0)
        count >= 10_000L -> String.format(Locale.US, "%.1f万", count / 10_000.0)
        else -> count.coerceAtLeast(0L).toString()
    }

    /** The category's display name, else its code. */
    fun formatCategory(category: String, categoryName: String): String =
        categoryName.ifBlank { StoryCategories.nameOf(category) }

    /**
     * Prefixes 时长 to formatDuration's text, so 65 gives "时长 01:05".
     */
    fun formatRemain(durationSeconds: Int): String = "时长 " + formatDuration(durationSeconds)

    /** 1.0 -> "1.0x", 1.25 -> "1.25x". */
    fun formatSpeed(speed: Float): String {
        // speed * 10 % 1 is zero when the speed has at most one decimal place, so 1.5 keeps "1.5"
        // while 1.25 needs "1.25".
        val text = if (speed * 10 % 1f == 0f) String.format(Locale.US, "%.1f", speed)
        else String.format(Locale.US, "%.2f", speed)
        return text + "x"
    }

    /** Narrator and length, e.g. "小雨 · 12:30". */
    fun getInfoText(item: StoryMeetingItemBean): String =
        listOf(item.voiceName, formatDuration(item.durationSeconds)).filter { it.isNotBlank() }.joinToString(" · ")
}
