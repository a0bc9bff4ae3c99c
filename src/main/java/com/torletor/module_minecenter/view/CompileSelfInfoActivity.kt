package com.torletor.module_minecenter.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.PicCameraUtils
import com.torletor.lib_http.bean.AlbumPhotoBean
import com.torletor.lib_http.bean.TaskCenterTaskListBean
import com.torletor.lib_http.bean.UserCompileInfoBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import com.torletor.module_minecenter.databinding.UserActCenterCompileLayBinding
import com.torletor.module_minecenter.viewmodule.CompileInfoViewModel
import unnamed.CustomDialog
import unnamed.FastClickUtils
import unnamed.LifecycleManager
import unnamed.MediaPickerUtils
import unnamed.RouterUtils

/**
 * Profile editing screen. Each edited field is saved on its own through viewModel.saveCompileInfo,
 * which is passed the whole info object plus the set of keys that changed.
 */
class CompileSelfInfoActivity : BaseBindingActivity<UserActCenterCompileLayBinding>() {

    companion object {
        const val REQUEST_CODE_PICKER_DATA = 1002
        const val SIGNATURE_KEY = "userSignature"
        const val COUNT_LIMIT = 15

        /** Max signature length. */
        const val MAX_SIGNATURE_LENGTH = 100
        const val PENDING_CODE = "170"
        const val RANGE_LIMIT = 45
        const val DEFAULT_SIGN_VALUE = "55"
        const val UPLOAD_AVATAR_KEY = "uploadAvatar"
        const val ACTION_IMPROVE_DATA = "improveData"
        const val SIZE_LIMIT = 15
        const val LENGTH_LIMIT = 15
        const val MAX_ITEM_COUNT = 10
        const val VIDEO_SIGN_KEY = "videoSign"
        const val REQUEST_CODE_PICK_IMAGE = 1001

        /** Main-info action key. */
        const val IMPROVE_ALBUM_ACTION = "improveAlbum"

        /** Text color dark. */
        @JvmField
        val TEXT_COLOR_DARK = Color.parseColor("#1F2329")

        /** Text color secondary. */
        @JvmField
        val TEXT_SECONDARY_COLOR = Color.parseColor("#646A73")

        /** Hint color. */
        @JvmField
        val HINT_COLOR = Color.parseColor("#A6AEBC")

        /** Accent color. */
        @JvmField
        val ACCENT_COLOR = Color.parseColor("#FF3B5C")

        @JvmStatic
        fun onPickImagePermission(activity: CompileSelfInfoActivity, requestCode: Int, granted: Boolean) {
            // A denied permission ends here with no message and no picker.
            if (!granted) {
                return
            }
            PicCameraUtils.pickImagesOnly(activity, requestCode) { list -> onImagesPicked(activity, list) }
        }

        @JvmStatic
        fun onWeightPicked(list: ArrayList<String>, activity: CompileSelfInfoActivity, index: Int) {
            // An index outside the list returns quietly and changes nothing.
            val item = list.getOrNull(index) ?: return
            // keep only the digits of the picked option
            val weight = item.filter { it.isDigit() }
            // The model is updated before the text and the completion figure, so updateCompletion
            // sees the new weight.
            activity.requireCompileInfo().weight = weight
            activity.weightChanged = true
            activity.updateWeightText(weight)
            activity.updateCompletion(activity.requireCompileInfo())
            activity.dirty = true
            // Only the "weight" key is sent as changed.
            activity.viewModel.saveCompileInfo(activity.requireCompileInfo(), false, setOf("weight"))
        }

        @JvmStatic
        fun showWeightValue(activity: CompileSelfInfoActivity, text: String) {
            activity.updateWeightText(text)
        }

        @JvmStatic
        fun <T> selectItem(callback: (T) -> Unit, items: List<T>, index: Int) {
            // No bounds check here, so an index outside items throws IndexOutOfBoundsException.
            callback(items[index])
        }

        @JvmStatic
        fun onFriendPurposeClick(activity: CompileSelfInfoActivity, view: View) {
            // Taps that FastClickUtils reports as too quick are ignored, so one tap opens one
            // dialog.
            if (FastClickUtils.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.FRIEND_PURPOSE)
        }

        @JvmStatic
        fun onTaskList(activity: CompileSelfInfoActivity, bean: TaskCenterTaskListBean) {
            activity.showTaskList(bean)
        }

        @JvmStatic
        fun onPickedValue(activity: CompileSelfInfoActivity, text: String) {
            val textView = activity.binding.tvPickedValue
            activity.setValueText(textView, text)
        }

        @JvmStatic
        fun dismissDialog(dialog: CustomDialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onEditorClick(activity: CompileSelfInfoActivity, view: View) {
            if (FastClickUtils.isFastClick()) {
                return
            }
            activity.openEditor()
        }

        @JvmStatic
        fun isStepLocked(activity: CompileSelfInfoActivity): Boolean {
            return activity.stepLocked
        }

        @JvmStatic
        fun onAnnualIncomeClick(activity: CompileSelfInfoActivity, view: View) {
            if (FastClickUtils.isFastClick()) {
                return
            }
            activity.showFieldDialog(SingleSaveField.ANNUAL_INCOME)
        }

        @JvmStatic
        fun onAnnualIncomePicked(activity: CompileSelfInfoActivity, text: String) {
            val textView = activity.binding.tvAnnualIncome
            activity.setValueText(textView, text)
            // The income is stored as the same text that is shown.
            activity.requireCompileInfo().annualIncome = text
            activity.dirty = true
            // Only "annualIncome" is sent as changed.
            activity.viewModel.saveCompileInfo(activity.requireCompileInfo(), false, setOf("annualIncome"))
        }

        @JvmStatic
        fun onOptionViewClick(callback: (TextView) -> Unit, textView: TextView, view: View) {
            callback(textView)
        }

        @JvmStatic
        fun onAcceptDateClick(activity: CompileSelfInfoActivity, view: View) {
            if (FastClickUtils.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.ACCEPT_DATE)
        }

        @JvmStatic
        fun onWeightClick(activity: CompileSelfInfoActivity, view: View) {
            if (FastClickUtils.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.WEIGHT)
        }

        @JvmStatic
        fun onLivingSituationClick(activity: CompileSelfInfoActivity, view: View) {
            if (FastClickUtils.isFastClick()) {
                return
            }
            activity.showFieldDialog(SingleSaveField.LIVING_SITUATION)
        }

        @JvmStatic
        fun createSteps(): List<StepInfo> {
            // Eight entries, one per ProfileStep value, listed in enum order.
            return listOf(
                StepInfo(
                    ProfileStep.NICKNAME,
                    "\u4f60\u7684\u6635\u79f0\u662f\uff1f",
                    "\u586b\u5199\u771f\u5b9e\u987a\u8033\u7684\u79f0\u547c\uff0c\u66f4\u5bb9\u6613\u62c9\u8fd1\u8ddd\u79bb"
                ),
                StepInfo(
                    ProfileStep.AGE,
                    "\u4f60\u7684\u5e74\u9f84\u662f\uff1f",
                    "\u771f\u5b9e\u5e74\u9f84\u80fd\u5e2e\u4f60\u5339\u914d\u66f4\u5408\u9002\u7684\u540c\u57ce\u4f34\u4fa3"
                ),
                StepInfo(
                    ProfileStep.FRIEND_PURPOSE,
                    "\u4f60\u7684\u4ea4\u53cb\u76ee\u7684\u662f\uff1f",
                    "\u660e\u786e\u4ea4\u53cb\u610f\u5411\uff0c\u9047\u5230\u540c\u9891\u6709\u7f18\u4eba"
                ),
                StepInfo(
                    ProfileStep.ACCEPT_DATE,
                    "\u662f\u5426\u63a5\u53d7\u7ebf\u4e0b\u89c1\u9762\u7ea6\u4f1a\uff1f",
                    "\u771f\u5b9e\u586b\u5199\u610f\u5411\uff0c\u65b9\u4fbf\u540c\u57ce\u8fdb\u4e00\u6b65\u4e86\u89e3"
                ),
                StepInfo(
                    ProfileStep.PREMARITAL,
                    "\u5bf9\u5a5a\u524d\u540c\u5c45\u7684\u770b\u6cd5\u662f\uff1f",
                    "\u63d0\u524d\u4e86\u89e3\u5f7c\u6b64\u89c2\u5ff5\uff0c\u6c9f\u901a\u66f4\u987a\u7545"
                ),
                StepInfo(
                    ProfileStep.HOMETOWN,
                    "\u4f60\u7684\u5bb6\u4e61\u5728\u54ea\u91cc\uff1f",
                    "\u586b\u5199\u5bb6\u4e61\u57ce\u5e02\uff0c\u8bf4\u4e0d\u5b9a\u80fd\u9047\u5230\u8001\u4e61"
                ),
                StepInfo(
                    ProfileStep.HEIGHT,
                    "\u4f60\u7684\u8eab\u9ad8\u662f\uff1f",
                    "\u5b8c\u5584\u5916\u5728\u6761\u4ef6\uff0c\u8ba9\u4e2a\u4eba\u5f62\u8c61\u66f4\u7acb\u4f53"
                ),
                StepInfo(
                    ProfileStep.WEIGHT,
                    "\u4f60\u7684\u4f53\u91cd\u662f\uff1f",
                    "\u6700\u540e\u4e00\u6b65\uff0c\u4fdd\u5b58\u540e\u8d44\u6599\u5b8c\u5584\u5ea6\u66f4\u9ad8"
                )
            )
        }

        @JvmStatic
        fun onAgeClick(activity: CompileSelfInfoActivity, view: View) {
            if (FastClickUtils.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.AGE)
        }

        @JvmStatic
        fun onPreviousStepClick(activity: CompileSelfInfoActivity, view: View) {
            // While a step is locked, going back is ignored.
            if (!activity.stepLocked) {
                val previous = activity.currentStepIndex - 1
                // At index 0 there is no earlier step. With currentStepIndex still -1, previous is
                // -2 and nothing happens.
                if (previous >= 0) {
                    activity.showStep(previous)
                }
            }
        }

        @JvmStatic
        fun createPlayRunnable(activity: CompileSelfInfoActivity): Runnable {
            // Each call returns a new Runnable. Use playRunnable so the same instance can be both
            // posted and removed.
            return Runnable { updatePlayProgress(activity) }
        }

        @JvmStatic
        fun createFieldInfoMap(): Map<SingleSaveField, FieldInfo> {
            // One entry for each SingleSaveField value, so a lookup by any field finds its text.
            return mapOf(
                SingleSaveField.LIVING_SITUATION to FieldInfo(
                    SingleSaveField.LIVING_SITUATION,
                    "\u76ee\u524d\u7684\u5c45\u4f4f\u60c5\u51b5\uff1f",
                    "\u9009\u62e9\u5f53\u524d\u771f\u5b9e\u7684\u751f\u6d3b\u72b6\u6001\uff0c\u8ba9\u5bf9\u65b9\u66f4\u653e\u5fc3"
                ),
                SingleSaveField.JOB to FieldInfo(
                    SingleSaveField.JOB,
                    "\u4f60\u4ece\u4e8b\u7684\u884c\u4e1a\u6216\u804c\u4e1a\uff1f",
                    "\u771f\u5b9e\u7a33\u5b9a\u7684\u5de5\u4f5c\u80cc\u666f\uff0c\u80fd\u5927\u5e45\u63d0\u5347\u4fe1\u4efb\u611f"
                ),
                SingleSaveField.QUALIFICATION to FieldInfo(
                    SingleSaveField.QUALIFICATION,
                    "\u4f60\u7684\u5b66\u5386\u80cc\u666f\uff1f",
                    "\u5b8c\u5584\u5b66\u5386\u4fe1\u606f\uff0c\u6709\u52a9\u4e8e\u5339\u914d\u804a\u5f97\u6765\u7684\u5bf9\u8c61"
                ),
                SingleSaveField.ANNUAL_INCOME to FieldInfo(
                    SingleSaveField.ANNUAL_INCOME,
                    "\u4f60\u7684\u5e74\u6536\u5165\u8303\u56f4\uff1f",
                    "\u5c55\u793a\u771f\u5b9e\u7684\u7ecf\u6d4e\u57fa\u7840\uff0c\u771f\u8bda\u4ea4\u53cb\u66f4\u7701\u5fc3"
                ),
                SingleSaveField.CAR_STATUS to FieldInfo(
                    SingleSaveField.CAR_STATUS,
                    "\u76ee\u524d\u7684\u8d2d\u8f66\u60c5\u51b5\uff1f",
                    "\u5982\u5b9e\u9009\u62e9\u5373\u53ef\uff0c\u4e30\u5bcc\u8d44\u6599\u66f4\u5bb9\u6613\u83b7\u5f97\u9752\u7750"
                ),
                SingleSaveField.HOUSE_STATUS to FieldInfo(
                    SingleSaveField.HOUSE_STATUS,
                    "\u76ee\u524d\u7684\u8d2d\u623f\u60c5\u51b5\uff1f",
                    "\u771f\u5b9e\u7684\u751f\u6d3b\u57fa\u7840\u5c55\u793a\uff0c\u66f4\u6709\u8bda\u610f\u548c\u5b89\u5168\u611f"
                )
            )
        }

        @JvmStatic
        fun onOptionsSelect(callback: (Int) -> Unit, options1: Int, options2: Int, options3: Int, view: View?) {
            // Only the first column's index is passed on. options2, options3 and view are ignored.
            callback(options1)
        }

        @JvmStatic
        fun onEditDialogDismiss(activity: CompileSelfInfoActivity, editText: EditText, dialog: DialogInterface?) {
            activity.hideKeyboard(editText)
        }

        @JvmStatic
        fun onItemViewClick(callback: (TextView) -> Unit, textView: TextView, view: View) {
            callback(textView)
        }

        @JvmStatic
        fun onSelectedValue(activity: CompileSelfInfoActivity, text: String) {
            val textView = activity.binding.tvSelectedValue
            activity.setValueText(textView, text)
        }

        @JvmStatic
        fun onSaveClick(activity: CompileSelfInfoActivity, view: View) {
            // Guarded by isSaving instead of FastClickUtils, so a tap during a running save is
            // dropped however late it comes.
            if (activity.isSaving) {
                return
            }
            activity.saveProfile()
        }

        @JvmStatic
        fun onPremaritalClick(activity: CompileSelfInfoActivity, view: View) {
            if (FastClickUtils.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.PREMARITAL)
        }

        @JvmStatic
        fun onSignatureConfirm(activity: CompileSelfInfoActivity, editText: EditText, dialog: CustomDialog, view: View) {
            // This check keeps the requireCompileInfo calls below from running before the info has
            // loaded.
            if (FastClickUtils.isFastClick() || activity.compileInfo == null) {
                return
            }
            // The text is trimmed first, so whitespace alone counts as blank.
            val signature = editText.text?.toString()?.trim() ?: ""
            // A blank signature shows a toast and leaves the dialog open.
            if (signature.isBlank()) {
                showToast("\u81ea\u6211\u4ecb\u7ecd\u4e0d\u80fd\u4e3a\u7a7a")
                return
            }
            // Longer input is cut to MAX_SIGNATURE_LENGTH UTF-16 chars, so 120 chars keeps the
            // first 100.
            val newSignature = signature.take(MAX_SIGNATURE_LENGTH)
            // A null stored signature compares as "", so an unchanged value just closes the dialog
            // without a save.
            if (newSignature == (activity.requireCompileInfo().signature ?: "")) {
                dialog.dismiss()
                return
            }
            activity.requireCompileInfo().signature = newSignature
            // The page is rebound before saving, so the new text shows at once. Completion is
            // recalculated after the save call.
            activity.bindCompileInfo(activity.requireCompileInfo())
            activity.dirty = false
            activity.viewModel.saveCompileInfo(activity.requireCompileInfo(), false, setOf("signature"))
            activity.updateCompletion(activity.requireCompileInfo())
            dialog.dismiss()
        }

        @JvmStatic
        fun onPersonalityTagsClick(activity: CompileSelfInfoActivity, view: View) {
            if (FastClickUtils.isFastClick()) {
                return
            }
            // Defaults to an empty string when the info or its tags are null.
            var tags = ""
            if (activity.compileInfo != null) {
                val personalityTags = activity.requireCompileInfo().personalityTags
                if (personalityTags != null) {
                    tags = personalityTags
                }
            }
            RouterUtils.openPersonalityTags(activity, tags, REQUEST_CODE_PICK_IMAGE)
        }

        /**
         * Always false. Passed to onDialogClose so the close button always dismisses.
         */
        @JvmStatic
        fun noIntercept(): Boolean {
            return false
        }

        @JvmStatic
        fun onVoiceClick(activity: CompileSelfInfoActivity, view: View) {
            if (FastClickUtils.isFastClick()) {
                return
            }
            // Only when auditStatus is not 2 is a URL looked up; otherwise it stays empty and the
            // tap opens voice signing.
            var voiceUrl: String? = ""
            if (activity.auditStatus != 2) {
                // A local voicePath takes priority over the voice URL stored in the info.
                if (activity.voicePath.isNotEmpty()) {
                    voiceUrl = activity.voicePath
                } else if (activity.compileInfo != null) {
                    voiceUrl = activity.requireCompileInfo().voice
                }
            }
            // With a playable voice, a tap toggles: it stops when playing, otherwise it starts. It
            // never restarts playback.
            if (activity.hasVoice && !voiceUrl.isNullOrEmpty()) {
                if (activity.isVoicePlaying) {
                    activity.stopVoice()
                    return
                }
                activity.playVoice(voiceUrl)
                return
            }
            // Reached when there is no voice or no URL.
            RouterUtils.openVoiceSign(0)
        }

        @JvmStatic
        fun onEditPageClick(activity: CompileSelfInfoActivity, view: View) {
            if (FastClickUtils.isFastClick()) {
                return
            }
            activity.needsRefresh = true
            RouterUtils.openEditPage()
        }

        @JvmStatic
        fun onDialogClose(intercept: () -> Boolean, dialog: Dialog, view: View) {
            // The dialog is closed only when intercept returns false. With noIntercept, close
            // always dismisses.
            if (!intercept()) {
                dialog.dismiss()
            }
        }

        @JvmStatic
        fun onMainInfo(activity: CompileSelfInfoActivity, bean: UserMainInfoResBean?) {
            try {
                bean?.ipCity
                bean?.hideLocation
            } catch (e: Throwable) {
            }
            activity.showMainInfo(bean)
        }

        @JvmStatic
        fun onAlbumPhotos(activity: CompileSelfInfoActivity, bean: AlbumPhotoBean) {
            activity.showAlbum(bean)
            // Completion is recalculated only once the info has loaded, since requireCompileInfo
            // needs it.
            if (activity.compileInfo != null) {
                activity.updateCompletion(activity.requireCompileInfo())
            }
        }

        @JvmStatic
        fun onPickedText(activity: CompileSelfInfoActivity, text: String) {
            activity.applyPickedText(text)
        }

        @JvmStatic
        fun onVideoClick(activity: CompileSelfInfoActivity, view: View) {
            if (FastClickUtils.isFastClick()) {
                return
            }
            // Without loaded info, the URL is "" and the state is 0, so the tap goes to video
            // signing.
            val videoUrl = if (activity.compileInfo != null) {
                activity.requireCompileInfo().videoUrl
            } else {
                ""
            }
            val videoState = if (activity.compileInfo != null) activity.requireCompileInfo().videoState else 0
            // Preview opens only when there is a URL and videoState is not 3. All other cases open
            // video signing.
            if (!TextUtils.isEmpty(videoUrl) && videoState != 3) {
                val intent = Intent(activity, VideoCoverPreviewActivity::class.java)
                intent.putExtra("videoUrl", videoUrl)
                activity.startActivity(intent)
                return
            }
            RouterUtils.openVideoSign("", 0)
        }
    }

    /** Profile step. */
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

    /** Single-choice field enum. */
    enum class SingleSaveField {
        LIVING_SITUATION,
        JOB,
        QUALIFICATION,
        ANNUAL_INCOME,
        CAR_STATUS,
        HOUSE_STATUS
    }

    var selectedIndex: Int? = null
    var fieldDialog: Dialog? = null
    var fieldDialogHolder: FieldDialogHolder? = null

    /** Current picker field. */
    var editingField: SingleSaveField? = null
    var isSaving = false
    var pendingInfo: UserCompileInfoBean? = null
    var pendingCallback: (() -> Unit)? = null
    var lastFilePath: String? = null
    var pendingAvatarPath: String? = null
    var confirmDialog: Dialog? = null
    var pickerDialogHolder: PickerDialogHolder? = null
    var pendingIndex = 0
    var needsRefresh = false

    /**是否有语音*/
    var hasVoice = false
    var dirty = false
    var auditStatus = 0
    var voiceDuration = 0
    var awaitingStepSave: Boolean = false
    var weightChanged = false
    var clickCount = 0

    /** Media player. */
    var mediaPlayer: MediaPlayer? = null
    var isVoicePlaying = false
    var pickerDialog: Dialog? = null
    var stepDialog: Dialog? = null
    var stepDialogHolder: StepDialogHolder? = null
    var awaitingSave: Boolean = false
    var compileInfo: UserCompileInfoBean? = null
    var completionPercent: Int = 0
    var nextIndex: Int = 0
    var stepLocked = false
    var originalInfo: UserCompileInfoBean? = null
    var onSaveCallback: (() -> Unit)? = null

    /** Main info ViewModel. */
    val viewModel: CompileInfoViewModel by viewModels()

    /**
     * Computed once on first access. Later layout changes do not update it.
     */
    val contentHeight by lazy { computeContentHeight(this) }

    /** Profile step list. */
    val steps by lazy { createSteps() }

    val fieldInfoMap by lazy { createFieldInfoMap() }

    /**
     * -1 means no step has been shown yet.
     */
    var currentStepIndex = -1

    /** Picker options list. */
    var pickerOptions: List<String> = emptyList()
    var currentValue = ""
    var optionValues: List<String> = emptyList()
    var provinceNames: ArrayList<String> = ArrayList()
    var cityNames: ArrayList<List<String>> = ArrayList()

    /**语音*/
    var voicePath = ""

    /** Album adapter. */
    val albumAdapter by lazy { createAlbumAdapter() }

    /** Photos list. */
    var albumPhotos: List<AlbumPhotoBean.UserUpPhotoBean> = emptyList()
    val handler by lazy { createHandler() }
    val playRunnable by lazy { createPlayRunnable(this) }
    var birthdayText = "1995-01-01"

    private fun openAlbumPicker() {
        MediaPickerUtils.openPicker(this)
        // The listener is added after the picker opens and stays until a result with request code
        // 9998 arrives. Results with other codes leave it in place.
        getLifecycleManager().addActivityResultListener(object : LifecycleManager.OnActivityResultListener() {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode == 9998) {
                    // It removes itself before handling the result, so one pick is processed once,
                    // even when the result is cancelled or empty.
                    getLifecycleManager().removeActivityResultListener(this)
                    if (resultCode == RESULT_OK && data != null) {
                        // If reading the picked URIs throws, it is treated as no selection rather
                        // than crashing the result callback.
                        val selected: List<Uri> = runCatching {
                            MediaPickerUtils.getPickedUris(this@CompileSelfInfoActivity, data)
                        }.getOrDefault(emptyList())
                        if (selected.isNotEmpty()) {
                            // Only the first picked URI is used, and it is dropped without notice
                            // when isPickedFileValid rejects it.
                            val uri = selected[0]
                            if (isPickedFileValid(this@CompileSelfInfoActivity, uri)) {
                                onPickedFile(this@CompileSelfInfoActivity, uri)
                            }
                        }
                    }
                }
            }
        })
    }
}
