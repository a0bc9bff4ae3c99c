/*
 * Shows one dynamic (a post) with its author, text, media and comment list, and lets the viewer
 * like, comment or reply, open a chat, report it or delete their own. Data arrives in two steps: a
 * warm-start cache entry is rendered at once in initView, then the view model's dynaInfo and
 * remarkOutside LiveData deliver the network result, and both paths go through renderDetail. The
 * dynaDetail field holds the latest detail; navigation extras, dialogs and EventBus messages read
 * it, and the subscribers patch it when other screens report like, follow, accost or comment
 * changes. A single video is loaded after a delay, cached to a local file and played muted and
 * looping; it is stopped on pause, back and the back button, and scheduled again on resume.
 */
package com.torletor.module_main.view.act

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.torletor.lib_common.bean.DynamicAccostEvent
import com.torletor.lib_common.bean.DynamicCommentCountEvent
import com.torletor.lib_common.bean.DynamicFocusCommentEvent
import com.torletor.lib_common.bean.DynamicLikeEvent
import com.torletor.lib_common.bean.ReportInfoBean
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.getApplication
import com.torletor.lib_common.commonbase.utils.hideKeyboard
import com.torletor.lib_common.commonbase.utils.showKeyboard
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.AndroidBug5497Workaround
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_common.commonui.utils.FirstRechargeHelper
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper
import com.torletor.lib_common.commonui.utils.VideoCacheUtils
import com.torletor.lib_common.commonui.widget.SafeVideoView
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.DynaDetailBean
import com.torletor.lib_http.bean.FocusResBean
import com.torletor.lib_http.bean.RemarkBean
import com.torletor.module_main.R
import com.torletor.module_main.adapter.DynaDetailsRemarkAdapter
import com.torletor.module_main.adapter.DynamicMoreImgAdapter
import com.torletor.module_main.databinding.MainActDynaDetailsLayBinding
import com.torletor.module_main.viewmodule.DynamicDetailModule
import com.tencent.qcloud.tuikit.tuichat.custom.report.ReportComDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.UserSession
import unnamed.Logger
import unnamed.Navigator
import unnamed.ClickGuard
import unnamed.DynamicFeedWarmStart
import unnamed.ImageLoader
import unnamed.KeyboardHeightWatcher
import unnamed.RouteNavigator
import unnamed.AuditStatusHelper
import unnamed.TextInputHelper
import unnamed.ThreadExecutors
import unnamed.WindowSecurity

class DynamicDetailsActivity : BaseBindingActivity<MainActDynaDetailsLayBinding>() {
    /**
     * One animator is shared by every spinner; startRotate cancels the previous one, so at most
     * one rotation runs at any time.
     */
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Non-null only while a single video is shown; async callbacks compare it with the url they
     * captured to drop stale results, and onResume uses it to decide whether to reload.
     */
    private var currentVideoUrl: String? = null
    /**
     * The url whose download is in flight, so a second loadVideo for the same url does not start
     * another download; it is cleared on success, on error and in stopVideoAndReset.
     */
    private var loadingVideoUrl: String? = null
    /**
     * Wall-clock milliseconds of the last remote screenshot-config refresh, used by the throttle
     * in updateScreenshotSecureFlag.
     */
    private var lastScreenshotRefreshTime = 0L
    /**
     * Null until the first lookup; a result of 0 (found in neither package) is cached too, so the
     * lookup is not repeated.
     */
    private var loadingIconResId: Int? = null
    private var reportPopup: PopupWindow? = null
    /**
     * Last height reported by KeyboardHeightWatcher, kept so an open-to-closed change can be
     * detected.
     */
    private var keyboardHeight = 0
    /**
     * Taken from the warm-start entry and passed as online to the image and video viewers; it
     * stays 0 when no entry exists.
     */
    private var sourceType = 0
    /**
     * Key built from id and image string; renderMeta skips rebuilding media when a later render
     * carries the same key, such as the network result after a warm start.
     */
    private var lastImageKey: String? = null
    /**
     * Makes the intent-requested auto focus happen at most once, even though renderDetail runs
     * many times.
     */
    private var autoFocusDone = false
    /**
     * Empty when the extra is missing; used as the fallback id while dynaDetail.id is still blank.
     */
    private val dynamicId by lazy { intent.getStringExtra("dynamicId") ?: "" }
    private val isAutoFocusComment by lazy { intent.getBooleanExtra("autoFocusComment", false) }
    private val detailModel by viewModels<DynamicDetailModule>()
    private val remarkAdapter by lazy {
        DynaDetailsRemarkAdapter(arrayListOf())
    }
    /**
     * Starts as an empty bean, so code that runs before loading sees a blank uid; several click
     * handlers return early on that.
     */
    private var dynaDetail: DynaDetailBean = DynaDetailBean()
    private val reportReasonList by lazy { arrayListOf("政治", "诈骗", "色情", "侵权", "广告") }
    /**
     * An empty bean means a plain comment; submitComment treats the input as a reply only when
     * both uid and commentId are non-empty.
     */
    private var replyTarget: RemarkBean = RemarkBean()

