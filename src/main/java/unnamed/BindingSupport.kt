package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An action that a layout binds to a view event. */
fun interface Command<T> {
    fun execute()
}

/** Formats dates with a pattern, in the device's locale. */
object DateFormatter {
    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

/** The value, or min when it is smaller. */
fun Int.atLeast(min: Int): Int = if (this < min) min else this

/** True for null and "". */
fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()
