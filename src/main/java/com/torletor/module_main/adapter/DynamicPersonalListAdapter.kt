/*
 * Binds a user's own community posts into list rows, and runs muted looping previews of
 * single-video posts. convert fills the header, text and media area for each row. A lone media URL
 * goes through showVideo, which posts loadVideoCover; only a video URL leaves its string in the
 * container tag. The host's scroll code then calls autoPlayVisibleVideo, playVideoInHolder,
 * resetHolderVideo and releaseVisibleVideos, which all read that container tag. Views double as
 * state holders: the cover's tag holds the bound URL, the loading icon's tag holds its spinning
 * animator, and the VideoView's visibility marks a preview that has already started.
 */
package com.torletor.module_main.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.commonImageRounded
import com.torletor.lib_http.bean.CommunityDynamicItemBean
import com.torletor.module_main.R
import com.torletor.module_main.utils.DynamicVideoCardPlayer
import unnamed.Navigator
import unnamed.AuditStatusHelper
import unnamed.DynamicFeedWarmStart
import unnamed.Logger4
import unnamed.MediaUtils
import unnamed.ImageUrlResolver

/**
 * auditMode shows the audit block and status label on every row; the list is handed straight to
 * BaseQuickAdapter as its backing data.
 */
class DynamicPersonalListAdapter(
    list: MutableList<CommunityDynamicItemBean>,
    private val auditMode: Boolean = false
) : BaseQuickAdapter<CommunityDynamicItemBean, BaseViewHolder>(
    R.layout.dyna_item_dynamic_personal_item_lay,
    list
) {

    /**
     * Registers these child views with BaseQuickAdapter, so taps on them reach the host's
     * child-click listener rather than the row click.
     */
    init {
        addChildClickViewIds(R.id.llLikeLay)
        addChildClickViewIds(R.id.llNewsLay)
        addChildClickViewIds(R.id.ivFmImg)
        addChildClickViewIds(R.id.ivPlayIcon)
        addChildClickViewIds(R.id.flVideoContainer)
        addChildClickViewIds(R.id.videoView)
        addChildClickViewIds(R.id.tvFullText)
        addChildClickViewIds(R.id.ivMoreDots)
    }

    /**
     * Rebinds every part of a recycled holder, so each branch below sets the visibility of every
     * media view it uses and clears the tags left by the previous item.
     */
    override fun convert(helper: BaseViewHolder, item: CommunityDynamicItemBean) {
        // 审核字段
        helper.getView<View>(R.id.llAuditMore).visibility = if (auditMode) View.VISIBLE else View.GONE
        if (auditMode) {
            // 审核状态标签
            AuditStatusHelper.bindStatus(helper.getView(R.id.tvAuditStatus), item.status)
        }
        // 头像
        helper.getView<ImageView>(R.id.avatarImage).commonImageRounded(item.avatar, 8f)

        // 名称
        helper.setText(R.id.nameText, item.userName)

        // The tvGender view shows the age; sex only chooses its icon and text colour, and values
        // other than 0 or 1 leave both as they are.
        helper.setText(R.id.tvGender, item.age.toString())
        if (item.sex == 0) {
            helper.setImageResource(R.id.ivSexIcon, R.mipmap.home_icon_sex_0)
            helper.setTextColorRes(R.id.tvGender, R.color.color_F4799F)
        } else if (item.sex == 1) {
            helper.setImageResource(R.id.ivSexIcon, R.mipmap.home_icon_sex_1)
            helper.setTextColorRes(R.id.tvGender, R.color.color_2A7DFF)
        }

        // 城市显示逻辑：城市不能为空、为XX、未知或null，并且未设置隐藏位置
        val city = item.city?.trim() ?: ""
        // The city is trimmed before the checks, so " XX " becomes "XX" and is treated as invalid;
        // a null city becomes "" and is hidden too.
        val isValidCity = city.isNotEmpty() && 
                         city != "XX" && 
                         city != "未知" &&
                         city != "null"
        
        // 城市只有在满足条件时才显示，否则不显示
        // hideLocation为0时显示位置信息，非0时隐藏位置信息
        if (item.hideLocation == 0 && isValidCity) {
            // The location icon and the city text always switch together: both show only when
            // hideLocation is 0 and the city passed the checks above.
            helper.setVisible(R.id.ivIpIcon, true)
            helper.setVisible(R.id.tvCity, true)
            helper.setText(R.id.tvCity, city)
        } else {
            helper.setVisible(R.id.ivIpIcon, false)
            helper.setVisible(R.id.tvCity, false)
        }
        // ivRenameIcon shows for realType 1 or 2, but ivSmIcon only for 2; realType 1 therefore
        // shows one icon, 2 shows both, and anything else shows neither.
        helper.setGone(R.id.ivRenameIcon, item.realType != 1 && item.realType != 2)
        helper.setGone(R.id.ivSmIcon, item.realType != 2)

        // 内容处理
        bindContent(helper, item)

        // 图片区域
        if (!item.imgs.isNullOrBlank()) {
            // Empty pieces are dropped, so "a.jpg, ,b.jpg" gives two URLs and ",," gives none,
            // which falls through to the no-media branch below.
            val imageList = item.imgs.split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }

            when {
                // One URL may be a video or a still image; showVideo and loadVideoCover work out
                // which and bind it.
                imageList.size == 1 -> {
                    helper.setVisible(R.id.flVideoContainer, true)
                    helper.setVisible(R.id.imgMoreRecyclerView, false)
                    showVideo(helper, item, imageList.toTypedArray())
                }
                imageList.size > 1 -> {
                    // Clearing both tags makes any loadVideoCover still queued for this holder
                    // exit, and makes the play and auto-play methods ignore the row.
                    helper.getView<View>(R.id.flVideoContainer).tag = null
                    helper.getView<View>(R.id.ivFmImg).tag = null
                    helper.setVisible(R.id.flVideoContainer, false)
                    helper.setVisible(R.id.imgMoreRecyclerView, true)
                    showMultipleImagesInHolder(helper, item, ArrayList(imageList))
                }
                else -> {
                    // Same reset as the multi-image branch, taken when the image string was
                    // non-blank but held only separators.
                    helper.getView<View>(R.id.flVideoContainer).tag = null
                    helper.getView<View>(R.id.ivFmImg).tag = null
                    helper.setVisible(R.id.flVideoContainer, false)
                    helper.setVisible(R.id.imgMoreRecyclerView, false)
                    // 没有图片时，底部条直接显示
                    helper.setVisible(R.id.llBottomAction, true)
                    val timeText = MediaUtils.formatTime(item.createTimestamp)
                    helper.setText(R.id.tvTime, timeText)
                }
            }
        } else {
            // Same reset for a blank or null image string; the time is set here because no media
            // method runs to set it.
            helper.getView<View>(R.id.flVideoContainer).tag = null
            helper.getView<View>(R.id.ivFmImg).tag = null
            helper.setVisible(R.id.flVideoContainer, false)
            helper.setVisible(R.id.imgMoreRecyclerView, false)
            // 没有图片时，底部条直接显示
            helper.setVisible(R.id.llBottomAction, true)
            val timeText = MediaUtils.formatTime(item.createTimestamp)
            helper.setText(R.id.tvTime, timeText)
        }

        // 点赞图标
        if (item.hasLike == 1) {
            // Only hasLike == 1 shows the selected heart; any other value shows the normal one.
            helper.setImageResource(R.id.ivLikeIcon, R.mipmap.res_community_heart_sel)
        } else {
            helper.setImageResource(R.id.ivLikeIcon, R.mipmap.res_community_heart_nor)
        }

        // 点赞 / 评论数量
        helper.setText(R.id.tvLikeNum, item.likes.toString())
        helper.setText(R.id.tvCommentNum, item.comments.toString())
    }

    /**
     * Stops the player and brings back the cover before the holder is reused, so a recycled row
     * never starts out with a preview from another post.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        resetHolderVideo(holder)
    }

    /**
     * 内容处理
     */
    fun bindContent(helper: BaseViewHolder, item: CommunityDynamicItemBean) {
        // Sets a first pass of four lines, ends with an ellipsis, and then decides after layout
        // whether the "全文" link is needed.
        val contentText = helper.getView<TextView>(R.id.contentText)
        val tvFullText = helper.getView<TextView>(R.id.tvFullText)
        // The item is stored in the tag so the posted check below can tell whether the holder was
        // rebound before the post ran.
        contentText.tag = item

        // Empty content hides both views; no post is queued, but the tag is still updated.
        if (item.content.isEmpty()) {
            contentText.visibility = View.GONE
            tvFullText.visibility = View.GONE
        } else {
            contentText.visibility = View.VISIBLE
            contentText.maxLines = 4
            contentText.ellipsize = TextUtils.TruncateAt.END
            contentText.text = item.content

            // Line count and ellipsis data exist only after layout, hence the post; the identity
            // check drops a callback whose holder now shows another item.
            contentText.post {
                if (contentText.tag !== item) return@post
                ellipsizeContent(contentText, item, tvFullText)
            }
        }
    }

    /**
     * 内容折叠
     */
    private fun ellipsizeContent(
        contentText: TextView,
        item: CommunityDynamicItemBean,
        fullText: TextView
    ) {
        // The layout can still be null if the view has not been laid out yet; that case just shows
        // the text without the link.
        val l = contentText.layout
        if (l != null) {
            val linesCount = l.lineCount
            val text = item.content
            // With maxLines 4 the layout seldom reports more than four lines, so truncation is
            // mainly detected by an ellipsis on line index 3, the fourth line.
            if (linesCount > 4 || (linesCount == 4 && l.getEllipsisCount(3) > 0)) {
                contentText.maxLines = 4
                contentText.ellipsize = TextUtils.TruncateAt.END
                contentText.text = text
                fullText.visibility = View.VISIBLE
                fullText.text = "全文"
                fullText.setTextColor(Color.RED)
                fullText.setOnClickListener {
                    openDetail(item, it)
                }
            } else {
                contentText.text = text
                fullText.visibility = View.GONE
                fullText.setOnClickListener(null)
            }
        } else {
            contentText.text = item.content
            fullText.visibility = View.GONE
            fullText.setOnClickListener(null)
        }
    }

    /**
     * 展开全文 / 打开详情
     */
    companion object {
        /**
         * Passes the whole item to DynamicFeedWarmStart before opening the detail screen by id;
         * the view argument is not read.
         */
        private fun openDetail(item: CommunityDynamicItemBean, view: View) {
            DynamicFeedWarmStart.cacheDetail(item)
            Navigator.openDynamicDetail(item.id)
        }
    }

    /**
     * 单张图片/视频：加载封面并准备视频播放
     */
    private fun showVideo(
        helper: BaseViewHolder,
        item: CommunityDynamicItemBean,
        imgs: Array<String>
    ) {
        // Binds the single-media area: it resets the player views at once and defers the cover and
        // listener setup to a post.
        val videoContainer = helper.getView<View>(R.id.flVideoContainer)
        val ivFmImg = helper.getView<ImageView>(R.id.ivFmImg)
        val videoView: VideoView = helper.getView(R.id.videoView)
        val ivPlayIcon = helper.getView<ImageView>(R.id.ivPlayIcon)
        val ivLoadingIcon = helper.getView<ImageView>(R.id.ivLoadingIcon)
        
        // A null or blank first entry shows the cover view with nothing loaded, clears both state
        // tags, and skips the time setup at the end.
        val videoUrl = imgs.firstOrNull()?.trim().orEmpty()
        if (videoUrl.isBlank()) {
            stopVideo(videoView)
            ivFmImg.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            ivPlayIcon.visibility = View.GONE
            ivLoadingIcon.visibility = View.GONE
            stopRotation(ivLoadingIcon)
            // 清理状态标记，确保后续写入状态与实际状态一致
            videoContainer.tag = null
            helper.itemView.tag = null
            return
        }
        
        // 先设置唯一ID，再启动异步操作
        ivFmImg.tag = videoUrl
        
        // 确保视频完全停止和清理的状态
        stopVideo(videoView)
        // 立即重置视频相关状态，确保每个item独立
        ivFmImg.visibility = View.VISIBLE
        // Every bind starts from the cover-only state, whatever the holder showed before.
        videoView.visibility = View.GONE
        ivPlayIcon.visibility = View.GONE
        ivLoadingIcon.visibility = View.GONE
        // The loading icon's tag holds its animator, so it must be stopped here before any later
        // use of that tag.
        stopRotation(ivLoadingIcon)

        // 清理状态标记，确保后续写入状态与实际状态一致
        videoContainer.tag = null
        // The container tag stays null until loadVideoCover has set up the listeners, so
        // playVideoInHolder and autoPlayVisibleVideo skip this row until then.
        helper.itemView.tag = null
        
        // Runs after layout, so the container's width and height are known for the outline; the
        // URL in the cover's tag (set above) ties the posted call to this bind.
        ivFmImg.post {
            loadVideoCover(ivFmImg, videoUrl, videoContainer, ivLoadingIcon, videoView, ivPlayIcon, helper)
        }

        // 显示底部条区域
        helper.setVisible(R.id.llBottomAction, true)

        // 时间
        val timeText = MediaUtils.formatTime(item.createTimestamp)
        // The time view is shown in both cases; an empty formatted time just leaves it blank.
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        if (timeText.isNotEmpty()) {
            tvTime.text = timeText
            tvTime.visibility = View.VISIBLE
        } else {
            tvTime.text = ""
            tvTime.visibility = View.VISIBLE
        }
    }

    /**
     * Sets up rounded clipping for the container, then either prepares a video preview with its
     * listeners or loads a still image with Glide.
     */
    private fun loadVideoCover(
        ivFmImg: ImageView,
        videoUrl: String,
        videoContainer: View,
        ivLoadingIcon: ImageView,
        videoView: VideoView,
        ivPlayIcon: ImageView,
        helper: BaseViewHolder
    ) {
        // Drops a stale post: if the holder was rebound or cleared after showVideo queued this
        // call, the cover tag no longer matches.
        if (ivFmImg.tag != videoUrl) return
        try {
            val isVideo = isVideoUrl(videoUrl)
            // Converts 8dp to whole pixels with rounding; at density 3.0 that is 3*8+0.5 = 24.5,
            // which truncates to 24px.
            val cornerRadius = (context.resources.displayMetrics.density * 8 + 0.5f).toInt()

            // Clipping to the outline rounds the corners of whatever the container holds,
            // including the VideoView, which Glide's RoundedCorners cannot reach.
            videoContainer.outlineProvider = RoundedOutlineProvider(cornerRadius)
            videoContainer.clipToOutline = true

            if (isVideo) {
                // The cover drawable comes from GlideHelper.loadCover; the placeholder resource is
                // passed along with the rounding radius.
                GlideHelper.loadCover(
                    ivFmImg, videoUrl, context,
                    R.mipmap.login_userinfo_def_head,
                    1000000L,
                    cornerRadius
                )
                // 加载图标使用 spjz 资源，先按固定包名查找，找不到再按当前包名查找
                try {
                    // getIdentifier returns 0 when no match exists, hence the second lookup under
                    // the running app's own package.
                    val resId = context.resources.getIdentifier("spjz", "mipmap", "com.ralbelia.pei")
                    if (resId != 0) {
                        ivLoadingIcon.setImageResource(resId)
                    } else {
                        val resId2 = context.resources.getIdentifier("spjz", "mipmap", context.packageName)
                        if (resId2 != 0) {
                            ivLoadingIcon.setImageResource(resId2)
                        }
                    }
                } catch (e: Exception) {
                    Logger4.warn("DynamicPersonalListAdapter", "Failed to load spjz resource", e)
                }

                // 视频播放相关设置
                videoView.tag = videoUrl
                // Fires after playVideoInHolder sets a path; the cover-tag check stops a player
                // prepared for an earlier item from touching a rebound row.
                videoView.setOnPreparedListener { mp ->
                    if (ivFmImg.tag != videoUrl) return@setOnPreparedListener
                    // Previews loop forever and play muted.
                    mp.isLooping = true
                    mp.setVolume(0f, 0f)
                    val videoWidth = mp.videoWidth
                    val videoHeight = mp.videoHeight
                    // Posted so the resize uses the container's laid-out size; adjustVideoSize
                    // quietly does nothing if either size is still 0.
                    videoContainer.post {
                        adjustVideoSize(videoWidth, videoHeight, videoContainer, videoView)
                    }

                    // Swaps the loading spinner and cover for the playing video only once the
                    // player is prepared.
                    ivLoadingIcon.visibility = View.GONE
                    stopRotation(ivLoadingIcon)
                    ivFmImg.visibility = View.GONE

                    videoView.visibility = View.VISIBLE
                    videoView.requestLayout()
                    videoView.invalidate()
                    videoView.start()
                    ivPlayIcon.visibility = View.GONE
                }
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own; the row goes back to its cover with the play icon.
                videoView.setOnErrorListener { mp, what, extra ->
                    if (ivFmImg.tag != videoUrl) return@setOnErrorListener true
                    // 视频播放错误时，显示封面图或状态图
                    ivLoadingIcon.visibility = View.GONE
                    stopRotation(ivLoadingIcon)
                    ivFmImg.visibility = View.VISIBLE
                    videoView.visibility = View.GONE
                    ivPlayIcon.visibility = View.VISIBLE
                    true
                }
                // Buffering start and end toggle the spinner; other info codes are ignored.
                videoView.setOnInfoListener { mp, what, extra ->
                    when (what) {
                        MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                            // 缓冲开始时，显示加载图标
                            ivLoadingIcon.visibility = View.VISIBLE
                            startRotation(ivLoadingIcon)
                        }
                        MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                            // 缓冲结束时，隐藏加载图标
                            ivLoadingIcon.visibility = View.GONE
                            stopRotation(ivLoadingIcon)
                        }
                    }
                    // Returning false leaves the info event unhandled, so any other listeners
                    // still get it.
                    false
                }

                // 默认显示封面图和播放图标，等待播放
                ivFmImg.visibility = View.VISIBLE
                // Idle video state: cover and play icon shown, player hidden; autoPlayVisibleVideo
                // later starts it once the row is in view.
                videoView.visibility = View.GONE
                ivPlayIcon.visibility = View.VISIBLE
                ivLoadingIcon.visibility = View.GONE

                // These tags are set last, after the listeners are in place; from now on the play,
                // reset and auto-play methods treat this row as a video.
                videoContainer.tag = videoUrl
                helper.itemView.tag = videoUrl
            } else {
                // 非视频直接使用Glide加载封面图
                val videoUrlToLoad = ImageUrlResolver.urlForView(videoUrl, ivFmImg)
                val mCenterCrop = CenterCrop()
                val mGlideRoundTransform = RoundedCorners(cornerRadius)
                val multiTransformation = MultiTransformation(mCenterCrop, mGlideRoundTransform)
                val options = RequestOptions.bitmapTransform(multiTransformation)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(context)
                    .load(videoUrlToLoad)
                    .apply(options)
                    .into(ivFmImg)
                videoView.visibility = View.GONE
                ivPlayIcon.visibility = View.GONE
                ivLoadingIcon.visibility = View.GONE
                // A still image leaves the container tag null, so auto-play and reset never show a
                // play icon for it.
                videoContainer.tag = null
            }
        } catch (e: Exception) {
            // Any failure during setup falls back to the plain cover state and clears both tags,
            // so the row is treated as having no video.
            Logger4.error("DynamicPersonalListAdapter", e)
            stopVideo(videoView)
            ivFmImg.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            ivPlayIcon.visibility = View.GONE
            ivLoadingIcon.visibility = View.GONE
            stopRotation(ivLoadingIcon)
            videoContainer.tag = null
            helper.itemView.tag = null
        }
    }
    
    /**
     * 判断是否为视频URL
     */
    private fun isVideoUrl(url: String): Boolean {
        // Deciding what counts as a video URL is left entirely to MediaUtils.
        return MediaUtils.isVideoUrl(url)
    }
    
    /**
     * 旋转动画管理
     */
    private fun startRotation(imageView: ImageView) {
        (imageView.tag as? ObjectAnimator)?.cancel()
        // The previous animator is cancelled first, so repeated buffering-start events never stack
        // several spinners on one icon.
        val animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f)
        animator.duration = 1000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        // The animator lives in the view's tag so stopRotation can find and cancel it; this
        // overwrites anything else kept in that tag.
        imageView.tag = animator
        animator.start()
    }
    
    /**
     * Safe to call when nothing spins: a non-animator tag simply becomes null, and rotation resets
     * to 0.
     */
    private fun stopRotation(imageView: ImageView) {
        (imageView.tag as? ObjectAnimator)?.cancel()
        imageView.tag = null
        imageView.rotation = 0f
    }
    
    /**
     * 格式化时间显示
     * 复用公共工具类
     */
    private fun formatTime(timestamp: Long): String {
        // Used by the multi-image binding; the other time displays call MediaUtils.formatTime
        // directly.
        return MediaUtils.formatTime(timestamp)
    }
    
    /**
     * 根据视频实际尺寸调整容器大小
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度
     * @param container 视频容器
     * @param videoView 视频播放器
     */
    private fun adjustVideoSize(videoWidth: Int, videoHeight: Int, container: View, videoView: VideoView) {
        // Fits the video inside the container without changing its aspect ratio, by resizing only
        // the VideoView's layout params.
        if (videoWidth <= 0 || videoHeight <= 0) return
        
        // 获取容器的尺寸限制
        val containerWidth = container.width
        val containerHeight = container.height
        
        // A container that has not been laid out yet (width or height 0) leaves the VideoView size
        // unchanged.
        if (containerWidth <= 0 || containerHeight <= 0) return
        
        // 计算视频的宽高比
        val videoRatio = videoWidth.toFloat() / videoHeight
        val containerRatio = containerWidth.toFloat() / containerHeight
        
        // 计算最终尺寸（在容器内等比缩放适应）
        val finalWidth: Int
        val finalHeight: Int
        
        // Example: a 1920x1080 video (ratio about 1.78) in a 600x600 container (ratio 1.0) takes
        // this branch, giving 600 wide by 337 high.
        if (videoRatio > containerRatio) {
            // 视频更宽，按宽度填充
            finalWidth = containerWidth
            // toInt truncates, so the result can be one pixel under the exact scaled size.
            finalHeight = (containerWidth / videoRatio).toInt()
        } else {
            // 视频更高，按高度填充
            finalHeight = containerHeight
            finalWidth = (containerHeight * videoRatio).toInt()
        }
        
        // 更新VideoView的布局参数
        val layoutParams = videoView.layoutParams
        layoutParams.width = finalWidth
        layoutParams.height = finalHeight
        videoView.layoutParams = layoutParams
    }

    /**
     * 释放视频资源
     */
    private fun stopVideo(videoView: VideoView) {
        // Any exception from stopPlayback is swallowed, so callers can stop a player that never
        // started.
        try {
            videoView.stopPlayback()
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * 多图列表
     */
    private fun showMultipleImagesInHolder(
        helper: BaseViewHolder,
        item: CommunityDynamicItemBean,
        imgs: ArrayList<String>
    ) {
        // Each bind builds a new image adapter and grid, so nothing from the holder's previous
        // item carries over.
        val recyclerView: RecyclerView = helper.getView(R.id.imgMoreRecyclerView)
        val imgAdapter = DynamicMoreImgAdapter(
            imgs,
            R.layout.dyna_item_dynamic_image_item_lay,
            2
        )

        // 超过 4 张图时每行 3 列，否则每行 2 列
        val spanCount = when {
            // Example: 5 images give a 3-column grid, while 2 to 4 give 2 columns.
            imgs.size > 4 -> 3
            else -> 2
        }
        // 嵌套在列表中，禁止内部纵向滚动
        val layoutManager = object : GridLayoutManager(context, spanCount) {
            // The grid never scrolls on its own, so vertical drags go to the outer list.
            override fun canScrollVertically(): Boolean = false
        }

        // The tapped URL and the whole list go to the image player together with the post's author
        // and counters; attentionStatus is always passed as 0.
        imgAdapter.setOnItemClickListener { _, _, position ->
            val currentUrl = imgs[position]
            Navigator.openImagePlayer(
                currentUrl,
                item.uid,
                item.userName,
                item.avatar,
                item.realType,
                item.likes,
                item.comments,
                item.chooseLike,
                attentionStatus = 0,
                dynamicId = item.id,
                userSex = item.sex,
                userAge = item.age,
                dynamicContent = item.content,
                createTimestamp = item.createTimestamp,
                accostFlag = item.toChat,
                online = item.online,
                imageUrls = imgs
            )
        }

        layoutManager.orientation = RecyclerView.VERTICAL
        // Turning change animations off stops grid cells from fading when their data is refreshed.
        val itemAnimator = recyclerView.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = imgAdapter

        helper.setVisible(R.id.llBottomAction, true)

        // The time row is filled here because the multi-image branch of convert does not set it
        // itself.
        val timeText = formatTime(item.createTimestamp)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        if (timeText.isNotEmpty()) {
            tvTime.text = timeText
            tvTime.visibility = View.VISIBLE
        } else {
            tvTime.text = ""
            tvTime.visibility = View.VISIBLE
        }
    }

    /**
     * 开始播放指定 holder 中的视频：显示加载图标，获取到视频文件后设置播放路径。
     */
    fun playVideoInHolder(holder: BaseViewHolder) {
        // Each lookup that fails just returns; the container tag, written by loadVideoCover, is
        // what marks a row as playable.
        val videoContainer = try {
            holder.getView<View>(R.id.flVideoContainer)
        } catch (e: Exception) {
            return
        }
        val videoUrl = try {
            // A null or non-string tag means the row holds no prepared video, so there is nothing
            // to play.
            videoContainer.tag as? String ?: return
        } catch (e: Exception) {
            Logger4.error("DynamicPersonalListAdapter", e)
            return
        }
        val ivFmImg: ImageView
        val videoView: VideoView
        try {
            ivFmImg = holder.getView(R.id.ivFmImg)
            videoView = holder.getView(R.id.videoView)
        } catch (e: Exception) {
            return
        }
        try {
            // A visible VideoView means a play request is already in progress or running, so
            // repeated calls during a scroll do not restart it.
            if (videoView.visibility == View.VISIBLE) return
            if (videoView.isPlaying) return
        } catch (e: Exception) {
            Logger4.error("DynamicPersonalListAdapter", e)
            return
        }
        val ivPlayIcon: ImageView
        val ivLoadingIcon: ImageView
        try {
            ivPlayIcon = holder.getView(R.id.ivPlayIcon)
            ivLoadingIcon = holder.getView(R.id.ivLoadingIcon)
        } catch (e: Exception) {
            return
        }
        try {
            // The spinner runs and the VideoView is shown before the file is resolved, which also
            // makes the visibility check above turn true.
            ivLoadingIcon.visibility = View.VISIBLE
            startRotation(ivLoadingIcon)
            ivPlayIcon.visibility = View.GONE
            ivFmImg.visibility = View.GONE

            videoView.visibility = View.VISIBLE
            videoView.requestLayout()
            videoView.invalidate()

            // The container tag is checked again in the callback, so a holder rebound or cleared
            // while the file was being resolved ignores the result.
            DynamicVideoCardPlayer.resolveVideoFile(context, videoUrl) { file ->
                if (videoContainer.tag != videoUrl) return@resolveVideoFile
                // No file: go back to the cover with the play icon, so the row can be tried again.
                if (file == null) {
                    // 未获取到视频文件，恢复封面和播放图标
                    ivLoadingIcon.visibility = View.GONE
                    stopRotation(ivLoadingIcon)
                    ivFmImg.visibility = View.VISIBLE
                    videoView.visibility = View.GONE
                    ivPlayIcon.visibility = View.VISIBLE
                    return@resolveVideoFile
                }
                // Setting the path makes the player prepare, which runs the prepared listener from
                // loadVideoCover; that listener hides the spinner and starts playback.
                videoView.setVideoPath(file.absolutePath)
                videoView.requestFocus()
            }
        } catch (e: Exception) {
            Logger4.error("DynamicPersonalListAdapter", e)
        }
    }

    /**
     * 释放 RecyclerView 内所有可见 holder 的视频资源。
     */
    fun releaseVisibleVideos(recyclerView: RecyclerView) {
        // Only rows attached to the RecyclerView are visited; recycled holders were already reset
        // in onViewRecycled.
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i) ?: continue
            val holder = recyclerView.getChildViewHolder(child)
            // Children whose holder is not a BaseViewHolder are skipped.
            val baseHolder = holder as? BaseViewHolder ?: continue
            // 暂停 VideoView 并显示封面，保留容器供 autoPlayVisibleVideo 重新使用
            resetHolderVideo(baseHolder)
        }
    }

    /**
     * 重置指定 holder 的视频状态：停止播放、显示封面、隐藏视频。
     * 用于当 item 离开可见区域或被回收时。
     */
    fun resetHolderVideo(holder: BaseViewHolder) {
        // A missing container counts as no video, so the play icon stays hidden.
        val videoUrl: String? = try {
            holder.getView<View>(R.id.flVideoContainer).tag as? String
        } catch (e: Exception) {
            null
        }
        // The play icon comes back only for rows that loadVideoCover marked as video; still images
        // stay icon-free.
        val hasVideo = !videoUrl.isNullOrBlank()

        try {
            val videoView: VideoView = holder.getView(R.id.videoView)
            val ivFmImg = holder.getView<ImageView>(R.id.ivFmImg)
            val ivPlayIcon = holder.getView<ImageView>(R.id.ivPlayIcon)
            val ivLoadingIcon = holder.getView<ImageView>(R.id.ivLoadingIcon)

            try {
                stopVideo(videoView)
                videoView.visibility = View.GONE
                ivFmImg.visibility = View.VISIBLE
                // The container tag is left as is, so autoPlayVisibleVideo and playVideoInHolder
                // can start this row again later.
                ivPlayIcon.visibility = if (hasVideo) View.VISIBLE else View.GONE
                ivLoadingIcon.visibility = View.GONE
                stopRotation(ivLoadingIcon)
            } catch (e: Exception) {
                Logger4.error("DynamicPersonalListAdapter", e)
            }
        } catch (e: Exception) {
            // view 可能尚未被创建
        }
    }

    /**
     * 根据可见性状态自动播放或停止视频
     * @param holder ViewHolder
     */
    fun autoPlayVisibleVideo(holder: BaseViewHolder) {
        // Plays a row's video when most of the row is on screen and resets it otherwise; the host
        // calls this for each holder, for example while scrolling.
        val videoContainer: View = try {
            holder.getView(R.id.flVideoContainer)
        } catch (e: Exception) {
            return
        }
        val itemView: View
        val location: Rect
        val isVisible: Boolean
        try {
            // Only rows whose container tag holds a video URL are handled.
            if (videoContainer.tag !is String) return

            // 检查item是否在屏幕内可见
            itemView = holder.itemView
            // A row that has not been laid out yet has height 0 and would make the half-visible
            // test below meaningless.
            if (itemView.height == 0) return
            
            // 获取item在屏幕中的位置
            location = Rect()
            // getGlobalVisibleRect returns false when no part of the row is on screen, and fills
            // location with the visible part otherwise.
            isVisible = itemView.getGlobalVisibleRect(location)
        } catch (e: Exception) {
            Logger4.error("DynamicPersonalListAdapter", e)
            return
        }
        val videoView: VideoView = try {
            holder.getView(R.id.videoView)
        } catch (e: Exception) {
            return
        }
        try {
            // 如果item完全可见或大部分可见（50%以上），则播放
            if (isVisible && location.height() > itemView.height * 0.5) {
                // Example: a 400px row with 250px visible passes (250 > 200) and plays; with
                // exactly 200px visible it fails and is reset.
                if (!videoView.isPlaying && videoView.visibility != View.VISIBLE) {
                    playVideoInHolder(holder)
                }
            } else {
                // A row is reset only if its preview was started or is playing, so idle covers are
                // not touched on every scroll.
                if(videoView.visibility == View.VISIBLE || videoView.isPlaying) {
                    resetHolderVideo(holder)
                }
            }
        } catch (e: Exception) {
            Logger4.error("DynamicPersonalListAdapter", e)
        }
    }

    /**
     * 圆角裁剪轮廓
     */
    private class RoundedOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
        /**
         * The outline is built from the view's current size on each call, so the rounded clip
         * follows the container when it is resized.
         */
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }

}
