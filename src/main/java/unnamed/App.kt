package unnamed

import android.app.Application
import android.util.Log

/** The running Application, as the framework's ActivityThread knows it. */
val app: Application
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

/** Logs a caught exception under the tag, with its stack trace. */
fun logException(tag: String, e: Throwable) {
    Log.e(tag.ifEmpty { "Exception" }, e.message ?: e.javaClass.name, e)
}
