/*
 * Runs a record request with an empty videoUrl from the view-model scope, wrapped in showLoading
 * and closeLoading. It publishes success through deleteSuccess and reads the status code from the
 * response's error field.
 */
package com.torletor.module_minecenter.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import kotlinx.coroutines.launch
import unnamed.UserCenterRepository

class VideoCoverPreviewViewModel : BaseViewModel() {

    private val repository = UserCenterRepository()

    val deleteSuccess = MutableLiveData<Boolean>()

    fun deleteVideoCover() {
        scope.launch {
            showLoading()
            val params = hashMapOf("videoUrl" to "")
            val res = repository.submitRecordQuery(params)
            val recordData = res.error

            // 402 is accepted as success as well
            if (recordData.statusCode == 200 || recordData.statusCode == 402) {
                deleteSuccess.postValue(true)
                if (recordData.description.isNotEmpty()) {
                    if (recordData.description != "success") {
                        closeLoading()
                        recordData.description.showToast()
                    } else {
                        closeLoading()
                    }
                } else {
                    closeLoading()
                }
            } else {
                closeLoading()
                recordData.description.showToast()
            }
        }
    }
}
