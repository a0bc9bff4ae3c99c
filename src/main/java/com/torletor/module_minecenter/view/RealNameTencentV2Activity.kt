/*
 * Drives a real-person verification screen that compares the user's avatar with a live face
 * capture and then shows a pass or fail result. Server status arrives through the view model's
 * LiveData and is turned into one of four panels: bottom prompt, avatar form, in-progress content,
 * or result. Depending on the provider read from UserSession, the check runs either as a camera
 * photo upload followed by tencentVerify or faceidStart, or as a web FaceID session confirmed with
 * a stored biz token. Avatar changes go through album pick, crop, compress and upload, then short
 * polling until the avatar audit leaves the pending state. Flags such as resultShown,
 * faceidBizToken and faceidRetryCount are shared between the observers and the click handlers, so
 * the order in which they are set matters.
 */
package com.torletor.module_minecenter.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.getActivity
import com.torletor.lib_common.commonbase.utils.getApplication as appContext
import com.torletor.lib_common.commonbase.utils.showMessageToast
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.ImageUtils
import com.torletor.lib_common.commonui.utils.UriPathResolver
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.RealPersonFaceidConfirmResBean
import com.torletor.lib_http.bean.RealPersonFaceidStartResBean
import com.torletor.lib_http.bean.RealPersonTencentVerifyResBean
import com.torletor.lib_http.bean.ResRealStatusBean
import com.torletor.module_minecenter.R
import com.torletor.module_minecenter.databinding.UserActRealNameTencentV2LayBinding
import com.torletor.module_minecenter.viewmodule.RealNameTencentViewModel
import com.tencent.qcloud.tuicore.CusSpUtils
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AlbumPicker
import unnamed.UserSession
import unnamed.ClickGuard
import unnamed.FragmentLifecycleManager
import unnamed.Logger4
import unnamed.Navigator

/**
 * Only one of bottomLayout, formLayout, contentLayout and actionLayout is meant to be visible at a
 * time, and every view switch below sets all four explicitly.
 */
