/*
 * Lets the user view, pick and upload a short profile video, and shows its review status from the
 * launching intent. A picked video flows from onActivityResult into parseSelectedVideo on the IO
 * dispatcher, then into loadVideo on the main thread. loadVideo checks duration and size, then
 * either uploads the file directly or first compresses it into the cache directory. The uploaded
 * URL goes to coverViewModel, whose uploadSuccess and uploadFailed observers set up in initData
 * close the flow. The loading indicator is shown before parsing starts, so every exit path after
 * that point hides it again.
 */
package com.torletor.module_minecenter.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.bean.VideoPlayEvent
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.cosutils.UploadUtils
import com.torletor.lib_common.video.VideoTasks
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.databinding.UserActCenterVideoCoverLayBinding
import com.torletor.module_minecenter.viewmodule.VideoCoverViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ClickGuard
import unnamed.Logger2
import unnamed.MediaUtils
import unnamed.Navigator
import org.greenrobot.eventbus.EventBus

class VideoCoverActivity : BaseBindingActivity<UserActCenterVideoCoverLayBinding>() {
    companion object {
        /*视频大小*/
        const val MAX_VIDEO_SIZE = 30L * 1024L * 1024L
        /**
         * Files at or below this size (7 MiB) are uploaded as they are; larger files are
         * compressed with this as the byte cap, and compressed output still above it is rejected.
         */
        const val COMPRESS_THRESHOLD_SIZE = 7L * 1024L * 1024L
        /**
         * Passed to VideoTasks.startLoadWithOptions together with the byte cap.
         */
        const val TARGET_RESOLUTION = 1280
    }

    /**
     * Read once from the launching intent; null or empty makes cover taps open the picker and
     * makes updateViews show the upload labels.
     */
    val videoUrl: String? by lazy { intent.getStringExtra("videoUrl") }

    /**
     * Defaults to 0 when the extra is absent; only 1, 2 and 3 produce a status badge in initView.
     */
    val videoState: Int by lazy { intent.getIntExtra("videoState", 0) }

    override fun initContentView()= MineCenterResources.layout.q8

    val coverViewModel: VideoCoverViewModel by viewModels()


    /**
     * Both observers run on the main thread and end the loading state that onActivityResult
     * started.
     */
    override fun initData() {
        // A false value is ignored here; a true value posts VideoPlayEvent and closes the screen.
        coverViewModel.uploadSuccess.observe(this) { success ->
            if (success){
                showLoading(false);
                EventBus.getDefault().post(VideoPlayEvent());
                showToast("提交成功,等待审核")
                finish()
            }
        }

        // The indicator is hidden on every failure, but a toast appears only when the message is
        // non-blank.
        coverViewModel.uploadFailed.observe(this) { error ->
            showLoading(false)
            if ( !error.isNullOrBlank()) showToast(error)
        }
    }

    override fun initView() {

        // 设置标题栏
        binding.root.findViewById<TextView>(MineCenterResources.id.zZ).text = "视频秀设置"
        binding.root.findViewById<ImageView>(MineCenterResources.id.TK).setOnClickListener { finish() }
        // Opens the picker whether or not a video already exists, so this also serves as the
        // replace action.
        binding.titleText.setOnClickListener {
            MediaUtils.pickVideo(this)
        }

        val statusText = binding.root.findViewById<TextView>(MineCenterResources.id.F30)
        // Values other than 1, 2 and 3, including the default 0, hide the badge.
        when (videoState) {
            1 -> {
                statusText.setBackgroundResource(MineCenterResources.drawable.Ns)
                statusText.setTextColor(Color.parseColor("#C66A00"))
                statusText.text = "审核中"
                statusText.visibility = View.VISIBLE
            }
            2 -> {
                statusText.setBackgroundResource(MineCenterResources.drawable.Ms)
                statusText.setTextColor(Color.parseColor("#158C52"))
                statusText.text = "审核通过"
                statusText.visibility = View.VISIBLE
            }
            3 -> {
                statusText.setBackgroundResource(MineCenterResources.drawable.Ls)
                statusText.setTextColor(Color.parseColor("#DF2D49"))
                statusText.text = "审核未通过"
                statusText.visibility = View.VISIBLE
            }
            else -> {
                statusText.visibility = View.GONE
            }
        }

        // 封面图片单击事件
        binding.coverImage.setOnClickListener {
            if (ClickGuard.isBlocked()) return@setOnClickListener
            // With no existing video the cover starts a pick; otherwise it plays the existing URL.
            if (TextUtils.isEmpty(videoUrl)) {
                MediaUtils.pickVideo(this)
            }else{
                videoUrl?.let { url -> Navigator.openVideoPlayer(url) }
            }
        }
        updateViews()
    }


