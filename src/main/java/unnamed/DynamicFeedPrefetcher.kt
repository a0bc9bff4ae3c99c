package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import com.torletor.lib_http.bean.CommunityDynamicItemBean

/**
 * Warms Glide's cache for the first posts of the square feed, so that the page shows them at
 * once: each post's avatar and its first picture (a video's cover is left to the player).
 */
object DynamicFeedPrefetcher {
    private const val PREFETCH_COUNT = 6

    @JvmStatic
    fun prefetchItems(context: Context, items: List<CommunityDynamicItemBean>) {
        val glide = Glide.with(context.applicationContext)
        items.take(PREFETCH_COUNT).forEach { item ->
            if (item.avatar.isNotBlank()) glide.load(item.avatar).preload()
            val first = item.imgs.split(',').map { it.trim() }.firstOrNull { it.isNotEmpty() }
            if (first != null && !MediaUtils.isVideoUrl(first)) glide.load(first).preload()
        }
    }
}
