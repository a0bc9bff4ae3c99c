package com.torletor.module_minecenter.view

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torletor.lib_common.bean.AccostRecordSucEvent
import com.torletor.lib_common.bean.UpdateAccostImg
import com.torletor.lib_common.bean.VideoPlayEvent
import com.torletor.lib_common.bean.aresbean.CityEntity
import com.torletor.lib_common.bean.aresbean.ProvinceEntity
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.appContext
import com.torletor.lib_common.commonbase.utils.getActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.utils.AreasUtils
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.ImageUtils
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_common.commonui.utils.VoiceLengthUtils
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.AlbumPhotoBean
import com.torletor.lib_http.bean.TaskCenterTaskListBean
import com.torletor.lib_http.bean.UserCompileInfoBean
import com.torletor.module_minecenter.R
import com.torletor.module_minecenter.databinding.UserActCenterCompileLayBinding
import com.yalantis.ucrop.UCrop
import java.util.Calendar
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.OptionPickerBuilder
import unnamed.OptionPickerView
import org.greenrobot.eventbus.Subscribe

class CompileSelfInfoActivity : BaseBindingActivity<UserActCenterCompileLayBinding>() {

    var pickerDialog: Dialog? = null
    var pickerViews: PickerDialogViews? = null
    var compileInfo: UserCompileInfoBean? = null
    var pendingSignature: String? = null
    var confirmDialog: Dialog? = null
    var optionViews: OptionDialogViews? = null
    var needRefreshData = false
    var hasVoice = false
    var dirty = false
    var auditStatus: Int = 0
    var voiceDuration = 0
    var completionPercent = 0

    /** 媒体播放器 */
    var mediaPlayer: MediaPlayer? = null
    /** 是否正在播放 */
    var isPlaying = false

    var confirmDialog2: Dialog? = null
    var baseDialog3: Dialog? = null
    var stepViews: StepDialogViews? = null
    var loadedInfo: UserCompileInfoBean? = null
    var currentPickerField = 0
    var pickerSave: (() -> Unit)? = null
    var popContent: List<String> = ArrayList()
    var provinceArray = ArrayList<String>()
    var cityArray = ArrayList<List<String>>()
    var photoPath: String = ""
    var albumPhotos: List<AlbumPhotoBean.UserUpPhotoBean> = ArrayList()

