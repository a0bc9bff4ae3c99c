package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torletor.lib_http.bean.StoryMeetingItemBean

/** Stories the user marked as liked, kept on the device per user, newest first. */
object FavoriteManager {
    private val gson = Gson()

    private fun key() = "story_meeting_favorites_" + UserSession.getUserId().trim()

    fun getFavorites(): List<StoryMeetingItemBean> {
        val raw = KeyValueStore2.getString(key())
        if (raw.isNullOrBlank()) return emptyList()
        return runCatching {
            gson.fromJson<List<StoryMeetingItemBean>>(raw, object : TypeToken<List<StoryMeetingItemBean>>() {}.type)
        }.getOrNull().orEmpty()
    }

    fun isFavorite(id: String): Boolean = getFavorites().any { it.id.toString() == id }

    /** Adds or removes the story and returns whether it is liked now. */
    fun toggle(item: StoryMeetingItemBean): Boolean {
        val list = getFavorites().toMutableList()
        val liked = list.removeAll { it.id == item.id }.not()
        if (liked) list.add(0, item)
        KeyValueStore2.putString(key(), gson.toJson(list))
        return liked
    }
}
