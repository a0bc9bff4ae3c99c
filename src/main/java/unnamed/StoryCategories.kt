package unnamed

import com.torletor.lib_common.commonui.utils.BusinessPresentationStore

/**
 * The story tab's channels: "recommend" first, the categories that the server's business
 * presentation lists, then the local favourites channel "like".
 */
object StoryCategories {

    data class Item(val key: String, val label: String)

    fun all(): List<Item> {
        val items = ArrayList<Item>()
        items.add(Item("recommend", "推荐"))
        BusinessPresentationStore.current()?.storyCategories.orEmpty().forEach {
            if (it.code.isNotBlank() && it.code != "recommend" && it.code != "like") {
                items.add(Item(it.code, it.label.ifBlank { it.code }))
            }
        }
        items.add(Item("like", "我喜欢"))
        return items
    }

    fun nameOf(key: String): String = all().firstOrNull { it.key == key }?.label ?: key
}
