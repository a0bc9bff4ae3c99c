/*
 * Turns UI actions on album photos, voice recordings and accost entries into repository calls,
 * each run in a coroutine from getScope(), and reports results through MutableLiveData fields that
 * the UI observes. Each method builds a HashMap of request parameters, launches the call, and
 * posts to its LiveData only when the result is non-null or its status is 200 or 402. Any method
 * that calls showLoading also calls closeLoading in a finally block, so the indicator is cleared
 * even when the request throws. loadAccostOverview runs three type queries at once and merges them
 * into one value.
 */
package com.torletor.module_minecenter.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_http.bean.AlbumPhotoBean
import com.torletor.lib_http.bean.UserAccostBean
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.UserCenterRepository

class AccostViewModel : BaseViewModel(){
    private val repository = UserCenterRepository()

    /**
     * Only saveAccost writes this, and it only ever posts true, after a 200 or 402 status.
     */
    val accostRes = MutableLiveData<Boolean>()

    /**
     * The default empty lists let loadAccostOverview build a complete value even when one of its
     * queries returns nothing.
     */
    data class AccostOverview(
        val greetList: List<UserAccostBean.AccostBean> = emptyList(),
        val audioList: List<UserAccostBean.AccostBean> = emptyList(),
        val photoList: List<UserAccostBean.AccostBean> = emptyList(),
    )

    val accostOverview = MutableLiveData<AccostOverview?>()
    val accInfoBean = MutableLiveData<List<UserAccostBean.AccostBean>?>()
    /**
     * Starts at -1 so observers can tell that nothing has been deleted yet; deleteAccost later
     * posts the caller's list position here.
     */
    val delItemIndex = MutableLiveData<Int?>(-1)
    /**
     * Holds the id given to setAccostChoice, posted only after the repository call returns
     * non-null.
     */
    val pickItemId = MutableLiveData<Int>()
    val photoInfo = MutableLiveData<AlbumPhotoBean?>()
    val photoDelSuccess = MutableLiveData<Boolean?>()
    val photoUploadSuccess = MutableLiveData<Boolean?>()
    /**
     * Unlike the other flags here, this one can be posted false, when no image in the batch
     * succeeded.
     */
    val accostPhotoAddSuccess = MutableLiveData<Boolean?>()
    val mineVoiceUploadSuccess = MutableLiveData<Boolean?>()

    fun deleteAlbumPhotos(deletedIds: ArrayList<Int>){
        // An empty selection shows a toast and returns before any request is built.
        if(deletedIds.isEmpty()){
            "请选择要删除的照片".showToast()
            return
        }
        val map = hashMapOf<String,Any>(Pair("ids",deletedIds))
        getScope().launch {
            // A null result posts nothing, so observers see no change when the delete fails.
            repository.deleteAlbumPhoto(map)?.let {
                photoDelSuccess.postValue(true)
            }
        }
    }

    fun loadMyAlbum(){
        getScope().launch {
            repository.getAlbumPhoto()?.let {
                photoInfo.postValue(it)
            }
        }
    }

    fun uploadAlbum(images:List<String>){
        if(images.isEmpty()){
            "请选择照片".showToast()
            return
        }
        val map = hashMapOf<String,Any>(Pair("img",images))
        getScope().launch {
            // Only the second element of the returned pair is read; statuses other than 200 or 402
            // post nothing and show no message.
            repository.queryOrdersWithCode(map).second.let {
                val errorCode = it.statusCode
                if(errorCode == 200 || errorCode == 402) {
                    photoUploadSuccess.postValue(true)
                    // The server description is shown only when it is non-empty and not the
                    // literal "success".
                    if (it.description.isNotEmpty() && it.description != "success")
                        it.description.showToast()
                }
            }
        }
    }

    fun uploadVoice(filePath: String, duration: Int) {
        showLoading()
        val map = hashMapOf<String,Any>(Pair("voice",filePath), Pair("voiceLength",duration))
        getScope().launch {
            try {
                repository.queryStatusWithCode(map).second.let {
                    val errorCode = it.statusCode
                    // Status -1000 gets its own toast and never sets the success flag.
                    if(errorCode==-1000){
                        "提交失败，请检查网络后重试".showToast()
                    }else{
                        if(errorCode == 200 || errorCode == 402) {
                            mineVoiceUploadSuccess.postValue(true)
                            if (it.description.isNotEmpty() && it.description != "success")
                                it.description.showToast()
                        }
                    }
                }
            } finally {
                closeLoading()
            }
        }
    }

