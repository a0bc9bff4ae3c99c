package com.tencent.qcloud.tuikit.tuicallkit.selfbeauty

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

/**
 * Lightweight off-thread diagnostic sink.
 *
 *  - A single background daemon thread owns the file I/O, and a bounded
 *    queue drops new events when it is full rather than blocking callers.
 *  - `recordEvent` falls back to a minimal JSON line if building the
 *    full line fails.
 *  - The log file is rolled over at 256 KiB and we keep 2 files.
 */
object SelfBeautyDiagnostics {

    const val TAG = "SelfBeautyDiag"
    const val FILE_NAME = "self-beauty-diagnostics.jsonl"
    private const val PREV_FILE_NAME = "self-beauty-diagnostics.previous.jsonl"

    // 256 KiB per file * 2 = 512 KiB disk budget.
    private const val MAX_FILE_BYTES = 256L * 1024L

    private const val QUEUE_CAPACITY = 192

    @Volatile var lutSource: String = "UNINITIALIZED"
    @Volatile var trackerDelegate: String = "UNINITIALIZED"

    private val queue = LinkedBlockingQueue<String>(QUEUE_CAPACITY)

    @Volatile
    private var logDir: File? = null
    private val droppedCount = AtomicInteger(0)
    private val lastErrorLogAtMs = AtomicLong(0L)
    private val lastErrorKey = AtomicInteger(0)

    init {
        // Runs on first access to the object. Daemon, so it never keeps the process alive.
        val drain = Thread(SelfBeautyDiagnostics::drainQueue, "SelfBeauty-DiagWriter")
        drain.isDaemon = true
        drain.priority = Thread.MIN_PRIORITY + 1
        drain.start()
    }

    private fun drainQueue() {
        while (true) {
            try {
                val json = queue.take()
                persistLine(json)
            } catch (_: InterruptedException) {
                return
            } catch (_: Throwable) {
                // swallow - the log writer must never die on I/O errors
            }
        }
    }

    private fun persistLine(json: String) {
        // Lines taken before a directory is bound are discarded, not kept for later.
        val dir = logDir ?: return
        try {
            if (!dir.exists() && !dir.mkdirs()) return
            val file = File(dir, FILE_NAME)
            // Size is checked before appending, so a file can exceed 256 KiB by one line. A failed
            // copy still truncates the current file.
            if (file.exists() && file.length() >= MAX_FILE_BYTES) {
                val previous = File(dir, PREV_FILE_NAME)
                runCatching { file.copyTo(previous, overwrite = true) }
                file.writeText("")
            }
            file.appendText(json + "\n")
        } catch (_: Throwable) {
            // ignore - diagnostics must never break the user experience
        }
    }

    /**
     * Render a Throwable into a compact, truncation-safe string.
     *
     * Keeps class + message for up to 3 layers of cause so a wrapped
     * error still surfaces its root cause.
     */
    @JvmStatic
    fun describeThrowable(t: Throwable): String {
        val sb = StringBuilder()
        var cur: Throwable? = t
        var depth = 0
        while (cur != null && depth < 3) {
            if (depth > 0) sb.append(" <- ")
            sb.append(cur::class.java.simpleName)
            val msg = cur.message?.replace('\n', ' ')?.replace('\r', ' ')?.take(140)
            if (!msg.isNullOrBlank()) {
                sb.append(": ").append(msg)
            }
            // Prefer our own frame on the stack, else fall back to the top frame.
            val topFrame = cur.stackTrace
                .firstOrNull { e ->
                    val fn = e.fileName ?: ""
                    fn.contains("SelfBeauty") || fn.contains("SelfRtc") ||
                    fn.contains("SelfAi") || fn.contains("TUICallKit") ||
                    e.className.contains("selfbeauty") ||
                    e.className.contains("selfrtc")
                }
                ?: cur.stackTrace.firstOrNull()
            if (topFrame != null) {
                sb.append(" @")
                    .append(topFrame.fileName ?: topFrame.className.substringAfterLast('.'))
                    .append(':')
                    .append(topFrame.lineNumber)
            }
            // takeIf stops a self-referencing cause; longer cycles are bounded by depth < 3.
            cur = cur.cause?.takeIf { it !== cur }
            depth++
        }
        return sb.toString().take(420)
    }

