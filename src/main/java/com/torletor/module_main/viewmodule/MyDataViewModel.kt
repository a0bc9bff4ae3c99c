/*
 * Loads the user's own data and invite details from MainRepository inside getScope() coroutines.
 * Data is published through LiveData and invite details through a callback. When either request
 * returns null, a toast is shown on the main thread.
 */
package com.torletor.module_main.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_http.bean.MyDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MainRepository

class MyDataViewModel : BaseViewModel() {

    val myDataInfo=MutableLiveData<MyDataBean>()
    private val repository = MainRepository()

    fun loadMyData() {
        getScope().launch {
            val myDataBean = repository.myData()
            myDataBean?.let {
                // postValue allows the update to come from the coroutine's thread. If several
                // values arrive before observers run, only the latest one is delivered.
                myDataInfo.postValue(it)
            } ?: withContext(Dispatchers.Main) {
                "获取我的数据失败".showToast()
            }
        }
    }

    fun getInviteInfo(callback: (inviteCode: String, shareUrl: String) -> Unit) {
        getScope().launch {
            val inviteBean = repository.inviteInfo()
            if (inviteBean != null) {
                withContext(Dispatchers.Main) {
                    // The share URL is trimmed before it reaches the caller, while the invite code
                    // is passed on as returned.
                    callback.invoke(inviteBean.inviteCode, inviteBean.url.trim())
                }
            } else {
                withContext(Dispatchers.Main) {
                    "获取邀请信息失败".showToast()
                }
            }
        }
    }


}
