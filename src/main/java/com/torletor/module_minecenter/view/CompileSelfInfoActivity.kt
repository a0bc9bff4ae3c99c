/*
 * Edits the user's own profile on one screen. CompileInfoViewModel LiveData delivers the profile
 * bean, voice, album, task list and save results, and the observers registered in initData hand
 * each one to a companion handler that fills the binding views. The loaded bean is kept in
 * userInfo. Edits go through three dialogs that are built once and reused: an eight-step wizard
 * (pickerDialog2 with bottomBar), a single-field picker (pickerDialog with pageAdapter) and a
 * signature editor (confirmDialog with listHolder). Some edits instead use one-shot
 * OptionsPickerView pickers, which write straight into userInfo before sending. Wizard and
 * single-field saves send an edited copy with its changed key to updateInfo and park it, and
 * onSaveResult passes every result to handleStepSaveResult and handleSaveResult, which copy that
 * bean into userInfo only on success. getUserInfo throws until the first bean arrives, so handlers
 * check userInfo or call requireLoadedInfo first.
 */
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
import android.os.Handler
import android.os.Looper
import android.widget.NumberPicker
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torletor.lib_common.bean.UpdateAccostImg
import com.torletor.lib_common.bean.UpdateSelfInfoEvent
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_common.commonui.utils.ImageUtils
import com.torletor.lib_common.commonui.utils.VoiceLengthUtils
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.MineVoiceBean
import com.torletor.module_minecenter.R
import java.util.Calendar
import unnamed.AppDialog
import unnamed.Navigator
import unnamed.Analytics
import unnamed.ClickGuard
import com.blankj.utilcode.util.KeyboardUtils
import unnamed.Logger4
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonui.utils.BusinessPresentationStore
import com.torletor.lib_common.commonui.utils.ListUtils
import com.torletor.lib_common.commonui.utils.UriPathResolver
import com.torletor.module_minecenter.adapter.CompileAlbumGridAdapter
import java.util.ArrayList
import unnamed.Logger
import unnamed.UserSession
import android.view.Gravity
import android.view.ViewGroup
import com.torletor.lib_common.commonbase.utils.getApplication
import com.torletor.lib_common.commonbase.utils.toast
import com.torletor.lib_common.commonui.utils.GlideHelper
import android.view.inputmethod.InputMethodManager
import android.util.TypedValue
import android.view.LayoutInflater
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils
import com.torletor.module_minecenter.MineCenterResources
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import android.os.Build
import androidx.activity.OnBackPressedCallback
import com.torletor.lib_common.commonbase.utils.showLongToast
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torletor.lib_common.bean.AccostRecordSucEvent
import com.torletor.lib_common.bean.VideoPlayEvent
import com.torletor.lib_common.bean.aresbean.CityEntity
import com.torletor.lib_common.bean.aresbean.ProvinceEntity
import com.torletor.lib_common.commonbase.utils.appContext
import com.torletor.lib_common.commonbase.utils.getActivity
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.utils.AreasUtils
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.yalantis.ucrop.UCrop
import unnamed.AlbumPicker
import unnamed.FragmentLifecycleManager
import unnamed.OptionsPickerBuilder
import unnamed.OptionsPickerView
import androidx.core.widget.doAfterTextChanged
import org.greenrobot.eventbus.Subscribe

/**
 * Profile editing screen. Each edited field is saved on its own through getViewModel().updateInfo,
 * which is passed the whole info object plus the set of keys that changed.
 */
class CompileSelfInfoActivity : BaseBindingActivity<UserActCenterCompileLayBinding>() {

    /**
     * Click, picker, save-result and LiveData callbacks live here as static functions that take
     * the activity as a parameter. Because they sit inside the class, they can also reach its
     * private members such as photoPath and stepSaveInProgress. Most click handlers first call
     * ClickGuard.isFastClick() and return when it is true, so a quick second tap opens nothing.
     */
    companion object {
        const val REQUEST_CODE_PICKER_DATA = 1002
        /**
         * Task code looked up in bindTaskHints for the hint beside the self-introduction section.
         */
        const val SIGNATURE_KEY = "userSignature"
        const val COUNT_LIMIT = 15

        /** Max signature length. */
        const val MAX_SIGNATURE_LENGTH = 100
        const val PENDING_CODE = "170"
        const val RANGE_LIMIT = 45
        const val DEFAULT_SIGN_VALUE = "55"
        /**
         * Task code matched in bindTaskHints for the avatar upload hint shown in labelFifth.
         */
        const val UPLOAD_AVATAR_KEY = "uploadAvatar"
        /**
         * Task code matched in bindTaskHints for the all-fields hint shown in hintNinth.
         */
        const val ACTION_IMPROVE_DATA = "improveData"
        const val SIZE_LIMIT = 15
        const val LENGTH_LIMIT = 15
        const val MAX_ITEM_COUNT = 10
        const val VIDEO_SIGN_KEY = "videoSign"
        /**
         * Request code passed to Navigator.openPersonalityTags; a RESULT_OK result under 1001
         * makes onActivityResult reload the compile info so new tags appear.
         */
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
            // pickAlbumPhotos passes the number of free album slots as requestCode, and that
            // number goes straight on to PicCameraUtils.pickImagesOnly. A denied permission ends
            // the flow without a message here; picked Uris continue to compressAndUpload.
            if (!granted) {
                return
            }
            PicCameraUtils.pickImagesOnly(activity, requestCode) { list -> compressAndUpload(activity, list) }
        }

        @JvmStatic
        fun onWeightPicked(list: ArrayList<String>, activity: CompileSelfInfoActivity, index: Int) {
            // An index outside the option list returns without saving anything.
            val item = list.getOrNull(index) ?: return
            // keep only the digits of the picked option
            val weight = item.filter { it.isDigit() }
            // The value is written straight into userInfo rather than into a copy, so the screen
            // and completion score change before the server answers. This differs from the wizard
            // path, where handleStepSaveResult copies the bean in only after success.
            activity.getUserInfo().weight = weight
            activity.weightChanged = true
            activity.showWeight(weight)
            activity.refreshCompletion(activity.getUserInfo())
            activity.dirty = true
            // Sends the whole bean with only the weight key. The result comes back through
            // updateRes to onSaveResult; neither pending flag is set for this path, so only the
            // toast and the update event follow.
            activity.getViewModel().updateInfo(activity.getUserInfo(), false, setOf("weight"))
        }

        @JvmStatic
        fun showWeightValue(activity: CompileSelfInfoActivity, text: String) {
            activity.showWeight(text)
        }

        /**
         * Throws IndexOutOfBoundsException when index is outside items; showPickerDialog passes
         * indexes from a picker built over the same list.
         */
        @JvmStatic
        fun <T> selectItem(callback: (T) -> Unit, items: List<T>, index: Int) {
            callback(items[index])
        }

