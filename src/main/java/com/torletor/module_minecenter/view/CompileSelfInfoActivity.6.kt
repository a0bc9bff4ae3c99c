package com.torletor.module_minecenter.view

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils
import com.torletor.lib_http.bean.AlbumPhotoBean
import com.torletor.lib_http.bean.UserCompileInfoBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import com.torletor.module_minecenter.MineCenterResources
import com.torletor.module_minecenter.databinding.UserActCenterCompileLayBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import unnamed.UserSession

class CompileSelfInfoActivity : BaseBindingActivity<UserActCenterCompileLayBinding>() {

    lateinit var compileInfo: UserCompileInfoBean

    var pendingAvatarPath: String? = null
    var lastFilePath: String? = null

    var hasVoice = false
    var isSaving = false

    val fieldViewMap: Map<SingleSaveField, FieldValue> by lazy {
        emptyMap<SingleSaveField, FieldValue>()
    }

    lateinit var pickerOptions: List<String>
    lateinit var cityNames: ArrayList<List<String>>

    /** 当前相册照片列表 */
    var albumPhotos = listOf<AlbumPhotoBean.UserUpPhotoBean>()

    fun getSelfIntroSamples(): List<String> {
        // Only a sex value of 1 gets the first list; any other value gets the second.
        if (UserSession.VipStatus.getUserSex() == 1) {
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

    /** 相册网格适配器 */
    val albumAdapter by lazy {
        CompileAlbumGridAdapter(
            onAdd = { pickAlbumPhotos() },
            onDelete = { bean, _ -> deleteAlbumPhoto(bean) }
        )
    }

    fun pickAlbumPhotos() {
        // Six is the same cap that showAlbumPhotos applies. With four photos, two more picks are
        // allowed and passed to the permission callback.
        val remaining = 6 - albumPhotos.size
        // The <= 0 check also stops picking when albumPhotos holds more than six entries.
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
            onAlbumPermissionResult(this, remaining, allGranted)
        }
    }

    /** 将 AlbumPhotoBean 数据应用到 UI */
    fun showAlbumPhotos(bean: AlbumPhotoBean) {
        // Entries with status 2 are dropped before the cap, so the limit of six counts only the
        // photos that remain.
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
        albumAdapter.setList(gridItems)
    }

    /** 根据单字段枚举获取对应的服务器字段名 */
    fun getSaveFieldKeys(field: SingleSaveField): Set<String> = when (field) {
        // This when is exhaustive, so a new SingleSaveField entry must also be mapped here, in
        // getSingleFieldList and in getSingleFieldValue.
        SingleSaveField.LIVING_SITUATION -> setOf("livingSituation")
        SingleSaveField.JOB -> setOf("job")
        SingleSaveField.QUALIFICATION -> setOf("qualification")
        SingleSaveField.ANNUAL_INCOME -> setOf("annualIncome")
        SingleSaveField.CAR_STATUS -> setOf("carStatus")
        SingleSaveField.HOUSE_STATUS -> setOf("houseStatus")
    }

    // ==================== 数据绑定 ====================

    fun hideRewardTexts() {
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
            "H3",
            "CompileSelfInfoActivity.kt:applyRewardTexts",
            "Reward texts hidden before task config loaded",
            mapOf(
                "userSex" to UserSession.VipStatus.getUserSex()
            )
        )
    }

    fun getSingleFieldValue(field: SingleSaveField): String {
        // The fallback applies when the stored value is empty. If the option list is empty too,
        // the result is an empty string.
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
        // A hideLocation of 1 overrides any ipCity value.
        if (mainInfo.hideLocation == 1) {
            binding.labelEighth.text = "保密"
        } else if (mainInfo.ipCity.isNotEmpty()) {
            binding.labelEighth.text = mainInfo.ipCity
        } else {
            binding.labelEighth.text = "未设置"
        }
        // The color follows the displayed text, so only the "未设置" case uses the hint color.
        binding.labelEighth.setTextColor(if (binding.labelEighth.text.toString() =="未设置") HINT_COLOR else TEXT_SECONDARY_COLOR)
    }

