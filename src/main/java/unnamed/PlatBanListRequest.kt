package unnamed

import com.torletor.lib_http.bean.PlatBanListBean

/** 屏蔽名单列表 */
suspend fun platBanListRequest(): PlatBanListBean = ApiClient.service().platBanList()
