package com.torletor.module_minecenter.view

import android.app.Dialog
import android.graphics.Color
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.BusinessPresentationStore
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.UserCompileInfoBean
import com.torletor.module_minecenter.databinding.UserActCenterCompileLayBinding
import java.util.ArrayList
import java.util.Calendar
import unnamed.UserSession

class CompileSelfInfoActivity : BaseBindingActivity<UserActCenterCompileLayBinding>() {
    companion object {
        const val SIGNATURE_KEY = "userSignature"
        const val COUNT_LIMIT=15
        val TEXT_COLOR_DARK = Color.parseColor("#1F2329")
        val HINT_COLOR = Color.parseColor("#A6AEBC")
        const val VIDEO_SIGN_KEY = "videoSign"
        const val UPLOAD_AVATAR_KEY="uploadAvatar"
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

    var nextIndex: Int? = null
    var pickerDialog2: Dialog? = null
    var currentStepIndex = 0
    lateinit var userInfo: UserCompileInfoBean
    var awaitingStepSave = false
    var isSaving = false
    var pendingInfo: UserCompileInfoBean? = null
    var onSaveCallback: (() -> Unit)? = null
    /**
     * The order of this list is the order of the steps, and currentStepIndex indexes into it.
     */
    val steps: List<StepItem> by lazy {
        listOf(
            StepItem("设置昵称", "给自己起个好听的名字", ProfileStep.NICKNAME),
            StepItem("设置年龄", "填写你的实际年龄", ProfileStep.AGE),
            StepItem("交友目的", "找准自己的发展方向", ProfileStep.FRIEND_PURPOSE),
            StepItem("接受异地日期", "填写你可以接受异地的日期", ProfileStep.ACCEPT_DATE),
            StepItem("婚前同居", "选择你是否可以接受婚前同居", ProfileStep.PREMARITAL),
            StepItem("家乡", "展示自己的家乡", ProfileStep.HOMETOWN),
            StepItem("身高", "选择真实身高", ProfileStep.HEIGHT),
            StepItem("体重", "家长关注健康", ProfileStep.WEIGHT),
        )
    }

    var pageAdapter: PickerDialogViews? = null
    var pickerDialog: Dialog? = null
    var singleSaveField: SingleSaveField? = null
    var bottomBar: PickerHost? = null
    var pendingCallback: (() -> Unit)? = null
    var confirmDialog2: Dialog? = null
    var awaitingSave = false
    var compileInfo: UserCompileInfoBean? = null
    var pickerIndex = 0
    var listHolder: ListHolder? = null
    var optionList: List<String> = emptyList()
    var singleOptions: List<String> = emptyList()

    // Value shown for a step; falls back to the first option when nothing is stored yet
    fun getCurrentStepValue(step: ProfileStep): String = when (step) {
        ProfileStep.NICKNAME -> userInfo.userName
        ProfileStep.HOMETOWN -> userInfo.address
        ProfileStep.AGE -> {
            val age = formatAge(userInfo.birthday)
            if (age.isBlank()) getAgeOptions().firstOrNull() ?: "" else age
        }

        ProfileStep.FRIEND_PURPOSE -> {
            val friendPurpose = userInfo.friendPurpose
            if (friendPurpose.isEmpty()) getFriendPurposeOptions().firstOrNull() ?: "" else friendPurpose
        }

        ProfileStep.ACCEPT_DATE -> {
            val acceptDate = userInfo.acceptDate
            if (acceptDate.isEmpty()) getAcceptDateOptions().firstOrNull() ?: "" else acceptDate
        }

        ProfileStep.PREMARITAL -> {
            val premaritalCohabitation = userInfo.premaritalCohabitation
            if (premaritalCohabitation.isEmpty()) getPremaritalOptions().firstOrNull() ?: "" else premaritalCohabitation
        }

        // The value comes back with its unit attached, for example "170cm".
        ProfileStep.HEIGHT -> normalizeHeight(userInfo.height) + "cm"
        ProfileStep.WEIGHT -> normalizeWeight(userInfo.weight) + "kg"
    }

    fun saveCurrentStep() {
        // Nothing happens until userInfo is loaded or when the step index is outside the list.
        if (!::userInfo.isInitialized || currentStepIndex !in steps.indices) {
            return
        }
        val step = steps[currentStepIndex].step
        val value = readStepValue(step)
        if (step == ProfileStep.NICKNAME) {
            // Length counts UTF-16 chars; both limits show a toast and keep the dialog on this
            // step.
            if (value.length < 2) {
                showToast("昵称不能少于2个字")
                return
            }
            if (value.length > 12) {
                showToast("昵称不能超过12个字")
                return
            }
        }
        // A copy is edited, so userInfo is left as it was if validation or the save fails.
        val info = userInfo.copy()
        val afterSave: () -> Unit
        when (step) {
            ProfileStep.NICKNAME -> {
                info.userName = value
                afterSave = { showSelectedValue(this, value) }
            }

            ProfileStep.AGE -> {
                // Only digits are kept, so "25岁" parses as 25.
                val age = value.filter { it.isDigit() }.toIntOrNull()
                val options =  getAgeOptions().mapNotNull { it.filter { c -> c.isDigit() }.toIntOrNull() }
                // The range comes from the loaded age options; with none loaded it falls back to
                // 18 up to getMaxAge().
                val minAge = options.minOrNull() ?: 18
                val maxAge = options.maxOrNull() ?: getMaxAge()
                if (age == null||age !in minAge..maxAge) {
                    showToast("请选择正确的年龄")
                    return
                }
                // Only the age is kept, so the birthday is always January 1 of (current year minus
                // age). For example, age 30 gives the year thirty below the current one.
                val year = Calendar.getInstance().get(Calendar.YEAR) - age
                info.birthday = "$year-01-01"
                afterSave = { showAge(this, age) }
            }

            ProfileStep.FRIEND_PURPOSE -> {
                info.friendPurpose = value
                afterSave = { showFriendPurpose(this, value) }
            }

            ProfileStep.ACCEPT_DATE -> {
                info.acceptDate = value
                afterSave = { applyAcceptDate(this, value) }
            }

            ProfileStep.PREMARITAL -> {
                info.premaritalCohabitation = value
                afterSave = { showPremarital(this, value) }
            }

            ProfileStep.HOMETOWN -> {
                info.address = value
                afterSave = { showSettingText(this, value) }
            }

            ProfileStep.HEIGHT -> {
                // "175cm" becomes "175"; an input with no digits is rejected instead of saving an
                // empty height.
                val height = value.filter { it.isDigit() }
                if (height.isEmpty()) {
                    showToast("请选择身高")
                    return
                }
                info.height = height
                afterSave = { applyHeight(this, height) }
            }

            ProfileStep.WEIGHT -> {
                val weight = value.filter { it.isDigit() }
                if (weight.isEmpty()) {
                    showToast("请选择体重")
                    return
                }
                info.weight = weight
                afterSave = { applyWeight(this, weight) }
            }
        }
        val shouldSave = isProfileFieldChanged(step, info)
        // Null on the last step, so a save that succeeds there has no next step to open.
        val nextStepIndex = (currentStepIndex + 1).takeIf { it < steps.size }
        // An unchanged value makes no request: it moves straight to the next step, or closes the
        // dialog after the last one.
        if (!shouldSave) {
            if (nextStepIndex != null) {
                showStep(nextStepIndex)
            } else {
                pickerDialog2?.dismiss()
            }
            return
        }
        // The pending copy, callback and next index are kept until the update result comes back,
        // so userInfo and the screen change only after a save succeeds.
        pendingInfo = info
        onSaveCallback = afterSave
        nextIndex = nextStepIndex
        awaitingStepSave = true
        // Controls are locked while the request runs, so the same step cannot be sent twice and
        // the dialog cannot be dismissed mid-save.
        setProfileSaving(true)
        // The second argument is true only for the nickname step, and only the keys of the edited
        // field are passed.
        getViewModel().updateUserInfo(
            info,
            step == ProfileStep.NICKNAME,
            getStepKeys(step),
        )
    }

    fun saveSingleField() {
        val field = singleSaveField ?: return
        val views = pageAdapter ?: return
        if (!::userInfo.isInitialized || singleOptions.isEmpty()) {
            return
        }
        // The picker value is used directly as an index, so the picker range has to match
        // singleOptions.
        val value = singleOptions[views.picker.value]
        val info = userInfo.copy()
        val afterSave: () -> Unit
        when (field) {
            SingleSaveField.LIVING_SITUATION -> {
                info.livingSituation = value
                afterSave = { showLivingSituation(this, value) }
            }

            SingleSaveField.JOB -> {
                info.job = value
                afterSave = { showJob(this, value) }
            }

            SingleSaveField.QUALIFICATION -> {
                info.qualification = value
                afterSave = { showQualification(this, value) }
            }

            SingleSaveField.ANNUAL_INCOME -> {
                info.annualIncome = value
                afterSave = { showAnnualIncome(this, value) }
            }

            SingleSaveField.CAR_STATUS -> {
                info.carStatus = value
                afterSave = { showCarStatus(this, value) }
            }

            SingleSaveField.HOUSE_STATUS -> {
                info.houseStatus = value
                afterSave = { showHouseStatus(this, value) }
            }
        }
        // An unchanged choice just closes the dialog and sends nothing.
        if (!isSingleFieldChanged(field, info)) {
            pickerDialog?.dismiss()
            return
        }
        compileInfo = info
        pendingCallback = afterSave
        awaitingSave = true
        setSingleSaving(true)
        // Single fields never use the nickname flag.
        getViewModel().updateUserInfo(info, false, getSaveFieldKeys(field))
    }

    /**
     * Each step sends only the bean field it edits, so the other fields are left untouched.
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

    /**
     * While saving, the picker, the confirm button and dialog dismissal are all disabled; calling
     * again with false restores them.
     */
    fun setSingleSaving(saving: Boolean) {
        pageAdapter?.let { item ->
            item.picker.isEnabled = !saving
            item.confirmView.isEnabled = !saving
            item.confirmView.text = if (saving) "保存中..." else "确认保存"
            pickerDialog?.setCancelable(!saving)
            pickerDialog?.setCanceledOnTouchOutside(!saving)
        }
    }

    fun setProfileSaving(saving: Boolean) {
        bottomBar?.let { item ->
            item.backView.isEnabled = !saving
            item.confirmView.isEnabled = !saving
            item.inputView.isEnabled = !saving
            item.picker.isEnabled = !saving
            item.titleView.isEnabled = !saving
            item.hintView.isEnabled = !saving
            // Any index at or past the last step shows the finishing label instead of "save and
            // next".
            val confirmText = if (currentStepIndex >= steps.lastIndex) {
                "完成保存"
            } else {
                "保存并下一项"
            }
            item.confirmView.text = if (saving) "保存中..." else confirmText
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
     * User type 0 is capped at 59, every other type at 70; this cap applies only when no age
     * options are loaded.
     */
    fun getMaxAge(): Int =
        if (UserSession.getUserType() == 0) 59 else 70

    fun getHeightOptions(): ArrayList<String> =
        BusinessPresentationStore.range("height","cm")

    fun showHeight(height: String) {
        val text = normalizeHeight(height).trim()
        // "cm" is added only when it is missing, so the unit is never doubled.
        binding.valueSixth.text = if (text.endsWith("cm")) text else "${text}cm"
        binding.valueSixth.setTextColor(TEXT_COLOR_DARK)
    }
    fun showWeight(weight: String?) {
        // Non-digits are dropped, so "60kg" shows as "60kg" and never "60kgkg"; a blank value or
        // "0" counts as not set.
        val text = (weight ?: "").filter { it.isDigit() }
        if (text.isBlank() || text == "0") {
            binding.hintEleventh.text = "未设置"
            binding.hintEleventh.setTextColor(HINT_COLOR)
        } else {
            binding.hintEleventh.text = "${text}kg"
            binding.hintEleventh.setTextColor(TEXT_COLOR_DARK)
        }
    }

    /**
     * Only types 1 to 3 open a picker; any other value does nothing.
     */
    fun showPickerFor(type: Int) {
        when (type) {
            1 -> AlterDialogUtil.showCommonPickDialog(
                this,
                getJobOptions()
            ) { value -> setJobAndSave(this, value) }

            2 -> AlterDialogUtil.showCommonPickDialog(
                this,
                getQualificationOptions()
            ) { value -> applyQualification(this, value) }

            3 -> AlterDialogUtil.showCommonPickDialog(
                this,
                getAnnualIncomeOptions()
            ) { value -> applyAnnualIncome(this, value) }
        }
    }

    fun showAgePicker() {
        if (!::userInfo.isInitialized) return
        val options = getAgeOptions()
        // With no options loaded, this asks for a refresh and returns without showing anything, so
        // the user has to open the picker again.
        if (options.isEmpty()) {
            BusinessPresentationStore.refresh()
            return
        }
        // The preselected age is read from the label on screen, not from userInfo.birthday.
        val age = try {
            binding.labelSeventh.text?.toString().orEmpty()
                .filter { it.isDigit() }
                .toIntOrNull()
        } catch (e: Exception) {
            null
        }
        val defaultValue = age?.let { "${it}岁" }
        // indexOf gives -1 when the shown value is not among the options, which falls back to the
        // first entry.
        val initialIndex = options.indexOf(defaultValue).coerceAtLeast(0)
        val picker = createPhotoPicker("选择年龄") {
            applyBirthday(options, this, it)
        }
        picker.setData(options)
        picker.setSelectedIndex(initialIndex)
        picker.show()
    }

    fun showHeightPicker() {
        if (!::userInfo.isInitialized) return
        val options = getHeightOptions()
        if (options.isEmpty()) {
            BusinessPresentationStore.refresh()
            return
        }
        // A height with no number leaves currentHeight null, so the picker starts at the first
        // option.
        val currentHeight = normalizeHeight(userInfo.height).toIntOrNull()

        val initialIndex = options.indexOf(currentHeight?.let { "${it}cm" }).coerceAtLeast(0)
        val picker = createPhotoPicker("选择你的身高（cm）") {
            applyHeightFromPicker(options, this, it)
        }
        picker.setData(options)
        picker.setSelectedIndex(initialIndex)
        picker.show()
    }

    fun showKeyboard(input: EditText) {
        // A safe cast, so a missing input service just means no keyboard appears.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}
