package unnamed

import unnamed.ApiHolder.Companion.service
import com.torletor.lib_http.bean.AppInfoBean

/** 检查新版本 */
suspend fun checkVersion(): AppInfoBean = service().appInit()
