/*
 * Loads a user's equipped decorations off the main thread and shows them in several ways. Chat
 * frame and bubble URLs are stored through CusSpUtils, and profile mount thumbnails and avatar
 * frames are loaded into ImageViews with Glide. Mount and floating-screen animations play as
 * full-size overlays in a caller's ViewGroup, using a VAP AnimView or a PAG PAGView. PAG files are
 * first downloaded into the cache, named by the URL's MD5. Each overlay shares a one-element
 * BooleanArray between its end listeners and a 15-second timeout, so it is removed at most once.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.torletor.lib_http.bean.DecorationEquippedBean
import com.tencent.qcloud.tuicore.CusSpUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import unnamed.AnimaGiftUtils
import unnamed.UserSession
import unnamed.Logger4
import java.io.File
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGView

object DecorationEffectManager {

    private const val TAG = "DecorationEffect"
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The scope is never
     * cancelled, so its work can outlive the screen that started it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun clearChatDecoration(context: Context) = CusSpUtils.clearChatDecoration(context)

    /**
     * Stored chat decoration is cleared first, so a blank peer or a failed load leaves no stale
     * URLs. Failed loads give null, and null URLs are then stored. onReady runs on the main thread
     * after the user's own mount starts.
     */
    fun prepareChat(context: Context, peerUid: String, effectContainer: ViewGroup, onReady: (() -> Unit)? = null) {
        CusSpUtils.clearChatDecoration(context)
        if (peerUid.isBlank()) {
            onReady?.invoke()
            return
        }

        scope.launch {
            val selfUid = UserSession.currentUid()
            val self = loadEquipped(selfUid)
            val peerEquipped = loadEquipped(peerUid)
            val currentFrame = self?.find("avatar_frame")?.frameUrl
            val currentBubble = self?.find("bubble_box")?.bubbleUrl
            CusSpUtils.setChatDecoration(context, currentFrame, peerEquipped?.find("avatar_frame")?.frameUrl, currentBubble, peerEquipped?.find("bubble_box")?.bubbleUrl)

            ThreadExecutors.postOnMainThread {
                self?.find("mount")?.let { playItem(context, effectContainer, it) }
                onReady?.invoke()
            }
        }
    }

    /**
     * A blank uid or a failed load returns without touching any view.
     */
    fun prepareProfile(context: Context, uid: String, mountView: ImageView, avatarFrameView: ImageView, avatarAnchor: View?, effectContainer: ViewGroup) {
        if (uid.isBlank()) return
        scope.launch {
            val equipped = loadEquipped(uid) ?: return@launch
            ThreadExecutors.postOnMainThread {
                val mount = equipped.find("mount")
                // A null mount or a blank thumbnail hides the view instead of leaving an old image
                // visible.
                mountView.visibility = if (!mount?.thumbUrl.isNullOrBlank()) View.VISIBLE else View.GONE
                if (!mount?.thumbUrl.isNullOrBlank()) Glide.with(mountView).load(mount?.thumbUrl).into(mountView)
                val frame = equipped.find("avatar_frame")
                // the frame is only shown while the avatar it surrounds is visible
                val showFrame = !frame?.frameUrl.isNullOrBlank() && avatarAnchor?.visibility == View.VISIBLE
                // A null avatarAnchor counts as not visible, so the frame stays hidden.
                avatarFrameView.visibility = if (showFrame) View.VISIBLE else View.GONE
                if (showFrame) Glide.with(avatarFrameView).load(frame?.frameUrl).into(avatarFrameView)
                equipped.find("floating_screen")?.let { playItem(context, effectContainer, it) }
            }
        }
    }

    /**
     * The group is cleared before the blank check, so even an empty URL stops whatever was
     * playing. Example: "a.PAG?v=2" becomes "a.PAG" before the '?', which ends with ".pag"
     * ignoring case, so it picks pag. A blank format with any other ending falls back to vap, and
     * so does any explicit format other than pag.
     */
    fun playDecoration(context: Context, group: ViewGroup, url: String, format: String = "", onComplete: (() -> Unit)? = null) {
        group.clear()
        val cleanUrl = url.trim()
        if (cleanUrl.isBlank()) {
            onComplete?.invoke()
            return
        }
        val cleanFormat = format.trim().lowercase().ifBlank { if (cleanUrl.substringBefore('?').endsWith(".pag", true)) "pag" else "vap" }
        when (cleanFormat) { "pag" -> playPag(context, group, cleanUrl, onComplete); else -> playVap(group, cleanUrl, onComplete) }
    }

    /**
     * shouldKeepPlaying is passed on so it is checked again after the PAG download and, for VAP,
     * through canFinish. A format other than pag, vap or mp4 clears the group but plays nothing.
     */
    fun playMountItem(context: Context, group: ViewGroup, item: DecorationEquippedBean.Item, shouldKeepPlaying: () -> Boolean) {
        if (item.type != "mount" || item.animationUrl.isBlank() || !shouldKeepPlaying()) return
        group.clear()
        when (item.animationFormat.lowercase()) { "pag" -> playPag(context, group, item.animationUrl.trim(), null, shouldKeepPlaying); "vap", "mp4" -> playVap(group, item.animationUrl.trim(), null, shouldKeepPlaying) }
    }

    private fun playItem(context: Context, group: ViewGroup, item: DecorationEquippedBean.Item) {
        val url = item.animationUrl.trim().takeIf { it.isNotBlank() } ?: return
        // Unlike playDecoration, this does not clear the group first. Formats other than vap, mp4
        // or pag are ignored.
        when { item.animationFormat.equals("vap", true) || item.animationFormat.equals("mp4", true) -> playVap(group, url, null); item.animationFormat.equals("pag", true) -> playPag(context, group, url, null) }
    }

    private fun playVap(group: ViewGroup, url: String, onComplete: (() -> Unit)?, shouldKeepPlaying: () -> Boolean = { true }) {
        val animView = AnimView(group.context)
        // Shared by the listener callbacks and the timeout, so the view is removed and onComplete
        // fires at most once.
        val done = booleanArrayOf(false)
        // removes the view only once and then reports completion
        val finish = { removeOnce(done, group, animView, onComplete) }

        animView.apply {
            isClickable = false
            setAnimListener(object : IAnimListener {
                override fun onVideoStart() {}; override fun onVideoRender(frame: Int, config: AnimConfig?) {}
                // Posting through the group runs removal on that view's message queue.
                override fun onVideoComplete() { group.post(finish) }
                override fun onVideoDestroy() { group.post(finish) }
                override fun onFailed(errorType: Int, errorMsg: String?) { Logger4.error(TAG, "vap failed type=$errorType message=$errorMsg"); group.post(finish) }
            })
        }

        group.addView(animView, FrameLayout.LayoutParams(-1, -1))
        animView.bringToFront()
        // The condition becomes false once this view has finished, has left the group, or the
        // caller no longer wants playback.
        AnimaGiftUtils.INSTANCE.playWhen(animView, url.md5(), url) { canFinish(done, animView, group, shouldKeepPlaying) }
        // Caps playback at 15 seconds. stopPlay still runs if the animation ended earlier, but
        // finish then does nothing.
        group.postDelayed({ runCatching(animView::stopPlay); finish() }, 15_000)
    }

    private fun playPag(context: Context, container: ViewGroup, url: String, onComplete: (() -> Unit)?, active: () -> Boolean = { true }) {
        scope.launch {
            val pagFile = downloadPag(context, url)?.let { runCatching { PAGFile.Load(it.absolutePath) }.getOrNull() }
            // A failed download or load adds no view and still reports completion on the main
            // thread.
            if (pagFile == null) {
                ThreadExecutors.postOnMainThread { onComplete?.invoke() }
                return@launch
            }

            ThreadExecutors.postOnMainThread {
                // If the caller stopped wanting playback during the download, no view is added and
                // onComplete is never called.
                if (!active()) return@postOnMainThread

                val pagView = PAGView(container.context)
                val done = booleanArrayOf(false)
                val finish = { finishPag(done, pagView, container, onComplete) }
                pagView.apply {
                    isClickable = false
                    setComposition(pagFile); setRepeatCount(1)
                    addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView?) {}; override fun onAnimationUpdate(view: PAGView?) {}; override fun onAnimationRepeat(view: PAGView?) {}
                        override fun onAnimationEnd(view: PAGView?) { finish() }; override fun onAnimationCancel(view: PAGView?) { finish() }
                    })
                }
                container.addView(pagView, FrameLayout.LayoutParams(-1, -1))
                pagView.bringToFront()
                pagView.play()
                // Removes the view after 15 seconds even if no end or cancel callback arrives; the
                // done flag makes later calls no-ops.
                container.postDelayed(finish, 15_000)
            }
        }
    }

    private fun finishPag(done: BooleanArray, view: PAGView, group: ViewGroup, onComplete: (() -> Unit)?) {
        // Unlike removeOnce, this also stops the PAG view before detaching it.
        if (!done[0]) { done[0] = true; runCatching(view::stop); group.removeView(view); onComplete?.invoke() }
    }

    private fun removeOnce(done: BooleanArray, group: ViewGroup, view: android.view.View, onComplete: (() -> Unit)?) {
        if (!done[0]) { done[0] = true; group.removeView(view); onComplete?.invoke() }
    }

    private fun canFinish(done: BooleanArray, view: android.view.View, group: ViewGroup, shouldKeepPlaying: () -> Boolean) = !done[0] && view.parent == group && shouldKeepPlaying()

    /**
     * Children are stopped from last to first, then every child is removed, including ones that
     * are not animations.
     */
    fun ViewGroup.clear() { for (index in childCount - 1 downTo 0) when (val child = getChildAt(index)) { is AnimView -> runCatching(child::stopPlay); is PAGView -> runCatching(child::stop) }; removeAllViews() }
    /**
     * A blank uid gives null without a request. Errors are logged and turned into null.
     */
    private suspend fun loadEquipped(uid: String) = if (uid.isBlank()) null else runCatching { ApiService.instance().fetchEquipped(uid) }.onFailure { Logger4.error(TAG, "load equipped failed uid=$uid error=${it.message}") }.getOrNull()
    /**
     * Reuses a cached non-empty file. Otherwise it downloads into "<md5>.pag.tmp" and renames it,
     * so a partial download is never taken as complete. A failed rename deletes the temp file and
     * returns null. This blocks the calling thread.
     */
    private fun downloadPag(context: Context, url: String) = runCatching { val dir = File(context.cacheDir, "decoration_pag").apply { mkdirs() }; File(dir, "${url.md5()}.pag").apply { if (!exists() || length() <= 0L) { val tmp = File(dir, "$name.tmp"); URL(url).openStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }; if (!tmp.renameTo(this)) { tmp.delete(); error("rename failed") } } } }.onFailure { Logger4.error(TAG, "download pag failed url=$url error=${it.message}") }.getOrNull()
    /**
     * Gives 32 lowercase hex characters, two for each of the 16 digest bytes.
     */
    private fun String.md5() = MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
}