    /**
     * Rounds the media container's corners to 8 dp; at density 3 the radius is 8 × 3 + 0.5 = 24.5
     * px.
     */
    private val roundOutline by lazy {
        object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null) return
                val radius = 8f * view.resources.displayMetrics.density + 0.5f
                outline?.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
    }

    override fun initContentView() = R.layout.main_act_dyna_details_lay

    /**
     * A null comment payload becomes an empty list, which clears the adapter and shows the
     * empty-comments hint.
     */
    override fun initData() {
        detailModel.dynaInfo.observe(this) { detail ->
            renderDetail(detail)
        }
        detailModel.remarkOutside.observe(this) { comment ->
            val list = comment?.list ?: emptyList()
            remarkAdapter.setList(list)
            binding.tvEmptyRemark.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The EventBus registration is guarded because registering the same subscriber twice throws.
     */
    override fun initView() {
        AndroidBug5497Workaround.assistActivity(this)
        SystemBarInsetHelper.apply(binding.root, SystemBarInsetHelper.heightAndPadding(binding.conBottomLay))
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LayoutManagerUtils.setRvLayoutVer(getApplication(), binding.remarkRecyclerView)
        // With no item animator, setList replaces comments without change animations.
        binding.remarkRecyclerView.itemAnimator = null
        binding.remarkRecyclerView.adapter = remarkAdapter
        remarkAdapter.setOnRemarkClickListener(object :
            DynaDetailsRemarkAdapter.RemarkClickListener {
            override fun onRemarkClick(remarkBean: RemarkBean) {
                openMoreRemarks(remarkBean)
            }
        })
        remarkAdapter.setOnChildClickListener(object :
            DynaDetailsRemarkAdapter.ChildClickListener {
            // A child reply is copied into a RemarkBean so replyTarget keeps one type;
            // submitComment later reads its uid and commentId.
            override fun onChildClick(remarkBean: RemarkBean.RemarkChildBean) {
                val rb = RemarkBean()
                rb.userName = remarkBean.userName
                rb.uid = remarkBean.uid
                rb.avatar = remarkBean.avatar
                rb.commentId = remarkBean.commentId
                rb.content = remarkBean.content
                rb.author = remarkBean.author
                rb.createTime = remarkBean.createTime
                replyTarget = rb
                showReplyHint(rb)
            }
        })
        // Tapping a top-level comment makes it the reply target; fast repeat taps and positions
        // out of range are ignored.
        remarkAdapter.setOnItemClickListener { _, _, position ->
            if (ClickGuard.isFastClick()) return@setOnItemClickListener
            val item = remarkAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            replyTarget = item
            showReplyHint(item)
        }
        // Playback is stopped before finish so the VideoView does not keep running while the
        // activity closes.
        binding.ivBack.setOnClickListener {
            stopVideoAndReset()
            finish()
        }
        binding.tvRight.setOnClickListener {
            // A blank uid means no detail has been rendered yet, so the menu has nothing to act
            // on.
            if (ClickGuard.isFastClick() || dynaDetail.uid.isBlank()) return@setOnClickListener
            // When pageName equals the author's uid, the delete sheet is shown instead of the
            // report popup.
            if (pageName == dynaDetail.uid) {
                AlterDialogUtil.showDynamicDelActionSheet(activity) {
                    deleteDynamic()
                }
                return@setOnClickListener
            }
            showMoreMenu()
        }
        binding.avatarImage.setOnClickListener { openUserProfile() }
        binding.nameText.setOnClickListener { openUserProfile() }
        TextInputHelper.bindTextViewState(binding.etInputLay, binding.tvSendRemark)
        binding.tvSendRemark.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            submitComment()
        }
        binding.llLikeLay.setOnClickListener {
            // The view model gets the icon and count views as well as the bean, and updates them
            // itself.
            detailModel.toggleLike(binding.ivLikeIcon, binding.tvLikeNum, dynaDetail)
        }
        // Switches back to a plain comment but keeps any typed draft, then focuses the input.
        binding.llNewsLay.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            resetCommentInput(false)
            binding.etInputLay.requestFocus()
            showKeyboard(binding.etInputLay)
        }
        binding.etInputLay.setOnClickListener {
            showKeyboard(binding.etInputLay)
        }
        // Once the keyboard closes, the input falls back from a reply to a plain comment
        KeyboardHeightWatcher(binding.etInputLay) { height ->
            if (height == 0 && keyboardHeight > 0) {
                resetCommentInput(false)
            }
            keyboardHeight = height
        }
        // The cached entry is rendered with refresh = true, so auto focus waits for the network
        // render; the fetch below still runs in every case.
        DynamicFeedWarmStart.getFreshDetail(dynamicId)?.let { prefetch ->
            sourceType = prefetch.online
            renderDetail(prefetch.detail, refresh = true)
        }
        detailModel.dynamicDetail(dynamicId)
    }

    /**
     * Opens the full reply list for one top-level comment, with the fallback id used while the
     * detail is unloaded.
     */
    private fun openMoreRemarks(remarkBean: RemarkBean) {
        RouteNavigator.navigate("/main/DynaMoreRemarkActivity", HashMap<String, String>().apply {
            put("parentId", remarkBean.commentId)
            put("dynaId", dynaDetail.id.ifBlank { dynamicId })
        })
    }

    private fun openUserProfile() {
        val uid = dynaDetail.uid
        if (uid.isBlank()) return
        Navigator.openUserProfile(uid)
    }

    private var isFollowing = false
    private var followState = 0

    /**
     * Called for the warm-start entry and for every dynaInfo emission; it converts hasLike (1
     * means liked) to chooseLike before storing the bean, so later reads of dynaDetail see the
     * boolean.
     */
    private fun renderDetail(detail: DynaDetailBean, refresh: Boolean = false) {
        detail.chooseLike = detail.hasLike == 1
        dynaDetail = detail
        isFollowing = detail.attention
        // A server flag of 1 is copied into the shared accost state, so other checks via
        // hasAccosted agree with it.
        if (detail.toChat == 1) {
            AccostStateManager.markAccosted(detail.uid)
        }
        ImageLoader.loadAvatar(binding.avatarImage, detail.avatar)
        binding.nameText.text = detail.userName
        binding.tvGender.text = detail.age.toString()
        // Only sex values 0 and 1 are handled; any other value leaves the previous icon and colour
        // in place.
        if (detail.sex == 0) {
            binding.ivSexIcon.setImageResource(R.mipmap.home_icon_sex_0)
            binding.tvGender.setTextColor(resources.getColor(R.color.color_F4799F))
        } else if (detail.sex == 1) {
            binding.ivSexIcon.setImageResource(R.mipmap.home_icon_sex_1)
            binding.tvGender.setTextColor(resources.getColor(R.color.color_2A7DFF))
        }
        val city = detail.city?.trim().orEmpty()
        // Blank strings and the placeholders "XX", "未知" and "null" count as no city; the city also
        // stays hidden unless hideLocation is 0.
        val hasCity =
            city.isNotEmpty() && city != "XX" && city != "未知" && city != "null"
        if (detail.hideLocation == 0 && hasCity) {
            binding.ivIpIcon.visibility = View.VISIBLE
            binding.tvCity.visibility = View.VISIBLE
            binding.tvCity.text = city
        } else {
            binding.ivIpIcon.visibility = View.GONE
            binding.tvCity.visibility = View.GONE
        }
        // realType 1 shows one badge; realType 2 shows it and the second badge too.
        binding.ivRenameIcon.visibility =
            if (detail.realType == 1 || detail.realType == 2) View.VISIBLE else View.GONE
        binding.ivSmIcon.visibility = if (detail.realType == 2) View.VISIBLE else View.GONE
        renderContent(detail)
        renderMeta(detail)
        // The span starts at index 2, so "评论" keeps the default colour and the bracketed count is
        // grey; for 12 comments the text is "评论(12)" and indices 2 to 6 are tinted.
        binding.tvRemarkNum.text = SpannableString("评论(${detail.comments})").apply {
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_999999)),
                2,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvLikeNum.text = detail.likes.toString()
        binding.ivLikeIcon.setImageResource(if (detail.chooseLike) R.mipmap.res_community_heart_sel else R.mipmap.res_community_heart_nor)
        if (detail.subject.isNullOrEmpty()) {
            binding.tvHtTagDesc.visibility = View.GONE
        } else {
            binding.tvHtTagDesc.text = "#${detail.subject}"
            binding.tvHtTagDesc.visibility = View.VISIBLE
        }
        // The author sees an audit-status row instead of the chat button.
        val isSelfDynamic = pageName == detail.uid
        binding.ivChatDs.visibility = if (isSelfDynamic) View.GONE else View.VISIBLE
        binding.llAuditMore.visibility = if (isSelfDynamic) View.VISIBLE else View.GONE
        if (isSelfDynamic) {
            AuditStatusHelper.bindStatus(binding.tvAuditStatus, detail.status)
        } else {
            // The chat icon shows the open state when the viewer is VIP, has already accosted this
            // user locally, or the server sent toChat 1.
            val isChated =
                UserSession.isVip() || AccostStateManager.hasAccosted(detail.uid) || detail.toChat == 1
            binding.ivChatDs.setImageResource(if (isChated) R.mipmap.res_icon_chat_up_img else R.mipmap.res_icon_unchat_up_img)
            binding.ivChatDs.setOnClickListener { openChat(detail) }
        }
        // Runs only on a non-refresh render, once, and 220 ms later so the keyboard opens after
        // layout.
        if (!refresh && shouldAutoFocus() && !autoFocusDone) {
            autoFocusDone = true
            binding.etInputLay.postDelayed({ focusCommentInput() }, 220L)
        }
    }

    private fun shouldAutoFocus(): Boolean = isAutoFocusComment

    /**
     * Callback target for the config refresh; it skips work when the activity is ending, because
     * the refresh completes later.
     */
    private fun refreshScreenshotSecureFlag() {
        if (isFinishing || isDestroyed) return
        WindowSecurity.applySecureFlag(window, "other")
    }

    private fun focusCommentInput() {
        if (isFinishing || isDestroyed) return
        binding.etInputLay.requestFocus()
        showKeyboard(binding.etInputLay)
    }

    /**
     * Time and comment count are updated on every render, but media is rebuilt only when the
     * id|imgs key changes. For imgs "a.jpg, ,b.jpg" the split, trim and filter give [a.jpg,
     * b.jpg], which goes to the grid; one entry goes to renderSingleMedia, which then picks image
     * or video.
     */
    private fun renderMeta(detail: DynaDetailBean) {
        binding.llBottomAction.visibility = View.VISIBLE
        binding.tvTime.text = formatTime(detail.createTimestamp)
        binding.tvCommentNum.text = detail.comments.toString()
        val cacheKey = detail.id + "|" + detail.imgs
        if (lastImageKey == cacheKey) return
        lastImageKey = cacheKey
        val imgList =
            detail.imgs.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        when {
            imgList.isEmpty() -> {
                binding.flVideoContainer.visibility = View.GONE
                binding.imgMoreRecyclerView.visibility = View.GONE
                binding.ivPlayIcon.visibility = View.GONE
                // Clearing the url makes loadVideoRunnable and onResume do nothing for this post.
                currentVideoUrl = null
            }

            imgList.size == 1 -> {
                binding.flVideoContainer.visibility = View.VISIBLE
                binding.imgMoreRecyclerView.visibility = View.GONE
                renderSingleMedia(detail, imgList[0])
            }

            else -> {
                binding.flVideoContainer.visibility = View.GONE
                binding.imgMoreRecyclerView.visibility = View.VISIBLE
                currentVideoUrl = null
                showMultipleImages(detail, ArrayList(imgList))
            }
        }
    }

    private fun formatTime(timestamp: Long): String = ImageLoader.formatTime(timestamp)

    /**
     * Content is always shown in full (unlimited lines), and the expand control stays hidden.
     */
    private fun renderContent(detail: DynaDetailBean) {
        if (detail.content.isNullOrBlank()) {
            binding.contentText.visibility = View.GONE
            binding.contentText.text = ""
        } else {
            binding.contentText.visibility = View.VISIBLE
            binding.contentText.text = detail.content
            binding.contentText.maxLines = Int.MAX_VALUE
        }
        binding.openUpText.visibility = View.GONE
    }

    /**
     * Up to 4 images use 2 columns and 5 or more use 3. The layout manager is replaced only when
     * the column count changes; it does not scroll, so the grid sizes to its content inside the
     * page.
     */
    private fun showMultipleImages(detail: DynaDetailBean, imgList: List<String>) {
        val recyclerView = binding.imgMoreRecyclerView
        val columnCount = if (imgList.size <= 4) 2 else 3
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
        if (layoutManager == null || layoutManager.spanCount != columnCount) {
            recyclerView.layoutManager =
                object : GridLayoutManager(getApplication(), columnCount) {
                    override fun canScrollVertically() = false
                }.apply {
                    orientation = RecyclerView.VERTICAL
                }
        }
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // An existing image adapter is reused with setList; a new one is created and attached only
        // the first time.
        val adapter = (recyclerView.adapter as? DynamicMoreImgAdapter)?.apply {
            setList(imgList)
        } ?: DynamicMoreImgAdapter(
            imgList,
            R.layout.dyna_item_dynamic_image_item_lay,
            2
        ).also {
            recyclerView.adapter = it
        }
        // The listener is bound again on each call, so it captures the current list and detail.
        adapter.setOnItemClickListener { _, _, position ->
            imgList.getOrNull(position)?.let { openImageViewer(detail, it, imgList) }
        }
    }

    /**
     * For a video, the cover and play icon are shown first and the real load is deferred 220 ms
     * through loadVideoRunnable; removing the pending callback first means repeated renders
     * schedule only one load. For an image, the video state is cleared and a tap opens the viewer
     * with that single image.
     */
    private fun renderSingleMedia(detail: DynaDetailBean, url: String) {
        val container = binding.flVideoContainer
        val imageView = binding.ivFmImg
        val videoView = binding.videoView
        val videoIcon = binding.ivPlayIcon
        val loadingIcon = binding.ivLoadingIcon
        try {
            val isVideo = url.isVideoUrl()
            container.outlineProvider = roundOutline
            container.clipToOutline = true
            if (isVideo) {
                currentVideoUrl = url
                ImageLoader.loadCover(imageView, url)
                // The loading icon's resource id is looked up once and cached
                val finalResId = loadingIconResId ?: run {
                    val resId = getApplication().resources.getIdentifier(
                        "spjz",
                        "mipmap",
                        "com.ralbelia.pei"
                    )
                    // When the first lookup returns 0, the lookup is repeated against the running
                    // app's own package name.
                    val foundResId = if (resId != 0) resId else {
                        getApplication().resources.getIdentifier(
                            "spjz",
                            "mipmap",
                            getApplication().packageName
                        )
                    }
                    loadingIconResId = foundResId
                    foundResId
                }
                if (finalResId != 0) loadingIcon.setImageResource(finalResId)

                // Drops the event if another url is now current or the activity is ending;
                // otherwise it plays muted and looping. The size fit is posted so the container
                // has its measured size.
                videoView.setOnPreparedListener { mp ->
                    if (currentVideoUrl != url || isFinishing || isDestroyed) return@setOnPreparedListener
                    mp.isLooping = true
                    mp.setVolume(0f, 0f)
                    val videoWidth = mp.videoWidth
                    val videoHeight = mp.videoHeight
                    container.post { adjustVideoLayout(videoWidth, videoHeight, container, videoView) }
                    loadingIcon.visibility = View.GONE
                    loadingIcon.stopRotate()
                    imageView.visibility = View.GONE
                    videoView.visibility = View.VISIBLE
                    videoView.start()
                    videoIcon.visibility = View.GONE
                }
                // Falls back to the cover and play icon; returning true marks the error as
                // handled, so VideoView does not show its own error dialog.
                videoView.setOnErrorListener { _, _, _ ->
                    loadingIcon.visibility = View.GONE
                    loadingIcon.stopRotate()
                    imageView.visibility = View.VISIBLE
                    videoView.visibility = View.GONE
                    videoIcon.visibility = View.VISIBLE
                    true
                }
                // Shows the spinner while buffering and hides the cover once frames render;
                // returning false leaves the event unconsumed.
                videoView.setOnInfoListener { _, what, _ ->
                    when (what) {
                        MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                            loadingIcon.visibility = View.VISIBLE
                            loadingIcon.startRotate()
                        }

                        MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                            loadingIcon.visibility = View.GONE
                            loadingIcon.stopRotate()
                        }

                        MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                            imageView.visibility = View.GONE
                            loadingIcon.visibility = View.GONE
                            loadingIcon.stopRotate()
                        }
                    }
                    false
                }
                // Initial state until loadVideo runs: the cover and play icon are visible and the
                // spinner is hidden.
                imageView.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                videoIcon.visibility = View.VISIBLE
                loadingIcon.visibility = View.GONE
                // Every part of the media area opens the full video player with the same listener.
                val clickListener = View.OnClickListener {
                    openVideoDetail(detail, url)
                }
                container.setOnClickListener(clickListener)
                videoView.setOnClickListener(clickListener)
                imageView.setOnClickListener(clickListener)
                videoIcon.setOnClickListener(clickListener)
                binding.root.removeCallbacks(loadVideoRunnable)
                binding.root.postDelayed(loadVideoRunnable, 220L)
            } else {
                currentVideoUrl = null
                ImageLoader.loadImage(imageView, url)
                videoView.visibility = View.GONE
                videoIcon.visibility = View.GONE
                loadingIcon.visibility = View.GONE
                val images = listOf(url)
                val clickListener = View.OnClickListener {
                    openImageViewer(detail, url, images)
                }
                container.setOnClickListener(clickListener)
                imageView.setOnClickListener(clickListener)
                videoIcon.setOnClickListener(null)
            }
        } catch (e: Exception) {
            Logger.logThrowable("DynamicDetailsActivity", e)
        }
    }

    /**
     * Fits the video inside the container and keeps its aspect ratio. In a 1000×1000 container,
     * 1920×1080 (ratio 1.78 > 1) gives 1000×562, and 720×1280 (ratio 0.5625) gives 562×1000.
     */
    private fun adjustVideoLayout(
        videoWidth: Int,
        videoHeight: Int,
        container: FrameLayout,
        videoView: SafeVideoView
    ) {
        // Unknown video or container sizes leave the layout params unchanged.
        if (videoWidth <= 0 || videoHeight <= 0) return
        val cw = container.width
        val ch = container.height
        if (cw <= 0 || ch <= 0) return
        val videoRatio = videoWidth.toFloat() / videoHeight.toFloat()
        val containerRatio = cw.toFloat() / ch.toFloat()
        val lp = videoView.layoutParams
        if (videoRatio > containerRatio) {
            lp.width = cw
            lp.height = (cw.toFloat() / videoRatio).toInt()
        } else {
            lp.height = ch
            lp.width = (ch.toFloat() * videoRatio).toInt()
        }
        videoView.layoutParams = lp
    }

    private fun String.isVideoUrl() = ImageLoader.isVideoUrl(this)

    /**
     * The spinner runs over the cover while loading. A cached file plays at once; otherwise a
     * download starts unless one for the same url is already in flight. Callbacks hop to the main
     * thread and are ignored if another url became current.
     */
    private fun loadVideo() {
        val url = currentVideoUrl?.takeIf { it.isNotBlank() } ?: return
        val imageView = binding.ivFmImg
        val videoView = binding.videoView
        val videoIcon = binding.ivPlayIcon
        val loadingIcon = binding.ivLoadingIcon
        loadingIcon.visibility = View.VISIBLE
        loadingIcon.startRotate()
        videoIcon.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        videoView.visibility = View.VISIBLE
        videoView.requestLayout()
        videoView.invalidate()
        val cachedPath = VideoCacheUtils.getCachedVideoPath(url)
        if (!cachedPath.isNullOrBlank()) {
            loadingVideoUrl = null
            playVideo(url, cachedPath)
        } else if (loadingVideoUrl != url) {
            loadingVideoUrl = url
            VideoCacheUtils.downloadAndCacheVideo(url, object : VideoCacheUtils.VideoCacheCallback {
                override fun onSuccess(path: String) {
                    ThreadExecutors.postOnMainThread {
                        if (currentVideoUrl != url || isFinishing || isDestroyed) {
                            return@postOnMainThread
                        }
                        loadingVideoUrl = null
                        playVideo(url, path)
                    }
                }

                override fun onProgress(progress: Int) = Unit

                override fun onError(error: String) {
                    ThreadExecutors.postOnMainThread {
                        // Restores the cover and play icon only if this url is still the current
                        // video.
                        if (currentVideoUrl != url) return@postOnMainThread
                        loadingVideoUrl = null
                        loadingIcon.visibility = View.GONE
                        loadingIcon.stopRotate()
                        imageView.visibility = View.VISIBLE
                        videoView.visibility = View.GONE
                        videoIcon.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * setVideoPath starts preparation; playback itself begins in the prepared listener set in
     * renderSingleMedia.
     */
    private fun playVideo(url: String, localPath: String) {
        if (currentVideoUrl != url || localPath.isBlank()) return
        binding.videoView.visibility = View.VISIBLE
        binding.videoView.setVideoPath(localPath)
        binding.videoView.requestFocus()
    }

    /**
     * Posted on the root view with a 220 ms delay by renderSingleMedia and onResume, and removed
     * by stopVideoAndReset and onDestroy; it does nothing once the activity is ending.
     */
    private val loadVideoRunnable = Runnable {
        if (!isFinishing && !isDestroyed) {
            loadVideo()
        }
    }

    /**
     * Needs content.measuredWidth, so showMoreMenu measures first. The popup's right edge lines up
     * with tvRight's right edge minus dp_4, clamped at 0; for example tvRight at x 900 with width
     * 100, content 200 and dp_4 = 12 gives 788. The top sits dp_6 above tvRight's bottom.
     */
    private fun positionAnchoredPopup(content: View) {
        if (isFinishing || isDestroyed) return
        val location = IntArray(2)
        binding.tvRight.getLocationOnScreen(location)
        val xOff =
            (location[0] + binding.tvRight.width - content.measuredWidth - resources.getDimensionPixelSize(
                R.dimen.dp_4
            )).coerceAtLeast(0)
        val yOff =
            location[1] + binding.tvRight.height - resources.getDimensionPixelSize(R.dimen.dp_6)
        reportPopup?.showAtLocation(binding.root, Gravity.NO_GRAVITY, xOff, yOff)
    }

    /**
     * If chatting is already allowed, the chat opens directly; otherwise an accost request goes
     * through the view model. On success the bean, shared state and icon are updated on the main
     * thread, and a DynamicAccostEvent is posted for other screens.
     */
    private fun openChat(detail: DynaDetailBean) {
        if (ClickGuard.isFastClick()) return
        val canChat =
            UserSession.isVip() || AccostStateManager.hasAccosted(detail.uid) || detail.toChat == 1
        if (canChat) {
            Navigator.openChat(detail.uid, detail.userName)
            return
        }
        detailModel.chatAccost(detail.uid, {
            FirstRechargeHelper.showDialog(this)
        }, { success, msg ->
            if (msg.isNotEmpty()) {
                msg.showToast()
            }
            if (success) {
                ThreadExecutors.postOnMainThread {
                    detail.toChat = 1
                    AccostStateManager.markAccosted(detail.uid)
                    binding.ivChatDs.setImageResource(R.mipmap.res_icon_chat_up_img)
                }
                EventBus.getDefault().post(DynamicAccostEvent(detail.id, detail.uid, 1))
            }
        })
    }

    /**
     * Each field prefers the current dynaDetail and falls back to the detail captured when the
     * listener was bound. attentionStatus uses attentionInt when it is non-zero, else 1 or 0 from
     * isFollowing; accostFlag is 1 when accosted locally, else toChat.
     */
    private fun openImageViewer(detail: DynaDetailBean, url: String, images: List<String>) {
        Navigator.openImagePlayer(
            imageUrl = url,
            userId = dynaDetail.uid.ifBlank { detail.uid },
            userName = dynaDetail.userName.ifBlank { detail.userName },
            userAvatar = dynaDetail.avatar.ifBlank { detail.avatar },
            realType = dynaDetail.realType,
            likeCount = dynaDetail.likes,
            commentCount = dynaDetail.comments,
            hasLiked = dynaDetail.chooseLike,
            attentionStatus = if (dynaDetail.attentionInt != 0) dynaDetail.attentionInt else if (isFollowing) 1 else 0,
            dynamicId = dynaDetail.id.ifBlank { detail.id },
            userSex = dynaDetail.sex,
            userAge = dynaDetail.age,
            dynamicContent = dynaDetail.content,
            createTimestamp = dynaDetail.createTimestamp,
            accostFlag = if (AccostStateManager.hasAccosted(dynaDetail.uid)) 1 else dynaDetail.toChat,
            online = sourceType,
            imageUrls = images,
            isFromDynamicDetails = true
        )
    }

    /**
     * Sends the same author and stats extras as the image viewer, but without an image list.
     */
    private fun openVideoDetail(detail: DynaDetailBean, url: String) {
        Navigator.openVideoPlayerWithInfo(
            url,
            userId = dynaDetail.uid.ifBlank { detail.uid },
            userName = dynaDetail.userName.ifBlank { detail.userName },
            userAvatar = dynaDetail.avatar.ifBlank { detail.avatar },
            realType = dynaDetail.realType,
            likeCount = dynaDetail.likes,
            commentCount = dynaDetail.comments,
            hasLiked = dynaDetail.chooseLike,
            attentionStatus = if (dynaDetail.attentionInt != 0) dynaDetail.attentionInt else if (isFollowing) 1 else 0,
            dynamicId = dynaDetail.id.ifBlank { detail.id },
            userSex = dynaDetail.sex,
            userAge = dynaDetail.age,
            dynamicContent = dynaDetail.content,
            createTimestamp = dynaDetail.createTimestamp,
            accostFlag = if (AccostStateManager.hasAccosted(dynaDetail.uid)) 1 else dynaDetail.toChat,
            online = sourceType,
            isFromDynamicDetails = true
        )
    }

    /**
     * Any open popup is dismissed first, and the dismiss listener clears the reference. Measuring
     * with UNSPECIFIED gives the natural width used for positioning, and the show is posted to
     * tvRight so its screen location is valid.
     */
    private fun showMoreMenu() {
        reportPopup?.dismiss()
        if (dynaDetail.uid.isBlank()) return
        val content = LayoutInflater.from(this).inflate(R.layout.main_pop_report_lay, null)
        content.findViewById<TextView>(R.id.tvReport).setOnClickListener { showReportDialog(it) }
        reportPopup = PopupWindow(
            content,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
            setOnDismissListener { reportPopup = null }
        }
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        binding.tvRight.post {
            positionAnchoredPopup(content)
        }
    }

    /**
     * Reports the dynamic (reportType 1) against its author, with the intent id as the fallback
     * target.
     */
    private fun showReportDialog(view: View) {
        reportPopup?.dismiss()
        val reportInfo = ReportInfoBean().apply {
            reportType = 1
            beUid = dynaDetail.uid
            targetId = dynaDetail.id.ifBlank { dynamicId }
        }
        ReportComDialog(this, reportInfo).show()
    }

    /**
     * The success callback shows a toast and closes the page.
     */
    private fun deleteDynamic() {
        val targetId = dynaDetail.id.ifBlank { dynamicId }
        detailModel.dynamicDel(targetId) {
            "删除成功".showToast()
            finish()
        }
    }

    /**
     * Both buttons dismiss the dialog first and then report the choice: false for close, true for
     * confirm.
     */
    fun showCancelFollowDialog(callback: CommonResCallback<Boolean>) {
        val dialog = AlterDialogUtil.commonDialogKind_2(
            activity,
            "是否确认取消关注？",
            "关闭弹窗",
            "确认取消"
        )
        dialog.findViewById<TextView>(R.id.common_cancel_tv).setOnClickListener {
            dialog.dismiss()
            callback.onCommonCb(false)
        }
        dialog.findViewById<TextView>(R.id.common_confirm_tv).setOnClickListener {
            dialog.dismiss()
            callback.onCommonCb(true)
        }
    }

    /**
     * One full turn every 1000 ms, repeating from 0 without end until stopRotate.
     */
    private fun View.startRotate() {
        rotateAnimator?.cancel()
        rotateAnimator =
            ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                start()
            }
    }

    /**
     * Cancels the shared animator and resets the receiver's angle, so the icon is upright when it
     * shows again.
     */
    private fun View.stopRotate() {
        rotateAnimator?.cancel()
        rotateAnimator = null
        rotation = 0f
    }

    private fun showReplyHint(remarkBean: RemarkBean?) {
        binding.etInputLay.hint = "回复 ${remarkBean?.userName}"
        binding.etInputLay.requestFocus()
        showKeyboard(binding.etInputLay)
    }

    /**
     * Restores the default hint and clears replyTarget so the next send is a top-level comment;
     * with clearText false the draft is kept.
     */
    private fun resetCommentInput(clearText: Boolean) {
        binding.etInputLay.hint = "写下你的评论..."
        if (clearText) binding.etInputLay.setText("")
        replyTarget = RemarkBean()
    }

    /**
     * Runs after a successful send: it clears the text and reply target and closes the keyboard.
     */
    private fun showCommentInput() {
        resetCommentInput(true)
        hideKeyboard(binding.etInputLay)
    }

    /**
     * currentVideoUrl is kept so onResume can reload, while clearing loadingVideoUrl lets the next
     * loadVideo download again. Errors from stopPlayback are ignored; a video post is left showing
     * its cover and play icon.
     */
    private fun stopVideoAndReset() {
        loadingVideoUrl = null
        binding.root.removeCallbacks(loadVideoRunnable)
        val videoView = binding.videoView
        val imageView = binding.ivFmImg
        val videoIcon = binding.ivPlayIcon
        val loadingIcon = binding.ivLoadingIcon
        try {
            videoView.stopPlayback()
        } catch (_: Exception) {
        }
        videoView.visibility = View.GONE
        loadingIcon.visibility = View.GONE
        loadingIcon.stopRotate()
        if (!currentVideoUrl.isNullOrBlank()) {
            imageView.visibility = View.VISIBLE
            videoIcon.visibility = View.VISIBLE
        } else {
            videoIcon.visibility = View.GONE
        }
    }

    /**
     * Rejects empty text and a missing id with a toast. The reply parent and target uid are filled
     * only when replyTarget has both. The rate-limit message "30秒才能评论一次" gets a dialog; any other
     * error is shown as a toast.
     */
    private fun submitComment() {
        val content = binding.etInputLay.text.toString().trim()
        if (content.isEmpty()) {
            "请输入评论内容".showToast()
            return
        }
        // This local shadows the dynamicId property and holds the loaded id, or the intent id when
        // that is blank.
        val dynamicId = dynaDetail.id.ifBlank { dynamicId }
        if (dynamicId.isEmpty()) {
            "动态ID为空，无法发送评论，请稍后再试".showToast()
            return
        }
        val hasReply = replyTarget.uid.isNotEmpty() && replyTarget.commentId.isNotEmpty()
        val parentId = if (hasReply) replyTarget.commentId else ""
        val replyUid = if (hasReply) replyTarget.uid else ""
        detailModel.dynamicSendComment(dynamicId, content, parentId, replyUid) { error ->
            if (error.isNullOrEmpty()) {
                "评论已发送".showToast()
                showCommentInput()
            } else {
                if (error.contains("30秒才能评论一次")) {
                    AlterDialogUtil.commonDialogKind_1(
                        activity,
                        "提示",
                        "30秒才能评论一次",
                        "取消",
                        "确定"
                    )
                } else {
                    error.showToast()
                }
            }
        }
    }

    override fun onBackPressed() {
        stopVideoAndReset()
        super.onBackPressed()
    }

    /**
     * Pausing always stops playback; onResume schedules the load again when a video is current.
     */
    override fun onPause() {
        stopVideoAndReset()
        super.onPause()
    }

    /**
     * Reapplies the secure-window flag and, for a video post, schedules a fresh load after 220 ms.
     */
    override fun onResume() {
        super.onResume()
        updateScreenshotSecureFlag()
        currentVideoUrl?.takeIf { it.isNotBlank() }?.let {
            binding.root.removeCallbacks(loadVideoRunnable)
            binding.root.postDelayed(loadVideoRunnable, 220L)
        }
    }

    /**
     * Any non-zero attention value counts as following. The bean is replaced by a copy with the
     * new attention fields, and chooseLike is set again so the like state carries over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusEvent(event: FocusResBean) {
        isFollowing = event.attention != 0
        followState = event.attention
        val copy =
            dynaDetail.copy(attention = isFollowing, attentionInt = event.attention)
        copy.chooseLike = dynaDetail.chooseLike
        dynaDetail = copy
    }

    /**
     * Refetches the whole detail only for this dynamic and only when the event asks for a comment
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicCommentCountEvent(event: DynamicCommentCountEvent) {
        val currentDynamicId = dynaDetail.id.ifBlank { dynamicId }
        if (event.dynamicId == currentDynamicId && event.refreshComments) {
            detailModel.dynamicDetail(currentDynamicId)
        }
    }

    /**
     * Opens the input in plain-comment mode after 220 ms, and only if the activity is still alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicFocusCommentEvent(event: DynamicFocusCommentEvent) {
        val currentDynamicId = dynaDetail.id.ifBlank { dynamicId }
        if (event.dynamicId == currentDynamicId) {
            binding.etInputLay.postDelayed({
                if (!isFinishing && !isDestroyed) {
                    resetCommentInput(false)
                    binding.etInputLay.requestFocus()
                    showKeyboard(binding.etInputLay)
                }
            }, 220L)
        }
    }

    /**
     * Matches either the loaded id or the intent id, then updates the bean and the like views
     * directly without a refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicLikeEvent(event: DynamicLikeEvent) {
        if (event.dynamicId != dynaDetail.id && event.dynamicId != dynamicId) return
        dynaDetail.chooseLike = event.hasLiked
        dynaDetail.likes = event.likeCount
        binding.tvLikeNum.text = event.likeCount.toString()
        binding.ivLikeIcon.setImageResource(if (event.hasLiked) R.mipmap.res_community_heart_sel else R.mipmap.res_community_heart_nor)
    }

    /**
     * Matches by dynamic id or by author uid, then recomputes the chat icon with the same three
     * conditions renderDetail uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicAccostEvent(event: DynamicAccostEvent) {
        if (event.dynamicId != dynaDetail.id && event.userId != dynaDetail.uid) return
        dynaDetail.toChat = event.toChat
        if (event.toChat == 1) {
            AccostStateManager.markAccosted(event.userId)
        }
        val canChat =
            UserSession.isVip() || AccostStateManager.hasAccosted(dynaDetail.uid) || dynaDetail.toChat == 1
        binding.ivChatDs.setImageResource(if (canChat) R.mipmap.res_icon_chat_up_img else R.mipmap.res_icon_unchat_up_img)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            updateScreenshotSecureFlag()
        }
    }

    /**
     * Applies the flag at once on every call; for example, a focus gain at 0 ms and onResume at
     * 400 ms trigger only one remote refresh.
     */
    private fun updateScreenshotSecureFlag() {
        WindowSecurity.applySecureFlag(window, "other")
        // Refreshing the remote screenshot config is throttled to once per 1.5 s
        val now = System.currentTimeMillis()
        if (now - lastScreenshotRefreshTime < 1_500L) return
        lastScreenshotRefreshTime = now
        AppInit2ConfigHelper.refreshScreenshotConfig { refreshScreenshotSecureFlag() }
    }

    /**
     * On ACTION_DOWN outside the send button, the comment button and the comment list, the
     * keyboard closes if the focused view is an EditText and the touch is outside both it and the
     * bottom bar. The event is always passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (!touchView(binding.tvSendRemark, ev) && !touchView(
                    binding.llNewsLay,
                    ev
                ) && !touchView(binding.remarkRecyclerView, ev)
            ) {
                if (view.shouldHideKeyboard(ev)) {
                    hideKeyboard(binding.etInputLay)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Hit test in screen coordinates with inclusive edges, using rawX and rawY; views that are
     * hidden or not yet measured never match.
     */
    private fun touchView(view: View?, event: MotionEvent): Boolean {
        if (view == null || view.visibility != View.VISIBLE || view.width <= 0 || view.height <= 0) {
            return false
        }
        val location = IntArray(2)
        view.getViewLocation(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        return x in left..right && y in top..bottom
    }

    /**
     * A null or non-EditText receiver returns false, so the keyboard stays as it is.
     */
    private fun View?.shouldHideKeyboard(event: MotionEvent): Boolean {
        return this is EditText &&
            !touchView(this, event) &&
            !touchView(binding.conBottomLay, event)
    }

    private fun View.getViewLocation(out: IntArray) {
        getLocationOnScreen(out)
    }

    /**
     * The pending video load is removed and the popup dismissed before the window goes away, then
     * the EventBus subscription ends.
     */
    override fun onDestroy() {
        binding.root.removeCallbacks(loadVideoRunnable)
        reportPopup?.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
