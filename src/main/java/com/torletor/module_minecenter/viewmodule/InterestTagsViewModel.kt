/*
 * Saves one interest category's tags for the current user. It reads the user id from UserSession,
 * builds a request map keyed by category, sends it through the repository, and reports the outcome
 * through saveResult and toasts.
 */
package com.torletor.module_minecenter.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import kotlinx.coroutines.launch
import unnamed.UserCenterRepository
import unnamed.UserSession

class InterestTagsViewModel : BaseViewModel() {

    private val repository = UserCenterRepository()

    val saveResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 保存兴趣标签
     * @param interestType 兴趣类型: 1.运动 2.音乐 3.美食 4.电影 5.足迹
     * @param tags 标签字符串
     */
    fun saveInterestTags(interestType: Int, tags: String) {
        scope.launch {
            // An id that doesn't parse as a number, or is zero or negative, stops the save before
            // any request is sent.
            val userId = UserSession.getUserId().toLongOrNull()
            if (userId == null || userId <= 0) {
                showToast("用户信息异常，请重新登录")
                saveResult.postValue(false)
                return@launch
            }

            val params = HashMap<String, Any?>()
            params["id"] = userId
            // An interestType outside 1 to 5 adds no tag field, so only the id is sent.
            when (interestType) {
                1 -> params["favoriteSports"] = tags
                2 -> params["favoriteMusic"] = tags
                3 -> params["favoriteFood"] = tags
                4 -> params["favoriteMovies"] = tags
                5 -> params["travelFootprints"] = tags
            }

            val result = repository.checkVerifyStatus(params)
            val code = result.second.statusCode
            // Both 200 and 402 count as success. Any description other than empty or "success" is
            // still toasted, so a 402 with a message shows it and posts true.
            if (code == 200 || code == 402) {
                val desc = result.second.description
                if (desc.isNotEmpty() && desc != "success") {
                    showToast(desc)
                }
                saveResult.postValue(true)
            } else {
                showToast(result.second.description)
                saveResult.postValue(false)
            }
        }
    }
}
