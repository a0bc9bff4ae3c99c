/*
 * Saves the current user's personality tags and reports the outcome through saveResult.
 * savePersonalityTags runs on the base class scope, sends the user id and tags through
 * repository.checkVerifyStatus, and posts true or false.
 */
package com.torletor.module_minecenter.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import kotlinx.coroutines.launch
import unnamed.UserSession
import unnamed.UserCenterRepository

class PersonalityTagsViewModel : BaseViewModel() {

    private val repository = UserCenterRepository()

    /** 保存结果：true=成功，false=失败 */
    val saveResult = MutableLiveData<Boolean>()

    /**
     * 保存个性标签
     */
    fun savePersonalityTags(tags: String) {
        scope.launch {
            val userId = UserSession.currentUserId()?.toLongOrNull()
            // toLongOrNull turns a non-numeric id into null, so a missing, non-numeric or zero id
            // takes this exit before the repository is called.
            if (userId == null || userId <= 0) {
                "用户信息异常，请重新登录".showToast()
                saveResult.postValue(false)
                return@launch
            }

            val map = hashMapOf<String, Any?>(
                "id" to userId,
                "personalityTags" to tags,
            )

            val result = repository.checkVerifyStatus(map)
            val errorMsg = result.error
            // 200 and 402 both count as a successful save
            if (errorMsg.statusCode == 200 || errorMsg.statusCode == 402) {
                saveResult.postValue(true)
            } else {
                // The server's description is shown as a toast before false is posted, so the
                // observer only has to react to the flag.
                errorMsg.description.showToast()
                saveResult.postValue(false)
            }
        }
    }
}
