package unnamed

import java.io.File

/**
 * Failure text for logs and the per-call session log. A failure is written by its type only, so
 * no message text (which may carry ids or tokens) reaches a log.
 */
object ExceptionFormatter {
    @JvmStatic
    fun format(error: Throwable): String = error.javaClass.simpleName.ifEmpty { error.javaClass.name }

    @JvmStatic
    fun describe(error: Throwable): String = format(error)

    /**
     * Appends one line to the session log of key under dir()/rtc-session, then hands kind and
     * text on to forward. A key is reduced to letters, digits, '-' and '_'.
     */
    @JvmStatic
    @JvmOverloads
    fun appendEvent(dir: () -> File, key: String, kind: String, text: String, forward: ((String, String) -> Unit)? = null) {
        val folder = File(dir(), "rtc-session")
        folder.mkdirs()
        val name = key.replace(Regex("[^A-Za-z0-9_-]"), "_").ifEmpty { "unknown" }
        File(folder, "$name.log").appendText("${System.currentTimeMillis()} $kind $text\n")
        forward?.invoke(kind, text)
    }

    fun log(dir: () -> File, key: String, kind: String, text: String) = appendEvent(dir, key, kind, text)

    fun writeReport(dir: File, key: String, kind: String, text: String, forward: (String, String) -> Unit) =
        appendEvent({ dir }, key, kind, text, forward)
}
