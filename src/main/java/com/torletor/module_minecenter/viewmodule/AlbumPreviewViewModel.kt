/*
 * Deletes one album photo by id through the repository on a coroutine, reporting only success:
 * deleteSuccess receives true and never false.
 */
package com.torletor.module_minecenter.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.UserCenterRepository

class AlbumPreviewViewModel : BaseViewModel() {
    private val repository = UserCenterRepository()

    val deleteSuccess = MutableLiveData<Boolean>()

    fun deletePhoto(photoId: Int) {
        val map = HashMap<String, Any>()
        map["ids"] = listOf(photoId)
        scope.launch {
            val result = repository.deleteAlbumPhoto(map)
            // A null result leaves deleteSuccess unchanged, so a failed delete produces no event.
            if (result != null) {
                deleteSuccess.postValue(true)
            }
        }
    }
}
