/*
 * Binds a mixed home list in which type 1 rows are user cards with avatar, name, price or age, VIP
 * and online markers and a muted looping video preview, and type 9 rows are an auto-rotating image
 * banner. Video previews are downloaded on a shared two-thread pool into an app cache folder and
 * named by the MD5 of the URL. A ".ok" marker written after each download marks the file usable.
 * The video view's tag holds the URL it is showing, and each async callback checks that tag so a
 * recycled row ignores results meant for an earlier item.
 */
package com.torletor.module_main.adapter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonui.utils.CoinDisplayUtils
import com.torletor.lib_common.commonui.utils.StringUtil
import com.torletor.lib_common.commonui.utils.commonImageRounded
import com.torletor.lib_common.commonui.widget.FullScreenVideoView
import com.torletor.lib_http.bean.HomeActivityBannerBean
import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.module_main.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import unnamed.UserSession
import unnamed.Navigator

class MianmianHomeRecommendAdapter(data: MutableList<HomeRecommendBean.RecommendListBean>) :
    BaseMultiItemQuickAdapter<HomeRecommendBean.RecommendListBean, BaseViewHolder>(data) {

    /**
     * Registers the layouts for view types 1 and 9, and registers ivVideoShow as a child click
     * view so the adapter's child click listener receives taps on it.
     */
    init {
        addItemType(1, R.layout.item_mianmian_home_recommend)
        addItemType(9, R.layout.item_mianmian_week_card_banner)
        addChildClickViewIds(R.id.ivVideoShow)
    }

    /**
     * Type 9 inflates the banner layout directly; every other type falls through to the base
     * adapter's registered layouts.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == 9) {
            return createBaseViewHolder(parent, R.layout.item_mianmian_week_card_banner)
        }
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: HomeRecommendBean.RecommendListBean) {
        // Banner rows are bound separately and skip all of the user-card binding below.
        if (holder.itemViewType == 9) {
            bindActivityBanner(holder, item)
            return
        }
        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        val videoCover = holder.getView<FullScreenVideoView>(R.id.videoCover)
        ivCover.commonImageRounded(item.avatar, 10f)
        // A blank or whitespace-only name falls back to the default label.
        holder.setText(R.id.tvName, item.userName.trim().ifEmpty { "用户" })
        holder.setTextColorRes(
            R.id.tvName,
            if (item.vip == 1) R.color.color_F52427 else android.R.color.white
        )

        holder.setText(R.id.tvPrice, getPriceText(item))
        holder.setGone(R.id.ivMianmianVip, item.vip != 1)
        holder.setVisible(R.id.viewOnline, item.online == 1)

        // 视频卡：item 内播放本地缓存视频封面
        holder.setVisible(R.id.ivVideoShow, true)
        val videoUrl = item.videoUrl.trim()
        // Only dynamic video cards with a non-blank URL get a preview; every other row is reset so
        // a recycled view stops a previous item's video.
        if (item.isDynamicVideoCard && StringUtil.isNotEmpty(videoUrl)) {
            playVideo(videoCover, ivCover, videoUrl)
        } else {
            resetVideo(videoCover, ivCover)
        }
    }

    /**
     * The cover stays visible until playback starts. If the tag differs, the view is stopped,
     * hidden and claimed for this URL. If it already holds this URL and is visible, it resumes or
     * just hides the cover without reloading. If it holds this URL but is still hidden, it falls
     * through and requests the file again.
     */
    fun playVideo(
        video: FullScreenVideoView,
        ivCover: ImageView,
        videoUrl: String
    ) {
        ivCover.visibility = View.VISIBLE
        // 同一条 item 已在预览且已准备好则直接继续播放，不重复设置
        if (video.tag != videoUrl) {
            video.stopPlayback()
            video.tag = videoUrl
            video.visibility = View.GONE
            video.setOnPreparedListener(null)
        } else if (video.visibility == View.VISIBLE) {
            if (video.isPlaying) ivCover.visibility = View.GONE else video.start()
            return
        }

        // Returning true marks the error as handled. The view falls back to the cover only if it
        // still belongs to this URL.
        video.setOnErrorListener { _, _, _ ->
            if (video.tag == videoUrl) {
                ivCover.visibility = View.VISIBLE
                video.visibility = View.GONE
            }
            true
        }

        // A completed cache entry plays at once; otherwise the file is downloaded first.
        val cacheFile = getCachedFile(videoUrl)
        if (cacheFile != null) {
            playVideoFile(video, ivCover, videoUrl, cacheFile)
        } else {
            loadVideo(videoUrl, video, ivCover)
        }
    }

    fun playVideoFile(
        video: FullScreenVideoView,
        ivCover: ImageView,
        videoUrl: String,
        file: File
    ) {
        // Does nothing if the view now shows another URL or the file is missing or empty.
        if (video.tag != videoUrl || !file.exists() || file.length() <= 0L) return
        ivCover.visibility = View.VISIBLE
        video.visibility = View.VISIBLE
        // The cover is hidden only once the player is prepared, and only if the tag still matches,
        // so a late prepare for an old URL changes nothing.
        video.setOnPreparedListener { player ->
            if (video.tag != videoUrl) return@setOnPreparedListener
            player.isLooping = true
            player.setVolume(0f, 0f)
            video.start()
            ivCover.visibility = View.GONE
        }
        video.setOnErrorListener { _, _, _ ->
            if (video.tag == videoUrl) {
                ivCover.visibility = View.VISIBLE
                video.visibility = View.GONE
            }
            true
        }
        video.setVideoURI(Uri.fromFile(file))
    }

    fun getCachedFile(videoUrl: String): File? {
        val file = getCacheFile(videoUrl)
        val marker = getMarkerFile(file)
        // A file counts as cached only if it has content and its marker exists, so a download that
        // stopped partway without a marker is not played.
        return if (file.exists() && file.length() > 0L && marker.exists()) file else null
    }

    /**
     * Clearing the tag turns any pending download or prepare callback for the old URL into a
     * no-op, because those callbacks compare the tag.
     */
    fun resetVideo(video: FullScreenVideoView, ivCover: ImageView) {
        ivCover.visibility = View.VISIBLE
        video.tag = null
        video.setOnPreparedListener(null)
        video.stopPlayback()
        video.visibility = View.GONE
    }

    /**
     * In age mode this shows the age, or an empty string when the age is 0 or below. Otherwise it
     * uses the item's videoPrice if positive, else the configured default if positive, else 30.
     * For example, videoPrice 0 with a default of 0 gives 30.0, which is passed to formatCoin.
     */
    fun getPriceText(item: HomeRecommendBean.RecommendListBean): String {
        if (UserSession.isAgeMode()) {
            return if (item.age > 0) "${item.age}岁" else ""
        }
        val configPrice = UserSession.getDefaultVideoPrice().takeIf { it > 0 }?.toDouble() ?: 30.0
        val personalPrice = item.videoPrice
        val price = if (personalPrice > 0) personalPrice else configPrice
        if (price <= 0) return "--币/分钟"
        return "${CoinDisplayUtils.formatCoin(price)}币/分钟"
    }

    fun getCacheFile(videoUrl: String): File {
        // The directory sits under the app cache and is created on demand. The file name is the
        // MD5 hex of the URL plus ".mp4", so one URL always maps to the same file whatever item
        // shows it.
        val cacheDir = File(context.applicationContext.cacheDir, "mianmian_video_cache").apply {
            if (!exists()) mkdirs()
        }
        return File(cacheDir, "${md5(videoUrl)}.mp4")
    }

    // 下载完成的标记文件，存在时缓存视频才可用
    fun getMarkerFile(file: File): File {
        // The marker sits next to the video, for example abc.mp4 gives abc.mp4.ok.
        return File(file.parentFile, "${file.name}.ok")
    }

    fun loadVideo(
        videoUrl: String,
        video: FullScreenVideoView,
        ivCover: ImageView
    ) {
        val file = getCacheFile(videoUrl)
        val markerFile = getMarkerFile(file)
        val key = file.name
        // 同一视频正在下载时，稍后再尝试读取缓存
        if (!pendingKeys.add(key)) {
            mainHandler.postDelayed({
                if (video.tag == videoUrl) {
                    getCachedFile(videoUrl)?.let { playVideoFile(video, ivCover, videoUrl, it) }
                }
            }, 600)
            return
        }
        downloadExecutor.execute {
            var cachedFile: File? = null
            try {
                downloadToFile(videoUrl, file)
                // The marker is written only after downloadToFile returns without throwing, and it
                // holds the byte length.
                markerFile.writeText(file.length().toString())
                if (file.exists() && file.length() > 0L && markerFile.exists()) {
                    cachedFile = file
                }
            } catch (e: Exception) {
                cachedFile = null
            } finally {
                // The key is released whether the download succeeded or failed, so a later bind
                // can retry.
                pendingKeys.remove(key)
            }
            // The result goes back to the main thread. If the tag has changed, the row now shows
            // another item and the result is dropped, while the file stays cached for later.
            mainHandler.post {
                if (video.tag != videoUrl) return@post
                val playFile = cachedFile ?: getCachedFile(videoUrl)
                if (playFile != null) {
                    playVideoFile(video, ivCover, videoUrl, playFile)
                } else {
                    ivCover.visibility = View.VISIBLE
                    video.visibility = View.GONE
                }

            }
        }
    }

    /**
     * Follows redirects, allows 10 s to connect and 20 s between reads, and streams the body over
     * any existing file. A non-2xx status or an empty result throws, so the caller writes no
     * marker.
     */
    fun downloadToFile(videoUrl: String, file: File) {
        file.parentFile?.mkdirs()
        val connection = (URL(videoUrl).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = true
            connectTimeout = 10_000
            readTimeout = 20_000
            setRequestProperty("User-Agent", "Mozilla/5.0")
        }
        try {
            connection.connect()
            if (connection.responseCode !in 200..299) {
                throw IOException("video request failed: ${connection.responseCode}")
            }
            connection.inputStream.use { input ->
                FileOutputStream(file).use {
                    input.copyTo(it)
                }
            }
            if (!file.exists() || file.length() <= 0L) {
                throw IOException("video cache empty")
            }
        } finally {
            // Releases the connection on both success and failure.
            connection.disconnect()
        }
    }

    /**
     * Produces 32 lowercase hex characters. Masking with 0xff maps negative bytes to 0..255, so
     * byte -1 becomes "ff" and not a sign-extended value.
     */
    fun md5(text: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        return bytes.joinToString("") { "%02x".format(Locale.US, it.toInt() and 0xff) }
    }

    /**
     * Uses the item's own banners. If there are none and the week card status is 1, a single
     * "week_card" entry is built from the week card URL; otherwise the list is empty and the row
     * is hidden.
     */
    private fun bindActivityBanner(holder: BaseViewHolder, item: HomeRecommendBean.RecommendListBean) {
        val banner = holder.getView<Banner<HomeActivityBannerBean, BannerImageAdapter<HomeActivityBannerBean>>>(R.id.activityBanner)
        val banners = item.activityBanners.ifEmpty {
            if (UserSession.getWeekCardStatus() == 1) {
                arrayListOf(HomeActivityBannerBean("week_card", "", UserSession.getWeekCardUrl()))
            } else {
                arrayListOf()
            }
        }
        if (banners.isEmpty()) {
            holder.itemView.visibility = View.GONE
            return
        }
        holder.itemView.visibility = View.VISIBLE
        val radius = context.resources.getDimensionPixelSize(R.dimen.dp_12)
        banner.setAdapter(object : BannerImageAdapter<HomeActivityBannerBean>(banners) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: HomeActivityBannerBean,
                position: Int,
                size: Int
            ) {
                // A week_card entry with a blank image URL loads the bundled drawable, and Glide
                // accepts either the resource id or the URL string.
                val imageUrl = if (data.bannerUrl.isBlank() && data.type == "week_card") {
                    com.torletor.lib_resources.R.drawable.week_card_banner
                } else {
                    data.bannerUrl
                }
                Glide.with(holder.itemView)
                    .load(imageUrl)
                    .apply(
                        RequestOptions
                            .bitmapTransform(
                                RoundedCorners(radius)
                            )
                    )
                    .into(holder.imageView)
            }
        })
        banner.setLoopTime(3000)
        // A tap opens the banner's page URL only when it is non-blank.
        banner.setOnBannerListener { _, position ->
            val page = banners.getOrNull(position)?.pageUrl
            if (page != null && page.isNotBlank()) {
                Navigator.openWeekCard(page)
            }
        }
        (context as? LifecycleOwner)?.let { owner ->
            if (banner.tag !== owner) {
                banner.addBannerLifecycleObserver(owner)
                banner.tag = owner
            }
        }
    }

    /**
     * Shared by all adapter instances. The pool allows two concurrent downloads, and pendingKeys
     * is a concurrent set because pool threads and the main thread both touch it.
     */
    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val downloadExecutor = Executors.newFixedThreadPool(2)

        // 正在下载的缓存文件名
        private val pendingKeys = ConcurrentHashMap.newKeySet<String>()
    }
}
