/*
 * Makes an argument-free suspending call to api().userMyAlbum and returns a non-null
 * AlbumPhotoBean.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

import com.torletor.lib_http.bean.AlbumPhotoBean

public suspend fun userMyAlbumSuspend(): AlbumPhotoBean = api().userMyAlbum()