class RealNameTencentV2Activity : BaseBindingActivity<UserActRealNameTencentV2LayBinding>(
) {
    /**
     * Shared across configuration changes; all network work goes through it and results come back
     * only through the LiveData observed in initData.
     */
    private val tencentViewModel by viewModels<RealNameTencentViewModel>()
    private val TAG = "RealNameTencentV2"

    companion object {
        const val EXTRA_CAMERA_OVERLAY_RES_NAME = "extra_camera_overlay_res_name"
        const val EXTRA_CAMERA_DISABLE_ALBUM = "extra_camera_disable_album"
        const val REQUEST_CODE_FACEID = 10241
        /**
         * Extra confirm calls allowed while the server reports the result is still syncing: the
         * first confirm plus up to 4 retries, 1.5 s apart, so about 6 s of waiting at most.
         */
        const val MAX_FACEID_RETRY = 4
        const val FACEID_CONFIRM_DELAY_MS = 1500L
        // Matches the built-in default avatar images
        private val DEFAULT_AVATAR_REGEX =
            Regex(".*/(defaultImg|web)/((h_)?(boy|girl)\\d*)\\.jpg$", RegexOption.IGNORE_CASE)
    }

    /**
     * Result of getAvatarState: ready gates the verification flow, isAuditing selects polling
     * instead of the upload prompt, and errorText is shown in the form.
     */
    data class AvatarState(
        val ready: Boolean,
        val isAuditing: Boolean = false,
        val errorText: String = ""
    )

    /**
     * Mirrors the server's realPersonStatus; 1 and 2 block a new verification in startAuthFlow,
     * and any other value allows one.
     */
    private var realPersonStatus = 0
    /**
     * Once true, applyRealStatus stops switching panels so later status refreshes cannot hide the
     * result panel; only showFormView clears it.
     */
    private var resultShown = false
    private var avatarAuditPollingJob: Job? = null
    private var faceidRetryCount = 0
    private var avatarUrl = ""
    /**
     * Avatar audit code: 0 counts as pending, 2 as rejected, anything else as passed in
     * getAvatarState. Set locally to 0 right after a new upload.
     */
    private var avatarAudit = 1
    private var avatarAuditReason = ""
    /**
     * Face capture URL shown beside the avatar on the result panel; filled by the camera upload or
     * by a FaceID confirm response.
     */
    private var captureImgUrl = ""
    private var faceidProvider = UserSession.getRealPersonVerifyProvider()
    /**
     * Token of the running FaceID web session. A blank value means no session, and both the
     * confirm retry and onActivityResult check for this.
     */
    private var faceidBizToken = ""

    override fun initContentView() = R.layout.user_act_real_name_tencent_v2_lay

    /**
     * Registers every observer before the first userRealStatus call at the end, so the first
     * status response is already observed. Each observer returns early once the activity is
     * finishing or destroyed, so no UI work runs on a dead view.
     */
    override fun initData() {
        tencentViewModel.realStatusBean.observe(this) {
            if (isFinishing || isDestroyed) {
                return@observe
            }
            applyRealStatus(it)
        }
        // On a failed upload only the status is refreshed. On success the status is refreshed and
        // polling starts, because the audit result arrives later.
        tencentViewModel.avatarUpdateResult.observe(this) {
            if (isFinishing || isDestroyed) {
                return@observe
            }
            if (!it.success) {
                it.message.ifEmpty { "头像上传失败，请重试" }.showMessageToast()
                tencentViewModel.userRealStatus()
                return@observe
            }
            tencentViewModel.userRealStatus()
            startAvatarAuditPolling()
        }
        tencentViewModel.verifyResult.observe(this) {
            if (isFinishing || isDestroyed) {
                return@observe
            }
            Logger4.info(TAG, "verifyResult pass=${it.pass}, msg=${it.message}")
            // The fallback text is used only when message is null; an empty message is shown as it
            // is.
            showResult(it.pass, it.message ?: if (it.pass) "认证成功" else "认证失败")
            tencentViewModel.userRealStatus()
        }
        // A start counts as usable only if it passed and returned both a non-blank auth URL and a
        // biz token. Otherwise it shows a failure and refreshes status, and no web page opens.
        tencentViewModel.faceidStartResult.observe(this) {
            if (isFinishing || isDestroyed) {
                return@observe
            }
            Logger4.info(TAG, "faceidStartResult pass=${it.pass}, msg=${it.message}, authUrl=${it.authUrl}, bizToken=${it.bizToken}")
            if (!it.pass) {
                showResult(false, it.message ?: "认证失败，请重试")
                tencentViewModel.userRealStatus()
                return@observe
            }
            val authUrl = it.authUrl?.trim().orEmpty()
            val bizToken = it.bizToken?.trim().orEmpty()
            if (authUrl.isEmpty() || bizToken.isEmpty()) {
                showResult(false, it.message ?: "认证失败，请重试")
                tencentViewModel.userRealStatus()
                return@observe
            }
            // Stores the token before the web page opens so onActivityResult can confirm it, and
            // resets the retry count for this new session.
            faceidBizToken = bizToken
            faceidRetryCount = 0
            openFaceidWeb(authUrl)
        }
        // Any non-empty capture image is kept even when the result fails, so a later result panel
        // can still show it.
        tencentViewModel.faceidConfirmResult.observe(this) {
            if (isFinishing || isDestroyed) {
                return@observe
            }
            val captureImg = it.captureImg?.trim().orEmpty()
            val message = it.message?.trim().orEmpty()
            Logger4.info(TAG, "faceidConfirmResult pass=${it.pass}, msg=$message, captureImg=$captureImg, retry=$faceidRetryCount")
            if (captureImg.isNotEmpty()) {
                captureImgUrl = captureImg
            }
            // Retries only for the FACEID_BASIC_SELF provider, a failed result carrying exactly
            // the sync-pending message text, and a live token. Any other message ends the session
            // at once.
            if (!it.pass &&
                faceidProvider == "FACEID_BASIC_SELF" &&
                message == "认证结果同步中，请稍候" &&
                faceidBizToken.isNotBlank()
            ) {
                // Example: retry counts 0 to 3 each schedule another confirm; when the count
                // reaches 4 the code falls through and the failure result is shown.
                if (faceidRetryCount < MAX_FACEID_RETRY) {
                    faceidRetryCount += 1
                    lifecycleScope.launch {
                        delay(FACEID_CONFIRM_DELAY_MS)
                        // The token is checked again after the delay, because a cancel or a final
                        // result in the meantime clears it and the retry must then be dropped.
                        if (isFinishing || isDestroyed || faceidBizToken.isBlank()) {
                            return@launch
                        }
                        tencentViewModel.faceidConfirm(faceidBizToken)
                    }
                    return@observe
                }
            }
            // From here on the session is over, so the token and counter are cleared before the
            // result is shown.
            faceidBizToken = ""
            faceidRetryCount = 0
            // A pass with no capture photo is reported as a failure for this provider, because the
            // result panel needs both images.
            if (it.pass && faceidProvider == "FACEID_BASIC_SELF" && captureImgUrl.isBlank()) {
                showResult(false, "未获取到认证照片，请重新认证")
                tencentViewModel.userRealStatus()
                return@observe
            }
            showResult(it.pass, it.message ?: if (it.pass) "认证成功" else "认证失败")
            tencentViewModel.userRealStatus()
        }
        tencentViewModel.userRealStatus()
    }

    override fun initView() {
        binding.root.findViewById<TextView>(R.id.tv_title).text = "真人认证"
        binding.root.findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // The bottom button opens the avatar form. It is disabled in applyRealStatus while status
        // is 1 or 2.
        binding.bottomText.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            showReuploadView()
        }
        // titleText shows either the start-verification label or the change-avatar label, but both
        // go to startAuthFlow, which decides from the avatar state.
        binding.titleText.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            startAuthFlow()
        }
        // Result panel button: after a non-pass it returns to the bottom prompt for another try;
        // after a verified status it closes the screen.
        binding.thirdHintText.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            if (realPersonStatus != 1) {
                showFormView()
            } else {
                finish()
            }
        }
        setServiceLink(binding.statusText)
    }

    /**
     * Only delegates to registerAlbumResultLauncher, which registers the picker and a one-shot
     * result listener.
     */
    private fun launchAlbumPicker() {
        registerAlbumResultLauncher()
    }

    /**
     * Always refreshes the cached fields and the avatar thumbnail, then changes panels only if no
     * result is showing and the form is closed.
     */
    private fun applyRealStatus(data: ResRealStatusBean) {
        // The provider is read again on every status update, so a provider change in UserSession
        // takes effect on the next flow.
        faceidProvider = UserSession.getRealPersonVerifyProvider()
        realPersonStatus = data.realPersonStatus
        avatarAudit = data.avatarAudit
        avatarAuditReason = data.avatarAuditReason
        avatarUrl = resolveAvatarUrl(data)
        GlideHelper.loadRfImg(appContext(), avatarUrl, binding.optionImage)

        if (resultShown) {
            return
        }
        // While the user is in the avatar form, a status refresh only updates the avatar hint and
        // buttons, so polling does not close the form.
        if (binding.formLayout.visibility == View.VISIBLE) {
            refreshAvatarView()
            return
        }

        // Status 1 goes straight to the pass result panel. Status 2 shows a disabled pending
        // bottom bar. Any other value shows an enabled start button.
        when (data.realPersonStatus) {
            1 -> {
                binding.bottomText.isEnabled = false
                showResult(true, "已认证通过")
            }

            2 -> {
                binding.bottomText.isEnabled = false
                binding.bottomLayout.visibility = View.VISIBLE
                binding.formLayout.visibility = View.GONE
                binding.actionLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE
                binding.bottomText.text = "审核中..."
            }

            else -> {
                binding.bottomText.isEnabled = true
                binding.bottomText.text = "马上认证"
                binding.bottomLayout.visibility = View.VISIBLE
                binding.formLayout.visibility = View.GONE
                binding.actionLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the final panel with the avatar and capture side by side. It sets resultShown first,
     * so the status refresh that callers trigger next leaves this panel in place.
     */
    private fun showResult(
        pass: Boolean,
        message: String
    ) {
        resultShown = true
        binding.bottomLayout.visibility = View.GONE
        binding.formLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.actionLayout.visibility = View.VISIBLE

        // The capture image is cleared when absent, so a stale image from an earlier attempt is
        // not shown.
        GlideHelper.loadRfImg(appContext(), avatarUrl, binding.firstActionImage)
        if (captureImgUrl.isNotBlank()) {
            GlideHelper.loadRfImg(appContext(), captureImgUrl, binding.secondActionImage)
        } else {
            binding.secondActionImage.setImageDrawable(null)
        }
        binding.firstHintText.text = if (pass) "认证成功" else "认证失败"
        binding.firstHintText.setTextColor(Color.parseColor(if (pass) "#23C466" else "#FF4D4F"))
        binding.secondHintText.text = message
        binding.thirdHintText.text = if (pass) "我知道了" else "重新认证"
    }

    /**
     * Opens the avatar form. The click listener is set again on every call, replacing the earlier
     * one rather than stacking.
     */
    fun showReuploadView() {
        binding.bottomLayout.visibility = View.GONE
        binding.formLayout.visibility = View.VISIBLE
        binding.actionLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        // Posted so the scroll runs after the visibility changes have been laid out.
        binding.scrollView.post {
            binding.scrollView.smoothScrollTo(0, 0)
        }
        refreshAvatarView()
        binding.selectImage.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            showUploadAvatarNotice()
        }
    }

    /**
     * Returns to the bottom prompt and clears resultShown, so the next status update controls the
     * panels again.
     */
    fun showFormView() {
        resultShown = false
        binding.bottomLayout.visibility = View.VISIBLE
        binding.formLayout.visibility = View.GONE
        binding.actionLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.scrollView.post {
            binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    /**
     * Polls status up to 8 times, 800 ms apart, about 6.4 s at most. It stops early once
     * applyRealStatus has set avatarAudit to a value other than 0.
     */
    fun startAvatarAuditPolling() {
        // Cancelling first keeps only one polling loop alive when uploads or taps start polling
        // again.
        avatarAuditPollingJob?.cancel()
        avatarAuditPollingJob = lifecycleScope.launch {
            repeat(8) {
                delay(800)
                // Checked after each delay, so a pass or rejection seen in the previous poll ends
                // the loop before another request.
                if (isFinishing || isDestroyed || avatarAudit != 0) {
                    return@launch
                }
                tencentViewModel.userRealStatus()
            }
        }
    }

    fun showUploadAvatarNotice() {
        AlterDialogUtil.showUploadAvatarNoticeDialog(this) {
            launchAlbumPicker()
        }
    }

    /**
     * Guard order: an already verified or pending status ends the flow with a toast; then the
     * avatar must be ready; only then does the provider pick the path.
     */
    private fun startAuthFlow() {
        Logger4.info(TAG, "startAuthFlow realStatus=$realPersonStatus")
        if (realPersonStatus == 1) {
            "已认证成功".showMessageToast()
            return
        }
        if (realPersonStatus == 2) {
            "审核中，请耐心等待".showMessageToast()
            return
        }
        val avatarState = getAvatarState()
        Logger4.info(
            TAG,
            "avatarState ready=${avatarState.ready}, isAuditing=${avatarState.isAuditing}, error=${avatarState.errorText}"
        )
        // A pending avatar waits and restarts polling; a default or rejected avatar leads to the
        // upload notice.
        if (!avatarState.ready) {
            if (avatarState.isAuditing) {
                "头像审核中，请稍后再试".showMessageToast()
                startAvatarAuditPolling()
            } else {
                showUploadAvatarNotice()
            }
            return
        }
        faceidProvider = UserSession.getRealPersonVerifyProvider()
        Logger4.info(TAG, "startAuthFlow provider=$faceidProvider")
        // FACEID_BASIC_SELF skips the in-app camera and starts the web session directly; every
        // other provider takes a photo first.
        if (faceidProvider == "FACEID_BASIC_SELF") {
            startFaceidDirectly()
            return
        }
        // The camera opens only if permission is granted; a denial does nothing more here.
        PermissionPicUtils.requestAllWithNotice(
            this,
            MediaPermissionCompat.camera(),
            false,
            "需要获取您的相机权限，授权后可以拍照进行真人认证哦~",
        ) { isGranted ->
            if (isGranted) {
                openFrontCamera()
            }
        }
    }

    /**
     * Clears the session state and any previous capture before starting, so nothing from an
     * earlier attempt reaches the content panel or a confirm.
     */
    fun startFaceidDirectly() {
        faceidBizToken = ""
        faceidRetryCount = 0
        captureImgUrl = ""
        binding.bottomLayout.visibility = View.GONE
        binding.formLayout.visibility = View.GONE
        binding.actionLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        GlideHelper.loadRfImg(appContext(), avatarUrl, binding.firstItemImage)
        if (captureImgUrl.isNotEmpty()) {
            GlideHelper.loadRfImg(appContext(), captureImgUrl, binding.secondItemImage)
        } else {
            binding.secondItemImage.setImageDrawable(null)
        }
        "正在发起真人认证，请稍候".showMessageToast()
        Logger4.info(TAG, "startFaceidDirectly -> faceidStart")
        // Passes empty strings for both arguments, whereas startVerify passes the uploaded photo
        // URL as the first one.
        tencentViewModel.faceidStart("", "")
    }

    /**
     * Hands the capture result back through a static callback on CameraActivity. Each outcome sets
     * it to null, and so does onDestroy, so the static field stops pointing at this activity.
     */
    private fun openFrontCamera() {
        Logger4.info(TAG, "startFrontCameraCapture")
        CameraActivity.mCallBack = object : IUIKitCallback<String> {
            override fun onError(module: String, errCode: Int, errMsg: String) {
                CameraActivity.mCallBack = null
                Logger4.error(TAG, "camera onError module=$module, errCode=$errCode, errMsg=$errMsg")
                "拍照失败，请重试".showMessageToast()
            }

            override fun onSuccess(path: String) {
                try {
                    CameraActivity.mCallBack = null
                    Logger4.info(TAG, "camera onSuccess path=$path")
                    if (path.isEmpty()) {
                        "拍照失败，请重试".showMessageToast()
                        return
                    }

                    val photoFile = File(path)
                    val photoUri = Uri.fromFile(photoFile)
                    // Uploads the photo at full size; only the success callback continues, storing
                    // the URL as the capture image and starting verification.
                    ImageUtils.uploadOriginalImageWithSizeTip(
                        photoUri,
                        getActivity(this@RealNameTencentV2Activity),
                        { imageUrl ->
                            Logger4.info(TAG, "upload capture success url=$imageUrl")
                            captureImgUrl = imageUrl
                            startVerify(imageUrl)
                        },
                        "照片不超过10MB"
                    )
                } catch (throwable: Exception) {
                    CameraActivity.mCallBack = null
                    Logger4.error("RealNameTencentCamera", "handle camera result error: ${throwable.message}")
                    "拍照失败，请重试".showMessageToast()
                }
            }
        }

        // Opens the front camera with the album option turned off, so the verification photo has
        // to be taken live.
        val intent = Intent(this, CameraActivity::class.java).apply {
            putExtra("camera_type", 257)
            putExtra(EXTRA_CAMERA_DISABLE_ALBUM, true)
            putExtra("extra_use_front_camera", true)
        }
        startActivity(intent)
    }

    /**
     * Shows the in-progress panel with both images, then sends the photo either to faceidStart,
     * whose answer comes back through faceidStartResult, or to tencentVerify, whose answer comes
     * back through verifyResult.
     */
    private fun startVerify(uploadImgUrl: String) {
        Logger4.info(TAG, "startVerify uploadImgUrl=$uploadImgUrl")
        binding.bottomLayout.visibility = View.GONE
        binding.formLayout.visibility = View.GONE
        binding.actionLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        GlideHelper.loadRfImg(appContext(), avatarUrl, binding.firstItemImage)
        GlideHelper.loadRfImg(appContext(), uploadImgUrl, binding.secondItemImage)
        faceidProvider = UserSession.getRealPersonVerifyProvider()
        Logger4.info(TAG, "startVerify provider=$faceidProvider")
        if (faceidProvider == "FACEID_BASIC_SELF") {
            faceidBizToken = ""
            faceidRetryCount = 0
            "正在发起真人认证，请稍候".showMessageToast()
            Logger4.info(TAG, "startVerify -> faceidStart")
            tencentViewModel.faceidStart(uploadImgUrl, "")
            return
        }
        "正在发起真人认证，请稍候".showMessageToast()
        Logger4.info(TAG, "startVerify -> tencentVerify")
        tencentViewModel.tencentVerify(uploadImgUrl, "")
    }

    /**
     * Uses the request-code API so that closing the web page comes back to onActivityResult with
     * REQUEST_CODE_FACEID.
     */
    fun openFaceidWeb(authUrl: String) {
        Logger4.info(TAG, "openFaceidWeb authUrl=$authUrl")
        val intent = Intent(this, RealPersonFaceidWebActivity::class.java).apply {
            putExtra("extra_auth_url", authUrl)
        }
        startActivityForResult(intent, REQUEST_CODE_FACEID)
    }

    /**
     * Handles two unrelated results: the FaceID web page and the UCrop avatar crop. The FaceID
     * branch always returns, so it never reaches the crop branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FACEID) {
            Logger4.info(TAG, "onActivityResult faceid requestCode=$requestCode, resultCode=$resultCode, bizToken=$faceidBizToken")
            // RESULT_OK leads to a server confirm; the pass or fail decision is made in the
            // faceidConfirmResult observer, not here.
            if (resultCode == RESULT_OK) {
                if (faceidBizToken.isBlank()) {
                    showResult(false, "认证会话已失效，请重试")
                    return
                }
                tencentViewModel.faceidConfirm(faceidBizToken)
                return
            }
            // Any other result code counts as a cancel: the session is dropped and the user goes
            // back to the avatar form.
            faceidBizToken = ""
            faceidRetryCount = 0
            binding.contentLayout.visibility = View.GONE
            binding.actionLayout.visibility = View.GONE
            binding.formLayout.visibility = View.VISIBLE
            refreshAvatarView()
            "已取消认证".showMessageToast()
            return
        }

        // Crop results without RESULT_OK or data are ignored with no message.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null) {
            val resultUri = UCrop.getOutput(data) ?: run {
                "头像裁剪失败，请重试".showMessageToast()
                return
            }
            // After compression and upload, the avatar is marked pending (audit 0) locally at
            // once, so getAvatarState reports it as under audit before the server replies.
            // updateAvatar then leads to avatarUpdateResult and polling.
            ImageUtils.compress(resultUri, getActivity(this)) { url: String ->
                avatarUrl = url
                avatarAudit = 0
                avatarAuditReason = ""
                GlideHelper.loadRfImg(appContext(), avatarUrl, binding.optionImage)
                binding.dividerView.setBackgroundResource(R.drawable.bg_avatar_not_ready)
                binding.optionTitleText.visibility = View.GONE
                binding.optionDescText.visibility = View.VISIBLE
                binding.optionDescText.text = "头像审核中，请稍后..."
                binding.titleText.isEnabled = true
                binding.titleText.text = "更换头像"
                tencentViewModel.updateAvatar(url)
            }
        }
    }

    /**
     * The listener removes itself on its first matching result, so each registration handles at
     * most one pick. Only the first picked URI is used.
     */
    private fun registerAlbumResultLauncher() {
        AlbumPicker.register(this)
        val listener = object : FragmentLifecycleManager.ActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode != 9998) return
                lifecycleManager.unregister(this)
                if (resultCode != Activity.RESULT_OK || data == null) return
                // A failure to read the picked URIs is turned into an empty list, so the pick is
                // simply ignored.
                val uris = runCatching { AlbumPicker.getPickedUris(this@RealNameTencentV2Activity, data) }.getOrDefault(emptyList())
                if (uris.isNotEmpty()) {
                    val uri = uris[0]
                    // Oversized files stop here with a toast and never reach the cropper.
                    if (!checkAvatarFileSize(uri)) return
                    AlbumPicker.startCrop(this@RealNameTencentV2Activity, uri)
                }
            }
        }
        lifecycleManager.register(listener)
    }

    /**
     * Limit is 10 × 1024 × 1024 = 10,485,760 bytes. Example: a 12,582,912-byte file is rejected
     * and shown as 12.00MB. If the size query throws, the file is allowed through.
     */
    private fun checkAvatarFileSize(uri: Uri): Boolean {
        return try {
            val fileSize = UriPathResolver.querySize(this, uri)
            val maxSizeBytes = 10L * 1024 * 1024 // 10MB

            if (fileSize > maxSizeBytes) {
                val sizeInMB = fileSize / (1024.0 * 1024.0)
                Toast.makeText(
                    this,
                    "头像照片大小不能超过10MB，当前大小为%.2fMB".format(sizeInMB),
                    Toast.LENGTH_SHORT
                ).show()
                false
            } else {
                true
            }
        } catch (throwable: Exception) {
            Logger4.error("RealNameTencentV2", "checkAvatarFileSize error", throwable)
            true
        }
    }

    /**
     * Checks the first non-empty avatar among the field, the session cache and stored preferences,
     * and treats any value containing defaultImg, in any case, as not custom.
     */
    private fun hasCustomAvatar(): Boolean {
        val avatar: CharSequence = if (avatarUrl.isNotEmpty()) {
            avatarUrl
        } else if (UserSession.cachedAvatar().isNotEmpty()) {
            UserSession.cachedAvatar()
        } else {
            CusSpUtils.getAvatar(this)
        }
        if (avatar.isEmpty()) {
            return false
        }
        return !avatar.contains("defaultImg", ignoreCase = true)
    }

    /**
     * Clears the static camera callback and dismisses the loading dialog before the base teardown;
     * a failed dismiss is logged and does not stop the destroy.
     */
    override fun onDestroy() {
        CameraActivity.mCallBack = null
        try{
            if(loadingDialog.isShowing)loadingDialog.dismiss()
        }catch (throwable: Exception){
            Logger4.error("RealNameTencentV2", "dismiss loading dialog error: ${throwable.message}")
        }
        super.onDestroy()
    }

    /**
     * Makes only the keyword part clickable. Example: the keyword starts at index 7 of the
     * 11-character text, so the span covers 7 to 11.
     */
    fun setServiceLink(view: TextView) {
        val text = "如有疑问请联系在线客服"
        val keyword = "在线客服"
        val keywordStart = text.indexOf(keyword)
        val spannableString = SpannableString(text)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (ClickGuard.isFastClick()) {
                    return
                }
                Navigator.openOnlineService()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(
                    this@RealNameTencentV2Activity,
                    com.torletor.lib_resources.R.color.color_282828,
                )
            }
        }, keywordStart, keywordStart + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannableString
        // A ClickableSpan receives taps only when the TextView uses a link movement method.
        view.movementMethod = LinkMovementMethod.getInstance()
        // Removes the press highlight that LinkMovementMethod would otherwise draw over the span.
        view.highlightColor = Color.TRANSPARENT
    }

    /**
     * Checked in this order: a default avatar first, then audit 0 as pending, then audit 2 as
     * rejected. Any other audit value counts as ready.
     */
    fun getAvatarState(): AvatarState {
        if (isDefaultAvatar(avatarUrl)) {
            return AvatarState(ready = false, errorText = "当前头像为默认头像,请更换为本人头像")
        }
        if (avatarAudit == 0) {
            return AvatarState(ready = false, isAuditing = true, errorText = "头像审核中，请稍后再试")
        }
        // A reason mentioning that no face was found is replaced with a shorter message; an empty
        // reason gets a generic rejection text; any other reason is shown as it is.
        if (avatarAudit == 2) {
            var errorText = avatarAuditReason
            if (errorText.contains("未检测到人脸")) {
                errorText = "图片未检测到人脸"
            } else if (errorText.isEmpty()) {
                errorText = "头像审核不通过，请更换为本人头像"
            }
            return AvatarState(ready = false, errorText = errorText)
        }
        return AvatarState(ready = true)
    }

    /**
     * Takes the first usable value from the server response, the session cache, then stored
     * preferences. Blank values and the literal text null in any case are skipped, and an empty
     * string is returned if none is usable.
     */
    fun resolveAvatarUrl(data: ResRealStatusBean): String {
        data.userAvatar.trim().takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }?.let { return it }
        UserSession.cachedAvatar().trim().takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }?.let { return it }
        return CusSpUtils.getAvatar(this).trim()
            .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
            .orEmpty()
    }

    /**
     * Blank counts as default. Example: a/web/h_girl2.jpg?x=1 loses its query, does not contain
     * /defaultImg/, then matches the regex, so it is a default.
     */
    fun isDefaultAvatar(url: String): Boolean {
        if (url.isBlank()) return true
        val path = url.trim().substringBefore('?')
        if (path.contains("/defaultImg/", ignoreCase = true)) return true
        return DEFAULT_AVATAR_REGEX.matches(path)
    }

    /**
     * Updates the form's hint, divider and button label from getAvatarState. The button stays
     * enabled in both cases, because startAuthFlow makes the final decision.
     */
    fun refreshAvatarView() {
        val state = getAvatarState()
        if (state.ready) {
            binding.dividerView.setBackgroundResource(R.drawable.bg_avatar_ready)
            binding.optionTitleText.visibility = View.VISIBLE
            binding.optionDescText.visibility = View.GONE
            binding.titleText.isEnabled = true
            binding.titleText.text = "去认证"
        } else {
            binding.dividerView.setBackgroundResource(R.drawable.bg_avatar_not_ready)
            binding.optionTitleText.visibility = View.GONE
            binding.optionDescText.visibility = View.VISIBLE
            binding.optionDescText.text = state.errorText
            binding.titleText.isEnabled = true
            binding.titleText.text = "更换头像"
        }
        GlideHelper.loadRfImg(appContext(), avatarUrl, binding.optionImage)
    }
}
