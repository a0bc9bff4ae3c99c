package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Loads pictures into views through Glide, at the size the view shows them; and the small helpers beside that. */
object ImageLoader {
    private val VIDEO_SUFFIXES = listOf(".mp4", ".mov", ".m3u8", ".3gp", ".webm", ".mkv", ".avi")

    /** The avatar URL sized for the view it goes into. */
    @JvmStatic
    fun resolveAvatarUrl(url: String, view: ImageView): String = ImageUrlResolver.urlForView(url, view) ?: url

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url?.let { ImageUrlResolver.urlForView(it, view) }).into(view)
    }

    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?) {
        Glide.with(view).load(url?.let { resolveAvatarUrl(it, view) }).circleCrop().into(view)
    }

    /** A video's first frame (Glide decodes it from the video URL). */
    @JvmStatic
    fun loadCover(view: ImageView, url: String?) {
        Glide.with(view).load(url).centerCrop().into(view)
    }

    /** Whether the URL names a video file, by its extension (query and fragment aside). */
    @JvmStatic
    fun isVideoUrl(url: String?): Boolean {
        val path = url?.substringBefore('?')?.substringBefore('#')?.lowercase(Locale.ROOT) ?: return false
        return VIDEO_SUFFIXES.any { path.endsWith(it) }
    }

    /** A post's time as "yyyy-MM-dd HH:mm"; seconds and milliseconds since 1970 both read right. */
    @JvmStatic
    fun formatTime(timestamp: Long): String {
        val millis = if (timestamp in 1 until 100_000_000_000L) timestamp * 1000 else timestamp
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
    }
}
