/*
 * Stores each user's records as a Gson JSON list in KeyValueStore2, under a key built from the
 * trimmed user id. A write reloads the list, drops the story's old record, puts the new one first
 * and keeps 50. Every read parses the stored text again.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torletor.lib_http.bean.StoryMeetingItemBean

/** Listening records per user: where each story was left, most recently heard first. */
object RecordManager {
    private const val MAX_RECORDS = 50

    data class Record(val item: StoryMeetingItemBean, val positionSeconds: Int, val durationSeconds: Int)

    private val gson = Gson()

    private fun key() = "story_meeting_records_" + UserSession.getUserId().trim()

    private fun load(): List<Record> {
        val raw = KeyValueStore2.getString(key())
        if (raw.isNullOrBlank()) return emptyList()
        /**
         * Unreadable JSON reads as no records, so the next write starts a fresh list.
         */
        return runCatching {
            gson.fromJson<List<Record>>(raw, object : TypeToken<List<Record>>() {}.type)
        }.getOrNull().orEmpty()
    }

    private fun find(id: String): Record? = load().firstOrNull { it.item.id.toString() == id }

    fun recordProgress(item: StoryMeetingItemBean, positionSeconds: Int, durationSeconds: Int) {
        // Items without a positive id are never recorded.
        if (item.id <= 0L) return
        val list = load().filterNot { it.item.id == item.id }.toMutableList()
        list.add(0, Record(item, positionSeconds.coerceAtLeast(0), durationSeconds.coerceAtLeast(0)))
        KeyValueStore2.putString(key(), gson.toJson(list.take(MAX_RECORDS)))
    }

    /** The saved position, or 0 for a story never heard or heard to the end. */
    fun getResumePosition(id: String, durationSeconds: Int): Int {
        val record = find(id) ?: return 0
        // The total is the longer of the two durations. With total 300, a saved position of 300 or
        // more counts as finished and resumes at 0.
        val total = maxOf(durationSeconds, record.durationSeconds)
        return if (total > 0 && record.positionSeconds >= total) 0 else record.positionSeconds
    }

    fun getRecords(): List<StoryMeetingItemBean> = load().map { it.item }

    fun remainText(id: String, durationSeconds: Int): String {
        val record = find(id) ?: return "未收听"
        val total = maxOf(durationSeconds, record.durationSeconds)
        if (total > 0 && record.positionSeconds >= total) return "已听完"
        // With total 300 and position 120, the remaining 180 seconds are formatted.
        return "剩余 " + StoryMeetingFormatter.formatDuration(total - record.positionSeconds)
    }

    fun clearAll() = KeyValueStore2.putString(key(), "")
}