    fun loadAccostInfo(type:Int){
        val map = hashMapOf<String,Any>(Pair("type",type))
        getScope().launch {
            // The type argument picks which list is fetched; a null response leaves accInfoBean
            // unchanged.
            repository.getUserAccost(map)?.let {
                accInfoBean.postValue(it.list)
            }
        }
    }

    fun loadAccostOverview() {
        getScope().launch {
            // All three async calls start before any await, so the requests overlap; a null
            // response becomes an empty list.
            val greetDeferred = async {
                repository.getUserAccost(hashMapOf<String, Any>("type" to 2))?.list ?: emptyList()
            }
            val audioDeferred = async {
                repository.getUserAccost(hashMapOf<String, Any>("type" to 1))?.list ?: emptyList()
            }
            val photoDeferred = async {
                repository.getUserAccost(hashMapOf<String, Any>("type" to 3))?.list
                    ?.filter { it.type == 3 } ?: emptyList()
            }

            // The value is posted only after all three results have been awaited.
            accostOverview.postValue(
                AccostOverview(
                    greetList = greetDeferred.await(),
                    audioList = audioDeferred.await(),
                    photoList = photoDeferred.await()
                )
            )
        }
    }

    fun addAccostPhotos(images: List<String>) {
        if (images.isEmpty()) {
            "请选择照片".showToast()
            return
        }
        showLoading()
        getScope().launch {
            // Becomes true if any single image succeeds; for example, with three images where the
            // first fails and the second returns 200, true is posted.
            var hasSuccess = false
            try {
                // Images are sent one request at a time, in list order, each with type 3 and an
                // empty id and uuid.
                for (image in images) {
                    val map = hashMapOf<String, Any>(
                        Pair("id",""),
                        Pair("type", 3),
                        Pair("info", image),
                        Pair("voiceLength", 0),
                        Pair("uuid", "")
                    )
                    repository.sendAddFriendGift(map).second.let {
                        val errorCode = it.statusCode
                        if (errorCode == -1000) {
                            "上传失败，请检查网络后重试".showToast()
                        } else {
                            if (errorCode == 200 || errorCode == 402) {
                                if (it.description.isNotEmpty() && it.description != "success")
                                    it.description.showToast()
                                hasSuccess = true
                            }
                        }
                    }
                }
            } finally {
                closeLoading()
            }
            // Runs after the finally block; if a request throws, closeLoading still runs but this
            // post is skipped.
            accostPhotoAddSuccess.postValue(hasSuccess)
        }
    }

    fun setAccostChoice(id:Int){
        val map = hashMapOf<String,Any>(Pair("id",id))
        getScope().launch {
            repository.updateFavorite(map)?.let {
                "使用成功".showToast()
                pickItemId.postValue(id)
            }
        }
    }

    fun deleteAccost(id:Int,position: Int){
        val map = hashMapOf<String,Any>(Pair("id",id))
        getScope().launch {
            repository.updateFriendRemark(map)?.let {
                delItemIndex.postValue(position)
            }
        }
    }

    /**
     * voiceLength defaults to 0 and uuid to an empty string when the caller does not pass them.
     */
    fun saveAccost(type: Int, info: String, voiceLength: Int = 0, uuid: String = ""){
        showLoading()
        val map = hashMapOf<String,Any>(
            Pair("id",""),
            Pair("type", type),
            Pair("info", info),
            Pair("voiceLength",voiceLength),
            Pair("uuid", uuid)
        )
        getScope().launch {
            try {
                repository.sendAddFriendGift(map).second.let {
                    val errorCode = it.statusCode
                    if (errorCode == -1000) {
                        "提交失败，请检查网络后重试".showToast()
                    } else {
                        if (errorCode == 200 || errorCode == 402) {
                            if (it.description.isNotEmpty() && it.description != "success")
                                it.description.showToast()
                            accostRes.postValue(true)
                        }
                    }
                }
            } finally {
                closeLoading()
            }
        }
    }

}
