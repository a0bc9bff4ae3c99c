/*
 * Loads and edits user profile data. It fetches the editable profile, album, voice, task list and
 * home info through UserCenterRepository and posts each result to its own MutableLiveData. Edits
 * go through updateInfo: buildUpdateParams turns a bean and an optional set of changed keys into a
 * request map, and an accepted reply is recorded by commitChanges before an UpdateInfoResult is
 * posted. committedInfo is the shared baseline, seeded by loadCompileInfo, advanced by
 * commitChanges and compared by isFieldChanged, so change detection only means something once
 * loadCompileInfo has delivered.
 */
package com.torletor.module_minecenter.viewmodule

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_http.bean.AlbumPhotoBean
import com.torletor.lib_http.bean.MineVoiceBean
import com.torletor.lib_http.bean.TaskCenterTaskListBean
import com.torletor.lib_http.bean.UserCompileInfoBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import kotlinx.coroutines.launch
import unnamed.UserCenterRepository

class CompileInfoViewModel : BaseViewModel() {

    /**
     * The values of these keys are also the request parameter names written by buildUpdateParams.
     * They are the only names that isFieldChanged and commitChanges recognise, so a new editable
     * field needs a key here and a branch in all three methods.
     */
    companion object {
        // 基础信息
        const val USER_NAME = "userName"
        const val AVATAR = "avatar"
        const val BIRTHDAY = "birthday"
        const val HEIGHT = "height"
        const val WEIGHT = "weight"
        const val ADDRESS = "address"
        const val SIGNATURE = "signature"

        // 高级信息
        const val EMOTION = "emotion"
        const val MARRIAGE_PLAN = "marriagePlan"
        const val LIVING_SITUATION = "livingSituation"
        const val FRIEND_PURPOSE = "friendPurpose"
        const val ACCEPT_DATE = "acceptDate"
        const val PREMARITAL_COHABITATION = "premaritalCohabitation"
        const val CAR_STATUS = "carStatus"
        const val HOUSE_STATUS = "houseStatus"
        const val JOB = "job"
        const val QUALIFICATION = "qualification"
        const val ANNUAL_INCOME = "annualIncome"
        const val PERSONALITY_TAGS = "personalityTags"
        const val FAVORITE_SPORTS = "favoriteSports"
        const val FAVORITE_MUSIC = "favoriteMusic"
        const val FAVORITE_FOOD = "favoriteFood"
        const val FAVORITE_MOVIES = "favoriteMovies"
        const val TRAVEL_FOOTPRINTS = "travelFootprints"
    }

    private val repository = UserCenterRepository()

    /**
     * 用户编译信息
     */
    val compileInfo = MutableLiveData<UserCompileInfoBean>()

    /**
     * 用户主页信息
     */
    val userHomeInfo = MutableLiveData<UserMainInfoResBean>()

    /**
     * 我的语音数据
     */
    val mineVoiceInfo = MutableLiveData<MineVoiceBean>()

    /**
     * 相册信息
     */
    val albumInfo = MutableLiveData<AlbumPhotoBean>()


    /**
     * 任务信息
     */
    val taskInfo = MutableLiveData<TaskCenterTaskListBean>()

    /**
     * 是否更新成功
     */
    val updateRes = MutableLiveData<UpdateInfoResult>()

    /**
     * 相册照片是否上传成功
     */
    val photoUploadSuccess = MutableLiveData<Boolean>()

    /**
     * Holds the last profile state taken as accepted. It is null until loadCompileInfo returns a
     * bean, is replaced or merged by commitChanges after a successful update, and is never posted
     * to observers.
     */
    private var committedInfo: UserCompileInfoBean? = null


    /**
     * 我的相册
     */
    fun loadMyAlbum() {
        getScope().launch {
            // A null repository result posts nothing, so observers keep their previous value and
            // receive no failure signal. The other load methods below behave the same way.
            repository.getAlbumPhoto()?.let {
                albumInfo.postValue(it)
            }
        }
    }

    /**
     * 获取我的音频
     */
    fun loadMyVoice() {
        getScope().launch {
            repository.getMineVoice()?.let {
                mineVoiceInfo.postValue(it)
            }
        }
    }

