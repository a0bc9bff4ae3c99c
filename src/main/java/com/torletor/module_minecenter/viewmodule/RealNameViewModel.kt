/*
 * Handles real-person verification by submitting an application and loading the verification
 * status; each call runs a repository request in the base scope and posts only non-null results to
 * LiveData.
 */
package com.torletor.module_minecenter.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_http.bean.ResRealStatusBean
import kotlinx.coroutines.launch
import unnamed.UserCenterRepository

/**
 * @description 真人认证
 */
class RealNameViewModel : BaseViewModel() {

    private val repository = UserCenterRepository()

    val realSuccess = MutableLiveData<Boolean>()
    val realStatusBean = MutableLiveData<ResRealStatusBean>()

    /**
     * All three keys are always sent, so omitted optional arguments go out as empty strings.
     */
    fun realPersonApply(uploadImg: String, changeAvatar: String = "", inviteCode: String = "") {
        scope.launch {
            val params = HashMap<String, String>()
            params["uploadImg"] = uploadImg
            params["changeAvatar"] = changeAvatar
            params["inviteCode"] = inviteCode
            val resData = repository.updateMineVoice(params)
            resData?.let {
                // A null response posts nothing, so observers see true on success but never false.
                realSuccess.postValue(true)
            }
        }
    }

    fun userRealStatus() {
        scope.launch {
            val resData = repository.getRealNameStatus()
            resData?.let {
                // On a null response the previous status stays in place.
                realStatusBean.postValue(resData)
            }
        }
    }
}
