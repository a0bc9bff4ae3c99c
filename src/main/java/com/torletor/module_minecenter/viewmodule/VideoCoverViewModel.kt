/*
 * Submits a video URL through the user-center repository and reports through two LiveData fields.
 * uploadSuccess receives true, and uploadFailed receives an error message. Loading is shown before
 * the request and closed in finally, so it closes on success, on a rejected status and on a thrown
 * exception.
 */
package com.torletor.module_minecenter.viewmodule

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ThreadUtils
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import kotlinx.coroutines.launch
import unnamed.UserCenterRepository

class VideoCoverViewModel : BaseViewModel() {

    private val repository = UserCenterRepository()

    val uploadSuccess = MutableLiveData<Boolean>()
    val uploadFailed = MutableLiveData<String>()

    fun uploadVideoUrl(videoUrl: String) {
        scope.launch {
            showLoading()
            try {
                val params = hashMapOf("videoUrl" to videoUrl)
                val res = repository.submitRecordQuery(params)
                val recordData = res.error

                // 402 is accepted as success as well
                if (recordData.statusCode == 200 || recordData.statusCode == 402) {
                    uploadSuccess.postValue(true)
                    if (recordData.description.isNotEmpty() && recordData.description != "success") {
                        // The toast goes through ThreadUtils.runOnUiThread. An empty description
                        // or "success" is treated as no message to show.
                        ThreadUtils.runOnUiThread {
                            recordData.description.showToast()
                        }
                    }
                } else {
                    uploadFailed.postValue(recordData.description.ifBlank { "提交视频秀失败，请重试" })
                }
            } catch (e: Throwable) {
                // Any Throwable from the request lands here, and a null or blank exception message
                // falls back to the same fixed text used for a rejected status.
                uploadFailed.postValue(e.message?.ifBlank { "提交视频秀失败，请重试" } ?: "提交视频秀失败，请重试")
            } finally {
                closeLoading()
            }
        }
    }
}