    /**
     * 上传相册
     */
    fun uploadAlbum(photoPathList: List<String>) {
        // An empty selection is rejected with a toast before any request starts, so
        // photoUploadSuccess is not posted in that case.
        if (photoPathList.isEmpty()) {
            showToast("请选择照片")
            return
        }
        // The whole path list is sent as one value under the "img" key, not as one entry per
        // photo.
        val iHashMap: HashMap<String, Any> = hashMapOf()
        iHashMap["img"] = photoPathList
        getScope().launch {
            // Only the second element of the returned pair is read; its statusCode and description
            // decide the outcome.
            val error = repository.queryOrdersWithCode(iHashMap).second
            // Codes 200 and 402 both count as success. Any other code falls through silently, so
            // photoUploadSuccess is never posted with false and observers only hear about
            // successes.
            when (error.statusCode) {
                200, 402 -> {
                    photoUploadSuccess.postValue(true)
                    val msg = error.description
                    // A non-empty description other than the literal "success" is shown to the
                    // user, even though the upload is already reported as successful.
                    if (msg.isNotEmpty() && msg != "success") {
                        showToast(msg)
                    }
                }
            }
        }
    }

    /**
     * 更新信息
     */
    fun updateInfo(
        updateBean: UserCompileInfoBean,
        needAuditHint: Boolean = false,
        changedFields: Set<String>? = null
    ) {
        getScope().launch {
            // When changedFields is null, every field goes into the map. Otherwise only the listed
            // keys plus "id" are sent.
            val iHashMap = buildUpdateParams(updateBean, changedFields)

            // 读取本次提交的字段，不输出日志
            runCatching {
                changedFields?.joinToString(",")
                updateBean.id
                updateBean.userName
                updateBean.birthday
                updateBean.height
                updateBean.weight
                updateBean.address
                updateBean.job
                updateBean.annualIncome
                updateBean.qualification
                updateBean.signature
            }

            // As in uploadAlbum, only the second element of the pair is inspected, and codes 200
            // and 402 are the accepted branch.
            val error = repository.checkVerifyStatus(iHashMap).second
            when (error.statusCode) {
                200, 402 -> {
                    if (error.description.isNotEmpty() && error.description != "success") {
                        val desc = error.description.lowercase()
                        // The Chinese keyword is matched against the original text, while "attack"
                        // is matched against the lowercased copy, so the English match ignores
                        // case. Such a reply counts as a failure even with code 200 or 402, and
                        // committedInfo is left unchanged.
                        if (error.description.contains("攻击") || desc.contains("attack")) {
                            runCatching {
                                Log.w("CompileUpdate", "blocked code=${error.statusCode}, msg=${error.description}")
                            }
                            updateRes.postValue(UpdateInfoResult(false, needAuditHint, error.description))
                            return@launch
                        }
                    }

                    runCatching {
                        error.statusCode
                        error.description
                    }
                    // The baseline is committed before success is posted, so an observer that
                    // reacts to updateRes by calling isFieldChanged already compares against the
                    // submitted values.
                    commitChanges(updateBean, changedFields)
                    updateRes.postValue(UpdateInfoResult(true, needAuditHint))
                }
                else -> {
                    runCatching {
                        Log.w("CompileUpdate", "fail code=${error.statusCode}, msg=${error.description ?: ""}")
                    }
                    // If the description is empty, a fixed Chinese retry message is used instead.
                    // For example, code 500 with an empty description posts success=false with
                    // that fallback text.
                    updateRes.postValue(
                        UpdateInfoResult(
                            false,
                            needAuditHint,
                            if (error.description.isNotEmpty()) error.description else "提交失败，请稍后重试"
                        )
                    )
                }
            }
        }
    }

    fun loadCompileInfo() {
        getScope().launch {
            repository.getUserCompileInfo()?.let {
                // The baseline and the posted value get separate copies, so an edit made through
                // the bean handed to observers does not alter what isFieldChanged compares
                // against.
                committedInfo = it.copy()
                compileInfo.postValue(it.copy())
            }
        }
    }


    /**
     * 任务列表
     */
    fun loadTaskList() {
        getScope().launch {
            repository.getTaskCenterTaskList()?.let {
                taskInfo.postValue(it)
            }
        }
    }

    /**
     * 加载用户首页信息
     */
    fun loadUserHomeInfo(userId: String) {
        // An empty id returns at once without a request, and userHomeInfo is not posted.
        if (userId.isEmpty()) return
        getScope().launch {
            val iHashMap: HashMap<String, Any> = hashMapOf()
            iHashMap["id"] = userId
            repository.getUserMainInfo(iHashMap)?.let {
                userHomeInfo.postValue(it)
            }
        }
    }