    fun bindCompileExtras(data: UserCompileInfoBean) {}

    fun bindCompileInfo(data: UserCompileInfoBean) {
        // 自我介绍：单文本框，直接显示
        val signature = data.signature ?: ""
        // isBlank treats a whitespace-only signature as unset, so the hint text and "去填写" are
        // shown.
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
        // Splitting on commas and dropping empty pieces means "a,,b, " yields two tags.
        val tags = personalityTags.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val maxCount = 5
        val displayTags = tags.take(maxCount)

        if (displayTags.isEmpty()) {
            binding.statusFirst.text = "去选择"
            binding.statusFirst.setTextColor(HINT_COLOR)
            binding.tagFlow.visibility = View.GONE
        } else {
            // The count uses all parsed tags, but only the first five are drawn; seven tags show
            // "已选7个" with five chips.
            binding.statusFirst.text = "已选${tags.size}个"
            binding.statusFirst.setTextColor(TEXT_SECONDARY_COLOR)
            binding.tagFlow.visibility = View.VISIBLE
            // The dp value is converted to pixels and truncated; at density 2.0, 12dp becomes
            // 24px.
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
        // Null hobby fields add nothing. All five fields are merged in order before counting.
        val allHobbies = hobbyFields.flatMap { it?.split(",")?.map { v -> v.trim() }?.filter { v -> v.isNotEmpty() } ?: emptyList() }
        if (allHobbies.isEmpty()) {
            binding.valueEighth.text = "去选择"
            binding.valueEighth.setTextColor(HINT_COLOR)
        } else {
            val displayText = allHobbies.take(2).joinToString("、")
            // More than two hobbies show the first two plus the total, such as "A、B 等3项".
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

    /** 分步填写任务步骤 */
    enum class ProfileStep {
        NICKNAME, AGE, FRIEND_PURPOSE, ACCEPT_DATE, PREMARITAL, HOMETOWN, HEIGHT, WEIGHT
    }

    enum class SingleSaveField {
        LIVING_SITUATION, JOB, QUALIFICATION, ANNUAL_INCOME, CAR_STATUS, HOUSE_STATUS
    }

    fun showPickerDialog(title: String, options: List<String>, onSelected: (String) -> Unit) {
        // With no options, no picker appears and onSelected is never called.
        if (options.isEmpty()) return
        createOptionPicker(title) { index -> invokeCallbackAt(onSelected, options, index) }.apply {
            setItems(options)
            showPicker()
        }
    }

    fun handlePendingSaves() {
        // Each pending path is cleared before its update call, so it is used only once. An update
        // that fails is not retried on a later call.
        if (pendingAvatarPath != null) {
            val p = pendingAvatarPath!!
            pendingAvatarPath = null
            updateAvatar(p)
        }
        if (lastFilePath != null) {
            val p = lastFilePath!!
            lastFilePath = null
            updateSignature(p)
        }
    }

    fun getStepOptions(step: ProfileStep): List<String> {
        // NICKNAME and HOMETOWN fall through to an empty list, and showPickerDialog shows nothing
        // for an empty list.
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

    companion object {
        val TEXT_COLOR_DARK = Color.parseColor("#1F2329")
        val TEXT_SECONDARY_COLOR = Color.parseColor("#646A73")
        val HINT_COLOR = Color.parseColor("#A6AEBC")
        val ACCENT_COLOR = Color.parseColor("#FF3B5C")
        const val DEFAULT_SIGN_VALUE = "55"
        const val SIGNATURE_KEY = "userSignature"
        const val UPLOAD_AVATAR_KEY = "uploadAvatar"
        const val PENDING_CODE = "170"
        const val MAX_VOICE_SECONDS = 45
        const val MAX_PHOTO_COUNT = 15
    }
}
