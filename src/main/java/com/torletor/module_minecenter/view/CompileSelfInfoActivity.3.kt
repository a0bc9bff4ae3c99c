package com.torletor.module_minecenter.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.BusinessPresentationStore
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_common.commonui.utils.ListUtils
import com.torletor.lib_common.commonui.utils.UriPathResolver
import com.torletor.lib_http.bean.AlbumPhotoBean
import com.torletor.lib_http.bean.UserCompileInfoBean
import com.torletor.lib_resources.R
import com.torletor.module_minecenter.adapter.CompileAlbumGridAdapter
import com.torletor.module_minecenter.databinding.UserActCenterCompileLayBinding
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import unnamed.AppDialog
import unnamed.AppLog
import unnamed.ClickGuard
import unnamed.OptionsPickerDialog
import unnamed.UserSession

class CompileSelfInfoActivity : BaseBindingActivity<UserActCenterCompileLayBinding>() {
    @JvmField var nextIndex: Int? = null
    @JvmField var compileInfo: UserCompileInfoBean? = null
    @JvmField var lastFilePath: String? = null
    @JvmField var confirmDialog: Dialog? = null
    @JvmField var listHolder: ListHolder? = null
    @JvmField var awaitingStepSave = false
    @JvmField var profileChanged = false
    @JvmField var heightEdited = false
    @JvmField var currentStepIndex = 0
    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var isVoicePlaying = false
    @JvmField var pickerDialog2: Dialog? = null
    @JvmField var bottomBar: PickerHost? = null
    @JvmField var pageReady = false
    @JvmField var userInfo: UserCompileInfoBean? = null
    @JvmField var provinceIndex = 0
    @JvmField var cityIndex = 0
    @JvmField var isSaving = false
    @JvmField val viewModelLazy: Lazy<CompileInfoViewModel> =
        lazy { ViewModelProvider(this)[CompileInfoViewModel::class.java] }
    @JvmField var pickerOptions: List<String> = emptyList()
    @JvmField var currentValue: String = ""
    @JvmField var provinceNames: ArrayList<String> = ArrayList()
    @JvmField var cityNames: ArrayList<List<String>> = ArrayList()
    @JvmField var photoList: List<AlbumPhotoBean.UserUpPhotoBean> = emptyList()
    @JvmField val albumAdapterLazy: Lazy<CompileAlbumGridAdapter> = lazy { createAlbumAdapter() }

