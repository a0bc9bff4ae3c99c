package unnamed

import com.torletor.lib_http.bean.IncomeDashboardBean

/** 收益仪表盘 */
suspend fun incomeDashboard(): IncomeDashboardBean = ApiServiceHolder.service().getIncomeDashboard()