    private fun formatTime(millis: Long): String {
        return try {
            // A new formatter per call, because SimpleDateFormat is not thread-safe and callers
            // may be on any thread.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
            sdf.format(Date(millis))
        } catch (_: Throwable) {
            millis.toString()
        }
    }

    /**
     * Bind the diagnostics directory to the given Context's external files dir
     * (or internal files dir as a fallback). Safe to call multiple times; the
     * first non-null Context wins.
     */
    @JvmStatic
    fun init(context: Context?) {
        if (context == null || logDir != null) return
        try {
            // The application context avoids pinning an Activity in a static field.
            val appCtx = context.applicationContext ?: context
            // getExternalFilesDir returns null when external storage is unavailable.
            val dir = appCtx.getExternalFilesDir(null) ?: appCtx.filesDir
            if (dir != null) logDir = dir
        } catch (_: Throwable) {
            // ignore
        }
    }

    /**
     * Record a diagnostic event.
     *
     * level: e.g. "WARN" | "ERROR"
     * extras: fields to append; null values are skipped.
     */
    @JvmStatic
    fun recordEvent(
        context: Context?,
        level: String,
        event: String,
        scene: String = "GLOBAL",
        extras: Map<String, Any?> = emptyMap()
    ) {
        init(context)
        val ts = System.currentTimeMillis()
        val line = try {
            val obj = JSONObject()
            obj.put("ts", ts)
            obj.put("time", formatTime(ts))
            obj.put("level", level)
            obj.put("event", event)
            obj.put("scene", scene)
            obj.put("device", "${Build.BRAND}/${Build.MODEL}/SDK${Build.VERSION.SDK_INT}")
            for ((k, v) in extras) {
                // JSONObject.put replaces, so an extra named like a base field (such as "ts")
                // overwrites it.
                if (v != null) obj.put(k, v)
            }
            // The count is never reset, so "dropped" is the total since the process started,
            // carried by the next line that gets through.
            val dropped = droppedCount.get()
            if (dropped > 0) obj.put("dropped", dropped)
            obj.toString()
        } catch (_: Throwable) {
            "{\"ts\":$ts,\"level\":\"$level\",\"event\":\"$event\",\"scene\":\"$scene\"}"
        }
        if (level == "ERROR") {
            Log.e(TAG, line)
        } else if (level == "WARN") {
            Log.w(TAG, line)
        } else {
            Log.w(TAG, line)
        }
        // offer never blocks. A full queue drops the line and counts it instead of stalling the
        // caller.
        if (!queue.offer(line)) {
            droppedCount.incrementAndGet()
        }
    }

    /**
     * Throttle repeated identical errors: an error with the same
     * (event, stage, throwable class) as the previous one within
     * [windowMs] is skipped.
     */
    @JvmStatic
    fun recordErrorThrottled(
        context: Context?,
        tag: String,
        scene: String,
        stage: String,
        throwable: Throwable? = null,
        detail: String? = null,
        windowMs: Long = 2000L
    ) {
        // Int overflow just wraps; only equality with the previous key matters.
        val key = ((tag.hashCode() * 31) + stage.hashCode()) * 31 +
            (throwable?.javaClass?.name?.hashCode() ?: 0)
        val now = System.currentTimeMillis()
        val last = lastErrorLogAtMs.get()
        // The key is replaced even when the call is skipped, so any different error in between
        // lets the next repeat through. The timestamp moves only when a line is written, so a
        // steady stream still logs once per windowMs.
        if (lastErrorKey.getAndSet(key) == key && (now - last) < windowMs) {
            return
        }
        lastErrorLogAtMs.set(now)
        val extras = LinkedHashMap<String, Any?>()
        extras["stage"] = stage
        if (!detail.isNullOrBlank()) extras["detail"] = detail.take(320)
        if (throwable != null) extras["error"] = describeThrowable(throwable)
        recordEvent(context, "ERROR", tag, scene, extras)
    }
}