    fun buildUpdateParams(
        updateBean: UserCompileInfoBean,
        changedFields: Set<String>?
    ): HashMap<String, Any?> {
        val iHashMap: HashMap<String, Any?> = hashMapOf()
        // "id" is always present, whatever changedFields holds.
        iHashMap["id"] = updateBean.id

        // 只提交变化的字段（基础信息）
        if (isFieldIncluded(changedFields, USER_NAME)) {
            iHashMap["userName"] = updateBean.userName
        }
        if (isFieldIncluded(changedFields, AVATAR)) {
            iHashMap["avatar"] = updateBean.avatar
        }
        if (isFieldIncluded(changedFields, BIRTHDAY)) {
            iHashMap["birthday"] = updateBean.birthday
        }
        if (isFieldIncluded(changedFields, HEIGHT)) {
            iHashMap["height"] = updateBean.height
        }
        if (isFieldIncluded(changedFields, WEIGHT)) {
            iHashMap["weight"] = updateBean.weight
        }
        if (isFieldIncluded(changedFields, ADDRESS)) {
            iHashMap["address"] = updateBean.address
        }
        if (isFieldIncluded(changedFields, SIGNATURE)) {
            iHashMap["signature"] = updateBean.signature
        }

        // 高级信息
        if (isFieldIncluded(changedFields, EMOTION)) {
            iHashMap["emotion"] = updateBean.emotion
        }
        if (isFieldIncluded(changedFields, MARRIAGE_PLAN)) {
            iHashMap["marriagePlan"] = updateBean.marriagePlan
        }
        if (isFieldIncluded(changedFields, LIVING_SITUATION)) {
            iHashMap["livingSituation"] = updateBean.livingSituation
        }
        if (isFieldIncluded(changedFields, FRIEND_PURPOSE)) {
            iHashMap["friendPurpose"] = updateBean.friendPurpose
        }
        if (isFieldIncluded(changedFields, ACCEPT_DATE)) {
            iHashMap["acceptDate"] = updateBean.acceptDate
        }
        if (isFieldIncluded(changedFields, PREMARITAL_COHABITATION)) {
            iHashMap["premaritalCohabitation"] = updateBean.premaritalCohabitation
        }
        if (isFieldIncluded(changedFields, CAR_STATUS)) {
            iHashMap["carStatus"] = updateBean.carStatus
        }
        if (isFieldIncluded(changedFields, HOUSE_STATUS)) {
            iHashMap["houseStatus"] = updateBean.houseStatus
        }
        if (isFieldIncluded(changedFields, JOB)) {
            iHashMap["job"] = updateBean.job
        }
        if (isFieldIncluded(changedFields, QUALIFICATION)) {
            iHashMap["qualification"] = updateBean.qualification
        }
        if (isFieldIncluded(changedFields, ANNUAL_INCOME)) {
            iHashMap["annualIncome"] = updateBean.annualIncome
        }

        // The six list-like fields differ from the fields above. With a null changedFields, the
        // key is omitted when the value is null. When the key is explicitly listed, a null value
        // is sent as an empty string. So favoriteSports = null is left out of a full update but
        // sent as "" when "favoriteSports" is in changedFields.
        if (isFieldIncluded(changedFields, PERSONALITY_TAGS)) {
            if (changedFields != null || updateBean.personalityTags != null) {
                iHashMap["personalityTags"] = updateBean.personalityTags ?: ""
            }
        }
        if (isFieldIncluded(changedFields, FAVORITE_SPORTS)) {
            if (changedFields != null || updateBean.favoriteSports != null) {
                iHashMap["favoriteSports"] = updateBean.favoriteSports ?: ""
            }
        }
        if (isFieldIncluded(changedFields, FAVORITE_MUSIC)) {
            if (changedFields != null || updateBean.favoriteMusic != null) {
                iHashMap["favoriteMusic"] = updateBean.favoriteMusic ?: ""
            }
        }
        if (isFieldIncluded(changedFields, FAVORITE_FOOD)) {
            if (changedFields != null || updateBean.favoriteFood != null) {
                iHashMap["favoriteFood"] = updateBean.favoriteFood ?: ""
            }
        }
        if (isFieldIncluded(changedFields, FAVORITE_MOVIES)) {
            if (changedFields != null || updateBean.favoriteMovies != null) {
                iHashMap["favoriteMovies"] = updateBean.favoriteMovies ?: ""
            }
        }
        if (isFieldIncluded(changedFields, TRAVEL_FOOTPRINTS)) {
            if (changedFields != null || updateBean.travelFootprints != null) {
                iHashMap["travelFootprints"] = updateBean.travelFootprints ?: ""
            }
        }

        // 运行时不输出参数
        return iHashMap
    }

