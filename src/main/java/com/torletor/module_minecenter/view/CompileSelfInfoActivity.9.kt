package com.torletor.module_minecenter.view

import android.app.Dialog
import android.media.MediaPlayer
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_http.bean.UserCompileInfoBean
import com.torletor.module_minecenter.databinding.UserActCenterCompileLayBinding

// Profile editing screen. Holds the shared state fields, the completion-score calculation,
// the content and digit checks, and the nested view holders and step models that the screen uses.
class CompileSelfInfoActivity : BaseBindingActivity<UserActCenterCompileLayBinding>() {

    private val viewModel by lazy { androidx.lifecycle.ViewModelProvider(this@CompileSelfInfoActivity)[UserCompileInfoViewModel::class.java] }
    private val fieldViewMap by lazy { mutableMapOf<String, TextView>() }

    private var uploadAvatar: Boolean = false
    private var improveAlbum: Boolean = false
    private var signatureResId: String = "0"
    private var voicePlaying: Boolean = false
    private var mediaPlayer: MediaPlayer? = null

    private var typePickerDialog: Dialog? = null
    private var profileFlowViews: ProfileFlowViews? = null
    private var currentStepIndex: Int = 0
    private var nextHighlightStepIndex: Int = 0
    private var firstTouchedStepGuard: Boolean = false

    /**
     * Each filled item scores toward a maximum of 45. The 12 text fields count only when
     * isSignatureBlank accepts them, and avatar and album count one each, for 14 items. For
     * example, 7 filled gives (315 + 7) / 14 = 23, all 14 give 45, and none gives 0.
     */
    fun calculateCompletionScore(data: UserCompileInfoBean): Int {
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

    /**
     * Returns true only when the trimmed text is non-blank and is neither "0" nor "未设置". Null is
     * treated as empty, so it returns false.
     */
    fun isSignatureBlank(content: String?): Boolean {
        val trimmed = content.orEmpty().trim()
        return trimmed.isNotBlank() && trimmed != "0" && trimmed != "未设置"
    }

    /**
     * Non-digit characters are dropped before parsing, so "170cm" gives 170, which is true, and
     * "1-2" gives 12. Null, "0", or text without digits gives false.
     */
    fun hasPositiveDigits(value: String?): Boolean {
        val digits = value.orEmpty().filter { it.isDigit() }
        // If the digits overflow Int, toIntOrNull returns null, so the result is false rather than
        // an exception.
        return digits.isNotBlank() && digits.toIntOrNull()?.let { it > 0 } == true
    }

    data class SingleSaveMeta(val field: SingleSaveField, val title: String, val subtitle: String)

    enum class SingleSaveField {
        LIVING_SITUATION,
        JOB,
        QUALIFICATION,
        ANNUAL_INCOME,
        CAR_STATUS,
        HOUSE_STATUS
    }

    data class SingleSaveViews(
        val tvQuestion: TextView,
        val tvSubtitle: TextView,
        val npPicker: NumberPicker,
        val tvSave: TextView
    )

    data class ProfileStepMeta(val step: ProfileStep, val title: String, val subtitle: String)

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

    companion object {
        const val UPLOAD_AVATAR_KEY = "uploadAvatar"
        const val IMPROVE_ALBUM_KEY = "improveAlbum"
    }

}
