/*
 * Runs a screen for writing a post with text and either up to nine photos or one short video, then
 * publishing it through DynamicIssuedViewModule. Media items live in a DynaIssuedImageAdapter
 * whose list starts with a placeholder string that acts as the add button. Picked URIs go through
 * handleSelectedUris: images go to ImageUtils.compressList, while each video is read off the main
 * thread, checked for duration and size, transcoded by VideoTasks when needed, and uploaded by
 * UploadUtils. All branches of one pick share a single successCount/failCount pair and one
 * successImages list, and whichever branch brings their sum to the batch total hides the loading
 * view and adds the collected strings to the adapter. Publishing needs non-blank text and at least
 * one item, and the submitting flag blocks repeat submits until the view model reports back.
 */
package com.torletor.module_main.view.act

import android.app.Dialog
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.appContext
import com.torletor.lib_common.commonbase.utils.hideKeyboard
import com.torletor.lib_common.commonbase.utils.showLongToast
import com.torletor.lib_common.commonui.utils.ImageUtils
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_common.commonui.utils.PicCameraUtils
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper
import com.torletor.lib_common.commonui.utils.cosutils.UploadUtils
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_common.video.VideoTasks
import com.torletor.module_main.R
import com.torletor.module_main.adapter.DynaIssuedImageAdapter
import com.torletor.module_main.databinding.MainActDynamicIssuedLayBinding
import com.torletor.module_main.viewmodule.DynamicIssuedViewModule
import com.torvavio.lib_middle.widge.OnRecyclerItemClickListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.ClickGuard
import unnamed.FileSizeUtils
import unnamed.Logger4
import unnamed.Navigator
import unnamed.ThreadExecutors
import unnamed.MediaUtils

class DynamicIssuedActivity : BaseBindingActivity<MainActDynamicIssuedLayBinding>() {

    /**
     * Facts read from one picked video file, used only inside handleSelectedUris. The property
     * order matters because the call site destructures it positionally as path, duration, sizeMb,
     * longSide, sizeBytes. sizeBytes comes from File.length(), while sizeMb comes from
     * FileSizeUtils.
     */
    data class DynamicVideo(
        val path: String,
        val durationSeconds: Long,
        val sizeMb: Double,
        val longSide: Int,
        val sizeBytes: Long
    )

    private val viewModelLazy by viewModels<DynamicIssuedViewModule>()

    /**
     * Marker string stored in the adapter's data as the add-media cell. Clicks, drag checks and
     * preview filtering all compare items against this exact value, so a real media path equal to
     * it would be treated as the placeholder.
     */
    private val emptyIconLazy by lazy { "emptyIcon" }

    /**
     * Built on first access with a list holding only the placeholder. initView touches it before
     * the RecyclerView is bound.
     */
    private val adapterLazy by lazy { createAdapter(this) }

    /**
     * Caps the number of photos per post. It is used for the picker's remaining count, the
     * add-button guard and the "已选 n/9" hint text.
     */
    private val maxCount = 9

    /**
     * Used only to format the character counter beside the content box. Nothing in this class
     * trims or rejects longer text.
     */
    private val maxTextLength = 150

    /**
     * Guards against a second dynamicSave call while one is pending. It is set in submitPost and
     * cleared only in onPublishResult, whatever the result.
     */
    private var submitting = false

    override fun initContentView() = R.layout.main_act_dynamic_issued_lay

    override fun initData() {
        // The view model's loading LiveData drives the same showLoading used by the upload batch.
        // A save in progress and a media batch therefore share one indicator.
        viewModelLazy.loading.observe(this) { updateLoadingState(this, it) }
    }

