package unnamed

import com.torletor.lib_http.bean.AlbumPhotoBean

/**
 * @desc 我的相册
 */
suspend fun userMyAlbum(): AlbumPhotoBean =
    ApiServiceProvider.get().userMyAlbum()
