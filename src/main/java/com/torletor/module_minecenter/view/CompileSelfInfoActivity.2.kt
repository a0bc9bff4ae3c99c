package com.torletor.module_minecenter.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torletor.lib_common.bean.UpdateAccostImg
import com.torletor.lib_common.bean.UpdateSelfInfoEvent
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_common.commonui.utils.ImageUtils
import com.torletor.lib_common.commonui.utils.VoiceLengthUtils
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.AlbumPhotoBean
import com.torletor.lib_http.bean.MineVoiceBean
import com.torletor.lib_http.bean.UserCompileInfoBean
import com.torletor.module_minecenter.R
import com.torletor.module_minecenter.databinding.UserActCenterCompileLayBinding
import com.torletor.module_minecenter.viewmodule.CompileInfoViewModel
import java.util.Calendar
import unnamed.AppDialog
import unnamed.AppRouteHelper
import unnamed.Analytics
import unnamed.ClickGuard
import unnamed.KeyboardHelper
import unnamed.Logger4
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * The profile-editing screen. It offers a step flow over ProfileStep and single-field edits over
 * SingleSaveField, and both report their saves through onSaveResult. Companion functions receive
 * the activity explicitly and act on its state.
 */
class CompileSelfInfoActivity : BaseBindingActivity<UserActCenterCompileLayBinding>() {

    private var confirmDialog: Dialog? = null

    private var pickerDialog: Dialog? = null

    private var fieldDialog: Dialog? = null

    /** 单字段保存相关 */
    private var singleSaveHolder: SingleSaveHolder? = null
    private var editingField: SingleSaveField? = null
    private var fieldOptions: List<String> = emptyList()
    private var awaitingSave = false
    private var compileInfo: UserCompileInfoBean? = null
    private var pendingCallback: (() -> Unit)? = null

    /** 分步填写相关 */
    private var pickerOptions: List<String> = emptyList()
    private var currentValue: String = ""
    private var pendingIndex: Int = 0
    private var pickerIndex: Int = 0
    /**
     * -1 means no step is active. resetPickerState restores this value.
     */
    private var currentStepIndex = -1
    private var awaitingStepSave = false
    private var pendingInfo: UserCompileInfoBean? = null
    private var onSaveCallback: (() -> Unit)? = null
    private var pendingAge: Int? = null

    /** 个人相册数据 */
    private var myPhotos: List<AlbumPhotoBean.UserUpPhotoBean> = emptyList()
    private var userInfo: UserCompileInfoBean? = null

    private val compileViewModel: CompileInfoViewModel by lazy {
        ViewModelProvider(this)[CompileInfoViewModel::class.java]
    }

    /** 语音相关 */
    private var hasVoice = false
    private var photoPath = ""
    private var voiceDuration: Int = 0
    private var isRecording = false
    private var isVoicePlaying = false
    private var mediaPlayer: MediaPlayer? = null
    private var recordSeconds = 0
    /**
     * Posted work always runs on the main thread, which the progress updates need because they
     * touch views.
     */
    private val mainHandler: Handler by lazy {
        createMainHandler()
    }

    /** 仅在有改动时才触发上传（避免无变更调用） */
    private var dirty = false
    private var isSaving = false
    private var auditStatus: Int = 0

    private var provinceNames = ArrayList<String>()
    private var cityNames = ArrayList<List<String>>()
    private var lastFilePath: String? = null
    private var pendingAvatarPath: String? = null
    private var birthdayText: String = ""

    private var hasPendingEdit = false
    private var clickCount = 0

    private val inputType: Int by lazy {
        getCompileType(this)
    }

    enum class ProfileStep {
        NICKNAME,
        AGE,
        FRIEND_PURPOSE,
        ACCEPT_DATE,
        PREMARITAL,
        HOMETOWN,
        HEIGHT,
        WEIGHT
    }

    enum class SingleSaveField {
        LIVING_SITUATION,
        JOB,
        QUALIFICATION,
        ANNUAL_INCOME,
        CAR_STATUS,
        HOUSE_STATUS
    }

    private fun hideKeyboard() {
        KeyboardHelper.hideSoftInput(this)
    }

