/*
 * Drives real-name verification and avatar updates for the current user. Each public method
 * launches one coroutine on the base class scope and posts its outcome to its own MutableLiveData
 * for the UI to observe. tencentVerify, faceidStart and faceidConfirm forward a parameter map to a
 * UserCenterRepository call. When the call returns null, they post a failed bean with a retry
 * message instead. updateAvatar uses the same checkVerifyStatus call and user-id checks as the tag
 * saving code. Because postValue hands values to the main thread, several quick posts to one field
 * may reach observers only as the last one.
 */
package com.torletor.module_minecenter.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_http.bean.RealPersonFaceidConfirmResBean
import com.torletor.lib_http.bean.RealPersonFaceidStartResBean
import com.torletor.lib_http.bean.RealPersonTencentVerifyResBean
import com.torletor.lib_http.bean.ResRealStatusBean
import kotlinx.coroutines.launch
import unnamed.UserSession
import unnamed.Logger4
import unnamed.UserCenterRepository

class RealNameTencentViewModel : BaseViewModel() {

    private val repository = UserCenterRepository()
    private val logTag = "RealNameTencentVM"

    /** 用户实名状态 */
    val realStatusBean = MutableLiveData<ResRealStatusBean>()

    /** 腾讯云实人认证结果 */
    val verifyResult = MutableLiveData<RealPersonTencentVerifyResBean>()

    /** 活体人脸识别认证-发起认证结果 */
    val faceidStartResult = MutableLiveData<RealPersonFaceidStartResBean>()

    /** 活体人脸识别认证-核验结果 */
    val faceidConfirmResult = MutableLiveData<RealPersonFaceidConfirmResBean>()

    /** 头像更新结果 */
    val avatarUpdateResult = MutableLiveData<AvatarUpdateResult>()

    /**
     * Outcome of updateAvatar. On failure, message holds the server description or a local
     * fallback text; on success, it holds the description or stays empty.
     */
    data class AvatarUpdateResult(
        val success: Boolean,
        val message: String = ""
    )

    /**
     * 腾讯云实人认证
     */
    fun tencentVerify(uploadImg: String, inviteCode: String) {
        scope.launch {
            val map = hashMapOf<String, Any?>(
                "uploadImg" to uploadImg,
                "inviteCode" to inviteCode,
            )
            Logger4.t(logTag, "tencentVerify request map=$map")
            val result = repository.getRealPersonTencentVerify(map)
            Logger4.t(logTag, "tencentVerify response=$result")
            // Posting a fallback bean on null means observers still receive a failure value
            // instead of no update at all.
            if (result != null) {
                verifyResult.postValue(result)
            } else {
                verifyResult.postValue(RealPersonTencentVerifyResBean(false, "认证失败，请重试"))
            }
        }
    }

    /**
     * 活体人脸识别认证-发起认证
     */
    fun faceidStart(uploadImg: String, inviteCode: String) {
        scope.launch {
            val map = hashMapOf<String, Any?>()
            // Blank arguments are left out of the map rather than sent as empty strings. If both
            // are blank, the request carries an empty map.
            if (uploadImg.isNotBlank()) map["uploadImg"] = uploadImg
            if (inviteCode.isNotBlank()) map["inviteCode"] = inviteCode
            Logger4.t(logTag, "faceidStart request map=$map")
            val result = repository.getRealPersonFaceidStart(map)
            Logger4.t(logTag, "faceidStart response=$result")
            if (result != null) {
                faceidStartResult.postValue(result)
            } else {
                faceidStartResult.postValue(RealPersonFaceidStartResBean(false, "认证失败，请重试"))
            }
        }
    }

    /**
     * 活体人脸识别认证-核验
     */
    fun faceidConfirm(bizToken: String) {
        scope.launch {
            val map = hashMapOf<String, Any?>(
                "bizToken" to bizToken,
            )
            // Only the key set is logged here, so the bizToken value does not appear in the log.
            // The other two requests log their whole map.
            Logger4.t(logTag, "faceidConfirm request keys=${map.keys}")
            val result = repository.getRealPersonFaceidConfirm(map)
            Logger4.t(logTag, "faceidConfirm response=$result")
            if (result != null) {
                faceidConfirmResult.postValue(result)
            } else {
                faceidConfirmResult.postValue(RealPersonFaceidConfirmResBean(false, "认证失败，请重试"))
            }
        }
    }

    /**
     * 更新用户头像URL
     */
    fun updateAvatar(cosAvatarUrl: String) {
        // This check runs before launching, so a blank URL posts a failure at once without reading
        // the session or calling the repository.
        if (cosAvatarUrl.isBlank()) {
            avatarUpdateResult.postValue(AvatarUpdateResult(false, "头像不能为空"))
            return
        }
        scope.launch {
            // Same rule as tag saving: a null, non-numeric or non-positive id posts a failure and
            // stops before any request.
            val userId = UserSession.currentUserId()?.toLongOrNull()
            if (userId == null || userId <= 0) {
                avatarUpdateResult.postValue(AvatarUpdateResult(false, "用户信息异常，请重新登录"))
                return@launch
            }
            val map = hashMapOf<String, Any?>(
                "id" to userId,
                "avatar" to cosAvatarUrl,
            )
            val result = repository.checkVerifyStatus(map)
            val errorMsg = result.error
            // 200 and 402 both count as a successful update
            if (errorMsg.statusCode == 200 || errorMsg.statusCode == 402) {
                // A null description becomes an empty message on success. On failure, a null
                // description falls back to the local upload-failed text.
                avatarUpdateResult.postValue(AvatarUpdateResult(true, errorMsg.description ?: ""))
            } else {
                avatarUpdateResult.postValue(AvatarUpdateResult(false, errorMsg.description ?: "头像上传失败"))
            }
        }
    }

    fun userRealStatus() {
        scope.launch {
            val result = repository.getRealNameStatus()
            // A null result posts nothing, so realStatusBean keeps its previous value and
            // observers get no notification.
            if (result != null) realStatusBean.postValue(result)
        }
    }
}
