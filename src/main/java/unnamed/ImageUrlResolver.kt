package unnamed

import android.content.res.Resources
import android.view.View

/**
 * Picture URLs sized for where they are shown: an http(s) picture gets the storage's resize
 * suffix (imageMogr2/thumbnail/WxH), so that only the pixels a view shows are fetched; other
 * values, and URLs that carry a processing suffix already, are left as they are.
 */
object ImageUrlResolver {
    private const val THUMBNAIL_SIDE = 300
    private const val PREVIEW_SIDE = 1080

    /** The size a view shows a picture at: its measured size, else its layout size, else the screen width. */
    fun sizeOf(view: View): Pair<Int, Int> {
        val screen = Resources.getSystem().displayMetrics.widthPixels
        val width = view.width.takeIf { it > 0 } ?: view.layoutParams?.width?.takeIf { it > 0 } ?: screen
        val height = view.height.takeIf { it > 0 } ?: view.layoutParams?.height?.takeIf { it > 0 } ?: width
        return Pair(width, height)
    }

    fun urlForSize(url: String, width: Int, height: Int): String {
        if (width <= 0 || height <= 0) return url
        if (!url.startsWith("http://", true) && !url.startsWith("https://", true)) return url
        if (url.contains("imageMogr2")) return url
        val joiner = if (url.contains('?')) "&" else "?"
        return "$url${joiner}imageMogr2/thumbnail/${width}x$height"
    }

    fun urlForView(url: String?, view: View): String? {
        if (url == null) return null
        val size = sizeOf(view)
        return urlForSize(url, size.first, size.second)
    }

    @JvmStatic
    fun thumbnailUrl(url: String): String = urlForSize(url, THUMBNAIL_SIDE, THUMBNAIL_SIDE)

    @JvmStatic
    fun previewUrl(url: String): String = urlForSize(url, PREVIEW_SIDE, PREVIEW_SIDE)
}