    /**
     * durationSeconds comes from MediaUtils.getVideoDuration and sizeBytes from File.length, both
     * taken from the resolved path.
     */
    data class SelectedVideo(
        val path: String,
        val durationSeconds: Long,
        val sizeBytes: Long
    )

    /**
     * Called off the main thread; a null or empty path, a missing file or any exception yields
     * null, which the caller reports as a failed pick.
     */
    fun parseSelectedVideo(uri: Uri): SelectedVideo? {
        return try {
            val path = MediaUtils.getPathFromUri(this, uri)?.takeIf { it.isNotEmpty() }
                ?: return null
            val file = File(path)
            if (!file.exists()) return null
            SelectedVideo(
                path = path,
                durationSeconds = MediaUtils.getVideoDuration(path),
                sizeBytes = file.length()
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Checks run in this order, so a video that is both too short and too large reports only the
     * duration error. The accepted range is 5 to 30 seconds inclusive: 5 and 30 pass, while 4 and
     * 31 are rejected.
     */
    fun loadVideo(video: SelectedVideo) {
        val videoPath = video.path
        val dur = video.durationSeconds
        val sz = video.sizeBytes

        if (dur < 5) {
            showLoading(false);
            ToastUtils.showShort("视频时长不能少于5秒") ;
            return
        }

        if (dur > 30) {
            showLoading(false);
            ToastUtils.showShort("上传的视频时长不可超过30秒")
            return
        }
        if (sz > MAX_VIDEO_SIZE) {
            showLoading(false);
            ToastUtils.showShort("视频大小不能超过${MAX_VIDEO_SIZE/1024/1024}MB，请重新选择");
            return
        }

        Logger2.debug("UploadUtils", "获取到的视频地址===========：" + videoPath)
        // Switches the preview to the playing layout before the upload finishes, without calling
        // updateViews.
        binding.infoBar.visibility = View.GONE
        binding.playIcon.visibility = View.VISIBLE

        // 加载视频封面
        GlideHelper.loadCover(binding.coverImage,videoPath,com.torletor.lib_common.commonbase.utils.getApplication(),MineCenterResources.mipmap.x7,10L * 1000 * 10,10)

        // The direct-upload path: a successful URL goes to the view model, and a failure logs the
        // error, hides the indicator and shows the exception message.
        if (sz <= COMPRESS_THRESHOLD_SIZE) {
            UploadUtils.uploadVideoAsync(
                videoPath,
                { uploadedUrl ->
                    coverViewModel.uploadVideoUrl(uploadedUrl)
                }
            ) { e ->
                Logger2.error(
                    "UploadUtils.uploadVideoAsync",
                    e.stackTraceToString()
                )
                Logger2.debug(
                    "UploadUtils",
                    "上传====失败！：" + videoPath + e.stackTraceToString()
                )
                showLoading(false);
                ToastUtils.showLong("上传失败！" + e.message)
            }
            return
        }

        // Here sz is already above 7 MiB, so sz - 1 is at least 7340032; for a 20 MiB file,
        // maxBytes works out to 7340032.
        val maxBytes = minOf(COMPRESS_THRESHOLD_SIZE, sz - 1)
        if (maxBytes <= 0) {
            UploadUtils.uploadVideoAsync(
                videoPath,
                { uploadedUrl ->
                    coverViewModel.uploadVideoUrl(uploadedUrl)
                }
            ) { e ->
                Logger2.error(
                    "UploadUtils.uploadVideoAsync",
                    e.stackTraceToString()
                )
                Logger2.debug(
                    "UploadUtils",
                    "上传====失败！：" + videoPath + e.stackTraceToString()
                )
                showLoading(false);
                ToastUtils.showLong("上传失败！" + e.message)
            }
            return
        }

        val cacheRoot: File = cacheDir
        // Output goes to cacheDir/video/ and is named by the current time in milliseconds.
        val outputPath = cacheRoot.absolutePath + File.separatorChar + "video/" + System.currentTimeMillis() + ".mp4"
        Logger2.debug("UploadUtils", "保存的视频地址===========：" + outputPath)
        try {
            // Creates the video subfolder; any exception here is swallowed.
            File(outputPath).parentFile?.mkdirs()
        } catch (ignored: Exception) {
        }

        // Compression reports back through the callback, and the upload starts only from
        // onSuccess.
        VideoTasks.startLoadWithOptions(
            videoPath,
            outputPath,
            maxBytes,
            TARGET_RESOLUTION,
            object : VideoTasks.VideoTaskCallback {
                override fun onProgress(progress: Float) {}
                override fun onStart() { Logger2.debug("UploadUtils", "压缩onStart===========：" + outputPath) }

                override fun onSuccess() {
                    Logger2.debug("UploadUtils", "压缩成功onSuccess===========：" + outputPath)
                    val compressedFile = File(outputPath)
                    // A missing or empty output file counts as a compression failure even though
                    // onSuccess was called.
                    if (!compressedFile.exists() || compressedFile.length() <= 0) {
                        showLoading(false);
                        ToastUtils.showShort("视频压缩失败")
                        return
                    }
                    // The cap passed to compression is checked again on the actual result; for
                    // example, a 7.5 MiB output is rejected here.
                    if (compressedFile.length() > COMPRESS_THRESHOLD_SIZE) {
                        showLoading(false);
                        ToastUtils.showShort("视频压缩后仍超过7MB，请重新选择")
                        return
                    }
                    // The temporary compressed file is deleted after both success and failure;
                    // deletion errors are ignored. On success the file is deleted before the URL
                    // reaches the view model.
                    UploadUtils.uploadVideoAsync(
                        outputPath,
                        { uploadedUrl ->
                            try { compressedFile.delete() } catch (ignored: Exception) {}
                            coverViewModel.uploadVideoUrl(uploadedUrl)
                        }
                    ) { e ->
                        Logger2.error(
                            "UploadUtils.uploadImageAsync",
                            e.stackTraceToString()
                        )
                        Logger2.debug(
                            "UploadUtils",
                            "上传====失败！：" + outputPath + e.stackTraceToString()
                        )
                        try { compressedFile.delete() } catch (ignored: Exception) {}
                        showLoading(false);
                        ToastUtils.showLong("上传失败！" + e.message)
                    }
                }

                // Ends the flow with a toast and hides the loading indicator.
                override fun onError() {
                    Logger2.debug("UploadUtils", "压缩失败onFail===========：" + outputPath)
                    showLoading(false);
                    ToastUtils.showShort("视频压缩失败")
                }
            }
        )
    }


    /**
     * Reflects only the videoUrl from the intent, so a newly picked video never changes these
     * labels.
     */
    fun updateViews() {
        val hasVideo = !TextUtils.isEmpty(videoUrl)

        // 信息条：有视频时隐藏
        binding.infoBar.visibility = if (hasVideo) View.GONE else View.VISIBLE

        // 播放按钮：有视频时显示
        binding.playIcon.visibility = if (hasVideo) View.VISIBLE else View.GONE

        // 观看次数：有视频时显示
        binding.viewCountText.visibility = if (hasVideo) View.VISIBLE else View.GONE

        // 标题：根据是否有视频切换文案
        binding.titleText.text = if (hasVideo) "更换视频秀" else "上传视频秀"

        // 封面图片：有视频时加载缩略图
        if (hasVideo) {
            GlideHelper.loadCover(binding.coverImage,videoUrl,com.torletor.lib_common.commonbase.utils.getApplication(),MineCenterResources.mipmap.d1,10L * 1000 * 10,30)
        } else {
            // Clears any previous cover when there is no video.
            binding.coverImage.setImageDrawable(null)
        }
    }



    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result with request code REQUEST_PICK_VIDEO is handled; all other results are
        // ignored.
        if(requestCode == MediaUtils.REQUEST_PICK_VIDEO && resultCode == RESULT_OK){
            data?.let{
                // A null URI ends handling silently, before any loading indicator is shown.
                val uri = MediaUtils.getUriFromIntent(this, data)
                if (uri != null) {
                    Log.e("视频封面", "=======视频地址中的："+uri.path)
                    // Shown here and hidden by loadVideo, the upload callbacks or the view-model
                    // observers, depending on where the flow stops.
                    showLoading(true)
                    lifecycleScope.launch {
                        // Path resolution and metadata reads run on the IO dispatcher; the result
                        // returns to the main thread for the UI work in loadVideo. lifecycleScope
                        // cancels this work if the activity is destroyed.
                        val selectedVideo = withContext(Dispatchers.IO) { parseSelectedVideo(uri) }
                        if (selectedVideo == null) {
                            showLoading(false)
                            ToastUtils.showShort("获取视频失败")
                        } else {
                            loadVideo(selectedVideo)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any indicator left by a compression or upload still in progress when the screen
        // closes.
        showLoading(false)
    }

}
