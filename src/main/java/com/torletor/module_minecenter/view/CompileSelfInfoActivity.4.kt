package com.torletor.module_minecenter.view

import android.app.Dialog
import android.graphics.Color
import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.getApplication
import com.torletor.lib_common.commonbase.utils.toast
import com.torletor.lib_common.commonui.utils.BusinessPresentationStore
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_http.bean.UserCompileInfoBean
import com.torletor.lib_resources.R
import com.torletor.lib_resources.R as MineCenterResources
import com.torletor.module_minecenter.adapter.CompileAlbumGridAdapter
import com.torletor.module_minecenter.databinding.UserActCenterCompileLayBinding
import com.torletor.module_minecenter.viewmodule.CompileInfoViewModel
import unnamed.AppConfig
import unnamed.AppDialog

class CompileSelfInfoActivity : BaseBindingActivity<UserActCenterCompileLayBinding>() {
    var pickerDialog: Dialog? = null
    var pageAdapter: PickerDialogViews? = null
    var editingField: SingleSaveField? = null
    var compileInfo: UserCompileInfoBean? = null
    var confirmDialog: Dialog? = null
    var clickCount: Int = 0
    var hasVoice: Boolean = false
    var auditStatus: Int = 0
    var busy: Boolean = false
    var hasPendingEdit: Boolean = false
    var mediaPlayer: MediaPlayer? = null
    var isVoicePlaying: Boolean = false
    var stepDialog: Dialog? = null
    var stepViews: StepDialogViews? = null
    var currentUserInfo: UserCompileInfoBean? = null
    var provinceIndex: Int = 0
    var cityIndex: Int = 0
    var isSubmitting: Boolean = false
    val viewModelLazy: Lazy<CompileInfoViewModel>
    val userViewModelLazy: Lazy<*>
    var currentStepIndex: Int = 0
    var stepOptions: List<String> = emptyList()
    var currentStepValue: String = ""
    var fieldOptions: List<String> = emptyList()
    var provinceNames: ArrayList<String> = ArrayList()
    var cityNames: ArrayList<List<String>> = ArrayList()
    val albumAdapter: Lazy<CompileAlbumGridAdapter>
    val recorderLazy: Lazy<*>