    /** 没有资料时先暂存头像地址并加载资料，否则直接更新头像 */
    private fun handleCropped(path: String) {
        if (userInfo == null) {
            // Only the latest cropped path is kept. A second crop before the profile arrives
            // replaces the first.
            pendingAvatarPath = path
            getViewModel().loadCompileInfo()
            return
        }
        updateAvatar(path)
    }

    companion object {
        /**
         * The limit on text that trimAndSetText writes back to the input.
         */
        const val MAX_TEXT_LENGTH = 100
        const val PENDING_CODE = "170"
        const val MAX_VOICE_SECONDS = 45
        const val UPLOAD_AVATAR_KEY = "uploadAvatar"
        const val ACTION_IMPROVE_DATA = "improveData"
        const val VIDEO_SIGN_KEY = "videoSign"
        const val REQUEST_CODE_PICK_IMAGE = 1001
        const val ACTION_IMPROVE_ALBUM = "improveAlbum"

        @JvmField
        val TEXT_COLOR_DARK = Color.parseColor("#1F2329")

        @JvmField
        val HINT_COLOR = Color.parseColor("#A6AEBC")

        @JvmField
        val ACCENT_COLOR = Color.parseColor("#FF3B5C")

        @JvmStatic
        fun getHighlightColor(): Int = ACCENT_COLOR

        @JvmStatic
        fun onUriResult(activity: CompileSelfInfoActivity, uri: Uri) {
            activity.startCropActivity(uri)
        }

        @JvmStatic
        fun checkAvatarUri(activity: CompileSelfInfoActivity, uri: Uri): Boolean {
            return activity.isAvatarSizeValid(uri)
        }

        @JvmStatic
        fun onCropResult(activity: CompileSelfInfoActivity, path: String) {
            Logger4.log("CropUtils_crop", "裁剪结果url:$path")
            activity.handleCropped(path)
        }

        @JvmStatic
        fun onSaveResult(activity: CompileSelfInfoActivity, result: CompileInfoViewModel.UpdateInfoResult) {
            activity.run {
                // On failure, both result handlers still run, so a waiting step dialog or field
                // dialog leaves its saving state. dirty stays true.
                if (!result.isSuccess) {
                    val msg = if (result.errorMsg.isNotEmpty()) result.errorMsg else "提交失败，请稍后重试"
                    showToast(msg)
                    handleStepSaveResult(result)
                    handleSaveResult(result)
                    return
                }
                // dirty is cleared only after a successful save.
                dirty = false
                val needAuditHint = result.needAuditHint
                if (needAuditHint) {
                    showToast("提交成功,等待审核")
                } else {
                    showToast("提交成功")
                }
                // The profile-updated event is posted only on success, so listeners never refresh
                // after a failed save.
                EventBus.getDefault().post(UpdateSelfInfoEvent())
                handleStepSaveResult(result)
                handleSaveResult(result)
            }
        }

        @JvmStatic
        fun onAvatarClick(activity: CompileSelfInfoActivity, view: View) {
            // Does nothing until getCompileInfoOrLoad() returns profile data, and rapid repeat
            // taps are dropped.
            if (ClickGuard.isFastClick() || activity.getCompileInfoOrLoad() == null) {
                return
            }
            AlterDialogUtil.showUploadAvatarNoticeDialog(activity) {
                onPostLayout(activity)
            }
        }

        @JvmStatic
        fun onSettingsClick(view: View) {
            if (!ClickGuard.isFastClick()) {
                AppRouteHelper.openAccostRecord(0)
            }
        }

        @JvmStatic
        fun onFeedbackClick(view: View) {
            if (!ClickGuard.isFastClick()) {
                AppRouteHelper.openVideoCover("", 0)
            }
        }

        @JvmStatic
        fun onAccostImgResult(activity: CompileSelfInfoActivity, refresh: Boolean?) {
            activity.run {
                // Both null and false skip the refresh. Only an explicit true reloads the album
                // and posts UpdateAccostImg.
                if (refresh == true) {
                    getViewModel().loadMyAlbum()
                    EventBus.getDefault().post(UpdateAccostImg())
                }
            }
        }

        @JvmStatic
        fun applyBean(activity: CompileSelfInfoActivity, bean: UserCompileInfoBean) {
            activity.bindUserInfo(bean)
        }

        @JvmStatic
        fun applyVoiceBean(activity: CompileSelfInfoActivity, bean: MineVoiceBean) {
            activity.run {
                auditStatus = bean.status
                // A null voice URL becomes an empty string, which then counts as no voice.
                photoPath = bean.voice ?: ""
                // status 2 is treated as having no voice
                hasVoice = auditStatus != 2 && photoPath.isNotEmpty()
                // The length is normalized only when a usable voice exists. Otherwise it is forced
                // to 0 so that "未录制" is shown.
                voiceDuration = if (hasVoice) {
                    VoiceLengthUtils.normalize(bean.voiceLength)
                } else {
                    0
                }
                // Shows the length in seconds with a double-prime mark, for example "12''". A
                // missing or zero length shows "未录制".
                binding.hintFirst.text = if (hasVoice && voiceDuration > 0) {
                    "${voiceDuration}''"
                } else {
                    "未录制"
                }
                if (!hasVoice) {
                    stopVoicePlayback()
                    resetVoiceProgress()
                } else {
                    binding.progressSecond.progress = 0
                    // Converts seconds to milliseconds to match the player's duration unit. A
                    // 12-second voice gives a maximum of 12000, and 0 seconds still gives 1.
                    binding.progressSecond.max = (voiceDuration * 1000).coerceAtLeast(1)
                }
                updateVoiceRecordUi()
                refreshVoicePlayIcon("pre-fix")
                if (userInfo != null) {
                    refreshCompletion(getUserInfo())
                }
            }
        }

        @JvmStatic
        fun applyQualification(activity: CompileSelfInfoActivity, value: String) {
            activity.run {
                setValueOrPlaceholder(binding.statusSixth, value)
                getUserInfo().qualification = value
                dirty = true
                getViewModel().updateInfo(getUserInfo(), false, setOf("qualification"))
            }
        }

        @JvmStatic
        fun showAge(activity: CompileSelfInfoActivity, age: Int?) {
            activity.run {
                setValueOrPlaceholder(binding.labelSeventh, "${age}岁")
            }
        }

        /** 从选中的年龄文本中取出数字，换算成出生年份后保存 */
        @JvmStatic
        fun applyBirthday(ages: List<String>, activity: CompileSelfInfoActivity, index: Int) {
            ages.getOrNull(index)?.let { ageString ->
                val age = ageString.filter { it.isDigit() }.toIntOrNull()
                if (age != null) {
                    activity.run {
                        // Uses the current year from the default-locale calendar.
                        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
                        // The birthday is rebuilt from the age alone and always set to January
                        // 1st, so only the year carries data. With age 30 the stored value is
                        // "(current year − 30)-01-01".
                        birthdayText = "${nowYear - age}-01-01"
                        setValueOrPlaceholder(binding.labelSeventh, "${age}岁")
                        getUserInfo().birthday = birthdayText
                        dirty = true
                        getViewModel().updateInfo(getUserInfo(), false, setOf("birthday"))
                    }
                }
            }
        }

        @JvmStatic
        fun onHeightClick(activity: CompileSelfInfoActivity, view: View) {
            if (!ClickGuard.isFastClick()) {
                activity.showEditDialog(ProfileStep.HEIGHT)
            }
        }

        @JvmStatic
        fun showHeightText(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                setValueOrPlaceholder(binding.valueTenth, text)
            }
        }

