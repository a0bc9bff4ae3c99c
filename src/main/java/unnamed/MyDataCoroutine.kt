package unnamed

import com.torletor.lib_http.bean.MyDataBean

/**
 * 获取我的信息
 */
suspend fun getMyData(): MyDataBean = ApiServiceHolder.service.myData()