    override fun initView() {
        SystemBarInsetHelper.apply(
            binding.root,
            SystemBarInsetHelper.padding(binding.flContainer)
        )
        LayoutManagerUtils.setRvLayoutGrid_v_3(appContext(), binding.recyclerView)

        // 点击布局收起键盘
        binding.root.setOnClickListener { onRootClick(this, it) }
        //点击屏幕空白处收起键盘
        binding.llContainer.setOnClickListener { onHideKeyboardClick(this, it) }

        //正文编辑框变化监听
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0, so the counter shows "0/150" instead of
                // failing.
                val length = s?.length ?: 0
                binding.tvCount.text = "$length/$maxTextLength"
            }
        })
        // The watcher fires only on changes, so the counter text is seeded here for the empty
        // initial state.
        binding.tvCount.text = "0/${maxTextLength}"

        //监听资源选择变化（照片和视频）
        adapterLazy.setOnChangeListener { onPhotosUpdated(this, it) }
        // The change listener only fires on later updates, so the hint is filled once from the
        // adapter's initial contents.
        updateSelectionHint(adapterLazy.imagesWithoutPlaceholder)

        //拖动排序监听（不能拖到添加按钮上）
        val dragAndSwipeCallback = object : DragAndSwipeCallback(adapterLazy.draggableModule) {
            override fun canDropOver(
                recyclerView: RecyclerView,
                current: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // isVideoPosition is true only when the target cell holds the placeholder string,
                // so a dragged photo can never be dropped onto the add button. All other targets
                // fall back to the library's default check.
                val targetPos = target.bindingAdapterPosition
                if (isVideoPosition(this@DynamicIssuedActivity, targetPos)) return false
                return super.canDropOver(recyclerView, current, target)
            }
        }
        val itemTouchHelper = ItemTouchHelper(dragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.apply {
            adapter = adapterLazy
            addOnItemTouchListener(object : OnRecyclerItemClickListener(this) {
                override fun onItemLongClick(vh: RecyclerView.ViewHolder?) {
                    val pos = vh?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
                    // A missing holder or a holder already detached from the adapter (NO_POSITION)
                    // is ignored.
                    if (vh == null || pos == RecyclerView.NO_POSITION) return
                    // 判断是否可以拖动,进行拖动开关的动态设置
                    if (isVideoPosition(this@DynamicIssuedActivity, pos)) return
                    // Dragging starts only when at least two real items exist, because reordering
                    // a single item does nothing. A long press on the placeholder returned on the
                    // line above.
                    if (adapterLazy.imagesWithoutPlaceholder.size > 1) itemTouchHelper.startDrag(vh)
                }
            })
        }
        // All taps are routed to onItemClick, which tells the placeholder, a video and a photo
        // apart.
        adapterLazy.setOnItemClickListener { adapter, view, position ->
            onItemClick(this, adapter, view, position)
        }

        binding.ivIcon.setOnClickListener { onBackClick(this, it) }
        binding.tvHint.setOnClickListener { onSubmitClick(this, it) }
    }

    /**
     * super is not called, so the system back action never finishes directly and always goes
     * through confirmDiscard, which may ask first.
     */
    override fun onBackPressed() {
        confirmDiscard()
    }

    private fun onAddMediaClick(model: String) {
        // Only the placeholder cell opens the picker; any other string is ignored.
        if (model == emptyIconLazy) {
            val currentItems = adapterLazy.imagesWithoutPlaceholder
            // A post holds either photos or one video. Once a video is present, the add button
            // only shows a toast.
            val hasVideo = currentItems.any { adapterLazy.isVideo(it) }
            if (hasVideo) {
                showLongToast("已选择视频，不能同时添加照片")
                return
            }
            val currentCount = currentItems.size
            if (currentCount >= maxCount) {
                showLongToast("最多只能选择${maxCount}张照片")
                return
            }
            // Remaining picker slots; for example, with 4 photos selected the picker may return at
            // most 9 - 4 = 5 more.
            val remained = maxCount - currentCount
            hideKeyboard(binding.etContent)
            // The keyboard is hidden first so it does not cover the picker dialog. currentCount >
            // 0 makes the picker use the camera-notice variant and later makes handleSelectedUris
            // drop any picked videos.
            showMediaPicker(remained, currentCount > 0)
        }
    }

    private fun showMediaPicker(remainingCount: Int, hasPhotos: Boolean) {
        // The same consumer serves both dialog variants. hasPhotos is captured at open time, not
        // re-read when the result arrives.
        val callback = Consumer<List<Uri>> { uris ->
            handleSelectedUris(hasPhotos, this, uris)
        }
        if (hasPhotos)
            PicCameraUtils.showChooseDialogWithNoticeText(
                this, remainingCount,
                "需要获取您的相机权限，授权后可以拍照上传动态照片哦~", callback
            )
        else
            PicCameraUtils.showChooseDialogForDynamic(this, remainingCount, callback)
    }

    private fun confirmDiscard() {
        // trim() makes whitespace-only text count as empty, so such a draft closes without a
        // prompt when no media is attached.
        val hasContent = binding.etContent.text.toString().trim().isNotEmpty()
        val hasMedia = adapterLazy.imagesWithoutPlaceholder.isNotEmpty()
        if (hasContent || hasMedia) {
            val dialog = AlterDialogUtil.commonDialogKind_2(
                this,
                "确定要放弃发布吗？",
                "放弃", "继续编辑"
            )
            // The view with id common_cancel_tv both closes the dialog and finishes the activity.
            // The one with common_confirm_tv below only closes the dialog and keeps the draft.
            dialog.findViewById<TextView>(R.id.common_cancel_tv).setOnClickListener {
                dismissAndFinish(
                    dialog,
                    this,
                    it
                )
            }
            dialog.findViewById<TextView>(R.id.common_confirm_tv)
                .setOnClickListener { dismissDialog(dialog, it) }
        } else finish()
    }

    private fun updateSelectionHint(images: List<String>) {
        // A video item switches the text to the fixed 1/1 video form whatever else is in the list.
        val hasVideo = images.any { adapterLazy.isVideo(it) }
        when {
            hasVideo -> {
                binding.tvSubmit.text = "已选 1/1 视频"
                binding.tvTitle.text = "点击视频可预览播放，点击右上角 × 可重新选择"
            }

            images.isNotEmpty() -> {
                binding.tvSubmit.text = "已选 ${images.size}/${maxCount}"
                // With 3 photos this shows the long-press drag hint. With 1 photo it says 9 - 1 =
                // 8 more can be added.
                binding.tvTitle.text = if (images.size > 1)
                    "点击照片可放大预览，长按照片可拖动调整顺序"
                else "点击照片可放大预览，还可继续添加${maxCount - images.size}张照片"
            }

            else -> {
                binding.tvSubmit.text = "已选 0/${maxCount}"
                binding.tvTitle.text = "支持上传最多9张照片，或1个5~15秒短视频"
            }
        }
    }

    private fun submitPost() {
        // A repeat tap while a save is pending returns silently, without a toast.
        if (submitting) return
        val content = binding.etContent.text.toString().trim()
        // Validation order matters: missing text is reported before missing media, and only one
        // toast is shown per tap.
        if (content.isEmpty()) {
            showLongToast("请先写下你想说的话~")
            return
        }
        val images = adapterLazy.imagesWithoutPlaceholder
        if (images.isEmpty()) {
            showLongToast("请先添加至少1张照片或1个短视频")
            return
        }
        // Set only after both checks pass, so a rejected tap never locks the button.
        submitting = true
        // The second argument is passed as an empty string. The result callback clears submitting
        // and finishes the screen on success.
        viewModelLazy.dynamicSave(content, "", images) { onPublishResult(this, it) }
    }

    private fun parseVideoUri(uri: Uri): DynamicVideo? {
        return try {
            val path: String? = PicCameraUtils.getFilePathFromUri(this, uri)
            // Returns null for an unresolved path, a missing file or any exception. The caller
            // counts all of these as one failed item.
            if (path.isNullOrEmpty()) return null
            val file = File(path)
            if (!file.exists()) return null
            val duration = MediaUtils.getVideoDuration(path)
            val size = FileSizeUtils.getFileSize(path, 3)
            val longSide = getVideoLongSide(path)
            // longSide is 0 when the retriever cannot read the dimensions. In that case only the
            // byte size decides whether to compress.
            DynamicVideo(path, duration, size, longSide, file.length())
        } catch (_: Exception) {
            null
        }
    }

    private fun getVideoLongSide(path: String): Int {
        // The retriever is always released in finally, and any failure from release is swallowed
        // so it cannot replace the computed value.
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(path)
            // Missing or non-numeric width or height metadata becomes 0, so a video with no
            // dimension data reports a long side of 0.
            val w = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toIntOrNull() ?: 0
            val h = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toIntOrNull() ?: 0
            maxOf(w, h)
        } catch (_: Exception) {
            0
        } finally {
            try {
                mmr.release()
            } catch (_: Exception) {
            }
        }
    }

    private fun isVideoAt(position: Int): Boolean {
        // Despite its name, this is true only when the position is in range and holds the
        // placeholder string, not a video item. Drag start and drop target checks rely on exactly
        // that.
        return position >= 0 && position < adapterLazy.data.size &&
            adapterLazy.data[position] == emptyIconLazy
    }

    companion object {

        /**
         * Success callback from ImageUtils.compressList. The batch counters are changed only
         * inside the posted block, which runs through ThreadExecutors.postOnMainThread.
         */
        private fun onCompressedListReady(
            successImages: MutableList<String>,
            successCount: Ref.IntRef,
            total: Int,
            failCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity,
            failedInfo: List<String>
        ) {
            ThreadExecutors.postOnMainThread {
                appendCompressedList(
                    successImages, failedInfo, successCount,
                    total, failCount, totalCount, activity
                )
            }
        }

        /**
         * Appends the list delivered by compressList and counts the whole image group as done at
         * once, adding total rather than the list size. For example, with 3 images and 1 video
         * (totalCount 4), this brings successCount to 3, and the batch completes when the video's
         * result adds the fourth.
         */
        private fun appendCompressedList(
            successImages: MutableList<String>,
            failedInfo: List<String>,
            successCount: Ref.IntRef,
            total: Int,
            failCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity
        ) {
            successImages.addAll(failedInfo)
            successCount.element += total

            // The same completion test appears in every result handler. Only the handler whose
            // result reaches totalCount hides loading and pushes the collected strings into the
            // adapter.
            if (successCount.element + failCount.element >= totalCount) {
                activity.showLoading(false)
                if (successImages.isNotEmpty()) activity.adapterLazy.addImages(successImages)
            }
        }

        /**
         * Error path of compressList, posted the same way as the success path so the counters
         * change in one place.
         */
        private fun onCompressListFailed(
            failCount: Ref.IntRef,
            total: Int,
            successCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity,
            successImages: MutableList<String>,
            throwable: Throwable
        ) {
            ThreadExecutors.postOnMainThread {
                handleCompressError(
                    throwable, failCount, total,
                    successCount, totalCount, activity, successImages
                )
            }
        }

        private fun handleCompressError(
            throwable: Throwable,
            failCount: Ref.IntRef,
            total: Int,
            successCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity,
            successImages: MutableList<String>
        ) {
            Logger4.error("DynamicIssuedActivity", "图片上传失败", throwable)
            showLongToast("图片上传失败，请重试")
            // A compression error fails the whole image group, so total is added instead of 1. Any
            // video URLs already collected are still added if this completes the batch.
            failCount.element += total
            if (successCount.element + failCount.element >= totalCount) {
                activity.showLoading(false)
                if (successImages.isNotEmpty()) {
                    activity.adapterLazy.addImages(successImages)
                }
            }
        }


        /**
         * Entry point for picker results. It splits the URIs by type, applies the mixing rules,
         * then starts one image job and one coroutine per video, all sharing the counters below.
         */
        private fun handleSelectedUris(
            hasPhotos: Boolean,
            activity: DynamicIssuedActivity,
            uris: List<Uri>
        ) {
            val imageUris = ArrayList<Uri>()
            val videoUris = ArrayList<Uri>()
            for (uri in uris) {
                // Classification uses ImageUtils.isVideoUri on each URI. Everything not recognised
                // as video is treated as an image.
                if (ImageUtils.isVideoUri(uri, activity.activity)) videoUris.add(uri)
                else imageUris.add(uri)
            }
            // When photos already exist, picked videos are dropped with a toast while the picked
            // images still go through.
            if (hasPhotos && videoUris.isNotEmpty()) {
                showLongToast("已添加照片，不能混合上传视频哦~")
                videoUris.clear()
            }
            // A video already in the list blocks the whole pick if it contains any video,
            // including images picked alongside it.
            val hasExistingVideo = activity.adapterLazy.imagesWithoutPlaceholder
                .any { activity.adapterLazy.isVideo(it) }
            if (hasExistingVideo && videoUris.isNotEmpty()) {
                ToastUtils.showShort("一次只能发布一个视频")
                return
            }
            // Counted after the filters above. If everything was dropped the method returns before
            // the loading view is shown, so no batch is left open.
            val totalCount = imageUris.size + videoUris.size
            if (totalCount == 0) return
            // These three objects are shared by every callback of this batch. Ref.IntRef lets the
            // lambdas and the companion helpers change the same counters.
            val successImages = ArrayList<String>()
            val successCount = Ref.IntRef()
            val failCount = Ref.IntRef()
            activity.showLoading(true)
            if (imageUris.isNotEmpty()) {
                val total = imageUris.size
                try {

                    val successCallback = Consumer<List<String>> { failedInfo ->
                        onCompressedListReady(
                            successImages, successCount, total,
                            failCount, totalCount, activity, failedInfo
                        )
                    }
                    val errorCallback = Consumer<Throwable> { throwable ->
                        onCompressListFailed(
                            failCount, total, successCount, totalCount, activity,
                            successImages, throwable
                        )
                    }
                    // If compressList throws synchronously, the catch below fails the whole image
                    // group, hides loading only when that completes the batch, and adds nothing to
                    // the adapter.
                    ImageUtils.compressList(imageUris, activity.activity, successCallback, errorCallback)
                } catch (e: Exception) {
                    Logger4.error("DynamicIssuedActivity", "图片压缩异常", e)
                    showLongToast("图片读取失败，请重试")
                    // Failures count per image, so with 2 images and no videos, failCount becomes
                    // 2 and equals totalCount, which ends the batch.
                    failCount.element += total
                    if (successCount.element + failCount.element >= totalCount) {
                        activity.showLoading(false)
                    }
                }
            }
            // Each video gets its own coroutine in the activity's lifecycleScope, which runs on
            // the main dispatcher. Cancelling the scope when the activity is destroyed stops any
            // video still being parsed.
            for (videoUri in videoUris) {
                activity.lifecycleScope.launch {
                    // File access and metadata reads run on the IO dispatcher. The rest of the
                    // coroutine, including the counter updates, resumes on the main dispatcher.
                    val dynamicVideo =
                        withContext(Dispatchers.IO) { activity.parseVideoUri(videoUri) }
                    // Each rejection path below fails only this one item, shows a short toast,
                    // runs the shared completion check and ends the coroutine.
                    if (dynamicVideo == null) {
                        ToastUtils.showShort("视频读取失败，请重新选择")
                        failCount.element++
                        if (successCount.element + failCount.element >= totalCount) {
                            activity.showLoading(false)
                            if (successImages.isNotEmpty())
                                activity.adapterLazy.addImages(successImages)
                        }
                        return@launch
                    }

                    val (path, duration, sizeMb, longSide, sizeBytes) = dynamicVideo
                    // The duration from MediaUtils is compared as whole seconds, so allowed videos
                    // fall in the 5 to 15 second range inclusive.
                    if (duration < 5) {
                        ToastUtils.showShort("视频时长不能少于5秒，当前时长为${duration}秒")
                        failCount.element++
                        if (successCount.element + failCount.element >= totalCount) {
                            activity.showLoading(false)
                            if (successImages.isNotEmpty())
                                activity.adapterLazy.addImages(successImages)
                        }
                        return@launch
                    }
                    if (duration > 15) {
                        ToastUtils.showShort("视频时长不能超过15秒，当前时长为${duration}秒")
                        failCount.element++
                        if (successCount.element + failCount.element >= totalCount) {
                            activity.showLoading(false)
                            if (successImages.isNotEmpty())
                                activity.adapterLazy.addImages(successImages)
                        }
                        return@launch
                    }
                    // Hard limit on the value stored as sizeMb, checked before any compression
                    // decision.
                    if (sizeMb > 30.0) {
                        ToastUtils.showShort("视频大小不能超过30MB，请重新选择")
                        failCount.element++
                        if (successCount.element + failCount.element >= totalCount) {
                            activity.showLoading(false)
                            if (successImages.isNotEmpty())
                                activity.adapterLazy.addImages(successImages)
                        }
                        return@launch
                    }

                    // The size budget grows with duration and is clamped to 1 to 2 MB. For
                    // example, a 5 s video gives 5*2/15 ≈ 0.67, clamped to 1.0; 10 s gives ≈ 1.33;
                    // 15 s gives 2.0. maxOf(…, 1) keeps a 0 duration from producing a zero budget.
                    val affordableSizeMb =
                        (maxOf(duration, 1L).toDouble() * 2.0 / 15.0).coerceIn(1.0, 2.0)
                    // Converts the budget to bytes; for example, 1.33 MB becomes 1,398,101 bytes
                    // and 2.0 MB becomes 2,097,152 bytes.
                    val targetSizeBytes = (affordableSizeMb * 1024.0 * 1024.0).toLong()
                    // 文件过大或长边超过 960 时需要压缩
                    val needCompress = sizeBytes > targetSizeBytes || longSide > 960
                    // A small file whose long side is at most 960 is uploaded as it is, and no
                    // temporary file is created.
                    if (!needCompress) {
                        val successCallback = Consumer<String> { localUrl ->
                            postLocalUrl(
                                successImages, successCount, failCount,
                                totalCount, activity, localUrl
                            )
                        }
                        val errorCallback = Consumer<Throwable> { throwable ->
                            postUploadError(
                                failCount, successCount, totalCount,
                                activity, successImages, throwable
                            )
                        }
                        // 不需要压缩，直接上传视频
                        UploadUtils.uploadVideoAsync(path, successCallback, errorCallback)
                        return@launch
                    }
                    // The transcoded output goes to the cache directory under a name built from
                    // the current time in milliseconds. It is deleted after its upload succeeds or
                    // fails.
                    val compressOutput =
                        activity.activity.cacheDir.absolutePath + File.separator + "video_${System.currentTimeMillis()}.mp4"
                    val maxVideoSizeMb = affordableSizeMb
                    // When compression was triggered only by the long side, the budget can exceed
                    // the file size. The cap is then lowered to one byte below the original; for
                    // example, for an 800,000-byte 1280 px video, the cap becomes 799,999.
                    var maxVideoSizeBytes = (maxVideoSizeMb * 1024.0 * 1024.0).toLong()
                    if (maxVideoSizeBytes >= sizeBytes) {
                        maxVideoSizeBytes = sizeBytes - 1
                    }
                    // Only a file of 0 or 1 bytes leaves a non-positive cap. Such a file is
                    // uploaded directly instead of being transcoded.
                    if (maxVideoSizeBytes <= 0) {
                        val successCallback = Consumer<String> { localUrl ->
                            postLocalUrl(
                                successImages, successCount, failCount,
                                totalCount, activity, localUrl
                            )
                        }
                        val errorCallback = Consumer<Throwable> { throwable ->
                            postUploadError(
                                failCount, successCount, totalCount,
                                activity, successImages, throwable
                            )
                        }
                        UploadUtils.uploadVideoAsync(
                            path, successCallback, errorCallback
                        )
                        return@launch
                    }
                    // Transcodes to compressOutput within maxVideoSizeBytes. The upload of the
                    // result starts from onSuccess, and each outcome later reaches the shared
                    // counters on the main thread.
                    VideoTasks.startLoadDefault(
                        path,
                        compressOutput,
                        maxVideoSizeBytes,
                        object : VideoTasks.VideoTaskCallback {
                            override fun onStart() {
                                Logger4.debug("DynamicIssuedActivity", "开始压缩视频: $path")
                            }

                            // The compressed file, not the original path, is uploaded. Both result
                            // callbacks delete compressOutput before updating the counters.
                            override fun onSuccess() {
                                UploadUtils.uploadVideoAsync(
                                    compressOutput, { localUrl ->
                                        onUploadSuccess(
                                            compressOutput, successImages,
                                            successCount, failCount, totalCount, activity, localUrl
                                        )
                                    },
                                    { throwable ->
                                        onUploadError(
                                            compressOutput, failCount, successCount, totalCount,
                                            activity, successImages, throwable
                                        )
                                    }
                                )
                            }

                            // A transcode failure counts this video as failed. The original file
                            // is not uploaded as a fallback.
                            override fun onError() {
                                ThreadExecutors.postOnMainThread {
                                    onCompressFailed(
                                        path, failCount, successCount, totalCount,
                                        activity, successImages
                                    )
                                }
                            }

                            override fun onProgress(progress: Float) {
                                Logger4.debug("DynamicIssuedActivity", "视频压缩进度: $progress%")
                            }
                        })
                }
            }
        }

        /**
         * Used by the direct-upload paths, where no temporary file exists to clean up.
         */
        private fun postUploadError(
            failCount: Ref.IntRef,
            successCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity,
            successImages: MutableList<String>,
            throwable: Throwable
        ) {
            ThreadExecutors.postOnMainThread {
                handleUploadError(throwable, failCount, successCount, totalCount, activity, successImages)
            }
        }

        /**
         * Adds one uploaded video URL. The pre-increment counts this success before the sum is
         * compared with totalCount.
         */
        private fun addUrlAndCheck(
            successImages: MutableList<String>,
            videoUrl: String,
            successCount: Ref.IntRef,
            failCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity
        ) {
            successImages.add(videoUrl)
            // For example, with totalCount 1 and both counters at 0, the incremented successCount
            // of 1 completes the batch.
            if (++successCount.element + failCount.element >= totalCount) {
                activity.showLoading(false)
                if (successImages.isNotEmpty()) activity.adapterLazy.addImages(successImages)
            }
        }

        /**
         * Counts one failed direct upload, then runs the shared completion check so the loading
         * view still closes when this was the last result.
         */
        private fun handleUploadError(
            throwable: Throwable,
            failCount: Ref.IntRef,
            successCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity,
            successImages: MutableList<String>
        ) {
            Logger4.error("DynamicIssuedActivity", "视频上传失败", throwable)
            showLongToast("视频上传失败，请重试")
            // Only the failure counter moves, and any successes collected so far are still added
            // to the adapter.
            val countAfterError = failCount.element + 1
            failCount.element = countAfterError
            if (countAfterError + successCount.element >= totalCount) {
                activity.showLoading(false)
                if (successImages.isNotEmpty()) activity.adapterLazy.addImages(successImages)
            }
        }

        /**
         * Hops to the main thread via postOnMainThread before touching the shared list and
         * counters.
         */
        private fun postLocalUrl(
            successImages: MutableList<String>,
            successCount: Ref.IntRef,
            failCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity,
            localUrl: String
        ) {
            ThreadExecutors.postOnMainThread {
                addUrlAndCheck(successImages, localUrl, successCount, failCount, totalCount, activity)
            }
        }

        /**
         * Runs on the main thread after VideoTasks reports an error. It adds one to failCount and
         * leaves the original file untouched.
         */
        private fun onCompressFailed(
            inputPath: String,
            failCount: Ref.IntRef,
            successCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity,
            successImages: MutableList<String>
        ) {
            Logger4.warn("DynamicIssuedActivity", "视频压缩失败: $inputPath")
            showLongToast("视频压缩失败，请重试")
            val countAfterFail = failCount.element + 1
            failCount.element = countAfterFail
            if (countAfterFail + successCount.element >= totalCount) {
                activity.showLoading(false)
                if (successImages.isNotEmpty()) activity.adapterLazy.addImages(successImages)
            }
        }

        /**
         * Error callback of the compressed upload, posted so the temp-file cleanup and counter
         * update run together on the main thread.
         */
        private fun onUploadError(
            compressOutput: String,
            failCount: Ref.IntRef,
            successCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity,
            successImages: MutableList<String>,
            throwable: Throwable
        ) {
            ThreadExecutors.postOnMainThread {
                onVideoUploadFailed(
                    compressOutput, throwable, failCount,
                    successCount, totalCount, activity, successImages
                )
            }
        }

        /**
         * Success callback of the compressed upload, posted the same way as the error path.
         */
        private fun onUploadSuccess(
            compressOutput: String,
            successImages: MutableList<String>,
            successCount: Ref.IntRef,
            failCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity,
            videoUrl: String
        ) {
            ThreadExecutors.postOnMainThread {
                addUploadedUrl(
                    compressOutput, successImages, videoUrl,
                    successCount, failCount, totalCount, activity
                )
            }
        }

        /**
         * Deletes the temporary transcode output before recording the URL. A failed delete is only
         * logged and does not stop the URL from being counted.
         */
        private fun addUploadedUrl(
            compressOutput: String,
            successImages: MutableList<String>,
            videoUrl: String,
            successCount: Ref.IntRef,
            failCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity
        ) {
            try {
                File(compressOutput).delete()
            } catch (e: Exception) {
                Logger4.error("DynamicIssuedActivity", "删除临时文件失败", e)
            }
            successImages.add(videoUrl)
            val newCount = successCount.element + 1
            successCount.element = newCount
            if (newCount + failCount.element >= totalCount) {
                activity.showLoading(false)
                if (successImages.isNotEmpty()) activity.adapterLazy.addImages(successImages)
            }
        }

        /**
         * Mirror of addUploadedUrl for the failure case: it removes the temporary file, logs and
         * shows a toast, then counts one failure.
         */
        private fun onVideoUploadFailed(
            compressOutput: String,
            throwable: Throwable,
            failCount: Ref.IntRef,
            successCount: Ref.IntRef,
            totalCount: Int,
            activity: DynamicIssuedActivity,
            successImages: MutableList<String>
        ) {
            try {
                File(compressOutput).delete()
            } catch (e: Exception) {
                Logger4.error("DynamicIssuedActivity", "删除临时文件失败", e)
            }
            Logger4.error("DynamicIssuedActivity", "视频上传失败", throwable)
            showLongToast("视频上传失败，请重试")
            val countAfterFail = failCount.element + 1
            failCount.element = countAfterFail
            if (countAfterFail + successCount.element >= totalCount) {
                activity.showLoading(false)
                if (successImages.isNotEmpty()) activity.adapterLazy.addImages(successImages)
            }
        }

        /**
         * Forwards the view model's loading flag to the activity's indicator.
         */
        private fun updateLoadingState(activityLazy: DynamicIssuedActivity, loading: Boolean) {
            activityLazy.showLoading(loading)
        }

        /**
         * Closes the dialog before finishing so it does not outlive its activity window.
         */
        private fun dismissAndFinish(
            dialog: Dialog,
            activity: DynamicIssuedActivity,
            view: View
        ) {
            dialog.dismiss()
            activity.finish()
        }

        private fun onRootClick(activity: DynamicIssuedActivity, view: View) {
            hideKeyboard(activity.binding.etContent)
        }

        private fun onBackClick(activity: DynamicIssuedActivity, view: View) {
            activity.confirmDiscard()
        }

        private fun onHideKeyboardClick(activity: DynamicIssuedActivity, view: View) {
            hideKeyboard(activity.binding.etContent)
        }

        /**
         * ClickGuard drops rapid repeat taps before submitPost's own submitting check.
         */
        private fun onSubmitClick(activity: DynamicIssuedActivity, view: View) {
            if (ClickGuard.isFastClick()) return
            activity.submitPost()
        }

        /**
         * The flag is cleared on every result so a failed save can be retried. Only success shows
         * the review notice and closes the screen.
         */
        private fun onPublishResult(activity: DynamicIssuedActivity, success: Boolean) {
            activity.submitting = false
            if (success) {
                showLongToast("恭喜发布成功，请等待审核")
                activity.finish()
            }
        }

        /**
         * A tap on the placeholder opens the picker, a tap on a video plays it, and any other tap
         * opens the photo viewer.
         */
        private fun onItemClick(
            activity: DynamicIssuedActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Guards against positions that became stale after the list changed.
            if (position < 0 || position >= activity.adapterLazy.data.size) return
            val selected = activity.adapterLazy.data[position]
            if (selected == activity.emptyIconLazy) {
                activity.onAddMediaClick(selected)
                return
            }
            if (activity.adapterLazy.isVideo(selected)) {
                Navigator.openVideoPlayer(selected)
                return
            }
            // The viewer receives only non-video items, so the tapped photo's index is looked up
            // in that filtered list.
            val images = ArrayList<String>()
            for (item in activity.adapterLazy.imagesWithoutPlaceholder) {
                if (!activity.adapterLazy.isVideo(item)) images.add(item)
            }
            // indexOf returns -1 when the item is not found, so coerceAtLeast(0) opens the first
            // photo instead.
            val index = images.indexOf(selected).coerceAtLeast(0)
            Navigator.openImagePreview(images, index)
        }

        private fun dismissDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        /**
         * The placeholder is both the only initial item and the marker the adapter is given to
         * recognise it.
         */
        private fun createAdapter(activity: DynamicIssuedActivity): DynaIssuedImageAdapter {
            return DynaIssuedImageAdapter(
                arrayListOf(activity.emptyIconLazy),
                activity.emptyIconLazy
            )
        }

        /**
         * Called on every adapter change, so the counter and hint text always reflect the current
         * list.
         */
        private fun onPhotosUpdated(activity: DynamicIssuedActivity, images: List<String>) {
            activity.updateSelectionHint(images)
        }

        /**
         * Delegates to isVideoAt, which tests for the placeholder cell rather than a video.
         */
        private fun isVideoPosition(activity: DynamicIssuedActivity, position: Int): Boolean {
            return activity.isVideoAt(position)
        }
    }
}