        @JvmStatic
        fun showSettingText(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                val address = formatAddress(text)
                binding.subtitleText.text = address
                // The hint color is used only when formatAddress returns the "未设置" placeholder.
                binding.subtitleText.setTextColor(if (address == "未设置") HINT_COLOR else TEXT_COLOR_DARK)
            }
        }

        @JvmStatic
        fun showValueSeventh(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                setValueOrPlaceholder(binding.valueSeventh, text)
            }
        }

        @JvmStatic
        fun showValueSecond(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                setValueOrPlaceholder(binding.valueSecond, text)
            }
        }

        @JvmStatic
        fun showValueFourth(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                setValueOrPlaceholder(binding.valueFourth, text)
            }
        }

        @JvmStatic
        fun showStatusFifth(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                setValueOrPlaceholder(binding.statusFifth, text)
            }
        }

        @JvmStatic
        fun showLabelSecond(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                setValueOrPlaceholder(binding.labelSecond, text)
            }
        }

        @JvmStatic
        fun showQualificationText(activity: CompileSelfInfoActivity, value: String) {
            activity.run {
                setValueOrPlaceholder(binding.statusSixth, value)
            }
        }

        @JvmStatic
        fun logEvent(
            activity: CompileSelfInfoActivity,
            hypothesisId: String,
            location: String,
            message: String,
            data: Map<String, Any> = emptyMap(),
            runId: String = "pre-fix"
        ) {
            activity.trackEvent(hypothesisId, location, message, data, runId)
        }

        @JvmStatic
        fun createMainHandler(): Handler {
            return Handler(Looper.getMainLooper())
        }

        @JvmStatic
        fun onVoicePrepared(activity: CompileSelfInfoActivity, player: MediaPlayer) {
            activity.run {
                isVoicePlaying = true
                refreshVoicePlayIcon("pre-fix")
                // The bar counts milliseconds to match the progress updates. Clamping to at least
                // 1 keeps the maximum non-zero when the duration is unknown.
                binding.progressSecond.max = player.duration.coerceAtLeast(1)
                binding.progressSecond.progress = 0
                // player.duration is in milliseconds. 12500 becomes 12 seconds. An unknown
                // duration (-1) is clamped to 0.
                val duration = (player.duration / 1000).coerceAtLeast(0)
                // The player's length is used only when the voice bean gave none. A length from
                // the server is never replaced.
                if (voiceDuration <= 0 && duration > 0) {
                    voiceDuration = duration
                }
                if (binding.hintFirst.text.isNullOrEmpty() || binding.hintFirst.text == "未录制") {
                    binding.hintFirst.text = if (voiceDuration > 0) "${voiceDuration}''" else "试听中"
                }
                player.start()
                // The runnable is removed before it is posted, so only one progress loop is ever
                // queued, even if playback is prepared again.
                getHandler().removeCallbacks(getRunnable())
                getHandler().post(getRunnable())
                logEvent(
                    activity = activity,
                    hypothesisId = "H2",
                    location = "CompileSelfInfoActivity.kt:startVoicePlayback:onPrepared",
                    message = "Voice playback started",
                    data = mapOf("durationMs" to player.duration)
                )
            }
        }

        @JvmStatic
        fun onVoiceCompleted(activity: CompileSelfInfoActivity, player: MediaPlayer) {
            logEvent(
                activity = activity,
                hypothesisId = "H2",
                location = "CompileSelfInfoActivity.kt:startVoicePlayback:onCompletion",
                message = "Voice playback completed"
            )
            activity.stopVoicePlayback()
        }

        @JvmStatic
        fun onVoiceError(activity: CompileSelfInfoActivity, player: MediaPlayer, what: Int, extra: Int): Boolean {
            logEvent(
                activity = activity,
                hypothesisId = "H2",
                location = "CompileSelfInfoActivity.kt:startVoicePlayback:onError",
                message = "Voice playback error",
                data = mapOf("what" to what, "extra" to extra)
            )
            showToast("语音播放失败")
            activity.stopVoicePlayback()
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener. Playback is stopped here instead.
            return true
        }

        /**
         * Puts every step-flow field back to its idle value. A currentStepIndex of -1 means no
         * step is open.
         */
        @JvmStatic
        fun resetPickerState(activity: CompileSelfInfoActivity, dialog: DialogInterface) {
            activity.run {
                pickerOptions = emptyList()
                currentValue = ""
                pendingIndex = 0
                pickerIndex = 0
                currentStepIndex = -1
                awaitingStepSave = false
                pendingInfo = null
                onSaveCallback = null
                pendingAge = null
                setProfileSaving(false)
            }
        }

        /** 去掉首尾空白并截断到最大长度后回填输入框 */
        @JvmStatic
        fun trimAndSetText(text: EditText, editText: TextView) {
            // Reads from editText and writes into text. Whitespace is trimmed first, then the
            // result is cut to MAX_TEXT_LENGTH characters, so a 150-character entry keeps its
            // first 100.
            val trimmed = editText.text?.toString().orEmpty().trim()
            val result = trimmed.take(MAX_TEXT_LENGTH)
            // Blank input leaves the target field unchanged rather than clearing it.
            if (result.isNotEmpty()) {
                text.setText(result)
                // Moves the caret to the end of the written text.
                text.setSelection(result.length)
            }
        }

        @JvmStatic
        fun applyOption(activity: CompileSelfInfoActivity, options: List<String>, title: String, value: String) {
            activity.run {
                // A value that is not in the options gives indexOf -1, which is clamped to 0, so
                // the picker starts at the first option.
                pickerIndex = options.indexOf(value).coerceAtLeast(0)
                // With an empty title, trim leaves just the value, with no leading space.
                currentValue = "$title $value".trim()
            }
        }

        /**
         * Clears all single-field state when the field dialog closes, including awaitingSave, so
         * cancel works again.
         */
        @JvmStatic
        fun resetFieldState(activity: CompileSelfInfoActivity, dialog: DialogInterface) {
            activity.run {
                editingField = null
                fieldOptions = emptyList()
                awaitingSave = false
                compileInfo = null
                pendingCallback = null
                setSingleSaving(false)
            }
        }

        @JvmStatic
        fun pickTwoLevel(callback: CommonResCallback, activity: CompileSelfInfoActivity, index1: Int, index2: Int) {
            activity.run {
                // index1 must be valid for both lists, which are parallel. cityNames[i] holds the
                // cities of provinceNames[i]. The result is "province city", joined by one space.
                val level1 = provinceNames[index1]
                val level2 = cityNames[index1][index2]
                callback.onCommonCb("$level1 $level2")
            }
        }

        @JvmStatic
        fun onTwoLevelSelect(callback: (Int, Int) -> Unit, option1: Int, option2: Int, option3: Int, view: View?) {
            // Only the first two wheel levels are used. option3 is ignored.
            callback(option1, option2)
        }

        @JvmStatic
        fun getCompileType(activity: CompileSelfInfoActivity): Int {
            // Defaults to 0 when the launching intent has no "inputCompileType" extra.
            return activity.intent.getIntExtra("inputCompileType", 0)
        }

        @JvmStatic
        fun onAlbumItemClick(activity: CompileSelfInfoActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (ClickGuard.isFastClick()) return
            activity.run {
                // A position outside the adapter data is ignored instead of throwing.
                val item = getAlbumAdapter().data.getOrNull(position) ?: return
                // id -1 marks the add-photo cell
                if (item.id == -1) {
                    Analytics.onEvent("click_photos")
                    // Returns right away, so the add-photo cell opens the picker and never the
                    // preview.
                    pickAlbumPhotos()
                    return
                }
                val imgList = ArrayList<String>()
                val idList = ArrayList<Int>()
                // The preview lists are built from myPhotos, not from the adapter data, so the
                // add-photo cell never reaches the preview.
                myPhotos.forEach {
                    imgList.add(it.img)
                    idList.add(it.id)
                }
                // This check must come before coerceIn. With an empty list the range would be
                // 0..-1, and coerceIn throws IllegalArgumentException on an empty range.
                if (imgList.isEmpty()) return
                startActivity(Intent(this, AlbumPreviewActivity::class.java).apply {
                    putStringArrayListExtra("photoUrls", imgList)
                    putIntegerArrayListExtra("photoIds", idList)
                    // The position is clamped to the photo list because the adapter data can hold
                    // more cells than myPhotos. For example, a position of 5 with 3 photos opens
                    // index 2.
                    putExtra("index", position.coerceIn(0, imgList.size - 1))
                })
            }
        }

        @JvmStatic
        fun onJobClick(activity: CompileSelfInfoActivity, view: View) {
            if (!ClickGuard.isFastClick()) {
                activity.showFieldEditor(SingleSaveField.JOB)
            }
        }

        @JvmStatic
        fun onQualificationClick(activity: CompileSelfInfoActivity, view: View) {
            if (!ClickGuard.isFastClick()) {
                activity.showFieldEditor(SingleSaveField.QUALIFICATION)
            }
        }

        @JvmStatic
        fun onCarStatusClick(activity: CompileSelfInfoActivity, view: View) {
            if (!ClickGuard.isFastClick()) {
                activity.showFieldEditor(SingleSaveField.CAR_STATUS)
            }
        }

        @JvmStatic
        fun onHouseStatusClick(activity: CompileSelfInfoActivity, view: View) {
            if (!ClickGuard.isFastClick()) {
                activity.showFieldEditor(SingleSaveField.HOUSE_STATUS)
            }
        }

        @JvmStatic
        fun isDismissable(activity: CompileSelfInfoActivity): Boolean {
            // Returns awaitingSave as it stands, so the answer follows the pending single-field
            // save.
            return activity.awaitingSave
        }

        @JvmStatic
        fun onDismissClick(dialog: AppDialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onEditItemClick(activity: CompileSelfInfoActivity, holder: ListHolder, view: View) {
            activity.run {
                clickCount++
                bindRotatingOptions(holder)
            }
        }

        @JvmStatic
        fun onCancelClick(activity: CompileSelfInfoActivity, dialog: AppDialog, view: View) {
            activity.run {
                // Cancel is ignored while a single-field save is pending, so the dialog stays open
                // until the result arrives.
                if (!awaitingSave) {
                    dialog.dismiss()
                }
            }
        }

        @JvmStatic
        fun focusAndShowEdit(holder: ListHolder, activity: CompileSelfInfoActivity) {
            holder.getEditText().requestFocus()
            activity.showKeyboard(holder.getEditText())
        }

        @JvmStatic
        fun bindDialogOptions(title: String, dialogRef: Ref.ObjectRef<*>, view: View) {
            val titleView = view.findViewById<TextView>(R.id.tv_title)
            val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
            val confirmView = view.findViewById<TextView>(R.id.tv_confirm)
            titleView.text = title
            cancelView.setOnClickListener {
                dismissCancelPicker(dialogRef, it)
            }
            confirmView.setOnClickListener {
                confirmPickerAndDismiss(dialogRef, it)
            }
        }

        @JvmStatic
        fun bindDialogOptionsAlt(title: String, dialogRef: Ref.ObjectRef<*>, view: View) {
            val titleView = view.findViewById<TextView>(R.id.tv_title)
            val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
            val confirmView = view.findViewById<TextView>(R.id.tv_confirm)
            titleView.text = title
            cancelView.setOnClickListener {
                dismissCancelPickerAlt(dialogRef, it)
            }
            confirmView.setOnClickListener {
                confirmPickerAndDismissAlt(dialogRef, it)
            }
        }

        @JvmStatic
        fun ignoreString(value: String) {
        }

        @JvmStatic
        fun onProfileStepClick(activity: CompileSelfInfoActivity, view: View) {
            // Opens the first incomplete step only after the profile has loaded.
            if (activity.userInfo != null && !ClickGuard.isFastClick()) {
                activity.showEditDialog(activity.findFirstIncompleteStep())
            }
        }

        @JvmStatic
        fun refreshVoice(activity: CompileSelfInfoActivity) {
            activity.showExitReminder()
        }

        @JvmStatic
        fun onPhotosClick(activity: CompileSelfInfoActivity, view: View) {
            if (!ClickGuard.isFastClick()) {
                Analytics.onEvent("click_photos")
                activity.pickAlbumPhotos()
            }
        }

        @JvmStatic
        fun onSubmitClick(activity: CompileSelfInfoActivity, view: View) {
            // Submit is ignored while a step save is awaiting its result, which prevents duplicate
            // updateInfo calls.
            if (!activity.awaitingStepSave) {
                activity.saveCurrentStep()
            }
        }

        @JvmStatic
        fun onPickerScroll(callback: (String) -> Unit, values: List<String>, picker: NumberPicker, oldVal: Int, newVal: Int) {
            // newVal is used directly as an index, so values must cover the picker's full range.
            callback(values[newVal])
        }

        @JvmStatic
        fun setPendingText(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                currentValue = text
            }
        }

        @JvmStatic
        fun compressAndUpload(activity: CompileSelfInfoActivity, paths: List<String>) {
            // The upload sends the compressed files, not the paths given here.
            ImageUtils.compressList(paths, activity.mContext) { list ->
                uploadCompressed(activity, list)
            }
        }

        @JvmStatic
        fun uploadCompressed(activity: CompileSelfInfoActivity, list: List<String>) {
            activity.getViewModel().uploadImages(list)
        }
    }
}