    companion object {
        const val MAX_TEXT_LENGTH = 100
        const val MAX_VOICE_SECONDS = 45
        const val UPLOAD_AVATAR_KEY = "uploadAvatar"
        const val ACTION_IMPROVE_DATA = "improveData"
        const val REQUEST_CODE_PICK_IMAGE = 1001
        @JvmField val TEXT_COLOR_DARK = Color.parseColor("#1F2329")

        @JvmStatic
        fun onPickerCancelClick(pickerRef: Ref.ObjectRef<OptionsPickerDialog<String>?>, view: View) {
            pickerRef.element?.dismiss()
        }

        @JvmStatic
        fun onDialogCloseClick(activity: CompileSelfInfoActivity, dialog: AppDialog, view: View) {
            // Closing is ignored while a save is in progress.
            if (!activity.isSaving) {
                dialog.dismiss()
            }
        }

        @JvmStatic
        fun onPickerConfirmClick(pickerRef: Ref.ObjectRef<OptionsPickerDialog<String>?>, view: View) {
            // submit runs before dismiss so the selection is delivered while the picker is still
            // open.
            pickerRef.element?.submit()
            pickerRef.element?.dismiss()
        }

        @JvmStatic
        fun onJobSelected(activity: CompileSelfInfoActivity, job: String) {
            val jobText = activity.binding.jobText
            activity.setValueText(jobText, job)
            activity.currentInfo().job = job
            activity.profileChanged = true
            // Only the "job" key is passed as changed.
            activity.getViewModel().saveCompileInfo(activity.currentInfo(), false, setOf("job"))
        }

        @JvmStatic
        fun onProvinceSelected(activity: CompileSelfInfoActivity, host: PickerHost, province: String): Unit {
            // indexOf returns -1 for a name not in provinceNames. That is clamped to 0, so the
            // first province's cities are used.
            activity.provinceIndex = activity.provinceNames.indexOf(province).coerceAtLeast(0)
            val cities = activity.cityNames.getOrNull(activity.provinceIndex) ?: emptyList()
            // Keeps the earlier city choice but clamps it into the new list. For an empty list
            // lastIndex is -1, so the range becomes 0..0.
            activity.cityIndex = activity.cityIndex.coerceIn(0, cities.lastIndex.coerceAtLeast(0))
            if (cities.isNotEmpty()) {
                activity.bindCityPicker(host.picker2, cities, activity.cityIndex) { city ->
                    onCityPicked(activity, cities, province, city)
                }
            } else {
                // A province with no cities becomes the whole value, without a second picker
                // level.
                activity.currentValue = province
            }
        }

        @JvmStatic
        fun onHeightPicked(options: ArrayList<String>, activity: CompileSelfInfoActivity, index: Int): Unit {
            val option = options.getOrNull(index) ?: return
            // Keeps only the digits of the option, so "175cm" becomes "175".
            val height = option.filter { Character.isDigit(it) }
            // The height is written to the info before bindUserInfo so the redrawn views show the
            // new value. Only the "height" key is sent to the save.
            activity.currentInfo().height = height
            activity.heightEdited = true
            activity.onHeightUpdated(height)
            activity.bindUserInfo(activity.currentInfo())
            activity.profileChanged = true
            activity.getViewModel().saveCompileInfo(activity.currentInfo(), false, setOf("height"))
        }

        @JvmStatic
        fun onNicknameClick(activity: CompileSelfInfoActivity, view: View) {
            // Fast repeated taps are dropped so the dialog is not opened twice.
            if (ClickGuard.isFastClick()) {
                return
            }
            activity.showStepDialog(ProfileStep.NICKNAME)
        }

        @JvmStatic
        fun onOptionsPickerCancelClick(pickerRef: Ref.ObjectRef<OptionsPickerDialog<String>?>, view: View) {
            pickerRef.element?.dismiss()
        }

        // Refreshes the voice progress bar and remaining seconds, then schedules the next tick
        @JvmStatic
        fun updateVoiceProgress(activity: CompileSelfInfoActivity) {
            try {
                val player = activity.mediaPlayer
                if (player != null && activity.isVoicePlaying) {
                    // The max is kept at 1 or more so a player reporting zero duration still gets
                    // a valid progress range.
                    activity.binding.voiceProgress.max = player.duration.coerceAtLeast(1)
                    activity.binding.voiceProgress.progress = player.currentPosition.coerceAtLeast(0)
                    // Whole seconds left, by integer division: duration 45000 ms at position 12500
                    // ms gives 32500 / 1000 = 32, shown as 32''.
                    val remainingSeconds = (player.duration - player.currentPosition).coerceAtLeast(0) / 1000
                    activity.binding.voiceSecondsText.text = "$remainingSeconds''"
                    // Reschedules itself every 200 ms only while a player exists and
                    // isVoicePlaying is true. Clearing either one ends the loop after the current
                    // tick.
                    activity.getProgressHandler().postDelayed(activity.getProgressRunnable(), 200L)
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
        fun onOptionsPickerConfirmClick(pickerRef: Ref.ObjectRef<OptionsPickerDialog<String>?>, view: View) {
            pickerRef.element?.submit()
            pickerRef.element?.dismiss()
        }

        @JvmStatic
        fun onActionViewClick(activity: CompileSelfInfoActivity, view: View) {
            activity.onActionButtonClick()
        }

        @JvmStatic
        fun applyPendingStateTask(activity: CompileSelfInfoActivity) {
            activity.applyPendingState()
        }

        @JvmStatic
        fun showPickedValue(activity: CompileSelfInfoActivity, value: String): Unit {
            activity.binding.pickedValueText.text = value
            activity.binding.pickedValueText.setTextColor(TEXT_COLOR_DARK)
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
    }

    // Rejects avatar files larger than 10 MB; size lookup failures let the upload go on
    private fun checkAvatarSize(uri: Uri): Boolean {
        try {
            val querySize = UriPathResolver.querySize(this, uri)
            // Rejects files over 10 * 1024 * 1024 bytes. The message divides by 1048576.0 to show
            // megabytes, so 15728640 bytes reads as 15.00MB.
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
            AppLog.e("CompileSelfInfoActivity", "检查头像文件大小失败", e)
            return true
        }
    }

    fun initClickListeners() {
        binding.photosLayout.setOnClickListener { onPhotosClick(this, it) }
        binding.carLayout.setOnClickListener { onCarClick(this, it) }
        binding.signatureLayout.setOnClickListener { onSignatureClick(this, it) }
        binding.nicknameLayout.setOnClickListener { onNicknameClick(this, it) }
        binding.ageLayout.setOnClickListener { onAgeClick(this, it) }
        binding.educationLayout.setOnClickListener { onEducationClick(this, it) }
        binding.weightLayout.setOnClickListener { onWeightClick(this, it) }
        binding.hometownLayout.setOnClickListener { onHometownClick(this, it) }
        binding.jobLayout.setOnClickListener { onJobClick(this, it) }
        binding.friendPurposeLayout.setOnClickListener { onFriendPurposeClick(this, it) }
        binding.acceptDateLayout.setOnClickListener { onAcceptDateClick(this, it) }
        binding.carStatusLayout.setOnClickListener { onCarStatusClick(this, it) }
        binding.premaritalLayout.setOnClickListener { onPremaritalClick(this, it) }
        binding.heightLayout.setOnClickListener { onHeightClick(this, it) }
        binding.houseStatusLayout.setOnClickListener { onHouseStatusClick(this, it) }
        binding.avatarLayout.setOnClickListener { onAvatarClick(this, it) }
        binding.incomeLayout.setOnClickListener { onIncomeClick(this, it) }
    }

    fun showHometownPicker(
        callback: CommonResCallback<String>
    ) {
        // Both province and city lists must be loaded. Otherwise the area data is requested and no
        // picker opens on this call.
        if (!ListUtils.isEmpty(provinceNames) && !ListUtils.isEmpty(cityNames)) {
            val picker = createVoicePicker("选择你的家乡") { province, city ->
                pickTwoLevel(callback, this, province, city)
            }
            picker.setOptions(
                provinceNames,
                cityNames,
                null
            )
            picker.show()
            return
        }
        getAreaData()
    }

    fun getStepValue(
        step: ProfileStep
    ): String {
        // Before the step dialog exists, the last stored value is returned unchanged.
        val host = bottomBar
            ?: return currentValue
        val value = when (step) {
            ProfileStep.NICKNAME -> {
                host.text.text?.toString()?.trim()
                    ?: ""
            }

            ProfileStep.HOMETOWN -> {
                currentValue.trim()
            }

            else -> if (pickerOptions.isNotEmpty()) pickerOptions[host.picker.value] else currentValue
        }
        // Stored so that later calls made without a dialog return this same value.
        currentValue = value
        return value
    }

    fun normalizeHeight(
        value: String?
    ): String {
        val digits =
            value.orEmpty().filter { Character.isDigit(it) }
        // Blank input or "0" falls back to 170. Otherwise the digits are kept, so "180cm" becomes
        // "180".
        return if (digits.isBlank() || digits == "0") {
            "170"
        } else {
            digits
        }
    }

    fun refreshInputType() {
        getInputType()
    }

    fun normalizeWeight(
        value: String?
    ): String {
        val digits =
            value.orEmpty().filter { Character.isDigit(it) }
        if (digits.isBlank() || digits == "0") {
            // The fallback weight depends on sex: the loaded profile when present, otherwise the
            // session. Sex 1 gives 70, any other value gives 55.
            val sex =
                if (userInfo !=
                    null
                ) currentInfo().sex
                else UserSession.getSex()
            return if (sex == 1) "70" else "55"
        }
        return digits
    }

    /**
     * Returns null and starts a reload while the profile is still missing. Callers have to stop on
     * null.
     */
    fun requireLoadedInfo(): UserCompileInfoBean? {
        if (userInfo != null) {
            return currentInfo()
        }
        "资料正在加载，请稍后再试".showToast()
        getViewModel().loadCompileInfo()
        return null
    }

    fun ensureStepDialog() {
        // The step dialog is built once and reused. Later calls keep the existing views and
        // listeners.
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
            // -1 is MATCH_PARENT for both width and height.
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
        // Blocking descendant focus keeps the pickers' inner text field from taking focus and
        // raising the keyboard. Turning off the wheel wrap stops scrolling from the last option
        // back to the first.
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
        // Outside touches and back presses are checked against canDismissDialog before closing.
        bindDialogButtons(
            dialog,
            rootView,
            contentView
        ) { canDismissDialog(this) }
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
        skipView.setOnClickListener {
            onProfileStepClick(
                this,
                it
            )
        }
        confirmView.setOnClickListener {
            onSubmitClick(
                this,
                it
            )
        }
        // Each dismissal resets the picker state, so the next opening starts fresh.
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
        // Nickname is typed and hometown uses area data, so only the other steps need a loaded
        // option list. If that list is empty, the dialog does not open and the presentation data
        // is refreshed.
        if (step != ProfileStep.NICKNAME &&
            step != ProfileStep.HOMETOWN &&
            getStepOptions(step).isEmpty()
        ) {
            ToastUtils.W("资料选项加载中或暂不可编辑，请稍后重试")
            BusinessPresentationStore.refresh()
            return
        }
        // Does nothing until the profile has loaded.
        if (userInfo == null) {
            return
        }
        val index =
            getSteps().indexOfFirst { item ->
                item.step == step
            }
        // A step missing from getSteps() cannot be shown.
        if (index < 0) {
            return
        }
        ensureStepDialog()
        val dialog = pickerDialog2
        // show() is skipped when the dialog is already open. showStep still runs, so a new step
        // replaces the visible one in the same dialog.
        if (dialog == null || !dialog.isShowing) {
            pickerDialog2
                ?.show()
        }
        showStep(index)
    }

    fun ensureSignatureDialog() {
        // Built once. The EditText and ListHolder are reused each time the dialog opens.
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
        // Capped at 100 characters, matching MAX_TEXT_LENGTH, the take(100) below and the "/100"
        // counter.
        input.filters =
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    100
                )
            )
        input.addTextChangedListener(
            SignatureLengthWatcher(
                countView
            )
        )
        val listHolder =
            ListHolder(
                text = input,
                count =
                    countView,
                lr =
                    firstSuggestionView,
                hr = secondSuggestionView
            )
        val suggestionAction: (TextView) -> Unit = { applySuggestion(input, it) }
        firstSuggestionView.setOnClickListener { onFirstSuggestionClick(
            suggestionAction,
            firstSuggestionView,
            it
        ) }
        secondSuggestionView.setOnClickListener { onSecondSuggestionClick(
            suggestionAction,
            secondSuggestionView,
            it
        ) }
        changeView.setOnClickListener { onChangeSuggestionsClick(
            this,
            listHolder,
            it
        ) }
        bindDialogButtons(
            dialog,
            rootView,
            contentView
        ) { canDismissSignatureDialog() }
        closeView?.setOnClickListener { onCloseDialogClick(
            dialog,
            it
        ) }
        cancelView.setOnClickListener { onDismissClick(
            dialog,
            it
        ) }
        saveView.setOnClickListener { onSaveSignatureClick(
            this,
            input,
            dialog,
            it
        ) }
        dialog.setOnDismissListener { onSignatureDialogDismiss(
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
        if (userInfo == null) return
        ensureSignatureDialog()
        val dialog =
            confirmDialog ?: return
        val listHolder =
            this.listHolder ?: return
        // Cut to 100 characters so a longer stored signature fits the input filter and the
        // counter.
        val signature =
            currentInfo()
                .signature
                .orEmpty()
                .take(100)
        listHolder
            .text
            .setText(
                signature
            )
        listHolder
            .text
            .setSelection(
                signature.length
            )
        listHolder
            .count
            .text =
            "${signature.length}/100"
        // The suggestion texts are refreshed on every opening.
        bindRotatingOptions(
            listHolder
        )
        if (!dialog.isShowing) {
            dialog.show()
        }
        // Focus and the keyboard are requested in a posted task, after show() has returned.
        listHolder.text.post {
            focusAndShowEdit(
                listHolder,
                this
            )
        }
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
}
