/*
 * Wraps an ArrayList of photo entries, whose fields are var and so can be changed in place.
 */
package com.torletor.lib_http.bean

data class AlbumPhotoBean(
    val albumObjList: ArrayList<UserUpPhotoBean> = ArrayList()
) {
    /**
     * The Boolean isCheck defaults to false and is kept apart from the integer hasChoice.
     */
    data class UserUpPhotoBean(
        var id: Int = 0,
        var img: String = "",
        var status: Int = 0,
        var hasChoice: Int = 0,
        var isCheck: Boolean = false
    )
}
