package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.SystemMediaPicker
import java.io.File
import java.util.Locale

/**
 * Media helpers of the post feed and the video pickers: telling video urls from image urls, post
 * times, loading covers and avatars, and picking a local video (request code 9998).
 */
object MediaUtils {
    const val REQUEST_PICK_VIDEO = 9998
    private val VIDEO_EXTENSIONS = setOf("mp4", "mov", "m4v", "3gp", "avi", "mkv", "webm", "flv", "m3u8", "ts")

    /** Judged by the extension of the file name, query and fragment removed. */
    @JvmStatic
    fun isVideoUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val name = url.trim().lowercase(Locale.ROOT).substringBefore('?').substringBefore('#').substringAfterLast('/')
        return name.substringAfterLast('.', "") in VIDEO_EXTENSIONS
    }

    /** A post's time: today / yesterday with the clock time, else the date. */
    @JvmStatic
    fun formatTime(timestamp: Long): String = TimeFormatter.INSTANCE.formatMessageTime(timestamp, System.currentTimeMillis())

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        GlideHelper.load(imageView.context, url, imageView)
    }

    /** The frame at one second of the video. */
    @JvmStatic
    fun loadVideoCover(imageView: ImageView, url: String?) {
        GlideHelper.loadCover(imageView, url, imageView.context, 0, 1_000_000L, 0)
    }

    @JvmStatic
    fun loadAvatar(imageView: ImageView, url: String?) {
        GlideHelper.load(imageView.context, url, imageView)
    }

    @JvmStatic
    fun pickVideo(activity: Activity) {
        SystemMediaPicker.pickVideos(activity, REQUEST_PICK_VIDEO, 1)
    }

    @JvmStatic
    fun getUriFromIntent(context: Context, data: Intent?): Uri? =
        SystemMediaPicker.obtainResult(context as? Activity, data).firstOrNull()

    /** A file uri's path; a content uri's file, copied to the cache when the provider gives no path. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
            if (c.moveToFirst()) {
                val path = c.getString(0)
                if (!path.isNullOrEmpty() && File(path).exists()) return path
            }
        }
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File(context.cacheDir, "picked_video_" + System.currentTimeMillis() + ".mp4")
        input.use { i -> file.outputStream().use { o -> i.copyTo(o) } }
        return file.absolutePath
    }

    /** Whole seconds; 0 when the file can't be read. */
    @JvmStatic
    fun getVideoDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }
}