        @JvmStatic
        fun onFriendPurposeClick(activity: CompileSelfInfoActivity, view: View) {
            // A tap right after another is dropped; otherwise the wizard opens directly at the
            // friend-purpose step rather than at the first incomplete one.
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.FRIEND_PURPOSE)
        }

        @JvmStatic
        fun onTaskList(activity: CompileSelfInfoActivity, bean: TaskCenterTaskListBean) {
            activity.bindTaskHints(bean)
        }

        @JvmStatic
        fun onPickedValue(activity: CompileSelfInfoActivity, text: String) {
            // valueNinth is the row bindUserInfo fills with the job, so this serves as the
            // after-save action for SingleSaveField.JOB.
            val textView = activity.binding.valueNinth
            activity.run { textView.setValueOrPlaceholder(text) }
        }

        @JvmStatic
        fun dismissDialog(dialog: AppDialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onEditorClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.showSignatureDialog()
        }

        @JvmStatic
        fun isStepLocked(activity: CompileSelfInfoActivity): Boolean {
            return activity.stepLocked
        }

        @JvmStatic
        fun onAnnualIncomeClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            // Annual income is edited through the single-field picker dialog, not through the step
            // wizard.
            activity.showFieldEditor(SingleSaveField.ANNUAL_INCOME)
        }

        @JvmStatic
        fun onAnnualIncomePicked(activity: CompileSelfInfoActivity, text: String) {
            // Used by showPickerFor(3): labelSecond shows the value, then userInfo is changed in
            // place and saved with only the annualIncome key, before any server reply.
            val textView = activity.binding.labelSecond
            activity.run { textView.setValueOrPlaceholder(text) }
            activity.getUserInfo().annualIncome = text
            activity.dirty = true
            activity.getViewModel().updateInfo(activity.getUserInfo(), false, setOf("annualIncome"))
        }

        @JvmStatic
        fun onOptionViewClick(callback: (TextView) -> Unit, textView: TextView, view: View) {
            // Hands the tapped suggestion view to the callback, which in ensureSignatureDialog
            // copies its text into the input.
            callback(textView)
        }

        @JvmStatic
        fun onAcceptDateClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.ACCEPT_DATE)
        }

        @JvmStatic
        fun onWeightClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.WEIGHT)
        }

        @JvmStatic
        fun onLivingSituationClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.showFieldEditor(SingleSaveField.LIVING_SITUATION)
        }

        @JvmStatic
        fun createSteps(): List<ProfileStepMeta> {
            // The list order is the wizard order. showProfileStep shows index+1 over steps.size as
            // the progress label, skip and confirm move to the next index, and showStepDialog
            // refuses a ProfileStep that is absent from this list. Titles and subtitles are shown
            // exactly as given.
            return listOf(
                ProfileStepMeta(
                    ProfileStep.NICKNAME,
                    "\u4f60\u7684\u6635\u79f0\u662f\uff1f",
                    "\u586b\u5199\u771f\u5b9e\u987a\u8033\u7684\u79f0\u547c\uff0c\u66f4\u5bb9\u6613\u62c9\u8fd1\u8ddd\u79bb"
                ),
                ProfileStepMeta(
                    ProfileStep.AGE,
                    "\u4f60\u7684\u5e74\u9f84\u662f\uff1f",
                    "\u771f\u5b9e\u5e74\u9f84\u80fd\u5e2e\u4f60\u5339\u914d\u66f4\u5408\u9002\u7684\u540c\u57ce\u4f34\u4fa3"
                ),
                ProfileStepMeta(
                    ProfileStep.FRIEND_PURPOSE,
                    "\u4f60\u7684\u4ea4\u53cb\u76ee\u7684\u662f\uff1f",
                    "\u660e\u786e\u4ea4\u53cb\u610f\u5411\uff0c\u9047\u5230\u540c\u9891\u6709\u7f18\u4eba"
                ),
                ProfileStepMeta(
                    ProfileStep.ACCEPT_DATE,
                    "\u662f\u5426\u63a5\u53d7\u7ebf\u4e0b\u89c1\u9762\u7ea6\u4f1a\uff1f",
                    "\u771f\u5b9e\u586b\u5199\u610f\u5411\uff0c\u65b9\u4fbf\u540c\u57ce\u8fdb\u4e00\u6b65\u4e86\u89e3"
                ),
                ProfileStepMeta(
                    ProfileStep.PREMARITAL,
                    "\u5bf9\u5a5a\u524d\u540c\u5c45\u7684\u770b\u6cd5\u662f\uff1f",
                    "\u63d0\u524d\u4e86\u89e3\u5f7c\u6b64\u89c2\u5ff5\uff0c\u6c9f\u901a\u66f4\u987a\u7545"
                ),
                ProfileStepMeta(
                    ProfileStep.HOMETOWN,
                    "\u4f60\u7684\u5bb6\u4e61\u5728\u54ea\u91cc\uff1f",
                    "\u586b\u5199\u5bb6\u4e61\u57ce\u5e02\uff0c\u8bf4\u4e0d\u5b9a\u80fd\u9047\u5230\u8001\u4e61"
                ),
                ProfileStepMeta(
                    ProfileStep.HEIGHT,
                    "\u4f60\u7684\u8eab\u9ad8\u662f\uff1f",
                    "\u5b8c\u5584\u5916\u5728\u6761\u4ef6\uff0c\u8ba9\u4e2a\u4eba\u5f62\u8c61\u66f4\u7acb\u4f53"
                ),
                ProfileStepMeta(
                    ProfileStep.WEIGHT,
                    "\u4f60\u7684\u4f53\u91cd\u662f\uff1f",
                    "\u6700\u540e\u4e00\u6b65\uff0c\u4fdd\u5b58\u540e\u8d44\u6599\u5b8c\u5584\u5ea6\u66f4\u9ad8"
                )
            )
        }

        @JvmStatic
        fun onAgeClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.AGE)
        }

        @JvmStatic
        fun onPreviousStepClick(activity: CompileSelfInfoActivity, view: View) {
            // Moves one step back unless stepLocked is set. At index 0 nothing happens, which
            // matches updateStepButtons hiding the previous button there.
            if (!activity.stepLocked) {
                val previous = activity.currentStepIndex - 1
                if (previous >= 0) {
                    activity.showProfileStep(previous)
                }
            }
        }

        @JvmStatic
        fun createPlayRunnable(activity: CompileSelfInfoActivity): Runnable {
            // Each call makes a new Runnable; the activity keeps a single one through the lazy
            // playRunnable, so removeCallbacks can find it by identity.
            return Runnable { updateVoiceProgress(activity) }
        }

        @JvmStatic
        fun createFieldInfoMap(): Map<SingleSaveField, SingleSaveMeta> {
            // showFieldEditor reads title and subtitle from this map. A field missing here makes
            // showFieldEditor return after setting editingField, without opening the dialog.
            return mapOf(
                SingleSaveField.LIVING_SITUATION to SingleSaveMeta(
                    SingleSaveField.LIVING_SITUATION,
                    "\u76ee\u524d\u7684\u5c45\u4f4f\u60c5\u51b5\uff1f",
                    "\u9009\u62e9\u5f53\u524d\u771f\u5b9e\u7684\u751f\u6d3b\u72b6\u6001\uff0c\u8ba9\u5bf9\u65b9\u66f4\u653e\u5fc3"
                ),
                SingleSaveField.JOB to SingleSaveMeta(
                    SingleSaveField.JOB,
                    "\u4f60\u4ece\u4e8b\u7684\u884c\u4e1a\u6216\u804c\u4e1a\uff1f",
                    "\u771f\u5b9e\u7a33\u5b9a\u7684\u5de5\u4f5c\u80cc\u666f\uff0c\u80fd\u5927\u5e45\u63d0\u5347\u4fe1\u4efb\u611f"
                ),
                SingleSaveField.QUALIFICATION to SingleSaveMeta(
                    SingleSaveField.QUALIFICATION,
                    "\u4f60\u7684\u5b66\u5386\u80cc\u666f\uff1f",
                    "\u5b8c\u5584\u5b66\u5386\u4fe1\u606f\uff0c\u6709\u52a9\u4e8e\u5339\u914d\u804a\u5f97\u6765\u7684\u5bf9\u8c61"
                ),
                SingleSaveField.ANNUAL_INCOME to SingleSaveMeta(
                    SingleSaveField.ANNUAL_INCOME,
                    "\u4f60\u7684\u5e74\u6536\u5165\u8303\u56f4\uff1f",
                    "\u5c55\u793a\u771f\u5b9e\u7684\u7ecf\u6d4e\u57fa\u7840\uff0c\u771f\u8bda\u4ea4\u53cb\u66f4\u7701\u5fc3"
                ),
                SingleSaveField.CAR_STATUS to SingleSaveMeta(
                    SingleSaveField.CAR_STATUS,
                    "\u76ee\u524d\u7684\u8d2d\u8f66\u60c5\u51b5\uff1f",
                    "\u5982\u5b9e\u9009\u62e9\u5373\u53ef\uff0c\u4e30\u5bcc\u8d44\u6599\u66f4\u5bb9\u6613\u83b7\u5f97\u9752\u7750"
                ),
                SingleSaveField.HOUSE_STATUS to SingleSaveMeta(
                    SingleSaveField.HOUSE_STATUS,
                    "\u76ee\u524d\u7684\u8d2d\u623f\u60c5\u51b5\uff1f",
                    "\u771f\u5b9e\u7684\u751f\u6d3b\u57fa\u7840\u5c55\u793a\uff0c\u66f4\u6709\u8bda\u610f\u548c\u5b89\u5168\u611f"
                )
            )
        }

        @JvmStatic
        fun onOptionsSelect(callback: (Int) -> Unit, options1: Int, options2: Int, options3: Int, view: View?) {
            // Only the first column matters for the single-column pickers built by
            // createPhotoPicker; options2, options3 and the view are ignored.
            callback(options1)
        }

        @JvmStatic
        fun onEditDialogDismiss(activity: CompileSelfInfoActivity, editText: EditText, dialog: DialogInterface?) {
            // Runs on every dismissal of the signature dialog, whether by save, cancel, close,
            // outside tap or back, so the keyboard is hidden however the dialog closed.
            activity.hideKeyboard(editText)
        }

        @JvmStatic
        fun onItemViewClick(callback: (TextView) -> Unit, textView: TextView, view: View) {
            callback(textView)
        }

        @JvmStatic
        fun onSelectedValue(activity: CompileSelfInfoActivity, text: String) {
            // labelNinth is the nickname row filled by bindUserInfo; saveCurrentStep uses this as
            // the after-save action for NICKNAME.
            val textView = activity.binding.labelNinth
            activity.run { textView.setValueOrPlaceholder(text) }
        }

        @JvmStatic
        fun onSaveClick(activity: CompileSelfInfoActivity, view: View) {
            // isSaving is set by saveProfile and cleared at the start of onSaveResult, so a second
            // tap during a full save is ignored.
            if (activity.isSaving) {
                return
            }
            activity.saveProfile()
        }

        @JvmStatic
        fun onPremaritalClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.PREMARITAL)
        }

        @JvmStatic
        fun onSignatureConfirm(activity: CompileSelfInfoActivity, editText: EditText, dialog: AppDialog, view: View) {
            // This check keeps the getUserInfo calls below from running before the info has
            // loaded.
            if (ClickGuard.isFastClick() || activity.userInfo == null) {
                return
            }
            // A null Editable becomes an empty string. Blank input is then rejected with a toast,
            // and the dialog stays open.
            val signature = editText.text?.toString()?.trim() ?: ""
            if (signature.isBlank()) {
                showToast("\u81ea\u6211\u4ecb\u7ecd\u4e0d\u80fd\u4e3a\u7a7a")
                return
            }
            // take is a second bound on length; the LengthFilter of 100 set in
            // ensureSignatureDialog already stops longer input.
            val newSignature = signature.take(MAX_SIGNATURE_LENGTH)
            // A text equal to the stored signature, with a null stored value compared as empty,
            // closes the dialog without sending a request.
            if (newSignature == (activity.getUserInfo().signature ?: "")) {
                dialog.dismiss()
                return
            }
            // userInfo is changed in place and rebound before the request, so bindCompileInfo
            // shows the new text at once. The server reply then goes through onSaveResult like any
            // other update.
            activity.getUserInfo().signature = newSignature
            activity.bindCompileInfo(activity.getUserInfo())
            activity.dirty = false
            activity.getViewModel().updateInfo(activity.getUserInfo(), false, setOf("signature"))
            activity.refreshCompletion(activity.getUserInfo())
            dialog.dismiss()
        }

        @JvmStatic
        fun onPersonalityTagsClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            // Stays empty when the info has not loaded or has no tags; the string is passed to the
            // tags screen as it is.
            var tags = ""
            if (activity.userInfo != null) {
                val personalityTags = activity.getUserInfo().personalityTags
                if (personalityTags != null) {
                    tags = personalityTags
                }
            }
            // The result comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE (1001),
            // which reloads the profile.
            Navigator.openPersonalityTags(activity, tags, REQUEST_CODE_PICK_IMAGE)
        }

        @JvmStatic
        fun noIntercept(): Boolean {
            return false
        }

        @JvmStatic
        fun onVoiceClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            // The voice address comes from photoPath, which applyVoiceBean fills from
            // MineVoiceBean, and falls back to userInfo.voice. With auditStatus 2 it stays empty.
            // For example, auditStatus 1 with an empty photoPath and a loaded voice v.mp3 starts
            // playback of v.mp3 when hasVoice is set.
            var voiceUrl: String? = ""
            if (activity.auditStatus != 2) {
                if (activity.photoPath.isNotEmpty()) {
                    voiceUrl = activity.photoPath
                } else if (activity.userInfo != null) {
                    voiceUrl = activity.getUserInfo().voice
                }
            }
            // With a voice and an address the tap toggles: a tap during playback stops and
            // releases the player. Otherwise the record screen opens through
            // Navigator.openAccostRecord.
            if (activity.hasVoice && !voiceUrl.isNullOrEmpty()) {
                if (activity.isVoicePlaying) {
                    activity.stopVoicePlayback()
                    return
                }
                activity.startVoicePlayback(voiceUrl)
                return
            }
            Navigator.openAccostRecord(0)
        }

        @JvmStatic
        fun onEditPageClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.needsRefresh = true
            Navigator.openAlbumEdit()
        }

        @JvmStatic
        fun onDialogClose(intercept: () -> Boolean, dialog: Dialog, view: View) {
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
            activity.showLocation(bean)
        }

        @JvmStatic
        fun onAlbumPhotos(activity: CompileSelfInfoActivity, bean: AlbumPhotoBean) {
            // Runs first because it refreshes albumPhotos, which hasAlbumPhotos reads during
            // refreshCompletion.
            activity.showAlbumPhotos(bean)
            // Completion is recalculated only once the info has loaded, since getUserInfo
            // needs it.
            if (activity.userInfo != null) {
                activity.refreshCompletion(activity.getUserInfo())
            }
        }

        @JvmStatic
        fun onPickedText(activity: CompileSelfInfoActivity, text: String) {
            showPickedValue(activity, text)
        }

        @JvmStatic
        fun onVideoClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            // Before the profile loads, the url is empty and the state is 0, which falls through
            // to the upload screen.
            val videoUrl = if (activity.userInfo != null) {
                activity.getUserInfo().videoUrl
            } else {
                ""
            }
            val videoState = if (activity.userInfo != null) activity.getUserInfo().videoState else 0
            // A video with videoState 3 is not previewed, and the tap opens the upload screen
            // instead; bindVideoStatus gives that state its own badge and a re-upload label.
            if (!TextUtils.isEmpty(videoUrl) && videoState != 3) {
                val intent = Intent(activity, VideoCoverPreviewActivity::class.java)
                intent.putExtra("videoUrl", videoUrl)
                activity.startActivity(intent)
                return
            }
            Navigator.openVideoCover("", 0)
        }

        const val MAX_TEXT_LENGTH = 100
        const val MAX_VOICE_SECONDS = 45
        const val ACTION_IMPROVE_ALBUM = "improveAlbum"

        @JvmStatic
        fun getHighlightColor(): Int = ACCENT_COLOR

        @JvmStatic
        fun onUriResult(activity: CompileSelfInfoActivity, uri: Uri) {
            // Hands the chosen image to AlbumPicker.startCrop; the cropped result comes back in
            // onActivityResult under UCrop.REQUEST_CROP.
            AlbumPicker.startCrop(activity, uri)
        }

        @JvmStatic
        fun checkAvatarUri(activity: CompileSelfInfoActivity, uri: Uri): Boolean {
            return activity.checkAvatarSize(uri)
        }

        @JvmStatic
        fun onCropResult(activity: CompileSelfInfoActivity, path: String) {
            Logger4.log("CropUtils_crop", "裁剪结果url:$path")
            // handleCropped either updates the avatar at once or parks the path until the profile
            // has loaded.
            activity.handleCropped(path)
        }

        @JvmStatic
        fun onSaveResult(activity: CompileSelfInfoActivity, result: CompileInfoViewModel.UpdateInfoResult) {
            // Every updateInfo result arrives here, whichever path sent it. isSaving is cleared
            // first so the full-save button works again. Then handleStepSaveResult and
            // handleSaveResult are both called, and each returns at once unless its own save is in
            // progress, so only the flow that started the request commits or rolls back.
            activity.run {
                isSaving = false
                if (!result.success) {
                    // A failure shows the server message, or a fixed fallback text when that
                    // message is empty.
                    val msg = if (result.errorMsg.isNotEmpty()) result.errorMsg else "提交失败，请稍后重试"
                    showToast(msg)
                    handleStepSaveResult(result)
                    handleSaveResult(result)
                    return
                }
                dirty = false
                val needAuditHint = result.needAuditHint
                if (needAuditHint) {
                    showToast("提交成功,等待审核")
                } else {
                    showToast("提交成功")
                }
                // Listeners for UpdateSelfInfoEvent are told only after a successful save.
                EventBus.getDefault().post(UpdateSelfInfoEvent())
                handleStepSaveResult(result)
                handleSaveResult(result)
            }
        }

        @JvmStatic
        fun onAvatarClick(activity: CompileSelfInfoActivity, view: View) {
            // Does nothing until requireLoadedInfo() returns profile data, and rapid repeat
            // taps are dropped.
            if (ClickGuard.isFastClick() || activity.requireLoadedInfo() == null) {
                return
            }
            // The album picker opens only from the notice dialog's callback.
            AlterDialogUtil.showUploadAvatarNoticeDialog(activity) {
                activity.openAlbumPicker()
            }
        }

        @JvmStatic
        fun onSettingsClick(view: View) {
            if (!ClickGuard.isFastClick()) {
                Navigator.openAccostRecord(0)
            }
        }

        @JvmStatic
        fun onFeedbackClick(view: View) {
            if (!ClickGuard.isFastClick()) {
                Navigator.openVideoCover("", 0)
            }
        }

        @JvmStatic
        fun onAccostImgResult(activity: CompileSelfInfoActivity, refresh: Boolean?) {
            // Only an explicit true reloads; false and null do nothing. Posting UpdateAccostImg
            // also reaches rfAlbumData in this activity while it is registered with EventBus.
            activity.run {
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
                // photoPath keeps the raw voice address even when status is 2, while hasVoice
                // becomes false; onVoiceClick and refreshCompletion both check auditStatus before
                // they use photoPath.
                auditStatus = bean.status
                photoPath = bean.voice ?: ""
                // status 2 is treated as having no voice
                hasVoice = auditStatus != 2 && photoPath.isNotEmpty()
                // The length is passed through VoiceLengthUtils.normalize. Without a voice it is
                // 0, and the label then shows the not-recorded text.
                voiceDuration = if (hasVoice) {
                    VoiceLengthUtils.INSTANCE.normalize(bean.voiceLength)
                } else {
                    0
                }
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
                    // voiceDuration is in seconds and the bar works in milliseconds, so 12 seconds
                    // gives a max of 12000; coerceAtLeast(1) keeps the max above zero when the
                    // length is 0.
                    binding.progressSecond.max = (voiceDuration * 1000).coerceAtLeast(1)
                }
                updateVoiceRecordUi()
                refreshVoicePlayIcon("pre-fix")
                // Completion also counts the voice but needs the profile bean. It therefore waits
                // until userInfo is set, and bindUserInfo recalculates it when the bean arrives
                // later.
                if (userInfo != null) {
                    refreshCompletion(getUserInfo())
                }
            }
        }

        @JvmStatic
        fun applyQualification(activity: CompileSelfInfoActivity, value: String) {
            // Used by showPickerFor(2): the row updates, and userInfo is changed in place before
            // the qualification-only save is sent.
            activity.run {
                binding.statusSixth.setValueOrPlaceholder(value)
                getUserInfo().qualification = value
                dirty = true
                getViewModel().updateInfo(getUserInfo(), false, setOf("qualification"))
            }
        }

        @JvmStatic
        fun showAge(activity: CompileSelfInfoActivity, age: Int?) {
            // Used after a successful AGE step, which passes an age already parsed and
            // range-checked in saveCurrentStep.
            activity.run {
                binding.labelSeventh.setValueOrPlaceholder("${age}岁")
            }
        }

        /** 从选中的年龄文本中取出数字，换算成出生年份后保存 */
        @JvmStatic
        fun applyBirthday(ages: List<String>, activity: CompileSelfInfoActivity, index: Int) {
            // Only the digits are read, so an option like 30岁 gives 30; an option without digits
            // saves nothing.
            ages.getOrNull(index)?.let { ageString ->
                val age = ageString.filter { it.isDigit() }.toIntOrNull()
                if (age != null) {
                    activity.run {
                        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
                        // Only the year is kept: the birthday becomes the current calendar year
                        // minus the age, with -01-01 appended, so age 30 in year Y is stored as
                        // (Y−30)-01-01. formatAge turns it back into the same age during that
                        // calendar year.
                        birthdayText = "${nowYear - age}-01-01"
                        binding.labelSeventh.setValueOrPlaceholder("${age}岁")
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
                activity.showStepDialog(ProfileStep.HEIGHT)
            }
        }

        @JvmStatic
        fun showHeightText(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                binding.valueTenth.setValueOrPlaceholder(text)
            }
        }

        @JvmStatic
        fun showSettingText(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                // Used after a HOMETOWN save. formatAddress shows only the last space-separated
                // part, so a stored "ProvinceA CityB" shows CityB, and the placeholder gets the
                // hint color.
                val address = formatAddress(text)
                binding.subtitleText.text = address
                binding.subtitleText.setTextColor(if (address == "未设置") HINT_COLOR else TEXT_COLOR_DARK)
            }
        }

        @JvmStatic
        fun showValueSeventh(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                binding.valueSeventh.setValueOrPlaceholder(text)
            }
        }

        @JvmStatic
        fun showValueSecond(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                binding.valueSecond.setValueOrPlaceholder(text)
            }
        }

        @JvmStatic
        fun showValueFourth(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                binding.valueFourth.setValueOrPlaceholder(text)
            }
        }

        @JvmStatic
        fun showStatusFifth(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                binding.statusFifth.setValueOrPlaceholder(text)
            }
        }

        @JvmStatic
        fun showLabelSecond(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                binding.labelSecond.setValueOrPlaceholder(text)
            }
        }

        @JvmStatic
        fun showQualificationText(activity: CompileSelfInfoActivity, value: String) {
            activity.run {
                binding.statusSixth.setValueOrPlaceholder(value)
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
            // Called once prepareAsync finishes. The bar switches to the real duration in
            // milliseconds. voiceDuration is filled in only when no length was known; for example
            // 8500 ms becomes 8 seconds by integer division.
            activity.run {
                isVoicePlaying = true
                refreshVoicePlayIcon("pre-fix")
                binding.progressSecond.max = player.duration.coerceAtLeast(1)
                binding.progressSecond.progress = 0
                val duration = (player.duration / 1000).coerceAtLeast(0)
                if (voiceDuration <= 0 && duration > 0) {
                    voiceDuration = duration
                }
                // The label is replaced only when it is empty or still shows the not-recorded
                // text, so an existing length label stays until the first progress tick.
                if (binding.hintFirst.text.isNullOrEmpty() || binding.hintFirst.text == "未录制") {
                    binding.hintFirst.text = if (voiceDuration > 0) "${voiceDuration}''" else "试听中"
                }
                player.start()
                // Removing before posting keeps a single tick chain running even if this runs
                // again with the same runnable still queued.
                handler.removeCallbacks(playRunnable)
                handler.post(playRunnable)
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
            // stopVoicePlayback releases the player and restores the length label, so finishing
            // playback needs no separate reset.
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
            // completion listener; stopVoicePlayback has already released the player.
            return true
        }

        @JvmStatic
        fun resetPickerState(activity: CompileSelfInfoActivity, dialog: DialogInterface) {
            // Runs however the step dialog is dismissed. It clears the wizard's working state,
            // including any pending bean and after-save action, and re-enables the controls, so
            // the next showStepDialog starts from currentStepIndex -1.
            activity.run {
                pickerOptions = emptyList()
                currentValue = ""
                pendingIndex = 0
                pickerIndex = 0
                currentStepIndex = -1
                stepSaveInProgress = false
                pendingStepBean = null
                pendingStepAction = null
                pendingAge = null
                setProfileSaving(false)
            }
        }

        /** 去掉首尾空白并截断到最大长度后回填输入框 */
        @JvmStatic
        fun trimAndSetText(text: EditText, editText: TextView) {
            // Despite the names, text is the input that receives the value and editText is the
            // tapped suggestion it is read from. A blank suggestion leaves the input as it was;
            // otherwise the cursor is placed at the end.
            val trimmed = editText.text?.toString().orEmpty().trim()
            val result = trimmed.take(MAX_TEXT_LENGTH)
            if (result.isNotEmpty()) {
                text.setText(result)
                text.setSelection(result.length)
            }
        }

        @JvmStatic
        fun applyOption(activity: CompileSelfInfoActivity, options: List<String>, title: String, value: String) {
            activity.run {
                pickerIndex = options.indexOf(value).coerceAtLeast(0)
                currentValue = "$title $value".trim()
            }
        }

        @JvmStatic
        fun resetFieldState(activity: CompileSelfInfoActivity, dialog: DialogInterface) {
            activity.run {
                editingField = null
                fieldOptions = emptyList()
                singleSaveInProgress = false
                pendingSingleBean = null
                pendingSingleAction = null
                setSingleSaving(false)
            }
        }

        @JvmStatic
        fun pickTwoLevel(callback: CommonResCallback<String>, activity: CompileSelfInfoActivity, index1: Int, index2: Int) {
            // The indexes come from the two-column picker built over provinceNames and cityNames,
            // so cityNames[index1] is that province's city list. The result is province and city
            // joined by one space, the format that resolveOptionIndexes and formatAddress split
            // on.
            activity.run {
                val level1 = provinceNames[index1]
                val level2 = cityNames[index1][index2]
                callback.onCommonCb("$level1 $level2")
            }
        }

        @JvmStatic
        fun onTwoLevelSelect(callback: (Int, Int) -> Unit, option1: Int, option2: Int, option3: Int, view: View?) {
            callback(option1, option2)
        }

        @JvmStatic
        fun getCompileType(activity: CompileSelfInfoActivity): Int {
            // A missing extra yields 0.
            return activity.intent.getIntExtra("inputCompileType", 0)
        }

        @JvmStatic
        fun onAlbumItemClick(activity: CompileSelfInfoActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (ClickGuard.isFastClick()) return
            activity.run {
                // A position past the adapter data returns without action.
                val item = albumAdapter.data.getOrNull(position) ?: return
                // id -1 marks the add-photo cell
                if (item.id == -1) {
                    Analytics.onEvent("click_photos")
                    pickAlbumPhotos()
                    return
                }
                val imgList = ArrayList<String>()
                val idList = ArrayList<Int>()
                // The preview lists are built from albumPhotos, not from the adapter data, so the
                // add-photo cell never reaches the preview.
                albumPhotos.forEach {
                    imgList.add(it.img)
                    idList.add(it.id)
                }
                if (imgList.isEmpty()) return
                startActivity(Intent(this, AlbumPreviewActivity::class.java).apply {
                    putStringArrayListExtra("photoUrls", imgList)
                    putIntegerArrayListExtra("photoIds", idList)
                    // The position is clamped to the photo list because the adapter data can hold
                    // more cells than albumPhotos. For example, a position of 5 with 3 photos opens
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
            return activity.awaitingSave
        }

        @JvmStatic
        fun onDismissClick(dialog: AppDialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onEditItemClick(activity: CompileSelfInfoActivity, holder: SignatureDialogViews, view: View) {
            activity.run {
                clickCount++
                bindRotatingOptions(holder)
            }
        }

        @JvmStatic
        fun onCancelClick(activity: CompileSelfInfoActivity, dialog: AppDialog, view: View) {
            activity.run {
                if (!awaitingSave) {
                    dialog.dismiss()
                }
            }
        }

        @JvmStatic
        fun focusAndShowEdit(holder: SignatureDialogViews, activity: CompileSelfInfoActivity) {
            // Called from a post on the input after the dialog is laid out, so the focus request
            // and showSoftInput reach an attached view.
            holder.etInput.requestFocus()
            activity.showKeyboard(holder.etInput)
        }

        @JvmStatic
        fun bindDialogOptions(title: String, dialogRef: Ref.ObjectRef<OptionsPickerView?>, view: View) {
            // Fills the custom layout given to OptionsPickerBuilder. The listeners read
            // pickerRef.element when tapped, not when bound, so they reach the picker that
            // createPhotoPicker stores after build returns.
            val titleView = view.findViewById<TextView>(R.id.tv_title)
            val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
            val confirmView = view.findViewById<TextView>(R.id.tv_confirm)
            titleView.text = title
            cancelView.setOnClickListener {
                onPickerCancelClick(dialogRef, it)
            }
            // Confirm calls confirmSelection and then dismiss; cancel only dismisses.
            confirmView.setOnClickListener {
                onPickerConfirmClick(dialogRef, it)
            }
        }

        @JvmStatic
        fun bindDialogOptionsAlt(title: String, dialogRef: Ref.ObjectRef<OptionsPickerView?>, view: View) {
            // Same wiring as bindDialogOptions, used for the two-level hometown picker from
            // createVoicePicker.
            val titleView = view.findViewById<TextView>(R.id.tv_title)
            val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
            val confirmView = view.findViewById<TextView>(R.id.tv_confirm)
            titleView.text = title
            cancelView.setOnClickListener {
                onOptionsPickerCancelClick(dialogRef, it)
            }
            confirmView.setOnClickListener {
                onOptionsPickerConfirmClick(dialogRef, it)
            }
        }

        @JvmStatic
        fun ignoreString(value: String) {
        }

        @JvmStatic
        fun onProfileStepClick(activity: CompileSelfInfoActivity, view: View) {
            // Opens the wizard at the step findFirstIncompleteStep reports; when everything is
            // filled, that is NICKNAME.
            if (activity.userInfo != null && !ClickGuard.isFastClick()) {
                activity.showStepDialog(activity.findFirstIncompleteStep())
            }
        }

        @JvmStatic
        fun refreshVoice(activity: CompileSelfInfoActivity) {
            // Called by the back-press callback registered in initView, so leaving goes through
            // the completion check in onExitRequested.
            activity.onExitRequested()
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
            // stepSaveInProgress stays true from saveCurrentStep until handleStepSaveResult or a
            // dismissal clears it, so repeated confirms send a single request.
            if (!activity.stepSaveInProgress) {
                activity.saveCurrentStep()
            }
        }

        @JvmStatic
        fun onPickerScroll(callback: (String) -> Unit, values: List<String>, picker: NumberPicker, oldVal: Int, newVal: Int) {
            // newVal is an index because setupNumberPicker sets minValue to 0 and maxValue to
            // values.size-1 for this same list.
            callback(values[newVal])
        }

        @JvmStatic
        fun setPendingText(activity: CompileSelfInfoActivity, text: String) {
            activity.run {
                currentValue = text
            }
        }

        @JvmStatic
        fun compressAndUpload(activity: CompileSelfInfoActivity, paths: List<Uri>) {
            // Album upload chain: permission, picker, compression, then
            // CompileInfoViewModel.uploadAlbum. A true photoUploadSuccess later reaches
            // onAccostImgResult, which reloads the album.
            ImageUtils.compressList(paths, activity.mContext) { list ->
                uploadCompressed(activity, list)
            }
        }

        @JvmStatic
        fun uploadCompressed(activity: CompileSelfInfoActivity, list: List<String>) {
            activity.getViewModel().uploadAlbum(list)
        }

        @JvmStatic
        fun onPickerCancelClick(pickerRef: Ref.ObjectRef<OptionsPickerView?>, view: View) {
            pickerRef.element?.dismiss()
        }

        @JvmStatic
        fun onDialogCloseClick(activity: CompileSelfInfoActivity, dialog: AppDialog, view: View) {
            // Close is ignored while a step save runs; setProfileSaving also blocks back and
            // touch-outside cancel during that time.
            if (!activity.stepSaveInProgress) {
                dialog.dismiss()
            }
        }

        @JvmStatic
        fun onPickerConfirmClick(pickerRef: Ref.ObjectRef<OptionsPickerView?>, view: View) {
            pickerRef.element?.confirmSelection()
            pickerRef.element?.dismiss()
        }

        @JvmStatic
        fun onJobSelected(activity: CompileSelfInfoActivity, job: String) {
            // Used by showPickerFor(1). It sets profileChanged rather than dirty, and changes
            // userInfo in place before the job-only save.
            val jobText = activity.binding.valueNinth
            activity.run { jobText.setValueOrPlaceholder(job) }
            activity.getUserInfo().job = job
            activity.profileChanged = true
            activity.getViewModel().updateInfo(activity.getUserInfo(), false, setOf("job"))
        }

        @JvmStatic
        fun onProvinceSelected(activity: CompileSelfInfoActivity, host: PickerHost, province: String): Unit {
            // An unknown province name maps to index 0. The kept city index is clamped to the new
            // province's list: cityIndex 7 with a province of 3 cities becomes 2, and it becomes 0
            // when the list is empty.
            activity.provinceIndex = activity.provinceNames.indexOf(province).coerceAtLeast(0)
            val cities = activity.cityNames.getOrNull(activity.provinceIndex) ?: emptyList()
            activity.cityIndex = activity.cityIndex.coerceIn(0, cities.lastIndex.coerceAtLeast(0))
            // setupNumberPicker calls its callback at once with the selected city, so currentValue
            // holds province and city as soon as a province is chosen. A province without cities
            // stores its name alone.
            if (cities.isNotEmpty()) {
                activity.setupNumberPicker(host.picker2, cities, activity.cityIndex) { city ->
                    activity.currentValue = "$province $city"
                }
            } else {
                activity.currentValue = province
            }
        }

        @JvmStatic
        fun onHeightPicked(options: ArrayList<String>, activity: CompileSelfInfoActivity, index: Int): Unit {
            // An index outside the list is ignored. The digits of the option, such as 175 from
            // 175cm, become the stored height.
            val option = options.getOrNull(index) ?: return
            val height = option.filter { Character.isDigit(it) }
            activity.getUserInfo().height = height
            activity.heightEdited = true
            activity.showHeight(height)
            // bindUserInfo rebinds every row. It also recomputes busy, the flag
            // findFirstIncompleteStep reads for height, and replays any pending avatar or
            // signature.
            activity.bindUserInfo(activity.getUserInfo())
            activity.profileChanged = true
            activity.getViewModel().updateInfo(activity.getUserInfo(), false, setOf("height"))
        }

        @JvmStatic
        fun onNicknameClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.NICKNAME)
        }

        @JvmStatic
        fun onOptionsPickerCancelClick(pickerRef: Ref.ObjectRef<OptionsPickerView?>, view: View) {
            pickerRef.element?.dismiss()
        }

        // Refreshes the voice progress bar and remaining seconds, then schedules the next tick
        @JvmStatic
        fun updateVoiceProgress(activity: CompileSelfInfoActivity) {
            try {
                val player = activity.mediaPlayer
                if (player != null && activity.isVoicePlaying) {
                    activity.binding.progressSecond.max = player.duration.coerceAtLeast(1)
                    activity.binding.progressSecond.progress = player.currentPosition.coerceAtLeast(0)
                    // Remaining whole seconds: a duration of 15000 ms at position 4300 ms gives
                    // 10700 / 1000 = 10. The next tick is posted 200 ms later only while the
                    // player exists and isVoicePlaying is set, so stopVoicePlayback ends the loop
                    // by clearing both and removing callbacks.
                    val remainingSeconds = (player.duration - player.currentPosition).coerceAtLeast(0) / 1000
                    activity.binding.hintFirst.text = "$remainingSeconds''"
                    activity.handler.postDelayed(activity.playRunnable, 200L)
                }
            } catch (e: Exception) {
                // Player state errors are ignored
            }
        }

        @JvmStatic
        fun onHometownClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.HOMETOWN)
        }

        @JvmStatic
        fun onOptionsPickerConfirmClick(pickerRef: Ref.ObjectRef<OptionsPickerView?>, view: View) {
            pickerRef.element?.confirmSelection()
            pickerRef.element?.dismiss()
        }

        @JvmStatic
        fun showPickedValue(activity: CompileSelfInfoActivity, value: String): Unit {
            // titleText is the accept-date row filled by bindUserInfo; this is the after-save
            // action for ACCEPT_DATE and also serves onPickedText.
            activity.binding.titleText.text = value
            activity.binding.titleText.setTextColor(TEXT_COLOR_DARK)
        }

        @JvmStatic
        fun createAlbumAdapter(): CompileAlbumGridAdapter {
            return CompileAlbumGridAdapter(ArrayList())
        }

        // Intentionally does nothing
        @JvmStatic
        fun consumeClick(view: View) {
        }

        @JvmStatic
        fun onSignatureClick(activity: CompileSelfInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.showSignatureDialog()
        }

        const val MAX_INPUT_LENGTH = 45
        const val DEFAULT_CODE = "55"
        const val TYPE_UPLOAD_AVATAR = "uploadAvatar"
        const val TYPE_VIDEO_SIGN = "videoSign"

        const val MAX_PHOTO_COUNT = 15

        const val SIGNATURE_MAX_LENGTH = 15
        const val SPAN_COUNT = 10
        const val REQUEST_CROP = 1002

        const val IMPROVE_ALBUM_KEY = "improveAlbum"
    }

    /** Profile step. */
    enum class ProfileStep {
        /**
         * Every when over ProfileStep in this class is exhaustive. A new constant therefore needs
         * branches in getCurrentStepValue, saveCurrentStep, getStepKeys and isStepChanged, and an
         * entry in createSteps before showStepDialog will show it.
         */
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
        /**
         * A new constant needs branches in saveSingleField, getSaveFieldKeys, getSingleFieldList,
         * getSingleFieldValue and isSingleFieldChanged, and an entry in createFieldInfoMap.
         */
        LIVING_SITUATION,
        JOB,
        QUALIFICATION,
        ANNUAL_INCOME,
        CAR_STATUS,
        HOUSE_STATUS
    }

    var selectedIndex: Int? = null
    var fieldDialog: Dialog? = null

    /** Current picker field. */
    var editingField: SingleSaveField? = null
    /**
     * True from saveProfile until the next updateRes result arrives; onSaveClick checks it.
     */
    var isSaving = false
    var pendingInfo: UserCompileInfoBean? = null
    var pendingCallback: (() -> Unit)? = null
    var pendingSignature: String? = null
    var pendingAvatarPath: String? = null
    var confirmDialog: Dialog? = null
    var pendingIndex = 0
    var needsRefresh = false

    /**是否有语音*/
    var hasVoice = false
    var dirty = false
    /**
     * MineVoiceBean.status from the last voice load. Status 2 counts as no voice wherever it is
     * read, and status 0 with a voice shows the review label in updateVoiceRecordUi.
     */
    var auditStatus = 0
    /**
     * Voice length in whole seconds. 0 means unknown, and onVoicePrepared fills it from the player
     * in that case.
     */
    var voiceDuration = 0
    var awaitingStepSave: Boolean = false
    var weightChanged = false
    var clickCount = 0

    /** Media player. */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set in onVoicePrepared and cleared in stopVoicePlayback; it drives the play icon and the
     * progress tick loop.
     */
    var isVoicePlaying = false
    /**
     * The single-field picker dialog, built once by initPickerDialog and dropped in onDestroy.
     */
    var pickerDialog: Dialog? = null
    var stepDialog: Dialog? = null
    var awaitingSave: Boolean = false
    /**
     * Last value computed by refreshCompletion, from 0 to 100; at 80 or more onExitRequested lets
     * the user leave without a prompt.
     */
    var completionPercent: Int = 0
    var nextIndex: Int = 0
    var stepLocked = false
    var originalInfo: UserCompileInfoBean? = null
    var onSaveCallback: (() -> Unit)? = null


    /** Profile step list. */
    val steps by lazy { createSteps() }

    val fieldInfoMap by lazy { createFieldInfoMap() }

    /**
     * -1 means no step is shown. showProfileStep sets it, and resetPickerState returns it to -1 on
     * dismissal.
     */
    var currentStepIndex = -1

    /** Picker options list. */
    var pickerOptions: List<String> = emptyList()
    /**
     * Working value of the wizard's current step. Picker callbacks overwrite it as the wheel
     * moves, and getStepValue reads and refreshes it. For HOMETOWN it is the only source of the
     * chosen text.
     */
    var currentValue = ""
    var optionValues: List<String> = emptyList()
    /**
     * Parallel lists filled by initAreaData: cityNames[i] holds the cities of provinceNames[i].
     */
    var provinceNames: ArrayList<String> = ArrayList()
    var cityNames: ArrayList<List<String>> = ArrayList()


    /** Album adapter. */
    val albumAdapter by lazy { createAlbumAdapter() }

    /** Photos list. */
    var albumPhotos: List<AlbumPhotoBean.UserUpPhotoBean> = emptyList()
    val handler by lazy { createMainHandler() }
    /**
     * Created once, so handler.removeCallbacks(playRunnable) in stopVoicePlayback and
     * onVoicePrepared matches the instance that was posted.
     */
    val playRunnable by lazy { createPlayRunnable(this) }
    var birthdayText = "1995-01-01"

    private fun openAlbumPicker() {
        // Each open registers a listener for request code 9998, which removes itself only when a
        // result with that code arrives. Only the first picked Uri is used, and it must pass the
        // 10 MB size check before cropping starts.
        AlbumPicker.register(this)
        lifecycleManager.register(object : FragmentLifecycleManager.ActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode == 9998) {
                    lifecycleManager.unregister(this)
                    if (resultCode == RESULT_OK && data != null) {
                        // runCatching turns a failing read of the picked Uris into an empty list,
                        // which ends the flow without a message.
                        val selected: List<Uri> = runCatching {
                            AlbumPicker.getPickedUris(this@CompileSelfInfoActivity, data)
                        }.getOrDefault(emptyList())
                        if (selected.isNotEmpty()) {
                            val uri = selected[0]
                            if (checkAvatarUri(this@CompileSelfInfoActivity, uri)) {
                                onUriResult(this@CompileSelfInfoActivity, uri)
                            }
                        }
                    }
                }
            }
        })
    }

    /** 单字段保存相关 */
    private var fieldOptions: List<String> = emptyList()
    private var pickerIndex: Int = 0
    private var pendingAge: Int? = null

    /**
     * Null until the first compile info reaches bindUserInfo. Afterwards it is replaced on each
     * reload and on each successful wizard or single-field save.
     */
    private var userInfo: UserCompileInfoBean? = null

    /**
     * Throws NullPointerException before the profile loads. Callers therefore check userInfo, use
     * requireLoadedInfo, or run only from flows that already required it.
     */
    fun getUserInfo(): UserCompileInfoBean = userInfo!!

    fun setUserInfo(info: UserCompileInfoBean) {
        userInfo = info
    }

    /**
     * Scoped to this activity through ViewModelProvider, so its LiveData survives configuration
     * changes of the same activity.
     */
    private val compileViewModel: CompileInfoViewModel by lazy {
        ViewModelProvider(this)[CompileInfoViewModel::class.java]
    }

    fun getViewModel(): CompileInfoViewModel = compileViewModel
    /**
     * Holds the voice address from the last MineVoiceBean, or an empty string; onVoiceClick and
     * refreshCompletion prefer it to userInfo.voice.
     */
    private var photoPath = ""
    private var isRecording = false
    private var recordSeconds = 0

    private var hasPendingEdit = false

    /**
     * Read once from the intent by getCompileType; refreshInputType forces that read.
     */
    private val inputType: Int by lazy {
        getCompileType(this)
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(this)
    }

    /** 没有资料时先暂存头像地址并加载资料，否则直接更新头像 */
    private fun handleCropped(path: String) {
        if (userInfo == null) {
            pendingAvatarPath = path
            getViewModel().loadCompileInfo()
            return
        }
        updateAvatar(path)
    }

    @JvmField var listHolder: SignatureDialogViews? = null
    @JvmField var profileChanged = false
    @JvmField var heightEdited = false
    @JvmField var pickerDialog2: Dialog? = null
    @JvmField var bottomBar: PickerHost? = null
    @JvmField var pageReady = false
    @JvmField var provinceIndex = 0
    @JvmField var cityIndex = 0
    @JvmField var photoList: List<AlbumPhotoBean.UserUpPhotoBean> = emptyList()
    @JvmField val albumAdapterLazy: Lazy<CompileAlbumGridAdapter> = lazy { createAlbumAdapter() }

    // Rejects avatar files larger than 10 MB; size lookup failures let the upload go on
    private fun checkAvatarSize(uri: Uri): Boolean {
        try {
            val querySize = UriPathResolver.querySize(this, uri)
            // 10485760 bytes is 10 × 1024 × 1024. The toast divides by 1048576 to show megabytes
            // with two decimals, so 12582912 bytes shows as 12.00.
            if (querySize > 10485760L) {
                Toast.makeText(
                    this,
                    String.format("头像照片大小不能超过10MB，当前大小为%.2fMB", querySize / 1048576.0),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            return true
        } catch (e: Exception) {
            Logger.errorWithCause("CompileSelfInfoActivity", "检查头像文件大小失败", e)
            return true
        }
    }

    fun initClickListeners() {
        // setOnClickListener replaces any earlier listener. For sectionSix and sectionTwo, which
        // initView also wires earlier, the listener set here wins, and both point to the same
        // handlers.
        binding.sectionSix.setOnClickListener { onPhotosClick(this, it) }
        binding.rowK.setOnClickListener { onLivingSituationClick(this, it) }
        binding.sectionThree.setOnClickListener { onSignatureClick(this, it) }
        binding.rowM.setOnClickListener { onNicknameClick(this, it) }
        binding.rowD.setOnClickListener { onAgeClick(this, it) }
        binding.rowO.setOnClickListener { onQualificationClick(this, it) }
        binding.rowP.setOnClickListener { onWeightClick(this, it) }
        binding.rowB.setOnClickListener { onHometownClick(this, it) }
        binding.rowJ.setOnClickListener { onJobClick(this, it) }
        binding.rowF.setOnClickListener { onFriendPurposeClick(this, it) }
        binding.rowA.setOnClickListener { onAcceptDateClick(this, it) }
        binding.rowE.setOnClickListener { onCarStatusClick(this, it) }
        binding.rowN.setOnClickListener { onPremaritalClick(this, it) }
        binding.rowG.setOnClickListener { onHeightClick(this, it) }
        binding.rowH.setOnClickListener { onHouseStatusClick(this, it) }
        binding.sectionTwo.setOnClickListener { onAvatarClick(this, it) }
        binding.rowC.setOnClickListener { onAnnualIncomeClick(this, it) }
    }

    fun showHometownPicker(
        callback: CommonResCallback<String>
    ) {
        // When area data is missing, initAreaData reloads it but no picker appears on this call; a
        // later call finds the lists filled.
        if (!ListUtils.isEmpty(provinceNames) && !ListUtils.isEmpty(cityNames)) {
            val picker = createVoicePicker("选择你的家乡") { province, city ->
                pickTwoLevel(callback, this, province, city)
            }
            // The third column is null, which gives a two-level province and city picker whose
            // selection reaches pickTwoLevel.
            picker.setPicker(
                provinceNames,
                cityNames,
                null
            )
            picker.show()
            return
        }
        initAreaData()
    }

    fun getStepValue(
        step: ProfileStep
    ): String {
        // Without the wizard views, the last working value is returned unchanged.
        val host = bottomBar
            ?: return currentValue
        val value = when (step) {
            ProfileStep.NICKNAME -> {
                // The nickname comes from the text field, trimmed.
                host.text.text?.toString()?.trim()
                    ?: ""
            }

            // Hometown is read only from currentValue, which onProvinceSelected and its city
            // callback keep up to date.
            ProfileStep.HOMETOWN -> {
                currentValue.trim()
            }

            else -> if (pickerOptions.isNotEmpty()) pickerOptions[host.picker.value] else currentValue
        }
        // Other steps read the option under the picker's value, which is an index into
        // pickerOptions. The result is stored back in currentValue so a later read without the
        // picker agrees.
        currentValue = value
        return value
    }

    fun normalizeHeight(
        value: String?
    ): String {
        // Only digits are kept, and empty or exactly 0 becomes 170. So 175cm gives 175 and abc
        // gives 170, while 00 stays 00 because only the literal 0 is replaced.
        val digits =
            value.orEmpty().filter { Character.isDigit(it) }
        return if (digits.isBlank() || digits == "0") {
            "170"
        } else {
            digits
        }
    }

    fun refreshInputType() {
        inputType
    }

    fun normalizeWeight(
        value: String?
    ): String {
        val digits =
            value.orEmpty().filter { Character.isDigit(it) }
        // Empty or 0 falls back by sex, taken from the loaded bean or else from UserSession: sex 1
        // gives 70, any other value gives 55.
        if (digits.isBlank() || digits == "0") {
            val sex =
                if (userInfo !=
                    null
                ) getUserInfo().sex
                else UserSession.getSex()
            return if (sex == 1) "70" else "55"
        }
        return digits
    }

    fun requireLoadedInfo(): UserCompileInfoBean? {
        // When the profile is missing, this shows a toast, starts a reload and returns null; the
        // caller must stop, and the user tries again later.
        if (userInfo != null) {
            return getUserInfo()
        }
        "资料正在加载，请稍后再试".showToast()
        getViewModel().loadCompileInfo()
        return null
    }

    fun ensureStepDialog() {
        // Built once; later calls reuse the dialog and the views captured in bottomBar. onDestroy
        // sets pickerDialog2 to null after dismissing it.
        if (pickerDialog2 != null) {
            return
        }
        val dialog =
            AppDialog(
                this,
                R.style.BottomDialogStyle
            )
        dialog.setContentView(R.layout.dialog_compile_step)
        dialog.setCanceledOnTouchOutside(
            true
        )
        dialog.setCancelable(true)
        dialog.window?.let { window ->
            // 80 = Gravity.BOTTOM
            window.setGravity(80)
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT for width and height, so the transparent
            // window covers the screen and the root view receives the taps around the content.
            window.setLayout(
                -1,
                -1
            )
            window.setBackgroundDrawableResource(
                android.R.color.transparent
            )
        }
        val rootView =
            dialog.findViewById<View>(R.id.step_root)
        val contentView =
            dialog.findViewById<View>(R.id.step_content)
        val closeView =
            dialog.findViewById<View?>(R.id.step_close)
        val input =
            dialog.findViewById<EditText>(R.id.step_input)
        val prevView =
            dialog.findViewById<View>(R.id.step_prev)
        val nextView =
            dialog.findViewById<View>(R.id.step_next)
        val leftPicker =
            dialog.findViewById<NumberPicker>(R.id.step_picker_left)
        val middlePicker =
            dialog.findViewById<NumberPicker>(R.id.step_picker_middle)
        val rightPicker =
            dialog.findViewById<NumberPicker>(R.id.step_picker_right)
        val titleView =
            dialog.findViewById<TextView>(R.id.step_title)
        val countView =
            dialog.findViewById<TextView>(R.id.step_count)
        val hintView =
            dialog.findViewById<TextView>(R.id.step_hint)
        val skipView =
            dialog.findViewById<TextView>(R.id.step_skip)
        val confirmView =
            dialog.findViewById<TextView>(R.id.step_confirm)
        for (numberPicker in listOf(leftPicker, middlePicker, rightPicker)) {
            // 393216 = FOCUS_BLOCK_DESCENDANTS
            numberPicker.descendantFocusability =
                393216
            numberPicker.wrapSelectorWheel =
                false
            styleNumberPicker(
                numberPicker
            )
        }
        // A tap on the root closes the dialog unless a step save is in progress; taps on the
        // content view are consumed so they do not reach the root.
        bindDialogButtons(
            dialog,
            rootView,
            contentView
        ) { stepSaveInProgress }
        closeView?.setOnClickListener {
            onDialogCloseClick(
                this,
                dialog,
                it
            )
        }
        bottomBar =
            PickerHost(
                text = input,
                prev =
                    prevView,
                next =
                    nextView,
                picker =
                    leftPicker,
                picker2 = middlePicker,
                picker3 = rightPicker,
                title =
                    titleView,
                count =
                    countView,
                hint =
                    hintView,
                skip =
                    skipView,
                confirm =
                    confirmView
            )
        prevView.setOnClickListener {
            onPreviousStepClick(
                this,
                it
            )
        }
        // Skip moves on without saving; on the last step it closes the dialog.
        skipView.setOnClickListener {
            val next = currentStepIndex + 1
            if (next in steps.indices) {
                showProfileStep(next)
            } else {
                pickerDialog2?.dismiss()
            }
        }
        confirmView.setOnClickListener {
            onSubmitClick(
                this,
                it
            )
        }
        // Every dismissal resets the wizard state through resetPickerState.
        dialog.setOnDismissListener {
            resetPickerState(
                this,
                it
            )
        }
        pickerDialog2 =
            dialog
    }

    fun showStepDialog(
        step: ProfileStep
    ) {
        // Option-based steps need their list from BusinessPresentationStore, and an empty list
        // shows a toast and requests a refresh. NICKNAME and HOMETOWN are exempt because they use
        // the text field and the area data.
        if (step != ProfileStep.NICKNAME &&
            step != ProfileStep.HOMETOWN &&
            getStepOptions(step).isEmpty()
        ) {
            ToastUtils.showShort("资料选项加载中或暂不可编辑，请稍后重试")
            BusinessPresentationStore.refresh()
            return
        }
        if (userInfo == null) {
            return
        }
        val index =
            steps.indexOfFirst { item ->
                item.step == step
            }
        // A step missing from steps cannot be shown.
        if (index < 0) {
            return
        }
        ensureStepDialog()
        val dialog = pickerDialog2
        // The dialog is shown only when not already visible, so jumping to another step reuses the
        // open dialog.
        if (dialog == null || !dialog.isShowing) {
            pickerDialog2
                ?.show()
        }
        showProfileStep(index)
    }

    fun ensureSignatureDialog() {
        // Built once. The EditText and SignatureDialogViews are reused each time the dialog opens.
        if (confirmDialog != null) {
            return
        }
        val dialog =
            AppDialog(
                this,
                R.style.BottomDialogStyle
            )
        dialog.setContentView(R.layout.dialog_compile_signature)
        dialog.setCanceledOnTouchOutside(
            true
        )
        dialog.setCancelable(true)
        dialog.window?.let { window ->
            // 80 = Gravity.BOTTOM
            window.setGravity(80)
            window.setBackgroundDrawable(
                ColorDrawable(0)
            )
            window.setLayout(
                -1,
                -1
            )
        }
        val rootView =
            dialog.findViewById<View>(R.id.signature_root)
        val contentView =
            dialog.findViewById<View>(R.id.signature_content)
        val closeView =
            dialog.findViewById<View?>(R.id.signature_close)
        val input =
            dialog.findViewById<EditText>(R.id.signature_input)
        val countView =
            dialog.findViewById<TextView>(R.id.signature_count)
        val changeView =
            dialog.findViewById<TextView>(R.id.signature_change)
        val firstSuggestionView =
            dialog.findViewById<TextView>(R.id.signature_suggestion_first)
        val secondSuggestionView =
            dialog.findViewById<TextView>(R.id.signature_suggestion_second)
        val cancelView =
            dialog.findViewById<TextView>(R.id.signature_cancel)
        val saveView =
            dialog.findViewById<TextView>(R.id.signature_save)
        // Caps typed and pasted input at 100 characters; doAfterTextChanged keeps the counter
        // beside it in step.
        input.filters =
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    100
                )
            )
        input.doAfterTextChanged { countView.text = "${it?.length ?: 0}/100" }
        val listHolder =
            SignatureDialogViews(input, countView, firstSuggestionView, secondSuggestionView)
        // Both suggestion rows copy their text into the input through trimAndSetText.
        val suggestionAction: (TextView) -> Unit = { trimAndSetText(input, it) }
        firstSuggestionView.setOnClickListener { onOptionViewClick(
            suggestionAction,
            firstSuggestionView,
            it
        ) }
        secondSuggestionView.setOnClickListener { onItemViewClick(
            suggestionAction,
            secondSuggestionView,
            it
        ) }
        changeView.setOnClickListener { onEditItemClick(
            this,
            listHolder,
            it
        ) }
        // A tap on the root always closes this dialog, since noIntercept returns false.
        bindDialogButtons(
            dialog,
            rootView,
            contentView
        ) { noIntercept() }
        closeView?.setOnClickListener { dismissDialog(
            dialog,
            it
        ) }
        cancelView.setOnClickListener { onDismissClick(
            dialog,
            it
        ) }
        saveView.setOnClickListener { onSignatureConfirm(
            this,
            input,
            dialog,
            it
        ) }
        dialog.setOnDismissListener { onEditDialogDismiss(
            this,
            input,
            it
        ) }
        confirmDialog =
            dialog
        this.listHolder =
            listHolder
    }

    fun showSignatureDialog() {
        // The loaded bean is needed to fill the input.
        if (userInfo == null) return
        ensureSignatureDialog()
        val dialog =
            confirmDialog ?: return
        val listHolder =
            this.listHolder ?: return
        // Each opening starts from the saved signature cut to 100 characters, so text typed before
        // an earlier close without saving is dropped.
        val signature =
            getUserInfo()
                .signature
                .orEmpty()
                .take(100)
        listHolder
            .etInput
            .setText(
                signature
            )
        listHolder
            .etInput
            .setSelection(
                signature.length
            )
        listHolder
            .tvCount
            .text =
            "${signature.length}/100"
        // The suggestions show the pair chosen by the current clickCount.
        bindRotatingOptions(
            listHolder
        )
        if (!dialog.isShowing) {
            dialog.show()
        }
        // Focus and keyboard wait until the input has been laid out inside the now-visible dialog.
        listHolder.etInput.post {
            focusAndShowEdit(
                listHolder,
                this
            )
        }
    }

    var pageAdapter: SingleSaveViews? = null
    var busy: Boolean = false
    var isSubmitting: Boolean = false

    fun initPickerDialog() {
        // Built once and reused for every single-field edit; onDestroy nulls it.
        if (pickerDialog != null) return
        val dialog = AppDialog(
            this,
            MineCenterResources.style.BottomPickerDialog
        ).apply {
            setContentView(MineCenterResources.layout.dialog_single_field_picker)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.let {
                it.setGravity(Gravity.BOTTOM)
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        val root = dialog.findViewById<View>(MineCenterResources.id.picker_root)
        val cancelBtn = dialog.findViewById<View>(MineCenterResources.id.picker_cancel)
        val maskBtn = dialog.findViewById<View>(MineCenterResources.id.picker_mask)
        val adapter = SingleSaveViews(
            dialog.findViewById<TextView>(MineCenterResources.id.picker_title),
            dialog.findViewById<TextView>(MineCenterResources.id.picker_value),
            dialog.findViewById<NumberPicker>(MineCenterResources.id.picker_number),
            dialog.findViewById<TextView>(MineCenterResources.id.picker_confirm)
        )
        adapter.npPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        adapter.npPicker.wrapSelectorWheel = false
        styleNumberPicker(adapter.npPicker)
        // A root tap closes the dialog unless the activity is finishing. This call also gives
        // cancelBtn the consumeClick listener, and the next line replaces that with onCancelClick,
        // so the order of these two lines matters.
        bindDialogButtons(dialog, root, cancelBtn) { isFinishing }
        cancelBtn.setOnClickListener { onCancelClick(this, dialog, it) }
        // The safe call allows the layout to lack the mask view.
        maskBtn?.setOnClickListener { dialog.dismiss() }
        // Confirm saves the picked value; the dismiss listener below then clears editingField
        // and the saving state, as it does for cancel, mask, outside taps and back.
        adapter.tvSave.setOnClickListener {
            saveSingleField()
        }
        dialog.setOnDismissListener {
            editingField = null
            setProfileSaving(false)
        }
        pageAdapter = adapter
        pickerDialog = dialog
    }

    fun showFieldEditor(field: SingleSaveField) {
        // editingField is set before the meta and views lookups, so saveSingleField acts on this
        // field once confirm is tapped.
        if (userInfo == null) return
        initPickerDialog()
        editingField = field
        val mirror = fieldInfoMap[field] ?: return
        val adapter = pageAdapter ?: return
        adapter.tvQuestion.text = mirror.title
        adapter.tvSubtitle.text = mirror.subtitle
        fieldOptions = getSingleFieldList(field)
        // With no options the method returns before showing anything, and no refresh or toast
        // follows.
        if (fieldOptions.isEmpty()) return
        // Preselects the stored value, or the first option when it is empty or not in the list.
        val selected = getSingleFieldValue(field).let {
            val index = fieldOptions.indexOf(it)
            if (index >= 0) index else 0
        }
        // The change callback is empty because saveSingleField reads npPicker.value at confirm
        // time.
        setupNumberPicker(
            adapter.npPicker,
            fieldOptions,
            selected
        ) { }

        val dialog = pickerDialog
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
        setSingleSaving(false)
    }

    fun formatAddress(address: String?): String {
        // Null or empty gives the placeholder, and a value containing the secret marker gives that
        // marker alone. Otherwise the last of two or more space-separated parts is shown, so
        // "ProvinceA CityB" becomes CityB while a single word stays whole.
        if (address.isNullOrEmpty()) return "未设置"
        val raw = address.trim()
        if (raw.contains("保密")) return "保密"
        val parts = raw.split(" ").filter { it.isNotBlank() }
        return if (parts.size >= 2) parts.last() else raw
    }

    fun bindUserInfo(user: UserCompileInfoBean) {
        setUserInfo(user)
        // busy and hasPendingEdit record whether height and weight hold a positive number;
        // findFirstIncompleteStep uses them to pick the HEIGHT and WEIGHT steps.
        busy = hasPositiveDigits(user.height)
        hasPendingEdit = hasPositiveDigits(user.weight)
        GlideHelper.load(getApplication(), user.avatar, MineCenterResources.mipmap.ic_default_avatar, binding.avatar)
        if (user.userName.isNullOrEmpty()) {
            binding.labelNinth.text = "未设置"
            binding.labelNinth.setTextColor(HINT_COLOR)
        } else {
            binding.labelNinth.text = user.userName
            binding.labelNinth.setTextColor(TEXT_COLOR_DARK)
        }
        bindCompileInfo(user)
        // Age is derived from the birthday's year each time, and an empty result shows the
        // placeholder.
        binding.labelSeventh.setValueOrPlaceholder(formatAge(user.birthday))
        // showHeight does not use the placeholder: a missing height is displayed as 170cm.
        showHeight(getUserInfo().height)
        showWeight(getUserInfo().weight)
        val address = formatAddress(user.address)
        binding.subtitleText.text = address
        binding.subtitleText.setTextColor(if (address == "未设置") HINT_COLOR else TEXT_COLOR_DARK)
        binding.valueNinth.setValueOrPlaceholder(user.job)
        binding.statusSixth.setValueOrPlaceholder(user.qualification)
        binding.labelSecond.setValueOrPlaceholder(user.annualIncome)
        binding.valueTenth.setValueOrPlaceholder(user.livingSituation)
        binding.valueFourth.setValueOrPlaceholder(user.friendPurpose)
        binding.titleText.setValueOrPlaceholder(user.acceptDate)
        binding.statusFifth.setValueOrPlaceholder(user.premaritalCohabitation)
        binding.valueSecond.setValueOrPlaceholder(user.carStatus)
        binding.valueSeventh.setValueOrPlaceholder(user.houseStatus)
        refreshCompletion(getUserInfo())
        bindVideoStatus(user)
        // Runs last so a parked avatar or signature is saved once userInfo is in place.
        handlePendingSaves()
    }

    fun resolveOptionIndexes(address: String): Pair<Int, Int> {
        // Turns "ProvinceA CityB" into their indexes in provinceNames and in that province's
        // cityNames. A missing or unknown part becomes 0, so an empty address selects the first
        // province and its first city.
        val parts = address.trim().split(" ").filter { it.isNotBlank() }
        val provinceIndex = parts.getOrNull(0)?.let { provinceNames.indexOf(it) } ?: 0
        val safeProvinceIndex = if (provinceIndex >= 0) provinceIndex else 0
        val cityList = cityNames.getOrElse(safeProvinceIndex) { emptyList() }
        val cityIndex = parts.getOrNull(1)?.let { cityList.indexOf(it) } ?: 0
        val safeCityIndex = if (cityIndex >= 0) cityIndex else 0
        return safeProvinceIndex to safeCityIndex
    }

    fun TextView.setValueOrPlaceholder(value: String?) {
        // Treats null, empty and the literal 0 as unset and shows the placeholder in HINT_COLOR;
        // anything else is shown in TEXT_COLOR_DARK.
        if (value.isNullOrEmpty() || value == "0") {
            text = "未设置"
            setTextColor(HINT_COLOR)
        } else {
            text = value
            setTextColor(TEXT_COLOR_DARK)
        }
    }

    fun findFirstIncompleteStep(): ProfileStep {
        // isSignatureBlank returns true when a value is filled, so each negated check picks the
        // first step whose value is missing, in wizard order. Height and weight use busy and
        // hasPendingEdit from bindUserInfo, and with everything filled the wizard starts at
        // NICKNAME.
        if (userInfo == null) return ProfileStep.NICKNAME
        return when {
            !isSignatureBlank(getUserInfo().userName) -> ProfileStep.NICKNAME
            !isSignatureBlank(getUserInfo().birthday) -> ProfileStep.AGE
            !isSignatureBlank(getUserInfo().friendPurpose) -> ProfileStep.FRIEND_PURPOSE
            !isSignatureBlank(getUserInfo().acceptDate) -> ProfileStep.ACCEPT_DATE
            !isSignatureBlank(getUserInfo().premaritalCohabitation) -> ProfileStep.PREMARITAL
            !isSignatureBlank(getUserInfo().address) -> ProfileStep.HOMETOWN
            !busy -> ProfileStep.HEIGHT
            !hasPendingEdit -> ProfileStep.WEIGHT
            else -> ProfileStep.NICKNAME
        }
    }

    fun bindRotatingOptions(holder: SignatureDialogViews) {
        val options = getSelfIntroSamples()
        if (options.size < 2) return
        // Two samples per click, wrapping around: with six samples, clickCount 0, 1, 2 and 3 start
        // at 0, 2, 4 and 0, and the second sample is the next one modulo the size. Fewer than two
        // samples leave the views unchanged.
        val start = (clickCount * 2) % options.size
        holder.tvSample1.text = options[start]
        holder.tvSample2.text = options[(start + 1) % options.size]
    }

    fun getAcceptDateOptions(): ArrayList<String> = BusinessPresentationStore.options("acceptDate")

    fun refreshVoicePlayIcon(runId: String) {
        // The playing drawable is chosen only while a voice exists and is playing.
        val iconRes = when {
            !hasVoice -> MineCenterResources.drawable.ic_voice_play
            isVoicePlaying -> MineCenterResources.DrawableIds2.drawablePlaying
            else -> MineCenterResources.drawable.ic_voice_play
        }
        binding.badgeAvatar.setImageResource(iconRes)
        trackEvent(
            "H2",
            "CompileSelfInfoActivity.kt:refreshVoicePlayIcon",
            "Voice play icon refreshed",
            mapOf(
                "hasVoiceFlag" to hasVoice,
                "isVoicePlaying" to isVoicePlaying,
                "iconRes" to iconRes
            ),
            runId
        )
    }

    fun getAgeOptions(): List<String> {
        val ageMin = 18

        // The age list comes from BusinessPresentationStore with the 岁 suffix. Empty means the
        // store has no data yet, and callers treat that as not editable.
        val ageList = BusinessPresentationStore.range("age", "岁")
        if (ageList.isEmpty()) {
            return emptyList()
        }

        // 从年龄列表中提取数字，确定范围
        val numericAges = ageList
            .mapNotNull { it.filter(Char::isDigit).toIntOrNull() }
        // The bounds come from the digits of the options, with 18 and getMaxAge as fallbacks.
        val minFromApi = numericAges.minOrNull() ?: ageMin
        val maxFromApi = numericAges.maxOrNull() ?: getMaxAge()

        // 最终年龄范围，上限按账号类型调整
        val finalMin = minFromApi.coerceAtLeast(ageMin)
        var finalMax = maxFromApi
        // Account type 0 caps the top at 59, while other types turn a top of exactly 60 into 70.
        // So options 16岁 to 65岁 with type 0 give 18岁 to 59岁, and options 18岁 to 60岁 with type 1
        // give 18岁 to 70岁.
        if (UserSession.accountType() == 0) {
            finalMax = finalMax.coerceAtMost(59)
        } else {
            if (finalMax == 60) {
                finalMax = 70
            }
        }

        // 范围无效时使用原列表
        if (finalMax < finalMin) {
            return ageList
        }
        // Rebuilt as one entry per year, so gaps in the server list are filled.
        return (finalMin..finalMax).map { "${it}岁" }
    }

    fun updateVoiceRecordUi() {
        // auditStatus 0 shows the review badge next to an existing voice; without a voice the
        // badge is hidden.
        if (hasVoice) {
            binding.hintFourth.text = "重录"
            binding.hintTenth.text = "点击上方播放按钮可试听，也可随时重录更新"
            binding.hintFirst.setTextColor(TEXT_COLOR_DARK)
            if (auditStatus == 0) {
                binding.hintEighth.visibility = View.VISIBLE
                binding.hintEighth.text = "审核中"
            } else {
                binding.hintEighth.visibility = View.GONE
            }
        } else {
            binding.hintFourth.text = "去录制"
            binding.hintTenth.text = "录一段真诚自然的语音打招呼，更容易收到回复"
            binding.hintFirst.setTextColor(HINT_COLOR)
            binding.hintEighth.visibility = View.GONE
        }
    }


    fun showProfileStep(index: Int) {
        // An out-of-range index or a missing wizard view returns without changing the display.
        if (index < 0 || index >= steps.size) return
        val views = bottomBar ?: return
        currentStepIndex = index
        val item = steps[index]
        views.title.text = item.title
        views.hint.text = item.subtitle
        views.count.text = "${index + 1}/${steps.size}"
        // All inputs are hidden first so that only the current step's input shows.
        views.text.visibility = View.GONE
        views.picker.visibility = View.GONE
        views.picker2.visibility = View.GONE
        views.picker3.visibility = View.GONE
        // Seeded from the saved bean, or from the first option when nothing is stored.
        currentValue = getCurrentStepValue(item.step)
        when (item.step) {
            ProfileStep.NICKNAME -> {
                views.text.visibility = View.VISIBLE
                views.text.setText(currentValue)
                views.text.setSelection(views.text.text?.length ?: 0)
            }
            ProfileStep.HOMETOWN -> {
                // Provinces on the first picker, the chosen province's cities on the second.
                views.picker.visibility = View.VISIBLE
                views.picker2.visibility = View.VISIBLE
                showHeightPicker2()
            }
            else -> {
                views.picker.visibility = View.VISIBLE
                pickerOptions = getStepOptions(item.step)
                if (pickerOptions.isEmpty()) return
                // A stored value missing from the options is replaced. For AGE the number is
                // clamped to the option range, so a stored 75岁 with options 18岁 to 59岁 becomes
                // 59岁. With no digits the default is 26 for account type 0 and 48 otherwise,
                // clamped the same way. Other steps fall back to the first option.
                if (!pickerOptions.contains(currentValue)) {
                    currentValue = if (item.step == ProfileStep.AGE) {
                        // 当前年龄不在选项中时，取限定在选项范围内的年龄
                        val currentAge = currentValue.filter(Char::isDigit).toIntOrNull()
                        val minAge = pickerOptions.first().filter(Char::isDigit).toIntOrNull() ?: 18
                        val maxAge = pickerOptions.last().filter(Char::isDigit).toIntOrNull() ?: getMaxAge()
                        val ageText = "${
                            (currentAge ?: if (UserSession.accountType() == 0) 26 else 48).coerceIn(minAge, maxAge)
                        }岁"
                        if (pickerOptions.contains(ageText)) ageText else pickerOptions.first()
                    } else {
                        pickerOptions.first()
                    }
                }
                val selected = pickerOptions.indexOf(currentValue).coerceAtLeast(0)
                // setupNumberPicker reports the initial value at once, so currentValue matches the
                // wheel before any scroll.
                setupNumberPicker(views.picker, pickerOptions, selected) { value -> currentValue = value }
            }
        }
        updateStepButtons(index)
        // Re-enables the controls and sets the confirm label for this index.
        setProfileSaving(false)
    }

    fun getAnnualIncomeOptions(): ArrayList<String> = BusinessPresentationStore.options("annual")

    fun resetVoiceProgress() {
        binding.progressSecond.progress = 0
        binding.progressSecond.max = 1
        binding.hintFirst.text = "未录制"
        binding.hintFirst.setTextColor(HINT_COLOR)
    }

    fun getCarStatusOptions(): ArrayList<String> = BusinessPresentationStore.options("carStatus")

    fun saveProfile() {
        // Whole-bean save from the toolbar and the bottom buttons. An empty signature or a
        // nickname shorter than two characters stops it with a toast.
        val bean = requireLoadedInfo() ?: return
        if (bean.signature.isEmpty()) {
            toast("自我介绍不能为空")
            return
        }
        if (bean.userName.length < 2) {
            toast("昵称不能少于2个字")
            return
        }
        // The view model decides whether the nickname changed, and that goes in as the second
        // updateInfo argument; no key set is given, unlike the per-field saves.
        val nameChanged = getViewModel().isFieldChanged(bean, "userName")
        // isSaving blocks further taps until onSaveResult clears it.
        isSaving = true
        getViewModel().updateInfo(bean, nameChanged)
    }

    var confirmDialog2: Dialog? = null
    var optionList: List<String> = emptyList()

    // Value shown for a step; falls back to the first option when nothing is stored yet
    fun getCurrentStepValue(step: ProfileStep): String = when (step) {
        ProfileStep.NICKNAME -> getUserInfo().userName
        ProfileStep.HOMETOWN -> getUserInfo().address
        ProfileStep.AGE -> {
            val age = formatAge(getUserInfo().birthday)
            // A missing age falls back to the first age option, or to an empty string when there
            // are none.
            if (age.isBlank()) getAgeOptions().firstOrNull() ?: "" else age
        }

        ProfileStep.FRIEND_PURPOSE -> {
            val friendPurpose = getUserInfo().friendPurpose
            if (friendPurpose.isEmpty()) getFriendPurposeOptions().firstOrNull() ?: "" else friendPurpose
        }

        ProfileStep.ACCEPT_DATE -> {
            val acceptDate = getUserInfo().acceptDate
            if (acceptDate.isEmpty()) getAcceptDateOptions().firstOrNull() ?: "" else acceptDate
        }

        ProfileStep.PREMARITAL -> {
            val premaritalCohabitation = getUserInfo().premaritalCohabitation
            if (premaritalCohabitation.isEmpty()) getPremaritalOptions().firstOrNull() ?: "" else premaritalCohabitation
        }

        // Height and weight always carry a unit here, so a missing height reads 170cm and matches
        // the cm-suffixed options.
        ProfileStep.HEIGHT -> normalizeHeight(getUserInfo().height) + "cm"
        ProfileStep.WEIGHT -> normalizeWeight(getUserInfo().weight) + "kg"
    }

    fun saveCurrentStep() {
        // A loaded bean and a step on screen are both needed.
        if (userInfo == null || currentStepIndex !in steps.indices) {
            return
        }
        val step = steps[currentStepIndex].step
        val value = getStepValue(step)
        if (step == ProfileStep.NICKNAME) {
            // The nickname must be 2 to 12 characters after trimming. A failure shows a toast and
            // keeps the dialog on this step.
            if (value.length < 2) {
                showToast("昵称不能少于2个字")
                return
            }
            if (value.length > 12) {
                showToast("昵称不能超过12个字")
                return
            }
        }
        // Changes go into a copy, so userInfo keeps the server state until handleStepSaveResult
        // copies this bean in after success.
        val info = getUserInfo().copy()
        val afterSave: () -> Unit
        when (step) {
            ProfileStep.NICKNAME -> {
                info.userName = value
                afterSave = { onSelectedValue(this, value) }
            }

            ProfileStep.AGE -> {
                val age = value.filter { it.isDigit() }.toIntOrNull()
                val options =  getAgeOptions().mapNotNull { it.filter { c -> c.isDigit() }.toIntOrNull() }
                val minAge = options.minOrNull() ?: 18
                val maxAge = options.maxOrNull() ?: getMaxAge()
                // The picked age must lie within the numeric range of the age options; with
                // options 18岁 to 59岁, a value of 60 is refused.
                if (age == null||age !in minAge..maxAge) {
                    showToast("请选择正确的年龄")
                    return
                }
                // Stored as January 1 of the current year minus the age, the same rule as
                // applyBirthday.
                val year = Calendar.getInstance().get(Calendar.YEAR) - age
                info.birthday = "$year-01-01"
                afterSave = { showAge(this, age) }
            }

            ProfileStep.FRIEND_PURPOSE -> {
                info.friendPurpose = value
                afterSave = { showValueFourth(this, value) }
            }

            ProfileStep.ACCEPT_DATE -> {
                info.acceptDate = value
                afterSave = { showPickedValue(this, value) }
            }

            ProfileStep.PREMARITAL -> {
                info.premaritalCohabitation = value
                afterSave = { showStatusFifth(this, value) }
            }

            ProfileStep.HOMETOWN -> {
                info.address = value
                afterSave = { showSettingText(this, value) }
            }

            ProfileStep.HEIGHT -> {
                // Digits only, so 175cm becomes 175; an empty result stops with a toast.
                val height = value.filter { it.isDigit() }
                if (height.isEmpty()) {
                    showToast("请选择身高")
                    return
                }
                info.height = height
                afterSave = { showHeight(height) }
            }

            ProfileStep.WEIGHT -> {
                val weight = value.filter { it.isDigit() }
                if (weight.isEmpty()) {
                    showToast("请选择体重")
                    return
                }
                info.weight = weight
                afterSave = { showWeightValue(this, weight) }
            }
        }
        // The copy is compared with userInfo. An unchanged value moves to the next step, or closes
        // the dialog after the last one, without any request.
        val shouldSave = isStepChanged(step, info)
        val nextStepIndex = (currentStepIndex + 1).takeIf { it < steps.size }
        if (!shouldSave) {
            if (nextStepIndex != null) {
                showProfileStep(nextStepIndex)
            } else {
                pickerDialog2?.dismiss()
            }
            return
        }
        // Stored for handleStepSaveResult, which applies the bean, runs the after-save action and
        // advances to nextStepIndex when the result succeeds.
        pendingStepBean = info
        pendingStepAction = afterSave
        this.nextStepIndex = nextStepIndex
        stepSaveInProgress = true
        setProfileSaving(true)
        // The second argument is true only for NICKNAME, and getStepKeys names the single server
        // field that is sent.
        getViewModel().updateInfo(
            info,
            step == ProfileStep.NICKNAME,
            getStepKeys(step),
        )
    }

    fun saveSingleField() {
        val field = editingField ?: return
        val views = pageAdapter ?: return
        if (userInfo == null || fieldOptions.isEmpty()) {
            return
        }
        // The picker value is used directly as an index, so the picker range has to match
        // fieldOptions.
        val value = fieldOptions[views.npPicker.value]
        // Again a copy, which handleSaveResult applies to userInfo only after success.
        val info = getUserInfo().copy()
        val afterSave: () -> Unit
        when (field) {
            SingleSaveField.LIVING_SITUATION -> {
                info.livingSituation = value
                afterSave = { showHeightText(this, value) }
            }

            SingleSaveField.JOB -> {
                info.job = value
                afterSave = { onPickedValue(this, value) }
            }

            SingleSaveField.QUALIFICATION -> {
                info.qualification = value
                afterSave = { showQualificationText(this, value) }
            }

            SingleSaveField.ANNUAL_INCOME -> {
                info.annualIncome = value
                afterSave = { showLabelSecond(this, value) }
            }

            SingleSaveField.CAR_STATUS -> {
                info.carStatus = value
                afterSave = { showValueSecond(this, value) }
            }

            SingleSaveField.HOUSE_STATUS -> {
                info.houseStatus = value
                afterSave = { showValueSeventh(this, value) }
            }
        }
        // An unchanged value closes the dialog without a request.
        if (!isSingleFieldChanged(field, info)) {
            pickerDialog?.dismiss()
            return
        }
        pendingSingleBean = info
        pendingSingleAction = afterSave
        singleSaveInProgress = true
        setSingleSaving(true)
        getViewModel().updateInfo(info, false, getSaveFieldKeys(field))
    }

    /**
     * Server field names for each step; saveCurrentStep sends exactly one per step.
     */
    fun getStepKeys(step: ProfileStep): Set<String> = when (step) {
        ProfileStep.NICKNAME -> setOf("userName")
        ProfileStep.AGE -> setOf("birthday")
        ProfileStep.FRIEND_PURPOSE -> setOf("friendPurpose")
        ProfileStep.ACCEPT_DATE -> setOf("acceptDate")
        ProfileStep.PREMARITAL -> setOf("premaritalCohabitation")
        ProfileStep.HOMETOWN -> setOf("address")
        ProfileStep.HEIGHT -> setOf("height")
        ProfileStep.WEIGHT -> setOf("weight")

    }

    fun trackEvent(
        pageName: String,
        moduleName: String,
        eventCode: String,
        params: Map<String, Any?>,
        eventCategory: String
    ) {

    }

    fun setSingleSaving(saving: Boolean) {
        // Locks the picker and the confirm button, and stops back and touch-outside cancellation
        // of the dialog while saving.
        pageAdapter?.let { item ->
            item.npPicker.isEnabled = !saving
            item.tvSave.isEnabled = !saving
            item.tvSave.text = if (saving) "保存中..." else "确认保存"
            pickerDialog?.setCancelable(!saving)
            pickerDialog?.setCanceledOnTouchOutside(!saving)
        }
    }

    fun setProfileSaving(saving: Boolean) {
        // Same locking for the wizard dialog. The confirm label depends on whether
        // currentStepIndex has reached the last index.
        bottomBar?.let { item ->
            item.prev.isEnabled = !saving
            item.confirm.isEnabled = !saving
            item.text.isEnabled = !saving
            item.picker.isEnabled = !saving
            item.title.isEnabled = !saving
            item.hint.isEnabled = !saving
            val confirmText = if (currentStepIndex >= steps.lastIndex) {
                "完成保存"
            } else {
                "保存并下一项"
            }
            item.confirm.text = if (saving) "保存中..." else confirmText
            pickerDialog2?.setCancelable(!saving)
            pickerDialog2?.setCanceledOnTouchOutside(!saving)
        }
    }

    fun emptyHook() {
        return
    }
    fun getQualificationOptions(): ArrayList<String> =
        BusinessPresentationStore.options("qualification")
    fun getLivingSituationOptions(): ArrayList<String> =
        BusinessPresentationStore.options("livingSituation")

    fun getMarryPlanOptions(): ArrayList<String> =
        BusinessPresentationStore.options("marryPlan")

    fun getJobOptions(): ArrayList<String> =
        BusinessPresentationStore.options("job")

    fun getHouseStatusOptions(): ArrayList<String> =
        BusinessPresentationStore.options("houseStatus")

    fun getFriendPurposeOptions(): ArrayList<String> =
        BusinessPresentationStore.options("friendPurpose")

    fun getPremaritalOptions(): ArrayList<String> =
        BusinessPresentationStore.options("premarital")

    /**
     * User type "0" caps ages at 59; any other type caps them at 70.
     */
    fun getMaxAge(): Int =
        if (UserSession.getUserType() == "0") 59 else 70

    fun getHeightOptions(): ArrayList<String> =
        BusinessPresentationStore.range("height","cm")

    fun showHeight(height: String) {
        // normalizeHeight leaves digits only, so the suffix is always added: 175 becomes 175cm,
        // and an empty height becomes 170cm.
        val text = normalizeHeight(height).trim()
        binding.valueSixth.text = if (text.endsWith("cm")) text else "${text}cm"
        binding.valueSixth.setTextColor(TEXT_COLOR_DARK)
    }
    fun showWeight(weight: String?) {
        // Digits only: empty or 0 shows the placeholder, and 62kg comes back out as 62kg.
        val text = (weight ?: "").filter { it.isDigit() }
        if (text.isBlank() || text == "0") {
            binding.hintEleventh.text = "未设置"
            binding.hintEleventh.setTextColor(HINT_COLOR)
        } else {
            binding.hintEleventh.text = "${text}kg"
            binding.hintEleventh.setTextColor(TEXT_COLOR_DARK)
        }
    }

    fun showPickerFor(type: Int) {
        // Type 1 opens jobs, 2 qualifications and 3 annual income; other values do nothing. Each
        // choice is saved at once through its handler.
        when (type) {
            1 -> AlterDialogUtil.showCommonPickDialog(
                this,
                getJobOptions()
            ) { value -> onJobSelected(this, value) }

            2 -> AlterDialogUtil.showCommonPickDialog(
                this,
                getQualificationOptions()
            ) { value -> applyQualification(this, value) }

            3 -> AlterDialogUtil.showCommonPickDialog(
                this,
                getAnnualIncomeOptions()
            ) { value -> onAnnualIncomePicked(this, value) }
        }
    }

    fun showAgePicker() {
        if (userInfo == null) return
        val options = getAgeOptions()
        if (options.isEmpty()) {
            BusinessPresentationStore.refresh()
            return
        }
        // The preselected age is read from the label on screen, not from getUserInfo().birthday.
        val age = try {
            binding.labelSeventh.text?.toString().orEmpty()
                .filter { it.isDigit() }
                .toIntOrNull()
        } catch (e: Exception) {
            null
        }
        val defaultValue = age?.let { "${it}岁" }
        // An age not in the list, or no age on screen, selects the first option.
        val initialIndex = options.indexOf(defaultValue).coerceAtLeast(0)
        val picker = createPhotoPicker("选择年龄") {
            applyBirthday(options, this, it)
        }
        picker.setItems(options)
        picker.setSelectedIndex(initialIndex)
        picker.show()
    }

    fun showHeightPicker() {
        if (userInfo == null) return
        val options = getHeightOptions()
        if (options.isEmpty()) {
            BusinessPresentationStore.refresh()
            return
        }
        // A missing height preselects 170cm when that option exists, and otherwise the first
        // option.
        val currentHeight = normalizeHeight(getUserInfo().height).toIntOrNull()

        val initialIndex = options.indexOf(currentHeight?.let { "${it}cm" }).coerceAtLeast(0)
        val picker = createPhotoPicker("选择你的身高（cm）") {
            onHeightPicked(options, this, it)
        }
        picker.setItems(options)
        picker.setSelectedIndex(initialIndex)
        picker.show()
    }

    fun showKeyboard(input: EditText) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun getSelfIntroSamples(): List<String> {
        if (UserSession.getUserSex() == 1) {
            return listOf(
                "性格温和踏实，工作生活稳定，想找个知冷知热的人好好相处。",
                "平时喜欢做饭、散步、喝茶，生活简单规律，期待真诚有缘的你。",
                "为人实在不玩套路，闲暇喜欢自驾听歌，希望能遇到聊得来的伴侣。",
                "成熟稳重好沟通，懂得体贴照顾人，想在同城认识一位温柔真诚的她。",
                "工作稳定，无不良嗜好，喜欢安静温馨的生活，期待两个人互相陪伴。",
                "单身诚意交友，平时喜欢运动和美食，遇到投缘的人愿意多花心思。"
            )
        }
        return listOf(
            "性格温柔随和，喜欢做饭养花，想遇到一位成熟稳重、懂疼人的他。",
            "生活简单干净，平时喜欢散步听歌，希望能认识真诚靠谱的有缘人。",
            "爱笑好相处，向往细水长流的陪伴，聊得来比什么都重要。",
            "平时宅家居多，也会偶尔出门走走，期待遇到一个能聊到一块的人。",
            "对待感情认真专一，喜欢踏实温暖的相处方式，同城有缘可以聊聊看。",
            "懂得换位思考，也喜欢烟火气的日常，希望遇见温柔有担当的你。"
        )
    }

    fun pickAlbumPhotos() {
        // Six photos at most: with four shown, two slots remain, and that count is passed on
        // through onPickImagePermission.
        val remaining = 6 - albumPhotos.size
        if (remaining <= 0) {
            "照片已达上限，请删除后重试".showToast()
            return
        }
        PermissionPicUtils.requestAllWithNotice(
            activity = this,
            permissions = MediaPermissionCompat.readImages(),
            isSetting = false,
            hint = "需要获取您的相册权限，授权后可以使用本地图片进行展示照片上传哦~"
        ) { allGranted ->
            onPickImagePermission(this, remaining, allGranted)
        }
    }

    /** 将 AlbumPhotoBean 数据应用到 UI */
    fun showAlbumPhotos(bean: AlbumPhotoBean) {
        // Photos with status 2 are left out before counting, and at most six are kept.
        albumPhotos = bean.albumObjList.filter {
            it.status != 2
        }.take(6)
        if (albumPhotos.isEmpty()) {
            binding.statusFourth.text = "我的相册"
            binding.statusSecond.text = "上传照片"
            binding.statusSecond.setTextColor(ACCENT_COLOR)
            binding.sectionOne.visibility = View.VISIBLE
            binding.recyclerList.visibility = View.GONE
        } else {
            // The header shows the count against six, and the upload action changes wording and
            // color once six are reached.
            binding.statusFourth.text = "我的相册 (${albumPhotos.size}/6)"
            if (albumPhotos.size >= 6) {
                binding.statusSecond.text = "已满6张"
                binding.statusSecond.setTextColor(TEXT_SECONDARY_COLOR)
            } else {
                binding.statusSecond.text = "继续上传"
                binding.statusSecond.setTextColor(ACCENT_COLOR)
            }
            binding.sectionOne.visibility = View.GONE
            binding.recyclerList.visibility = View.VISIBLE
        }
        val gridItems = albumPhotos.toMutableList()
        // 未满 6 张时追加一个“添加”占位项
        if (gridItems.size in 0..5) {
            gridItems.add(AlbumPhotoBean.UserUpPhotoBean(id = -1))
        }
        // The extra cell with id -1 is what onAlbumItemClick treats as the add button.
        albumAdapter.setList(gridItems)
    }

    /** 根据单字段枚举获取对应的服务器字段名 */
    fun getSaveFieldKeys(field: SingleSaveField): Set<String> = when (field) {
        SingleSaveField.LIVING_SITUATION -> setOf("livingSituation")
        SingleSaveField.JOB -> setOf("job")
        SingleSaveField.QUALIFICATION -> setOf("qualification")
        SingleSaveField.ANNUAL_INCOME -> setOf("annualIncome")
        SingleSaveField.CAR_STATUS -> setOf("carStatus")
        SingleSaveField.HOUSE_STATUS -> setOf("houseStatus")
    }

    // ==================== 数据绑定 ====================

    fun hideRewardTexts() {
        // These task hint views start hidden; bindTaskHints shows only those with a reward once
        // the task list arrives.
        listOf(
            binding.labelFifth,
            binding.hintNinth,
            binding.statusThird,
            binding.hintThird,
            binding.labelSixth
        ).forEach {
            it.visibility = View.GONE
        }
        logEvent(
            this,
            "H3",
            "CompileSelfInfoActivity.kt:applyRewardTexts",
            "Reward texts hidden before task config loaded",
            mapOf(
                "userSex" to UserSession.getUserSex()
            )
        )
    }

    fun getSingleFieldValue(field: SingleSaveField): String {
        // An empty stored value is reported as the first option. The picker then preselects it,
        // and isSingleFieldChanged counts confirming it as a change.
        val fallback = getSingleFieldList(field).firstOrNull().orEmpty()
        val rawValue = when (field) {
            SingleSaveField.LIVING_SITUATION -> getUserInfo().livingSituation.ifEmpty { fallback }
            SingleSaveField.JOB -> getUserInfo().job.ifEmpty { fallback }
            SingleSaveField.QUALIFICATION -> getUserInfo().qualification.ifEmpty { fallback }
            SingleSaveField.ANNUAL_INCOME -> getUserInfo().annualIncome.ifEmpty { fallback }
            SingleSaveField.CAR_STATUS -> getUserInfo().carStatus.ifEmpty { fallback }
            SingleSaveField.HOUSE_STATUS -> getUserInfo().houseStatus.ifEmpty { fallback }
        }
        return rawValue
    }

    // ==================== 展示型字段赋值 ====================

    fun showLocation(mainInfo: UserMainInfoResBean?) {
        mainInfo?: return
        // hideLocation 1 shows the secret marker; otherwise the IP city is shown, or the
        // placeholder when it is empty.
        if (mainInfo.hideLocation == 1) {
            binding.labelEighth.text = "保密"
        } else if (mainInfo.ipCity.isNotEmpty()) {
            binding.labelEighth.text = mainInfo.ipCity
        } else {
            binding.labelEighth.text = "未设置"
        }
        binding.labelEighth.setTextColor(if (binding.labelEighth.text.toString() =="未设置") HINT_COLOR else TEXT_SECONDARY_COLOR)
    }

    fun bindCompileExtras(data: UserCompileInfoBean) {}

    fun bindCompileInfo(data: UserCompileInfoBean) {
        // 自我介绍：单文本框，直接显示
        val signature = data.signature ?: ""
        // A null signature counts as blank, and the prompt text and fill-in action are shown
        // instead.
        if (signature.isBlank()) {
            binding.valueFifth.text = "介绍一下你的性格、日常爱好或想认识什么样的伴侣..."
            binding.valueFifth.setTextColor(HINT_COLOR)
            binding.hintSecond.text ="去填写"
            binding.hintSecond.setTextColor(ACCENT_COLOR)
        } else {
            binding.valueFifth.text = signature
            binding.valueFifth.setTextColor(TEXT_COLOR_DARK)
            binding.hintSecond.text ="修改"
            binding.hintSecond.setTextColor(TEXT_SECONDARY_COLOR)
        }


        // 性格标签 (personalityTags)，最多展示 5 个
        val personalityTags = data.personalityTags ?: ""
        // Tags are a comma-separated string. Blanks are dropped and at most five chips are drawn,
        // while the count label uses the full number, so seven tags show 已选7个 with five chips.
        val tags = personalityTags.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val maxCount = 5
        val displayTags = tags.take(maxCount)

        if (displayTags.isEmpty()) {
            binding.statusFirst.text = "去选择"
            binding.statusFirst.setTextColor(HINT_COLOR)
            binding.tagFlow.visibility = View.GONE
        } else {
            binding.statusFirst.text = "已选${tags.size}个"
            binding.statusFirst.setTextColor(TEXT_SECONDARY_COLOR)
            binding.tagFlow.visibility = View.VISIBLE
            // Padding of 12 dp by 5 dp, converted to pixels for the current display density.
            val hPad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
            val vPad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt()
            binding.tagFlow.adapter = object : TagAdapter<String>(displayTags.toTypedArray()) {
                override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                    val tv = LayoutInflater.from(this@CompileSelfInfoActivity).inflate(
                        MineCenterResources.MinecenterResourceIdsMain.tagItem,
                        binding.tagFlow,
                        false
                    ) as TextView
                    tv.text = t ?: ""
                    tv.setBackgroundResource(MineCenterResources.DrawableIds2.tagBackground)
                    tv.setTextColor(getHighlightColor())
                    tv.setPadding(hPad, vPad, hPad, vPad)
                    tv.textSize = 13.5f
                    return tv
                }
            }
        }

        // 兴趣爱好 (favoriteSports, favoriteMusic, favoriteFood, favoriteMovies, travelFootprints)
        val hobbyFields = listOf(
            data.favoriteSports, data.favoriteMusic, data.favoriteFood,
            data.favoriteMovies, data.travelFootprints
        )
        // Five comma-separated hobby fields are merged. The first two are shown joined, with the
        // total appended when there are more, so four hobbies give a、b 等4项.
        val allHobbies = hobbyFields.flatMap { it?.split(",")?.map { v -> v.trim() }?.filter { v -> v.isNotEmpty() } ?: emptyList() }
        if (allHobbies.isEmpty()) {
            binding.valueEighth.text = "去选择"
            binding.valueEighth.setTextColor(HINT_COLOR)
        } else {
            val displayText = allHobbies.take(2).joinToString("、")
            binding.valueEighth.text = if (allHobbies.size > 2) "$displayText 等${allHobbies.size}项" else displayText
            binding.valueEighth.setTextColor(TEXT_COLOR_DARK)
        }

    }

    // ==================== 单个字段保存 ====================

    fun getSingleFieldList(field: SingleSaveField): List<String> = when (field) {
        SingleSaveField.LIVING_SITUATION -> getLivingSituationOptions()
        SingleSaveField.JOB             -> getJobOptions()
        SingleSaveField.QUALIFICATION   -> getQualificationOptions()
        SingleSaveField.ANNUAL_INCOME   -> getAnnualIncomeOptions()
        SingleSaveField.CAR_STATUS      -> getCarStatusOptions()
        SingleSaveField.HOUSE_STATUS    -> getHouseStatusOptions()
    }

    fun showPickerDialog(title: String, options: List<String>, onSelected: (String) -> Unit) {
        // An empty list shows nothing; otherwise the picked index goes through selectItem to
        // onSelected with the matching string.
        if (options.isEmpty()) return
        createPhotoPicker(title) { index -> selectItem(onSelected, options, index) }.apply {
            setItems(options)
            show()
        }
    }

    fun handlePendingSaves() {
        // Each pending value is cleared before it is applied, so a later bindUserInfo does not
        // send it a second time.
        if (pendingAvatarPath != null) {
            val p = pendingAvatarPath!!
            pendingAvatarPath = null
            updateAvatar(p)
        }
        if (pendingSignature != null) {
            val p = pendingSignature!!
            pendingSignature = null
            updateSignature(p)
        }
    }

    fun getStepOptions(step: ProfileStep): List<String> {
        // NICKNAME and HOMETOWN return an empty list because they use the text field and the area
        // pickers; showStepDialog skips its options check for both.
        return when (step) {
            ProfileStep.FRIEND_PURPOSE -> getFriendPurposeOptions()
            ProfileStep.AGE -> getAgeOptions()
            ProfileStep.ACCEPT_DATE -> getAcceptDateOptions()
            ProfileStep.PREMARITAL -> getPremaritalOptions()
            ProfileStep.HEIGHT -> getHeightOptions()
            ProfileStep.WEIGHT -> getWeightRange()
            else -> emptyList()
        }
    }

    private var foreHasVoice: Boolean = false
    private var currentPlayPath: String = ""

    private var nextStepIndex: Int? = null
    private var pickerViews: SingleSaveViews? = null
    private var currentSingleField: SingleSaveField? = null
    private var singleSaveInProgress: Boolean = false
    private var pendingSingleBean: UserCompileInfoBean? = null
    private var pendingSingleAction: (() -> Unit)? = null
    private var heightConfirmed: Boolean = false
    private var weightConfirmed: Boolean = false
    private var editDialog: Dialog? = null
    private var stepSaveInProgress: Boolean = false
    private var pendingStepBean: UserCompileInfoBean? = null
    private var pendingStepAction: (() -> Unit)? = null

    fun styleNumberPicker(picker: NumberPicker) {
        // Android 10 added public setters for text size, color and divider height; runCatching
        // keeps a failure there from stopping the rest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            runCatching {
                picker.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19f, resources.displayMetrics)
                picker.textColor = TEXT_COLOR_DARK
                picker.selectionDividerHeight = 0
            }
        }
        // The wheel's inner EditText is styled directly so that older versions match.
        for (i in 0 until picker.childCount) {
            val child = picker.getChildAt(i)
            if (child is EditText) {
                child.setTextColor(TEXT_COLOR_DARK)
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            }
        }
        // Hide the selection divider through NumberPicker's private fields
        runCatching {
            NumberPicker::class.java.getDeclaredField("mSelectionDivider").apply {
                isAccessible = true
                set(picker, ColorDrawable(0))
            }
        }
        runCatching {
            NumberPicker::class.java.getDeclaredField("mSelectionDividerHeight").apply {
                isAccessible = true
                setInt(picker, 0)
            }
        }
        // Forces a redraw so the new text style and the hidden divider take effect at once.
        picker.setWillNotDraw(false)
        picker.invalidate()
    }

    fun showWeightPicker() {
        // userInfo is only set from loaded or saved data. Until then the picker is
        // not shown.
        if (userInfo == null) {
            return
        }
        val weightOptions = getWeightRange()
        if (weightOptions.isEmpty()) {
            BusinessPresentationStore.refresh()
            return
        }
        // A missing weight preselects the default from normalizeWeight, 70kg or 55kg, when that
        // option exists.
        val weight = normalizeWeight(getUserInfo().weight).toIntOrNull()
        val selectedIndex = weightOptions.indexOf(weight?.let { "${it}kg" }).coerceAtLeast(0)
        val picker = createPhotoPicker("\u9009\u62e9\u4f60\u7684\u4f53\u91cd\uff08kg\uff09") { index ->
            onWeightPicked(weightOptions, this, index)
        }
        picker.setItems(weightOptions)
        picker.setSelectedIndex(selectedIndex)
        picker.show()
    }

    override fun initContentView(): Int {
        return R.layout.user_act_center_compile_lay
    }

    override fun initData() {
        // Each LiveData is routed to a companion handler; updateRes carries the result of every
        // updateInfo call.
        getViewModel().compileInfo.observe(this) { applyBean(this, it) }
        getViewModel().userHomeInfo.observe(this) { onMainInfo(this, it) }
        getViewModel().mineVoiceInfo.observe(this) { applyVoiceBean(this, it) }
        getViewModel().albumInfo.observe(this) { onAlbumPhotos(this, it) }
        getViewModel().taskInfo.observe(this) { onTaskList(this, it) }
        getViewModel().photoUploadSuccess.observe(this) { onAccostImgResult(this, it) }
        getViewModel().updateRes.observe(this) { onSaveResult(this, it) }
    }

    override fun initView() {
        // Registration is paired with unregister in onDestroy; the @Subscribe methods reload the
        // album, the profile and the voice.
        EventBus.getDefault().register(this)
        initAreaData()
        getViewModel().loadUserHomeInfo(UserSession.getUserId())
        hideRewardTexts()
        initVideoStatusView()
        refreshVoicePlayIcon("pre-fix")
        setupRecycler()

        val photosClickListener = View.OnClickListener { onPhotosClick(this, it) }
        binding.sectionSix.setOnClickListener(photosClickListener)
        binding.statusFourth.setOnClickListener(photosClickListener)
        binding.statusThird.setOnClickListener(photosClickListener)
        binding.statusSecond.setOnClickListener(photosClickListener)
        binding.sectionOne.setOnClickListener(photosClickListener)
        binding.labelFirst.setOnClickListener(photosClickListener)
        // The toolbar navigation icon runs the whole-profile save, not the exit check.
        binding.toolbar.setNavigationOnClickListener { onSaveClick(this, it) }

        //注册返回按钮点击方法
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses reach onExitRequested, so leaving below 80% completion asks first.
                refreshVoice(this@CompileSelfInfoActivity)
            }
        })

        val bottomButtonClickListener = View.OnClickListener { onSaveClick(this, it) }
        binding.hintFifth.setOnClickListener(bottomButtonClickListener)
        binding.valueFirst.setOnClickListener(bottomButtonClickListener)

        val profileStepClickListener = View.OnClickListener { onProfileStepClick(this, it) }
        binding.topLayout.setOnClickListener(profileStepClickListener)
        binding.statusSeventh.setOnClickListener(profileStepClickListener)
        binding.labelFourth.setOnClickListener(profileStepClickListener)

        val photoActionClickListener = View.OnClickListener { onVoiceClick(this, it) }
        binding.badgeAvatar.setOnClickListener(photoActionClickListener)
        binding.sectionTen.setOnClickListener(photoActionClickListener)

        binding.hintFourth.setOnClickListener { onSettingsClick(it) }
        binding.sectionTwo.setOnClickListener { onAvatarClick(this, it) }

        initClickListeners()
        setupClickListeners()

        // The loads start after every listener is set, and their results come back through the
        // observers from initData.
        getViewModel().loadCompileInfo()
        getViewModel().loadTaskList()
        getViewModel().loadMyVoice()
        getViewModel().loadMyAlbum()

        refreshInputType()
    }

    fun showTaskHint(view: TextView, prefix: String, bean: TaskCenterTaskListBean.TaskPopBean?) {
        // A task with status 2 shows no hint
        val reward = bean?.takeIf { it.status != 2 }?.let { buildRewardText(it) }
        // A missing task or a blank reward text hides the view.
        if (!reward.isNullOrBlank()) {
            view.visibility = View.VISIBLE
            view.text = prefix + reward
            return
        }
        view.visibility = View.GONE
    }

    fun bindTaskHints(bean: TaskCenterTaskListBean) {
        // Tasks are keyed by taskCode; when two share a code, associateBy keeps the later one.
        val taskMap = bean.newPeopleList.associateBy { it.taskCode }
        showTaskHint(binding.labelFifth, "\u4e0a\u4f20\u5934\u50cf", taskMap[UPLOAD_AVATAR_KEY])
        showTaskHint(binding.labelSixth, "\u5b8c\u6210\u5f55\u5236", taskMap["videoSign"])
        // User type "1" gets a different album prefix; both prefixes are fixed strings.
        val albumPrefix = if (UserSession.getUserType() == "1") "\u4e0a\u4f204\u5f20" else "\u4e0a\u4f203\u5f20"
        showTaskHint(binding.statusThird, albumPrefix, taskMap["improveAlbum"])
        showTaskHint(binding.hintThird, "\u586b\u5199\u81ea\u6211\u4ecb\u7ecd", taskMap[SIGNATURE_KEY])
        showTaskHint(binding.hintNinth, "\u5b8c\u6210\u6240\u6709\u4e2a\u4eba\u4fe1\u606f", taskMap[ACTION_IMPROVE_DATA])
    }

    fun startVoicePlayback(path: String) {
        try {
            // Any earlier player is stopped and released first, so only one plays at a time.
            stopVoicePlayback()
            val player = MediaPlayer()
            // The player is stored at once, so a failure below still releases it.
            mediaPlayer = player
            // An unusable address makes setDataSource throw, which the catch below handles.
            player.setDataSource(path)
            player.setOnPreparedListener { onVoicePrepared(this, it) }
            player.setOnCompletionListener { onVoiceCompleted(this, it) }
            player.setOnErrorListener { mp, what, extra -> onVoiceError(this, mp, what, extra) }
            // Preparation is asynchronous: playback starts in onVoicePrepared, and errors reach
            // onVoiceError.
            player.prepareAsync()
        } catch (e: Exception) {
            logEvent(
                this,
                "H2",
                "CompileSelfInfoActivity.kt:startVoicePlayback",
                "Voice playback exception",
                mapOf("err" to (e.message ?: ""))
            )
            // A failure before prepareAsync returns shows a toast and then releases the stored
            // player.
            showLongToast("\u8bed\u97f3\u64ad\u653e\u5931\u8d25")
            stopVoicePlayback()
        }
    }

    fun initVideoStatusView() {
        // User type "1" hides the video section; bindVideoStatus applies the same rule when data
        // arrives.
        val hideVideo = UserSession.getUserType() == "1"
        binding.sectionNine.visibility = if (hideVideo) View.GONE else View.VISIBLE
    }

    fun getWeightRange(): ArrayList<String> {
        return BusinessPresentationStore.range("weight", "kg")
    }

    fun bindVideoStatus(bean: UserCompileInfoBean) {
        if (UserSession.getUserType() == "1") {
            binding.sectionNine.visibility = View.GONE
            return
        }
        binding.sectionNine.visibility = View.VISIBLE
        // A video counts only with a non-empty URL and a state other than 3.
        val hasVideo = !TextUtils.isEmpty(bean.videoUrl) && bean.videoState != 3
        // States 3, 1 and 2 each get their own badge text, background and color. A video in any
        // other state shows no badge, and having no video shows the upload label.
        if (bean.videoState == 3) {
            binding.hintSixth.visibility = View.VISIBLE
            binding.hintSixth.text = "\u5ba1\u6838\u672a\u901a\u8fc7"
            binding.hintSixth.setBackgroundResource(R.drawable.bg_video_status_rejected)
            binding.hintSixth.setTextColor(Color.parseColor("#E53935"))
            binding.hintSeventh.text = "\u91cd\u65b0\u4e0a\u4f20"
        } else if (hasVideo && bean.videoState == 1) {
            binding.hintSixth.visibility = View.VISIBLE
            binding.hintSixth.text = "\u5ba1\u6838\u4e2d"
            binding.hintSixth.setBackgroundResource(R.drawable.bg_video_status_reviewing)
            binding.hintSixth.setTextColor(Color.parseColor("#D48806"))
            binding.hintSeventh.text = "\u66f4\u6362\u89c6\u9891"
        } else if (hasVideo && bean.videoState == 2) {
            binding.hintSixth.visibility = View.VISIBLE
            binding.hintSixth.text = "\u5df2\u901a\u8fc7"
            binding.hintSixth.setBackgroundResource(R.drawable.bg_video_status_passed)
            binding.hintSixth.setTextColor(Color.parseColor("#1D9A5F"))
            binding.hintSeventh.text = "\u66f4\u6362\u89c6\u9891"
        } else if (hasVideo) {
            binding.hintSixth.visibility = View.GONE
            binding.hintSeventh.text = "\u66f4\u6362\u89c6\u9891"
        } else {
            binding.hintSixth.visibility = View.GONE
            binding.hintSeventh.text = "\u53bb\u4e0a\u4f20"
        }
        if (hasVideo) {
            binding.sectionSeven.visibility = View.GONE
            binding.iconThird.visibility = View.VISIBLE
            binding.iconFirst.visibility = View.VISIBLE
            // With a video, the placeholder is hidden and a cover frame is loaded from the video
            // URL.
            GlideHelper.loadCover(
                binding.iconThird,
                bean.videoUrl,
                getApplication(),
                R.mipmap.ic_video_cover_default,
                100000L,
                30
            )
            return
        }
        binding.sectionSeven.visibility = View.VISIBLE
        binding.iconThird.visibility = View.GONE
        binding.iconFirst.visibility = View.GONE
    }

    fun handleSaveResult(result: CompileInfoViewModel.UpdateInfoResult): Boolean {
        // Returns false, changing nothing, when no single-field save is in progress.
        if (!singleSaveInProgress) {
            return false
        }
        // A failure keeps userInfo as it was and re-enables the picker so the user can retry or
        // cancel.
        if (!result.success) {
            singleSaveInProgress = false
            pendingSingleBean = null
            pendingSingleAction = null
            setSingleSaving(false)
            return true
        }
        // The copy becomes the profile; then the row text is updated and completion recalculated
        // before the dialog closes.
        pendingSingleBean?.let { userInfo = it }
        pendingSingleAction?.invoke()
        if (userInfo != null) {
            refreshCompletion(getUserInfo())
        }
        singleSaveInProgress = false
        pendingSingleBean = null
        pendingSingleAction = null
        setSingleSaving(false)
        pickerDialog?.dismiss()
        return true
    }

    fun showHeightPicker2() {
        // Despite the name, this fills the wizard's province column for the HOMETOWN step.
        val host = bottomBar ?: return
        // Area data is reloaded once when missing; if it is still empty, the pickers stay blank.
        if (provinceNames.isEmpty() || cityNames.isEmpty()) {
            initAreaData()
        }
        if (provinceNames.isEmpty() || cityNames.isEmpty()) {
            return
        }
        // The indexes come from the working value, such as "ProvinceA CityB". The city index goes
        // into cityIndex so that onProvinceSelected, which setupNumberPicker calls at once, opens
        // the city column on it.
        val (provinceIndex, cityIndex) = resolveOptionIndexes(currentValue)
        pendingIndex = provinceIndex
        pickerIndex = cityIndex
        this.cityIndex = cityIndex
        setupNumberPicker(host.picker, provinceNames, pendingIndex) { value ->
            onProvinceSelected(this, host, value)
        }
    }

    fun handleStepSaveResult(result: CompileInfoViewModel.UpdateInfoResult): Boolean {
        if (!stepSaveInProgress) {
            return false
        }
        // A failed save leaves userInfo unchanged and keeps the same step open with its controls
        // enabled.
        if (!result.success) {
            stepSaveInProgress = false
            pendingStepBean = null
            pendingStepAction = null
            nextStepIndex = null
            setProfileSaving(false)
            return true
        }
        // On success the copy replaces userInfo, and a saved HEIGHT or WEIGHT step is marked in
        // heightConfirmed or weightConfirmed.
        pendingStepBean?.let { userInfo = it }
        when (steps.getOrNull(currentStepIndex)?.step) {
            ProfileStep.HEIGHT -> heightConfirmed = true
            ProfileStep.WEIGHT -> weightConfirmed = true
            else -> Unit
        }
        pendingStepAction?.invoke()
        if (userInfo != null) {
            refreshCompletion(getUserInfo())
        }
        // nextStepIndex is read before it is cleared; the wizard then moves to that step, or
        // closes after the last one.
        val nextIndex = nextStepIndex
        stepSaveInProgress = false
        pendingStepBean = null
        pendingStepAction = null
        nextStepIndex = null
        setProfileSaving(false)
        if (nextIndex != null) {
            showProfileStep(nextIndex)
        } else {
            pickerDialog2?.dismiss()
        }
        return true
    }

    fun hasAlbumPhotos(bean: UserCompileInfoBean): Boolean {
        // Photos from the album load are checked first.
        if (albumPhotos.isNotEmpty()) {
            return true
        }
        try {
            // The bean may carry its photo list in a private "picUrls" field
            val field = bean.javaClass.getDeclaredField("picUrls")
            field.isAccessible = true
            val value = field.get(bean)
            if (value != null) {
                val list = value as? List<*>
                if (list != null && list.isNotEmpty()) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    var needRefreshData = false
    var baseDialog3: Dialog? = null
    var currentPickerField = 0
    var pickerSave: (() -> Unit)? = null
    var popContent: List<String> = ArrayList()

    fun stopVoicePlayback() {
        // Callbacks are removed first so that no tick runs against a released player.
        try {
            handler.removeCallbacks(playRunnable)
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
            }
        } catch (e: Exception) {
        } finally {
            // The finally block resets state even if stop or release throws. It drops the player
            // reference and rewinds the bar. The label then shows the length, a try-listening
            // prompt when the length is unknown, or the not-recorded text.
            mediaPlayer = null
            isVoicePlaying = false
            binding.progressSecond.progress = 0
            binding.progressSecond.max = (voiceDuration * 1000).coerceAtLeast(1)
            binding.hintFirst.text = if (hasVoice && voiceDuration > 0) {
                "${voiceDuration}''"
            } else if (hasVoice) {
                "点击试听"
            } else "未录制"
            refreshVoicePlayIcon("pre-fix")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 1001 follows the personality tags screen. 1002 carries a text in
                // extra_friend_voice_content, which is saved through updateSignature.
                1001 -> {
                    getViewModel().loadCompileInfo()
                }

                1002 -> {
                    val data2: String = data?.getStringExtra("extra_friend_voice_content") ?: ""
                    updateSignature(data2)
                }
            }
        }
        // A successful crop is compressed first, and the compressed path then goes to onCropResult
        // and handleCropped.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            val output = UCrop.getOutput(data)
            ImageUtils.compress(output, this) { path ->
                onCropResult(this, path)
            }
        }
    }

    override fun onDestroy() {
        // Every dialog is dismissed and dropped, playback is stopped, and any pending handler
        // messages are removed.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        confirmDialog2?.dismiss()
        confirmDialog2 = null
        baseDialog3?.dismiss()
        baseDialog3 = null
        pickerDialog?.dismiss()
        pickerDialog = null
        pickerDialog2?.dismiss()
        pickerDialog2 = null
        pickerViews = null
        confirmDialog?.dismiss()
        confirmDialog = null
        stopVoicePlayback()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground.
        stopVoicePlayback()
    }

    override fun onResume() {
        super.onResume()
        // needRefreshData is cleared before the reload, so the reload runs once per request.
        if (needRefreshData) {
            needRefreshData = false
            getViewModel().loadCompileInfo()
        }
    }

    fun setupNumberPicker(
        numberPicker: NumberPicker,
        values: List<String>,
        index: Int,
        callbak: (String) -> Unit
    ) {
        // An empty list leaves the picker unchanged and the callback uncalled.
        if (values.isEmpty()) return
        // The index is clamped, so 5 with three values becomes 2.
        val m = index.coerceIn(0, values.size - 1)
        // The listener is removed while the picker is reconfigured, and displayedValues is cleared
        // before min and max change, so the old array never has to fit the new range.
        numberPicker.setOnValueChangedListener(null)
        numberPicker.displayedValues = null
        numberPicker.minValue = 0
        numberPicker.maxValue = values.size - 1
        numberPicker.displayedValues = values.toTypedArray()
        numberPicker.value = m
        styleNumberPicker(numberPicker)
        // The callback receives the selected value once now, and again on each scroll through
        // onPickerScroll.
        callbak(values[numberPicker.value])
        numberPicker.setOnValueChangedListener { px, oldVal, newVal ->
            onPickerScroll(callbak, values, px, oldVal, newVal)
        }
    }

    fun isDefaultAvatar(path: String?): Boolean {
        // The query string is cut off before matching, and a blank path returns false. Otherwise
        // the result is true only when the path does not match the default-image pattern, so
        // /web/h_girl2.jpg gives false and /u/123.jpg gives true.
        val pathLow = (path ?: "").trim().substringBefore("?")
        if (pathLow.isBlank()) {
            return false//无头像
        }
        val isDefault =
            pathLow.matches(Regex(""".*/(defaultImg|web)/((h_)?(boy|girl)\d*)\.jpg$""", RegexOption.IGNORE_CASE))
        return !isDefault//不是默认头像
    }

    fun updateAvatar(avatar: String) {
        // userInfo is changed in place, shown and counted before the avatar-only save is sent.
        getUserInfo().avatar = avatar
        GlideHelper.loadRfImg(appContext(), avatar, binding.avatar)
        refreshCompletion(getUserInfo())
        dirty = false

        getViewModel().updateInfo(getUserInfo(), false, setOf("avatar"))
    }

    fun createPhotoPicker(
        hint: String,
        index: (Int) -> Unit
    ): OptionsPickerView {
        // The Ref lets the layout callback's listeners reach the picker that is stored after build
        // returns.
        val pickerRef = Ref.ObjectRef<OptionsPickerView?>()
        pickerRef.element = OptionsPickerBuilder(this) { index1, index2, index3, v ->
            onOptionsSelect(index, index1, index2, index3, v)
        }
            .layoutRes(R.layout.layout_picker_options) { view ->
                bindDialogOptions(hint, pickerRef, view)
            }
            .dividerColor(ContextCompat.getColor(GApplication.getAppContext(), R.color.picker_divider))
            .centerTextColor(ContextCompat.getColor(GApplication.getAppContext(), R.color.picker_text))
            .contentTextSize(18)
            .lineSpacing(1.8f)
            .setDecorView(binding.coordinator)
            .build()

        return pickerRef.element!!
    }

    fun isSingleFieldChanged(field: SingleSaveField, bean: UserCompileInfoBean): Boolean {
        // Compares the edited copy with the stored bean, for the one field that was picked only.
        return when (field) {
            SingleSaveField.LIVING_SITUATION -> bean.livingSituation != getUserInfo().livingSituation
            SingleSaveField.JOB -> bean.job != getUserInfo().job
            SingleSaveField.QUALIFICATION -> bean.qualification != getUserInfo().qualification
            SingleSaveField.ANNUAL_INCOME -> bean.annualIncome != getUserInfo().annualIncome
            SingleSaveField.CAR_STATUS -> bean.carStatus != getUserInfo().carStatus
            SingleSaveField.HOUSE_STATUS -> bean.houseStatus != getUserInfo().houseStatus
        }
    }

    fun updateSignature(signature: String) {
        if (userInfo == null) {
            // 资料尚未加载，先暂存并重新拉取
            pendingSignature = signature
            getViewModel().loadCompileInfo()
            return
        }
        // The signature is stored and shown before the blank check, so a blank value from the
        // other screen is displayed but not sent.
        getUserInfo().signature = signature
        bindCompileInfo(getUserInfo())
        if (getUserInfo().signature.isBlank()) {
            showToast("自我介绍不能为空")
            return
        }
        dirty = false
        getViewModel().updateInfo(getUserInfo(), false, setOf("signature"))
        refreshCompletion(getUserInfo())
    }

    fun isStepChanged(step: ProfileStep, bean: UserCompileInfoBean): Boolean {
        // Only the step's own field is compared, so an AGE pick that yields the same birthday
        // string as the stored one counts as unchanged.
        return when (step) {
            ProfileStep.NICKNAME -> bean.userName != getUserInfo().userName
            ProfileStep.HOMETOWN -> bean.address != getUserInfo().address
            ProfileStep.AGE -> bean.birthday != getUserInfo().birthday
            ProfileStep.FRIEND_PURPOSE -> bean.friendPurpose != getUserInfo().friendPurpose
            ProfileStep.ACCEPT_DATE -> bean.acceptDate != getUserInfo().acceptDate
            ProfileStep.PREMARITAL -> bean.premaritalCohabitation != getUserInfo().premaritalCohabitation
            ProfileStep.HEIGHT -> bean.height != getUserInfo().height
            ProfileStep.WEIGHT -> bean.weight != getUserInfo().weight
        }
    }

    fun onExitRequested() {
        // 完善度达到 80% 直接退出，否则提示
        if (completionPercent >= 80) {
            finish()
            return
        }
        // A reminder that is already showing is not opened a second time.
        if (confirmDialog2?.isShowing == true) {
            return
        }
        // The first callback does nothing, so that choice keeps the user on the screen; the second
        // finishes the activity.
        confirmDialog2 = AlterDialogUtil.showExitReminderDialog(
            this,
            object : CommonDefCallback {
                override fun onCommonRes() {
                }
            },
            object : CommonDefCallback {
                override fun onCommonRes() {
                    this@CompileSelfInfoActivity.finish()
                }
            }
        )
    }

    @Subscribe
    fun rfAlbumData(img: UpdateAccostImg) {
        // Any UpdateAccostImg post, including the one from onAccostImgResult, reloads the album.
        getViewModel().loadMyAlbum()
    }

    fun hideKeyboard(view: View) {
        val manager = getSystemService("input_method") as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun refreshCompletion(user: UserCompileInfoBean) {
        // The voice source follows the same order as onVoiceClick: none with auditStatus 2, else
        // photoPath, else the bean's voice.
        val hasVoiceStr: String = if (this.auditStatus == 2) {
            ""
        } else if (photoPath.isNotEmpty()) {
            photoPath
        } else if (!user.voice.isNullOrEmpty()) {
            user.voice
        } else ""
        // A voice sets hasVoice. When voiceDuration is unknown it takes the bean's normalized
        // length, and a length that stays 0 shows the try-listening label.
        if (hasVoiceStr.isNotEmpty()) {
            hasVoice = true
            var l = if (voiceDuration > 0) voiceDuration else if (auditStatus != 2 && voiceDuration == 0) {
                VoiceLengthUtils.INSTANCE.normalize(user.voiceLength)
            } else VoiceLengthUtils.INSTANCE.normalize(user.voiceLength)

            l = l.coerceAtLeast(0)
            if (l > 0) voiceDuration = l

            binding.hintFirst.text = if (voiceDuration > 0) {
                "${voiceDuration}''"
            } else "点击试听"

            binding.progressSecond.progress = 0
            binding.progressSecond.max = (voiceDuration * 1000).coerceAtLeast(1)
        } else {
            hasVoice = false
            stopVoicePlayback()
            resetVoiceProgress()
        }
        updateVoiceRecordUi()
        refreshVoicePlayIcon("pre-fix")

        // uploadAvatar and improveAlbum must be set before calculateCompletionScore, which counts
        // them.
        uploadAvatar = isDefaultAvatar(user.avatar)
        improveAlbum = hasAlbumPhotos(user)
        // Up to 45 points come from the fields. Then 15 are added when isDefaultAvatar is true,
        // meaning a non-blank avatar outside the default pattern, 15 for album photos, 15 for a
        // voice and 10 for a filled signature. With everything filled that is 45 + 15 + 15 + 15 +
        // 10 = 100; without the voice it is 85.
        var score = calculateCompletionScore(user)
        if (isDefaultAvatar(user.avatar)) {
            score += 15
        }
        if (hasAlbumPhotos(user)) {
            score += 15
        }
        if (hasVoiceStr.isNotEmpty()) {
            score += 15
        }
        if (isSignatureBlank(user.signature)) {
            score += 10
        }
        // Clamped to 0–100 and stored for onExitRequested.
        val percent = score.coerceIn(0, 100)
        completionPercent = percent
        // At 100 the done label replaces the prompt entry; labelFourth stays hidden either way.
        val het = completionPercent >= 100
        binding.labelThird.text = "已完善"
        binding.labelThird.visibility = if (het) View.VISIBLE else View.GONE
        binding.statusSeventh.visibility = if (het) View.GONE else View.VISIBLE
        binding.labelFourth.visibility = View.GONE

        binding.valueThird.text = "$percent%"
        binding.progressFirst.progress = percent
    }

    fun createVoicePicker(hint: String, onTime: (h: Int, m: Int) -> Unit): OptionsPickerView {
        val pickerRef = Ref.ObjectRef<OptionsPickerView?>()
        // Like createPhotoPicker, but it reports the first two column indexes, which
        // showHometownPicker uses as province and city.
        pickerRef.element = OptionsPickerBuilder(this) { index1, index2, index3, v ->
            onTwoLevelSelect(onTime, index1, index2, index3, v)
        }
            .layoutRes(R.layout.layout_picker_options) { view ->
                bindDialogOptionsAlt(hint, pickerRef, view)
            }
            .dividerColor(ContextCompat.getColor(GApplication.getAppContext(), R.color.picker_divider))
            .centerTextColor(ContextCompat.getColor(GApplication.getAppContext(), R.color.picker_text))
            .contentTextSize(18)
            .lineSpacing(1.8f)
            .setDecorView(binding.coordinator)
            .build()

        return pickerRef.element!!
    }

    fun setupRecycler() {
        LayoutManagerUtils.setRvLayoutGrid_v_3(appContext(), binding.recyclerList, 10)
        // The grid shows albumAdapter, and the next line turns off change animations so that
        // setList updates redraw cells without the cross-fade.
        binding.recyclerList.adapter = albumAdapter
        (binding.recyclerList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Taps go to onAlbumItemClick, which treats the id -1 cell as the add button.
        albumAdapter.setOnItemClickListener { adapter, view, position ->
            onAlbumItemClick(this, adapter, view, position)
        }
    }

    fun updateStepButtons(index: Int) {
        val views = bottomBar ?: return
        // The cast requires confirm's parent to be a LinearLayout and throws otherwise.
        val params = views.confirm.layoutParams as LinearLayout.LayoutParams
        // The first step hides the previous button and lets confirm fill the row; later steps give
        // confirm a weight of 1.35 beside it.
        if (index == 0) {
            views.prev.visibility = View.GONE
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.weight = 0f
        } else {
            views.prev.visibility = View.VISIBLE
            params.width = 0
            params.weight = 1.35f
        }
        views.confirm.layoutParams = params
        views.confirm.text = if (index >= steps.lastIndex) "完成保存" else "保存并下一项"
    }

    fun initAreaData() {
        // Both lists are cleared first, so repeated calls rebuild them instead of appending.
        provinceNames.clear()
        cityNames.clear()
        val provinces: List<ProvinceEntity> = AreasUtils.getProvinces()
        val cities: List<CityEntity> = AreasUtils.getCitys()
        for (entity in provinces) {
            // The "保密" entry is skipped for provinces and their cities alike, so the same index in
            // provinceNames and cityNames refers to the same province.
            if (entity.text == "保密") {
                continue
            }
            provinceNames.add(entity.text)
            cityNames.add(AreasUtils.getSelectCitys(cities, entity))
        }
    }

    fun setupClickListeners() {
        // hintSeventh, the video action label, opens the video cover screen, and avatarFrame opens
        // the video preview or the upload screen.
        binding.hintSeventh.setOnClickListener { onFeedbackClick(it) }
        binding.avatarFrame.setOnClickListener { onVideoClick(this, it) }
        binding.sectionFive.setOnClickListener { onPersonalityTagsClick(this, it) }
    }

    @Subscribe
    fun videoUpdateEvent(event: VideoPlayEvent) {
        // Any VideoPlayEvent reloads the profile so that bindVideoStatus picks up the new state.
        getViewModel().loadCompileInfo()
    }

    @Subscribe
    fun voiceRecordSuccessEvent(event: AccostRecordSucEvent) {
        // A finished recording reloads the voice, which then reaches applyVoiceBean.
        getViewModel().loadMyVoice()
    }

    fun buildRewardText(bean: TaskCenterTaskListBean.TaskPopBean): String? {
        // Types 1 to 8 have a unit; others get none.
        val unit: String? = when (bean.type) {
            1 -> "金币"
            2 -> "钻石"
            3 -> "活跃值"
            4 -> "礼物"
            5 -> "聊天卡"
            6 -> "搭讪卡"
            7 -> "速配券"
            8 -> "今日搭讪次数"
            else -> null
        }
        val list = ArrayList<String>()
        // The amount part needs a positive amount and a known unit. The extra active-value part is
        // skipped for type 3, whose unit already is active value. So type 1 with amount 50 and
        // activeCount 10 gives two parts joined by a space, while type 3 with the same numbers
        // gives one.
        if (bean.amount > 0 && unit != null && !unit.isBlank()) {
            list.add("+" + bean.amount + unit)
        }
        if (bean.activeCount > 0 && bean.type != 3) {
            list.add("+" + bean.activeCount + "活跃值")
        }
        // No parts means no hint, and showTaskHint then hides the view.
        if (list.isEmpty()) {
            return null
        }
        return list.joinToString(" ")
    }

    fun formatAge(birthday: String?): String {
        var age = ""
        // Only the part before the first '-' is read as the year, and the age is the current year
        // minus it. A result of 0 or less, a birthday of 0 or an unparsable year gives an empty
        // string. A birth year 25 years before the current one gives 25岁.
        if (!birthday.isNullOrEmpty() && birthday != "0") {
            try {
                val parts = birthday.split("-")
                if (parts.size >= 1) {
                    val year = parts[0].toIntOrNull()
                    if (year != null) {
                        val years = Calendar.getInstance().get(Calendar.YEAR) - year
                        if (years > 0) {
                            age = "${years}岁"
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        return age
    }

    fun bindDialogButtons(dialog: Dialog, confirmView: View, cancelView: View, onConfirm: () -> Boolean) {
        // The first view closes the dialog when tapped unless onConfirm returns true, and callers
        // pass the root there. The second view gets a no-op listener so taps on it stop there;
        // initPickerDialog passes cancelBtn and replaces that listener right after.
        confirmView.setOnClickListener { onDialogClose(onConfirm, dialog, it) }
        cancelView.setOnClickListener { consumeClick(it) }
    }

    private var uploadAvatar: Boolean = false
    private var improveAlbum: Boolean = false
    private var signatureResId: String = "0"
    private var voicePlaying: Boolean = false

    private var typePickerDialog: Dialog? = null
    private var nextHighlightStepIndex: Int = 0
    private var firstTouchedStepGuard: Boolean = false

    fun calculateCompletionScore(data: UserCompileInfoBean): Int {
        // Counts filled items out of 14 and scales them to 45 with rounding: (count × 45 + 7) /
        // 14. All 14 give 637 / 14 = 45, seven give 322 / 14 = 23, and none give 0.
        var filledCount = 0
        val totalFields = listOf(
            data.userName, data.birthday, data.address,
            data.friendPurpose, data.acceptDate, data.premaritalCohabitation,
            data.job, data.qualification, data.annualIncome, data.livingSituation,
            data.carStatus, data.houseStatus
        )

        // 统计基础信息填充（12 项）
        totalFields.forEach { content: String? ->
            if (isSignatureBlank(content)) {
                filledCount++
            }
        }
        // 多媒体项（头像、相册各计 1 项）
        if (uploadAvatar) {
            // uploadAvatar and improveAlbum are the flags refreshCompletion sets just before this
            // call.
            filledCount++
        }
        if (improveAlbum) {
            filledCount++
        }
        // 总项数
        val maxScore = 12 + 2

        // 按 45 分制换算并四舍五入
        return (filledCount * 45 + maxScore / 2) / maxScore
    }

    fun isSignatureBlank(content: String?): Boolean {
        // Despite the name, this returns true when the trimmed value has text and is neither 0 nor
        // the placeholder, so callers read true as filled.
        val trimmed = content.orEmpty().trim()
        return trimmed.isNotBlank() && trimmed != "0" && trimmed != "未设置"
    }

    fun hasPositiveDigits(value: String?): Boolean {
        // True only for a positive number: 170cm gives true, while 0kg, an empty value and digits
        // too long for an Int give false.
        val digits = value.orEmpty().filter { it.isDigit() }
        return digits.isNotBlank() && digits.toIntOrNull()?.let { it > 0 } == true
    }

    /**
     * Title and subtitle of a single-field question, looked up by field in fieldInfoMap.
     */
    data class SingleSaveMeta(val field: SingleSaveField, val title: String, val subtitle: String)

    /**
     * Views of the single-field dialog, kept in pageAdapter.
     */
    data class SingleSaveViews(
        val tvQuestion: TextView,
        val tvSubtitle: TextView,
        val npPicker: NumberPicker,
        val tvSave: TextView
    )

    /**
     * One entry of the step list; createSteps fixes their order.
     */
    data class ProfileStepMeta(val step: ProfileStep, val title: String, val subtitle: String)

    /**
     * Views of the signature dialog, kept in listHolder and reused each time the dialog opens.
     */
    data class SignatureDialogViews(
        val etInput: EditText,
        val tvCount: TextView,
        val tvSample1: TextView,
        val tvSample2: TextView
    )

    data class ProfileFlowViews(
        val etInput: EditText,
        val flSinglePickerContainer: View,
        val flDualPickerContainer: View,
        val npPicker: NumberPicker,
        val npPickerLeft: NumberPicker,
        val npPickerRight: NumberPicker,
        val tvQuestion: TextView,
        val tvSubtitle: TextView,
        val tvProgress: TextView,
        val tvPrev: TextView,
        val tvSave: TextView
    )
}