    fun stopVoicePlayback() {
        try {
            // Progress callbacks are removed first so none of them run against a player that is
            // about to be released.
            getHandler().removeCallbacks(getRunnable())
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
            }
        } catch (e: Exception) {
        } finally {
            // The finally block resets state even when stop or release throws, so the UI never
            // stays in a playing state.
            mediaPlayer = null
            isPlaying = false
            binding.progressSecond.progress = 0
            // A zero duration still gives a max of 1 instead of 0; a 12 s clip gives 12000.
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
                1001 -> {
                    getViewModel().refreshUserInfo()
                }

                1002 -> {
                    // A missing extra becomes an empty string, which updateSignature shows but
                    // does not save.
                    val data2: String = data?.getStringExtra("extra_friend_voice_content") ?: ""
                    updateSignature(data2)
                }
            }
        }
        // Crop results are checked apart from the request-code switch and need a non-null intent;
        // the compressed path goes to onCropResult.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            val output = UCrop.getOutput(data)
            ImageUtils.compress(output, this.getActivity()) { path ->
                onCropResult(this, path)
            }
        }
    }

    /**
     * Dialogs are dismissed here so no window outlives the activity, and playback stops before the
     * handler is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        confirmDialog2?.dismiss()
        confirmDialog2 = null
        baseDialog3?.dismiss()
        baseDialog3 = null
        stepViews = null
        pickerDialog?.dismiss()
        pickerDialog = null
        pickerViews = null
        confirmDialog?.dismiss()
        confirmDialog = null
        optionViews = null
        stopVoicePlayback()
        getHandler().removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        stopVoicePlayback()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the refresh, so each request triggers at most one reload.
        if (needRefreshData) {
            needRefreshData = false
            getViewModel().refreshUserInfo()
        }
    }

    fun setupNumberPicker(
        numberPicker: NumberPicker,
        values: List<String>,
        index: Int,
        callbak: (String) -> Unit
    ) {
        if (values.isEmpty()) return
        // Clamps the start index into range; index 7 with 5 values selects index 4.
        val m = index.coerceIn(0, values.size - 1)
        // The old listener is removed first so setting the range and value below does not report
        // to a stale callback.
        numberPicker.setOnValueChangedListener(null)
        // Display values are cleared before the range changes, so the range never indexes into the
        // previous, possibly shorter array.
        numberPicker.displayedValues = null
        numberPicker.minValue = 0
        numberPicker.maxValue = values.size - 1
        numberPicker.displayedValues = values.toTypedArray()
        numberPicker.value = m
        styleNumberPicker(numberPicker)
        // Reports the initial selection once, since setting the value programmatically fires no
        // change event.
        callbak(values[numberPicker.value])
        numberPicker.setOnValueChangedListener { px, oldVal, newVal ->
            onPickerScroll(callbak, values, px, oldVal, newVal)
        }
    }

    fun isDefaultAvatar(path: String?): Boolean {
        // Drops any query string, so ".../web/girl.jpg?x=1" is tested as ".../web/girl.jpg".
        val pathLow = (path ?: "").trim().substringBefore("?")
        // Returns true only for a non-blank path that does not match the pattern below; a blank
        // path returns false.
        if (pathLow.isBlank()) {
            return false//无头像
        }
        // Matches names like "defaultImg/h_boy2.jpg" or "web/girl.jpg", ignoring case.
        val isDefault =
            pathLow.matches(Regex(""".*/(defaultImg|web)/((h_)?(boy|girl)\d*)\.jpg$""", RegexOption.IGNORE_CASE))
        return !isDefault//不是默认头像
    }

    fun updateAvatar(avatar: String) {
        getUserInfo().avatar = avatar
        GlideHelper.loadRfImg(appContext(), avatar, binding.avatar)
        refreshCompletion(getUserInfo())
        dirty = false

        getViewModel().updateUserInfo(getUserInfo(), false, setOf("avatar"))
    }

    fun createPhotoPicker(
        hint: String,
        index: (Int) -> Unit
    ): OptionPickerView<String> {
        // The layout callback needs the picker before build() returns, so it reads it through this
        // holder.
        val pickerRef = Ref.ObjectRef<OptionPickerView<String>?>()
        pickerRef.element = OptionPickerBuilder(this) { index1, index2, index3, v ->
            onPhotoPicked(index, index1, index2, index3, v)
        }
            .setLayoutRes(R.layout.layout_picker_options) { view ->
                bindPhotoPickerOptions(hint, pickerRef, view)
            }
            .setDividerColor(ContextCompat.getColor(GApplication.getAppContext(), R.color.picker_divider))
            .setTextColorCenter(ContextCompat.getColor(GApplication.getAppContext(), R.color.picker_text))
            .setContentTextSize(18)
            .setLineSpacingMultiplier(1.8f)
            .setDecorView(binding.coordinator)
            .build()

        return pickerRef.element!!
    }

    fun isSingleFieldChanged(field: SingleSaveField, bean: UserCompileInfoBean): Boolean {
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
        // Before the profile has loaded, the text is parked in pendingSignature and a reload is
        // started instead of saving.
        if (loadedInfo == null) {
            // 资料尚未加载，先暂存并重新拉取
            pendingSignature = signature
            getViewModel().refreshUserInfo()
            return
        }
        // The new text is assigned and bound before the blank check, so a blank value is displayed
        // but not sent.
        getUserInfo().signature = signature
        bindCompileInfo(getUserInfo())
        if (getUserInfo().signature.isBlank()) {
            showToast("自我介绍不能为空")
            return
        }
        dirty = false
        getViewModel().updateUserInfo(getUserInfo(), false, setOf("signature"))
        refreshCompletion(getUserInfo())
    }

    fun isStepChanged(step: ProfileStep, bean: UserCompileInfoBean): Boolean {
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
        // Keeps a second reminder dialog from stacking over one already showing.
        if (confirmDialog2?.isShowing == true) {
            return
        }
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
        getViewModel().refreshAlbum()
    }

    fun hideKeyboard(view: View) {
        // "input_method" is the input-method service name; if the cast fails, nothing happens.
        val manager = getSystemService("input_method") as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun refreshCompletion(user: UserCompileInfoBean) {
        // With auditStatus 2 the voice counts as absent. Otherwise a local recording path takes
        // precedence over the server voice.
        val hasVoiceStr: String = if (this.auditStatus == 2) {
            ""
        } else if (photoPath.isNotEmpty()) {
            photoPath
        } else if (!user.voice.isNullOrEmpty()) {
            user.voice
        } else ""
        if (hasVoiceStr.isNotEmpty()) {
            hasVoice = true
            // A known duration is kept; otherwise it comes from user.voiceLength.
            var l = if (voiceDuration > 0) voiceDuration else if (auditStatus != 2 && voiceDuration == 0) {
                VoiceLengthUtils.normalize(user.voiceLength)
            } else VoiceLengthUtils.normalize(user.voiceLength)

            // Negative lengths become 0, and 0 never overwrites an existing duration.
            l = l.coerceAtLeast(0)
            if (l > 0) voiceDuration = l

            binding.hintFirst.text = if (voiceDuration > 0) {
                "${voiceDuration}''"
            } else "点击试听"

            binding.progressSecond.progress = 0
            binding.progressSecond.max = (voiceDuration * 1000).coerceAtLeast(1)
        } else {
            hasVoice = false
            // With no voice, playback stops and the progress UI resets.
            stopVoicePlayback()
            resetVoiceProgress()
        }
        updateVoiceRecordUi()
        refreshVoicePlayIcon("pre-fix")

        // Adds 15 for the avatar check, 15 for photos, 15 for voice and 10 for the signature
        // check, then clamps to 0..100. A base of 40 plus avatar and voice gives 70%, which is
        // still under the exit threshold.
        var score = calculateCompletionScore(user)
        if (isDefaultAvatar(user.avatar)) {
            score += 15
        }
        if (hasPhotos(user)) {
            score += 15
        }
        if (hasVoiceStr.isNotEmpty()) {
            score += 15
        }
        if (isSignatureBlank(user.signature)) {
            score += 10
        }
        val percent = score.coerceIn(0, 100)
        completionPercent = percent
        // The "已完善" label shows only at 100%; otherwise the other status view shows.
        val het = completionPercent >= 100
        binding.labelThird.text = "已完善"
        binding.labelThird.visibility = if (het) View.VISIBLE else View.GONE
        binding.statusSeventh.visibility = if (het) View.GONE else View.VISIBLE
        binding.labelFourth.visibility = View.GONE

        binding.valueThird.text = "$percent%"
        binding.progressFirst.progress = percent
    }

    fun createVoicePicker(hint: String, onTime: (h: Int, m: Int) -> Unit): OptionPickerView<String> {
        val pickerRef = Ref.ObjectRef<OptionPickerView<String>?>()
        pickerRef.element = OptionPickerBuilder(this) { index1, index2, index3, v ->
            onTimePicked(onTime, index1, index2, index3, v)
        }
            .setLayoutRes(R.layout.layout_picker_options) { view ->
                bindAlbumOptions(hint, pickerRef, view)
            }
            .setDividerColor(ContextCompat.getColor(GApplication.getAppContext(), R.color.picker_divider))
            .setTextColorCenter(ContextCompat.getColor(GApplication.getAppContext(), R.color.picker_text))
            .setContentTextSize(18)
            .setLineSpacingMultiplier(1.8f)
            .setDecorView(binding.coordinator)
            .build()

        return pickerRef.element!!
    }

    fun setupRecycler() {
        LayoutManagerUtils.setRvLayoutGrid_v_3(appContext(), binding.recyclerList, 10)
        binding.recyclerList.adapter = getAlbumAdapter()
        (binding.recyclerList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        getAlbumAdapter().setOnItemClickListener { adapter, view, position ->
            onAlbumItemClick(this, adapter, view, position)
        }
    }

    fun updateStepButtons(index: Int) {
        val views = stepViews ?: return
        // The save button must sit in a LinearLayout, or this cast throws.
        val params = views.saveButton.layoutParams as LinearLayout.LayoutParams
        // On the first step there is no back button, so save fills the row; later it shares the
        // row at weight 1.35.
        if (index == 0) {
            views.prevButton.visibility = View.GONE
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.weight = 0f
        } else {
            views.prevButton.visibility = View.VISIBLE
            params.width = 0
            params.weight = 1.35f
        }
        views.saveButton.layoutParams = params
        // The last step reads "完成保存"; every earlier step reads "保存并下一项".
        views.saveButton.text = if (index >= getSteps().lastIndex) "完成保存" else "保存并下一项"
    }

    fun initAreaData() {
        provinceArray.clear()
        cityArray.clear()
        val provinces: List<ProvinceEntity> = AreasUtils.getProvinces()
        val cities: List<CityEntity> = AreasUtils.getCitys()
        for (entity in provinces) {
            // The "保密" entry is skipped for provinces and their cities alike, so the same index in
            // provinceArray and cityArray refers to the same province.
            if (entity.text == "保密") {
                continue
            }
            provinceArray.add(entity.text)
            cityArray.add(AreasUtils.getSelectCitys(cities, entity))
        }
    }

    fun setupClickListeners() {
        binding.layoutFeedback.setOnClickListener { onFeedbackClick(it) }
        binding.layoutNavigation.setOnClickListener { onNavigationClick(this, it) }
    }

    @Subscribe
    fun videoUpdateEvent(event: VideoPlayEvent) {
        getViewModel().refreshUserInfo()
    }

    @Subscribe
    fun voiceRecordSuccessEvent(event: AccostRecordSucEvent) {
        getViewModel().refreshVoice()
    }

    fun buildRewardText(bean: TaskCenterTaskListBean.TaskPopBean): String? {
        // Types outside 1..8 have no unit, so their amount is left out.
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
        // Type 1, amount 100, activeCount 5 gives "+100金币 +5活跃值".
        if (bean.amount > 0 && unit != null && !unit.isBlank()) {
            list.add("+" + bean.amount + unit)
        }
        // For type 3 the amount is already 活跃值, so activeCount is not added a second time.
        if (bean.activeCount > 0 && bean.type != 3) {
            list.add("+" + bean.activeCount + "活跃值")
        }
        // Returns null, not an empty string, when there is nothing to show.
        if (list.isEmpty()) {
            return null
        }
        return list.joinToString(" ")
    }

    fun formatAge(birthday: String?): String {
        var age = ""
        // "0" counts as an unset birthday.
        if (!birthday.isNullOrEmpty() && birthday != "0") {
            try {
                val parts = birthday.split("-")
                if (parts.size >= 1) {
                    // Only the year before the first "-" counts; a year 25 before the current one
                    // gives "25岁". A zero or negative difference, or a non-numeric year, gives "".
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

    /**
     * Confirm clicks go to onDialogConfirmClick with the dialog; cancel clicks go to onNoOpClick.
     */
    fun bindDialogButtons(dialog: Dialog, confirmView: View, cancelView: View, onConfirm: () -> Boolean) {
        confirmView.setOnClickListener { onDialogConfirmClick(onConfirm, dialog, it) }
        cancelView.setOnClickListener { onNoOpClick(it) }
    }

    enum class SingleSaveField {
        LIVING_SITUATION,
        JOB,
        QUALIFICATION,
        ANNUAL_INCOME,
        CAR_STATUS,
        HOUSE_STATUS,
    }

    enum class ProfileStep {
        NICKNAME,
        AGE,
        FRIEND_PURPOSE,
        ACCEPT_DATE,
        PREMARITAL,
        HOMETOWN,
        HEIGHT,
        WEIGHT,
    }

    companion object {
        const val VIDEO_SIGN_KEY = "videoSign"
        const val REQUEST_CODE_PICK_IMAGE = 1001
        const val DEFAULT_SIGN_VALUE = "55"
        const val MAX_PHOTO_COUNT = 15
        const val MAX_VOICE_SECONDS = 45
    }
}