    fun isFieldChanged(updateBean: UserCompileInfoBean, fieldName: String): Boolean {
        // Without a baseline, every field reports as changed. The same happens for any name not
        // matched in the when below.
        val base = committedInfo ?: return true
        return when (fieldName) {
            USER_NAME -> updateBean.userName != base.userName
            AVATAR -> updateBean.avatar != base.avatar
            BIRTHDAY -> updateBean.birthday != base.birthday
            HEIGHT -> updateBean.height != base.height
            WEIGHT -> updateBean.weight != base.weight
            ADDRESS -> updateBean.address != base.address
            SIGNATURE -> updateBean.signature != base.signature
            EMOTION -> updateBean.emotion != base.emotion
            MARRIAGE_PLAN -> updateBean.marriagePlan != base.marriagePlan
            LIVING_SITUATION -> updateBean.livingSituation != base.livingSituation
            FRIEND_PURPOSE -> updateBean.friendPurpose != base.friendPurpose
            ACCEPT_DATE -> updateBean.acceptDate != base.acceptDate
            PREMARITAL_COHABITATION -> updateBean.premaritalCohabitation != base.premaritalCohabitation
            CAR_STATUS -> updateBean.carStatus != base.carStatus
            HOUSE_STATUS -> updateBean.houseStatus != base.houseStatus
            JOB -> updateBean.job != base.job
            QUALIFICATION -> updateBean.qualification != base.qualification
            ANNUAL_INCOME -> updateBean.annualIncome != base.annualIncome
            PERSONALITY_TAGS -> updateBean.personalityTags != base.personalityTags
            FAVORITE_SPORTS -> updateBean.favoriteSports != base.favoriteSports
            FAVORITE_MUSIC -> updateBean.favoriteMusic != base.favoriteMusic
            FAVORITE_FOOD -> updateBean.favoriteFood != base.favoriteFood
            FAVORITE_MOVIES -> updateBean.favoriteMovies != base.favoriteMovies
            TRAVEL_FOOTPRINTS -> updateBean.travelFootprints != base.travelFootprints
            else -> true
        }
    }

    fun isFieldIncluded(changedFields: Set<String>?, fieldName: String): Boolean {
        // A null set means that everything is included, which buildUpdateParams relies on for full
        // updates. An empty set includes nothing, so only "id" is sent.
        return changedFields?.contains(fieldName) ?: true // 如果为null，则包含所有字段
    }

    fun commitChanges(updateBean: UserCompileInfoBean, changedFields: Set<String>?) {
        // A null set mirrors the full update built by buildUpdateParams, so the whole submitted
        // bean becomes the new baseline.
        if (changedFields == null) {
            // 全量更新
            committedInfo = updateBean.copy()
            return
        }
        // The merge starts from a copy, so the current committedInfo is not mutated mid-loop. If
        // there is no baseline yet, the submitted bean itself is the starting point, and fields
        // not listed keep their submitted values.
        val base = committedInfo?.copy() ?: updateBean.copy()
        // Names outside the companion keys match no branch and are skipped without error.
        // Duplicates cannot occur because changedFields is a Set.
        changedFields.forEach { field ->
            when (field) {
                USER_NAME -> base.userName = updateBean.userName
                AVATAR -> base.avatar = updateBean.avatar
                BIRTHDAY -> base.birthday = updateBean.birthday
                HEIGHT -> base.height = updateBean.height
                WEIGHT -> base.weight = updateBean.weight
                ADDRESS -> base.address = updateBean.address
                SIGNATURE -> base.signature = updateBean.signature
                EMOTION -> base.emotion = updateBean.emotion
                MARRIAGE_PLAN -> base.marriagePlan = updateBean.marriagePlan
                LIVING_SITUATION -> base.livingSituation = updateBean.livingSituation
                FRIEND_PURPOSE -> base.friendPurpose = updateBean.friendPurpose
                ACCEPT_DATE -> base.acceptDate = updateBean.acceptDate
                PREMARITAL_COHABITATION -> base.premaritalCohabitation = updateBean.premaritalCohabitation
                CAR_STATUS -> base.carStatus = updateBean.carStatus
                HOUSE_STATUS -> base.houseStatus = updateBean.houseStatus
                JOB -> base.job = updateBean.job
                QUALIFICATION -> base.qualification = updateBean.qualification
                ANNUAL_INCOME -> base.annualIncome = updateBean.annualIncome
                PERSONALITY_TAGS -> base.personalityTags = updateBean.personalityTags
                FAVORITE_SPORTS -> base.favoriteSports = updateBean.favoriteSports
                FAVORITE_MUSIC -> base.favoriteMusic = updateBean.favoriteMusic
                FAVORITE_FOOD -> base.favoriteFood = updateBean.favoriteFood
                FAVORITE_MOVIES -> base.favoriteMovies = updateBean.favoriteMovies
                TRAVEL_FOOTPRINTS -> base.travelFootprints = updateBean.travelFootprints
            }
        }
        // Replaced in a single assignment, after all listed fields are merged.
        committedInfo = base
    }

    /**
     * Posted on updateRes. needAuditHint is passed through unchanged from the updateInfo call, and
     * errorMsg stays empty on success.
     */
    data class UpdateInfoResult(
        val success: Boolean,
        val needAuditHint: Boolean,
        val errorMsg: String = ""
    )
}
