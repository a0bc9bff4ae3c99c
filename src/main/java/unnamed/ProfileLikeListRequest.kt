package unnamed

import com.torletor.lib_http.bean.UserLookMeBean

/**
 * @desc 查询谁喜欢接口
 */
suspend fun profileLikeList(): UserLookMeBean =
    ApiServiceProvider.get().profileLikeList()
