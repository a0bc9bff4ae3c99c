package unnamed

import com.torletor.lib_http.bean.StoryMeetingItemBean
import java.util.concurrent.ConcurrentHashMap

/**
 * Counts the plays started on this device, so a story's play count goes up at once instead of
 * waiting for the server's count, which the player also reports to.
 */
object StoryPlayRecorder {
    /** Story id to (server count when first played here, plays since). */
    private val plays = ConcurrentHashMap<Long, Pair<Long, Long>>()

    fun record(item: StoryMeetingItemBean) {
        val entry = plays[item.id]
        plays[item.id] = if (entry != null && entry.first == item.displayPlayCount) {
            entry.first to entry.second + 1
        } else {
            item.displayPlayCount to 1L
        }
    }

    /** Once the server's count has moved on, it already holds the plays made here. */
    fun getPlayCount(item: StoryMeetingItemBean): Long {
        val entry = plays[item.id] ?: return item.displayPlayCount
        return if (entry.first == item.displayPlayCount) entry.first + entry.second else item.displayPlayCount
    }
}