    companion object {
        const val MAX_INPUT_LENGTH = 45
        const val DEFAULT_CODE = "55"
        const val TYPE_UPLOAD_AVATAR = "uploadAvatar"
        const val TYPE_VIDEO_SIGN = "videoSign"

        @JvmField
        val TEXT_COLOR_DARK = Color.parseColor("#1F2329")

        @JvmField
        val HINT_COLOR = Color.parseColor("#A6AEBC")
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

    fun initPickerDialog() {
        // The dialog is built once and reused for every field.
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
        val adapter = PickerDialogViews(
            dialog.findViewById<TextView>(MineCenterResources.id.picker_title),
            dialog.findViewById<TextView>(MineCenterResources.id.picker_value),
            dialog.findViewById<NumberPicker>(MineCenterResources.id.picker_number),
            dialog.findViewById<TextView>(MineCenterResources.id.picker_confirm)
        )
        // Blocking descendant focus keeps the picker's text field from opening the keyboard.
        // wrapSelectorWheel false stops scrolling past the last option back to the first.
        adapter.picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        adapter.picker.wrapSelectorWheel = false
        styleNumberPicker(adapter.picker)
        bindDialogButtons(dialog, root, cancelBtn) { isFinishing }
        maskBtn?.setOnClickListener { dialog.dismiss() }
        // Confirm only dismisses. The dismiss listener below then clears editingField and the
        // saving state, as it does for cancel, mask, outside taps and back.
        adapter.confirmView.setOnClickListener {
            pickerDialog?.dismiss()
        }
        dialog.setOnDismissListener {
            editingField = null
            setProfileSaving(false)
        }
        pageAdapter = adapter
        pickerDialog = dialog
    }

    fun showFieldEditor(field: SingleSaveField) {
        // Nothing opens until user info is loaded.
        if (currentUserInfo == null) return
        initPickerDialog()
        editingField = field
        val mirror = getFieldViewMap()[field] ?: return
        val adapter = pageAdapter ?: return
        adapter.titleView.text = mirror.getTitle()
        adapter.valueView.text = mirror.getValue2()
        fieldOptions = getSingleFieldList(field)
        // A field with no options never shows the dialog.
        if (fieldOptions.isEmpty()) return
        // A stored value missing from the options selects the first option.
        val selected = getSingleFieldValue(field).let {
            val index = fieldOptions.indexOf(it)
            if (index >= 0) index else 0
        }
        setupNumberPicker(
            adapter.picker,
            fieldOptions,
            selected
        ) { }

        val dialog = pickerDialog
        // show() runs only when the dialog is not already visible.
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
        setSingleSaving(false)
    }

    fun formatAddress(address: String?): String {
        // The result is the placeholder for null or empty input, and "保密" if that text appears
        // anywhere. Otherwise it is the last space-separated token when there are at least two;
        // for example, "广东 深圳" gives "深圳". A single token is returned trimmed.
        if (address.isNullOrEmpty()) return "未设置"
        val raw = address.trim()
        if (raw.contains("保密")) return "保密"
        val parts = raw.split(" ").filter { it.isNotBlank() }
        return if (parts.size >= 2) parts.last() else raw
    }

    fun bindUserInfo(user: UserCompileInfoBean) {
        setUserInfo(user)
        // These flags record whether height and weight are filled. findFirstIncompleteStep reads
        // them.
        busy = isMeasureFilled(user.getHeight())
        hasPendingEdit = isMeasureFilled(user.getWeight())
        GlideHelper.load(getApplication(), user.getAvatar(), MineCenterResources.mipmap.ic_default_avatar, binding.avatar)
        if (user.getUserName().isNullOrEmpty()) {
            binding.labelNinth.text = "未设置"
            binding.labelNinth.setTextColor(HINT_COLOR)
        } else {
            binding.labelNinth.text = user.getUserName()
            binding.labelNinth.setTextColor(TEXT_COLOR_DARK)
        }
        bindCompileInfo(user)
        binding.labelSeventh.setValueOrPlaceholder(formatAge(user.getBirthday()))
        showHeight(getUserInfo().getHeight())
        showWeight(getUserInfo().getWeight())
        val address = formatAddress(user.getAddress())
        binding.subtitleText.text = address
        // This compares against the placeholder that formatAddress returns, so both strings must
        // stay identical.
        binding.subtitleText.setTextColor(if (address == "未设置") HINT_COLOR else TEXT_COLOR_DARK)
        binding.valueNinth.setValueOrPlaceholder(user.getJob())
        binding.statusSixth.setValueOrPlaceholder(user.getQualification())
        binding.labelSecond.setValueOrPlaceholder(user.getAnnualIncome())
        binding.valueTenth.setValueOrPlaceholder(user.getLivingSituation())
        binding.valueFourth.setValueOrPlaceholder(user.getFriendPurpose())
        binding.acceptDate.setValueOrPlaceholder(user.getAcceptDate())
        binding.statusFifth.setValueOrPlaceholder(user.getPremaritalCohabitation())
        binding.valueSecond.setValueOrPlaceholder(user.getCarStatus())
        binding.valueSeventh.setValueOrPlaceholder(user.getHouseStatus())
        refreshCompletion(getUserInfo())
        updateVideoStatus(user)
        handlePendingSaves()
    }

    /**
     * Names are matched against provinceNames and against the city list of the resolved province.
     * An unknown or absent part maps to index 0; for example, an unknown province with any city
     * gives (0, 0) or the city's index in province 0.
     */
    fun resolveOptionIndexes(address: String): Pair<Int, Int> {
        val parts = address.trim().split(" ").filter { it.isNotBlank() }
        val provinceIndex = parts.getOrNull(0)?.let { provinceNames.indexOf(it) } ?: 0
        val safeProvinceIndex = if (provinceIndex >= 0) provinceIndex else 0
        val cityList = cityNames.getOrElse(safeProvinceIndex) { emptyList() }
        val cityIndex = parts.getOrNull(1)?.let { cityList.indexOf(it) } ?: 0
        val safeCityIndex = if (cityIndex >= 0) cityIndex else 0
        return safeProvinceIndex to safeCityIndex
    }

    fun TextView.setValueOrPlaceholder(value: String?) {
        // "0" is treated like an empty value and shows the placeholder.
        if (value.isNullOrEmpty() || value == "0") {
            text = "未设置"
            setTextColor(HINT_COLOR)
        } else {
            text = value
            setTextColor(TEXT_COLOR_DARK)
        }
    }

    /**
     * Steps are checked in the same order as ProfileStep. The first isSignatureBlank check that
     * returns false picks the step. Height and weight use the flags set in bindUserInfo, and when
     * every check passes, the result is NICKNAME.
     */
    fun findFirstIncompleteStep(): ProfileStep {
        if (currentUserInfo == null) return ProfileStep.NICKNAME
        return when {
            !isSignatureBlank(getUserInfo().getUserName()) -> ProfileStep.NICKNAME
            !isSignatureBlank(getUserInfo().getBirthday()) -> ProfileStep.AGE
            !isSignatureBlank(getUserInfo().getFriendPurpose()) -> ProfileStep.FRIEND_PURPOSE
            !isSignatureBlank(getUserInfo().getAcceptDate()) -> ProfileStep.ACCEPT_DATE
            !isSignatureBlank(getUserInfo().getPremaritalCohabitation()) -> ProfileStep.PREMARITAL
            !isSignatureBlank(getUserInfo().getAddress()) -> ProfileStep.HOMETOWN
            !busy -> ProfileStep.HEIGHT
            !hasPendingEdit -> ProfileStep.WEIGHT
            else -> ProfileStep.NICKNAME
        }
    }

    fun bindRotatingOptions(holder: ListHolder) {
        val options = getSelfIntroSamples()
        // Fewer than two samples cannot fill both views, so the holder keeps its previous text.
        if (options.size < 2) return
        // Shows two consecutive samples, advancing by two per click and wrapping. For example,
        // with 5 samples and clickCount 3, start is 1, showing samples 1 and 2; with clickCount 2,
        // start is 4 and the second index wraps to 0.
        val start = (clickCount * 2) % options.size
        holder.getFirstView().text = options[start]
        holder.getSecondView().text = options[(start + 1) % options.size]
    }

    fun getAcceptDateOptions(): ArrayList<String> = BusinessPresentationStore.options("acceptDate")

    fun refreshVoicePlayIcon(runId: String) {
        val iconRes = when {
            // The playing icon appears only when a voice exists and is playing.
            !hasVoice -> MineCenterResources.drawable.ic_voice_play
            isVoicePlaying -> R.mipmap.ic_info_playing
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

        val ageList = BusinessPresentationStore.range("age", "岁")
        if (ageList.isEmpty()) {
            return emptyList()
        }

        // 从年龄列表中提取数字，确定范围
        val numericAges = ageList
            .mapNotNull { it.filter(Char::isDigit).toIntOrNull() }
        // With no parseable entries, the bounds fall back to 18 and getMaxAge().
        val minFromApi = numericAges.minOrNull() ?: ageMin
        val maxFromApi = numericAges.maxOrNull() ?: getMaxAge()

        // 最终年龄范围，上限按账号类型调整
        val finalMin = minFromApi.coerceAtLeast(ageMin)
        var finalMax = maxFromApi
        // Account type 0 caps the upper bound at 59, whatever the store returns.
        if (AppConfig.accountType() == 0) {
            finalMax = finalMax.coerceAtMost(59)
        } else {
            // For non-zero account types, an upper bound of exactly 60 is widened to 70; any other
            // bound is kept.
            if (finalMax == 60) {
                finalMax = 70
            }
        }

        // 范围无效时使用原列表
        if (finalMax < finalMin) {
            return ageList
        }
        // For example, store entries 20岁..65岁 with account type 0 give 20岁..59岁.
        return (finalMin..finalMax).map { "${it}岁" }
    }

    fun updateVoiceRecordUi() {
        if (hasVoice) {
            binding.hintFourth.text = "重录"
            binding.hintTenth.text = "点击上方播放按钮可试听，也可随时重录更新"
            binding.hintFirst.setTextColor(TEXT_COLOR_DARK)
            // The review label appears only for a recorded voice with auditStatus 0.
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

    fun getAlbumAdapter(): CompileAlbumGridAdapter = albumAdapter.value

    fun showProfileStep(index: Int) {
        if (index < 0 || index >= getSteps().size) return
        val views = stepViews ?: return
        currentStepIndex = index
        val item = getSteps()[index]
        views.titleView.text = item.title
        views.subtitleView.text = item.subtitle
        // Progress is 1-based. For example, index 0 of 8 steps shows "1/8".
        views.progressView.text = "${index + 1}/${getSteps().size}"
        // Every container is hidden first, so only the one matching the current step ends up
        // visible.
        views.nicknameInput.visibility = View.GONE
        views.pickerContainer.visibility = View.GONE
        views.hometownContainer.visibility = View.GONE
        currentStepValue = stepText(item.step)
        when (item.step) {
            ProfileStep.NICKNAME -> {
                views.nicknameInput.visibility = View.VISIBLE
                views.nicknameInput.setText(currentStepValue)
                views.nicknameInput.setSelection(views.nicknameInput.text?.length ?: 0)
            }
            ProfileStep.HOMETOWN -> {
                views.hometownContainer.visibility = View.VISIBLE
                showHeightPicker2()
            }
            else -> {
                views.pickerContainer.visibility = View.VISIBLE
                stepOptions = getStepOptions(item.step)
                // Returning here skips updateBottomButton and setProfileSaving for this step.
                if (stepOptions.isEmpty()) return
                if (!stepOptions.contains(currentStepValue)) {
                    currentStepValue = if (item.step == ProfileStep.AGE) {
                        // 当前年龄不在选项中时，取限定在选项范围内的年龄
                        val currentAge = currentStepValue.filter(Char::isDigit).toIntOrNull()
                        // If the current age is missing or unparseable, a default of 26 (account
                        // type 0) or 48 is used. It is then clamped to the first and last options,
                        // so with options 18岁..59岁, a stored 65岁 becomes 59岁.
                        val minAge = stepOptions.first().filter(Char::isDigit).toIntOrNull() ?: 18
                        val maxAge = stepOptions.last().filter(Char::isDigit).toIntOrNull() ?: getMaxAge()
                        val ageText = "${
                            (currentAge ?: if (AppConfig.accountType() == 0) 26 else 48).coerceIn(minAge, maxAge)
                        }岁"
                        // If the clamped text is not an exact option, the first option is used.
                        if (stepOptions.contains(ageText)) ageText else stepOptions.first()
                    } else {
                        stepOptions.first()
                    }
                }
                val selected = stepOptions.indexOf(currentStepValue).coerceAtLeast(0)
                setupNumberPicker(views.picker, stepOptions, selected) { value -> currentStepValue = value }
            }
        }
        updateBottomButton(index)
        setProfileSaving(false)
    }

    fun getAnnualIncomeOptions(): ArrayList<String> = BusinessPresentationStore.options("annual")

    fun resetVoiceProgress() {
        binding.voiceProgress.progress = 0
        binding.voiceProgress.max = 1
        binding.hintFirst.text = "未录制"
        binding.hintFirst.setTextColor(HINT_COLOR)
    }

    fun getCarStatusOptions(): ArrayList<String> = BusinessPresentationStore.options("carStatus")

    fun saveProfile() {
        val bean = getCompileInfoOrLoad() ?: return
        // Signature is checked before the name length, so only the first failing rule is toasted.
        if (bean.getSignature().isEmpty()) {
            toast("自我介绍不能为空")
            return
        }
        if (bean.getUserName().length < 2) {
            toast("昵称不能少于2个字")
            return
        }
        // The name-change flag is computed before saving, while the view model can still compare
        // against the previous data.
        val nameChanged = getViewModel().isFieldChanged(bean, "userName")
        getViewModel().saveCompileInfo(bean, nameChanged)
    }

}
