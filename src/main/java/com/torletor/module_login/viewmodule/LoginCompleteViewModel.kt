/*
 * Completes a user's profile after login and fetches random avatar and nickname suggestions, all
 * through one LoginRepository and coroutines from getScope(). completeInfo builds a request map,
 * shows loading, and then posts either the returned user bean to userInfoRes or a message to
 * submitError. The random-generation methods turn the chosen gender into a sex code and pass
 * results back through callbacks.
 */
package com.torletor.module_login.viewmodule

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.ResRandomBean
import com.torletor.lib_http.bean.UserLoginResBean
import com.torletor.module_login.constant.LoginConstant
import kotlinx.coroutines.launch
import unnamed.LoginRepository

class LoginCompleteViewModel : BaseViewModel() {
    /**
     * Holds either the server's description or a fixed retry message, so observers see one stream
     * for both kinds of failure.
     */
    val submitError = MutableLiveData<String>()          // 提交错误提示（包含网络失败/业务失败）

    val userInfoRes = MutableLiveData<UserLoginResBean>()
    private val repository = LoginRepository()

    /**
     * 获取用户数据回调
     */
    fun setUserCallback(): MutableLiveData<UserLoginResBean> {
        // Returns the same instance as userInfoRes, so observing either one receives the same
        // posted values.
        return userInfoRes
    }

    /**
     * 完善信息：成功 -> setUserCallback 回调；失败 -> submitError
     */
    fun completeInfo(
        completeId: Long,
        sex: LoginConstant.GenderEnumType,
        userName: String,
        birthday: String,
        inviteCode: String = "",
        avatar: String = "",
        token: String,
        nameChange: Boolean = true
    ) {
        showLoading()
        getScope().launch {
            val name = userName.trim()
            val invite = inviteCode.trim()
            try {
                // Sex is sent as the enum ordinal and nameChange as 1 or 0; userName and birthday
                // are trimmed, while avatar and token are sent unchanged.
                val map = arrayMapOf<String, Any>(
                    "id" to completeId,
                    "sex" to sex.ordinal,
                    "userName" to name,
                    "birthday" to birthday.trim(),
                    "avatar" to avatar,
                    "token" to token,
                    "nameChange" to if (nameChange) 1 else 0
                )
                // A blank invite code leaves the key out entirely; for example, "  " trims to
                // empty and adds no inviteCode entry.
                if (invite.isNotEmpty()) map["inviteCode"] = invite

                val result = repository.userCompleteInfo(map)
                val res = result.data
                val err = result.error

                // Both conditions are required, so a 200 status with null data still goes to the
                // error branch.
                if (err.statusCode == 200 && res != null) {
                    userInfoRes.postValue(res)
                } else {
                    // A blank description is replaced by the same fallback text used in the catch
                    // block.
                    val desc = err.description.trim().ifEmpty { "网络不太稳，请再点一次试试" }
                    submitError.postValue(desc)
                }
            } catch (t: Throwable) {
                // 统一兜底
                submitError.postValue("网络不太稳，请再点一次试试")
            } finally {
                // Runs after success, business failure and exceptions alike, so the loading shown
                // at the start is always closed.
                closeLoading()
            }
        }
    }

    /**
     * 随机生成头像
     */
    fun userRandomAvatar(type: LoginConstant.GenderEnumType, callback: CommonResCallback<String>) {
        val map = HashMap<String, Any>()
        // Ordinals above 1 are clamped, so an ordinal of 2 is sent as 1.
        map["sex"] = if (type.ordinal > 1) 1
        else type.ordinal

        getScope().launch {
            // A null result means the callback is never called, and exceptions are not caught
            // here.
            repository.userRandomAvatar(map)?.apply {
                callback.onCommonCb(str)
            }
        }
    }

    /**
     * 随机生成用户昵称
     */
    fun userRandomName(type: LoginConstant.GenderEnumType, callback: CommonResCallback<ResRandomBean>) {
        val map = HashMap<String, Any>()
        // NEUTRAL is sent as MAN's ordinal; every other value is sent as its own ordinal.
        map["sex"] = if (type == LoginConstant.GenderEnumType.NEUTRAL) LoginConstant.GenderEnumType.MAN.ordinal
        else type.ordinal

        getScope().launch {
            repository.userRandomName(map)?.apply {
                callback.onCommonCb(this)
            }
        }
    }

    /**
     * 随机生成用户昵称：仅返回成功结果，失败/空返回 null
     */
    fun userRandomNameOrNull(type: LoginConstant.GenderEnumType, onResult: (String?) -> Unit) {
        val map = HashMap<String, Any>()
        map["sex"] = if (type == LoginConstant.GenderEnumType.NEUTRAL) LoginConstant.GenderEnumType.MAN.ordinal
        else type.ordinal

        getScope().launch {
            val name = try {
                val res = repository.userRandomName(map)
                // Exceptions and null results both become null here instead of propagating.
                res?.str?.trim()
            } catch (t: Throwable) {
                null
            }
            // onResult is always called, and an empty trimmed name is delivered as null.
            onResult(name?.takeIf { it.isNotEmpty() })
        }
    }
}
