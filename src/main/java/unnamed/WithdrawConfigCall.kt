package unnamed

import unnamed.ApiHolder.Companion.service
import com.torletor.lib_http.bean.WithdrawConfigBean

/** 提现配置 */
suspend fun withdrawConfig(): WithdrawConfigBean = service().withdrawConfig()
